/*
 * Shows a scrollable record of spending, fetched from a server as rows of time, game, type and
 * amount. initData loads the stored session and fills mDatas, and initSuccessView then binds the
 * layout and hands mDatas to a new adapter. A pull-to-refresh runs loadData on a pool thread,
 * which fetches and parses a fresh list and posts it to MyHandler. The handler replaces the
 * contents of mDatas on its own thread, stops the list's indicators and rebuilds the adapter. The
 * network call relies on initData having loaded mSession first.
 */
package com.mg175.mg.mogu.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.MyBaseAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ExpenseCalendarBean;
import com.mg175.mg.mogu.bean.sdk.DeviceProperties;
import com.mg175.mg.mogu.bean.sdk.Result;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.JsonUtil;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.DataSupport;

public class PlatformExpenseFragemet extends BaseFragment implements ListViewPlus.ListViewPlusListener {

    @Bind(R.id.fragment_game_expense_lvp)
    ListViewPlus fragmentGameExpenseLvp;
    @Bind(R.id.fragment_game_expense_tv)
    TextView fragmentGameExpenseTv;
    private MyAdapter adapter;
    /**
     * Holds the fragment only weakly, so a pending result message does not keep a closed fragment
     * alive.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Backing list for the adapter: initData appends to it, and the handler empties it and refills
     * it with each fetched result.
     */
    List<ExpenseCalendarBean> mDatas = new ArrayList<>();
    private DeviceProperties mDeviceProperties;
    private Session mSession;

    /**
     * Applies lists built in loadData on the thread this handler was created on. If the fragment
     * has already been collected, the message is dropped.
     */
    static class MyHandler extends android.os.Handler {
        WeakReference<PlatformExpenseFragemet> mWeakReference;

        MyHandler(PlatformExpenseFragemet fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PlatformExpenseFragemet fragment = mWeakReference.get();
            if (fragment != null) {
                List<ExpenseCalendarBean> result = (List<ExpenseCalendarBean>) msg.obj;
                // The list is emptied before what is checked, so a code other than 0 or 1 leaves
                // the list empty without stopping the refresh indicators.
                fragment.mDatas.clear();
                switch (msg.what) {
                    // Cases 0 and 1 act the same: they copy the fetched rows in, or leave the list
                    // empty when obj is null, then end the refresh and load-more states.
                    case 0:
                        if (result != null) {
                            if (fragment.mDatas != null) {
                                fragment.mDatas.clear();
                            }
                            fragment.mDatas.addAll(result);
                        } else {
                            fragment.mDatas.clear();
                        }
                        fragment.onLoadComplete();
                        break;
                    case 1:
                        if (result != null) {//result  有数据
                            if (fragment.mDatas != null) {
                                fragment.mDatas.clear();
                            } else {
                                fragment.mDatas = new ArrayList<>();
                            }
                            fragment.mDatas.addAll(result);
                        } else {//如果没有数据     清除之前的数据
                            if (fragment.mDatas != null) {
                                fragment.mDatas.clear();
                            }
                        }
                        fragment.onLoadComplete();
                        break;
                }
                // Runs for every message, even unknown codes, to rebind the updated list.
                fragment.updateList();
            }
        }
    }

    /**
     * Skipped once the view has been unbound, since the list field is then null.
     */
    private void onLoadComplete() {
        if( fragmentGameExpenseLvp != null){
            // 停止刷新
            fragmentGameExpenseLvp.stopRefresh();
            // 停止加载
            fragmentGameExpenseLvp.stopLoadMore();
            //设置刷新时间
            fragmentGameExpenseLvp.setRefreshTime(Utils.getCurrentTime());
        }
    }

    private void updateList() {
        // Acts only after initView has created the first adapter and while the view is bound. Each
        // call builds a new adapter over the same mDatas list and re-attaches the empty view.
        if (adapter != null && fragmentGameExpenseLvp != null) {
            adapter = new MyAdapter(mDatas);
            fragmentGameExpenseLvp.setAdapter(adapter);
            fragmentGameExpenseLvp.setEmptyView(fragmentGameExpenseTv);
        }
    }

    @Override
    public LoadingPager.LoadDataResult initData() {
        // IsExpenseCalenar reads and writes mSession, so this must run before any fetch, including
        // those started by refresh.
        mSession = DataSupport.findFirst(Session.class);
        Result result = IsExpenseCalenar(1);
        if (result != null) {
            // attach0 holds a JSON array of rows, each itself an array of time, amount, type and
            // game in that order; a row whose second item is 12.5 gives money 12.5.
            String json = result.attach0;
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                    ExpenseCalendarBean bean = new ExpenseCalendarBean();
                    bean.setTime(jsonArray1.getString(0));
                    bean.setMoney(jsonArray1.getDouble(1));
                    bean.setType(jsonArray1.getString(2));
                    bean.setGame(jsonArray1.getString(3));
                    // Rows are appended without clearing first, and a parse error ends the loop
                    // but keeps the rows already added.
                    mDatas.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reports success even when the request or the parsing yields nothing.
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_game_expense, null);
        // Binding must come before initView, which uses both fields.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        adapter = new MyAdapter(mDatas);
        fragmentGameExpenseLvp.setAdapter(adapter);
        fragmentGameExpenseLvp.setEmptyView(fragmentGameExpenseTv);
        // Refresh is enabled and load-more disabled, and both callbacks end in the same full
        // reload.
        fragmentGameExpenseLvp.setRefreshEnable(true);
        fragmentGameExpenseLvp.setLoadEnable(false);
        fragmentGameExpenseLvp.setAutoLoadEnable(true);
        fragmentGameExpenseLvp.setListViewPlusListener(this);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // Like onRefresh, this reloads the whole list rather than fetching a further page.
        loadData(1);
    }

    /**
     * Fetches on a pool thread and builds a new list instead of touching mDatas there; all changes
     * to mDatas happen in the handler. IsExpenseCalenar(1) ignores what, so what only selects the
     * handler branch.
     */
    private void loadData(final int what) {
        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                Result result = IsExpenseCalenar(1);
                List<ExpenseCalendarBean> mData = new ArrayList<>();
                if (result != null) {
                    String json = result.attach0;
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                            ExpenseCalendarBean bean = new ExpenseCalendarBean();
                            bean.setTime(jsonArray1.getString(0));
                            bean.setMoney(jsonArray1.getDouble(1));
                            bean.setType(jsonArray1.getString(2));
                            bean.setGame(jsonArray1.getString(3));
                            mData.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty list is still sent on failure, so the handler always clears the old
                // rows and stops the indicators.
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = mData;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, late handler messages still update mDatas but skip the view work.
        ButterKnife.unbind(this);
    }

    /**
     * Stores type as orderType on the session, then posts the session and device properties as
     * JSON, unzips and reads the reply, and maps it to Result. Returns null when the reply body is
     * null, when it cannot be mapped, or on IOException. The stream is closed on every path.
     */
    public Result IsExpenseCalenar(int type) {
        mSession.orderType = type;
        mDeviceProperties = new DeviceProperties(UIUtils.getContext());
        LogUtils.e("login -> " + JsonUtil.getSessionAndDevicesPropertiesJson(mSession, mDeviceProperties).toString());
        String urlPath = "http://sdk.vendor.example/175sdk.action?a=1&b=1&requestId=31";
        BaseProtocol baseProtocol = new BaseProtocol() {
            @Override
            protected String getInterfaceKey(String index) {
                return null;
            }
        };
        InputStream in = null;
        try {
            in = baseProtocol
                    .postSDK(urlPath, JsonUtil.getSessionAndDevicesPropertiesJson(mSession, mDeviceProperties).toString());
            String json = Utils.readJsonData(Utils.unzip(in));
            LogUtils.e("login isRealName -> " + json);
            if (json != null) {
                Result result = JsonUtil.parseJSonObject(Result.class, json);
                if (result != null) {
                    LogUtils.e("login isRealName -> " + result.toString());
                    return result;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtils.closeStream(in);
        }
        return null;
    }

    /**
     * Keeps the list it was created with, so later changes to that same list object show up in its
     * rows.
     */
    class MyAdapter extends MyBaseAdapter<ExpenseCalendarBean> {
        List<ExpenseCalendarBean> datas;

        public MyAdapter(List<ExpenseCalendarBean> datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_expense_calendar, null);
                holder.time = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_time);
                holder.game = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_game);
                holder.type = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_type);
                holder.money = (TextView) convertView.findViewById(R.id.item_expense_calendar_tv_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ExpenseCalendarBean bean = datas.get(position);
            // Drops the last two characters of the time text; a 10-character value shows its first
            // 8.
            holder.time.setText(bean.getTime().substring(0, bean.getTime().length() - 2));
            holder.game.setText(bean.getGame());
            holder.type.setText(bean.getType());
            // The amount is shown in Java's double-to-string form, such as 12.5 or 100.0.
            holder.money.setText(bean.getMoney() + "");

            return convertView;
        }

        class ViewHolder {
            TextView time;
            TextView game;
            TextView type;
            TextView money;
        }

    }
}
