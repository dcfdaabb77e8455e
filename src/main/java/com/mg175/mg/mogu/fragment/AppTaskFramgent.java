/*
 * Shows a pull-to-refresh list of app tasks, each with a status button, plus a floating banner
 * image and, for a logged-in user, a "my tasks" header. initData fetches the task list, the banner
 * and the user's task log, and builds strs, one button label per task, from per-user
 * SharedPreferences. Refreshes repeat the list fetch on a pool thread and hand the result to
 * MyHandler, which rebuilds strs and refills taskListBean in place so MyAdapter sees it. Labels
 * returned by the detail screen are saved back to the same preferences, keyed by task id.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.AppTaskDetailActivity;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.EventActivity;
import com.mg175.mg.mogu.activity.GameTaskDetailActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.activity.OnlineHelpActivity;
import com.mg175.mg.mogu.activity.SnatchShopActivity;
import com.mg175.mg.mogu.activity.WealTaskActivity;
import com.mg175.mg.mogu.base.AppManage;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.AppListBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.MeAppTaskBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.AppTaskHotHolder;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.AppTaskListProtocol;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.MeAppTaskProtocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Serves as its own refresh listener and scroll listener; initView registers both on the list.
 */
public class AppTaskFramgent extends BaseFragment implements ListViewPlus.ListViewPlusListener, AbsListView.OnScrollListener {

    public static final String TAG = "AppTaskFramgent";
    /**
     * Both bound views are nulled by ButterKnife.unbind in onDestroyView, which is why later
     * callbacks null-check them.
     */
    @Bind(R.id.fragment_game_task_lv)
    ListViewPlus fragmentGameTaskLv;
    @Bind(R.id.home_qq)
    ImageView fragmentGameTaskQq;
    /**
     * One button label per row, index-aligned with taskListBean: getView reads strs.get(position),
     * so every rebuild adds exactly one entry per task.
     */
    private List<String> strs = new ArrayList<String>();
    private AppTaskListProtocol appTaskListProtocol;
    private HomePictureProtocol homePictureProtocol;
    /**
     * MyAdapter keeps a reference to whatever list this field holds when the adapter is created,
     * so refreshes clear and addAll into that list rather than replacing it.
     */
    private List<AppListBean.ApplyTop20ListResultBean> taskListBean = new ArrayList<>();
    /**
     * Only the first banner is used, both for the floating image and for the routing in onClick.
     */
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult = new ArrayList<>();
    /**
     * Feeds the "my tasks" header; written by initData and by the pool thread in loadData, read in
     * onLoadComplete.
     */
    private List<MeAppTaskBean.GetApplyTaskLogResultBean> getApplyTaskLogResult = new ArrayList<>();
    private MyAdapter adapter;
    private Intent intent;
    private Session mSession;
    private MyHandler handler = new MyHandler(this);
    private MeAppTaskProtocol meAppTaskProtocol;
    private AppTaskHotHolder manageHotHolder1;
    /**
     * Request code used by both row click paths and matched in onActivityResult.
     */
    private static final int REQ_CODE_UPDATE = 1;
    /**
     * Last status code, read from SPUtils on a row tap or returned in onActivityResult; the values
     * -1 to 3 map to the five labels.
     */
    private int stauts;

    /**
     * Routes a tap on the floating image by the first banner's _place: 0 detail, 1 game task, 2
     * web page, 3 app task, 4 shop, 5 web page needing login, 6 events; any other value does
     * nothing. With no banner the image opens online help instead.
     */
    @OnClick(R.id.home_qq)
    public void onClick() {
        if (getAPPBannerResult != null && !getAPPBannerResult.isEmpty()) {
            HomeBean.GetAPPBannerResultBean bannerResultBean = getAPPBannerResult.get(0);
            // The session is re-read here rather than taken from the field, so a login since the
            // last onResume is seen.
            Session mSession = DataSupport.findFirst(Session.class);
            switch (bannerResultBean.get_place()) {
                case 0:
//跳转详情页面
                    intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    // Each intent in this switch is started through UIUtils.getContext() and
                    // carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
                    // activity from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid", bannerResultBean.get_gid());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 1:
//游戏
                    if (bannerResultBean.get_gid() == 0) {
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("id", bannerResultBean.get_gid());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + bannerResultBean.get_gid());
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                            return;
                        }
                    }
                    break;
                case 2:
//网页(活动)
                    intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                    // ID is 2 here and 1 in case 5, the variant that requires a session; both pass
                    // the banner's href as url.
                    intent.putExtra("ID", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", bannerResultBean.get_bhref());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 3:
//APP任务ID
                    if (bannerResultBean.get_gid() == 0) {
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("id", bannerResultBean.get_gid());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }
                    }
                    break;
                case 4:
//限量充值
                    intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 5:
//需登录的网页
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        intent.putExtra("ID", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", bannerResultBean.get_bhref());
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 6:
//活动中心
                    intent = new Intent(UIUtils.getContext(), EventActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
            }
        } else {
            // With no banner loaded, the image acts as a help button and opens OnlineHelpActivity
            // with type 0.
            intent = new Intent(UIUtils.getContext(), OnlineHelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case SCROLL_STATE_FLING:
                if (fragmentGameTaskQq != null) {
                    fragmentGameTaskQq.setVisibility(View.GONE);
                }
                break;
            case SCROLL_STATE_IDLE:
                if (fragmentGameTaskQq != null) {
                    fragmentGameTaskQq.setVisibility(View.VISIBLE);
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (fragmentGameTaskQq != null) {
                    fragmentGameTaskQq.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Static with a weak reference so a message still queued after the fragment is gone neither
     * keeps it alive nor touches it; a cleared reference makes the message a no-op.
     */
    static class MyHandler extends Handler {
        WeakReference<AppTaskFramgent> mWeakReference;

        MyHandler(AppTaskFramgent fragment) {
            mWeakReference = new WeakReference<AppTaskFramgent>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            AppTaskFramgent fragment = mWeakReference.get();

            if (fragment != null) {
                // msg.obj is the task list fetched by loadData and may be null; msg.what is the
                // page passed to loadData.
                List<AppListBean.ApplyTop20ListResultBean> result = (List<AppListBean.ApplyTop20ListResultBean>) msg.obj;
                if (fragment.mSession != null) {
                    Activity currentActivity = AppManage.getInstance().currentActivity();
                    // Preferences are opened on the current activity from AppManage, and the file
                    // name includes the session id so each user's labels are kept apart; e.g.
                    // session 42 reads file APPlist42, key Status_7 for task id 7.
                    SharedPreferences sp = currentActivity.getSharedPreferences("APPlist" + fragment.mSession.sessionId, Context.MODE_PRIVATE);
                    // strs is cleared on both paths, so labels never carry over between reloads.
                    fragment.strs.clear();
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            // A task with no saved label gets the default "领取任务".
                            fragment.strs.add(sp.getString("Status_" + result.get(i).getId(), "领取任务"));
                        }
                    }
                } else {
                    fragment.strs.clear();
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            fragment.strs.add("领取任务");
                        }
                    }
                }
                // Both branches leave taskListBean holding exactly result, or empty when result is
                // null, and then end the refresh through onLoadComplete.
                switch (msg.what) {
                    case 0:
                        if (result != null) {
                            if (fragment.taskListBean != null) {
                                fragment.taskListBean.clear();
                            }
                            fragment.taskListBean.addAll(result);
                        } else {
                            fragment.taskListBean.clear();
                        }
                        fragment.onLoadComplete();
                        break;
                    case 1:
                        if (result != null) {
                            //获取数据成功
                            if (fragment.taskListBean != null) {
                                fragment.taskListBean.clear();
                            } else {
                                fragment.taskListBean = new ArrayList<>();
                            }

                            fragment.taskListBean.addAll(result);
                        } else {
                            if (fragment.taskListBean != null) {
                                fragment.taskListBean.clear();
                            }
                        }
                        fragment.onLoadComplete();
                        break;
                }
                // adapter is used without a null check, so a message must only arrive after
                // initView has created it.
                fragment.adapter.notifyDataSetChanged();
            }

        }
    }

/**
 * Both pull-to-refresh and load-more call loadData(1), which replaces the whole list rather than
 * appending.
 */
@Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(1);
    }

    /**
     * Runs the network calls on a pool thread and hands the list to handler; page only becomes
     * msg.what, and the request argument stays "1".
     */
    private void loadData(final int page) {

        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    AppListBean appListBean = appTaskListProtocol.loadDataFromNet("1");
                    List<AppListBean.ApplyTop20ListResultBean> applyTop20ListResult = appListBean.getApplyTop20ListResult();
                    if (mSession != null) {
                        // The task log is fetched only for a logged-in user and stored straight
                        // into the field from this thread; onLoadComplete, run later through the
                        // handler, shows it.
                        MeAppTaskBean meAppTaskBean = meAppTaskProtocol.loadDataFromNet("" + mSession.sessionId);
                        if (meAppTaskBean != null) {
                            getApplyTaskLogResult = meAppTaskBean.getGetApplyTaskLogResult();

                        }
                    }
                    // The message carries the fresh list to MyHandler, which rebuilds labels and
                    // rows on the handler's thread.
                    Message msg = handler.obtainMessage();
                    msg.what = page;
                    msg.obj = applyTop20ListResult;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    // Posted through handler, which runs on the main thread even once the
                    // fragment is detached.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "网络连接失败,请检查网络设置", Toast.LENGTH_SHORT).show();
                            onLoadComplete();
                        }
                    });

                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs after every load, from MyHandler and from the error path, to stop the refresh and
     * load-more indicators, stamp the refresh time, and keep the "my tasks" header in step with
     * the session: added when logged in, refreshed when the log is non-empty, removed when logged
     * out.
     */
    private void onLoadComplete() {
        if (fragmentGameTaskLv != null) {
            fragmentGameTaskLv.stopRefresh();
            fragmentGameTaskLv.stopLoadMore();
            fragmentGameTaskLv.setRefreshTime(Utils.getCurrentTime());
        }
        // A header count of 1 is taken to mean only the list's own refresh header is there, so the
        // "my tasks" header is added once. Nothing is changed once the views are unbound.
        if (mSession != null && fragmentGameTaskLv != null && fragmentGameTaskLv.getHeaderViewsCount() == 1) {
            // manageHotHolder1 is created in initView, so this relies on initView having run
            // first.
            fragmentGameTaskLv.addHeaderView(manageHotHolder1.mHolderView);
        }
        // An empty or null log leaves the header showing whatever data it last received.
        if (getApplyTaskLogResult != null && getApplyTaskLogResult.size() != 0) {
            manageHotHolder1.setDataAndRefreshHolderView(getApplyTaskLogResult);
        }
        if (mSession == null && fragmentGameTaskLv != null) {
            fragmentGameTaskLv.removeHeaderView(manageHotHolder1.mHolderView);
        }
    }

    @Override
    public LoadingPager.LoadDataResult initData() {
        // Kept in a field because loadData reuses it on every refresh.
        appTaskListProtocol = new AppTaskListProtocol();
        try {
            AppListBean appListBean = appTaskListProtocol.loadData("1");
            homePictureProtocol = new HomePictureProtocol();
            HomeBean gameHomeBean = homePictureProtocol.loadDataFromNet("13");
            getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
            if (appListBean != null) {
                taskListBean = appListBean.getApplyTop20ListResult();
            }
            // With a session, labels come from the user's saved preferences; without one every
            // task gets the default label, still one per task so strs stays aligned with the rows.
            if (mSession != null && taskListBean != null) {
                SharedPreferences sp = getActivity().getSharedPreferences("APPlist" + mSession.sessionId, Context.MODE_PRIVATE);
                strs.clear();
                for (int i = 0; i < taskListBean.size(); i++) {
                    strs.add(sp.getString("Status_" + taskListBean.get(i).getId(), "领取任务"));
                }
            } else {
                if (taskListBean != null) {
                    for (int i = 0; i < taskListBean.size(); i++) {
                        strs.add("领取任务");
                    }
                }
            }
            // Created even without a session because loadData uses it later, once a user has
            // logged in.
            meAppTaskProtocol = new MeAppTaskProtocol();
            if (mSession != null) {
                MeAppTaskBean meAppTaskBean = meAppTaskProtocol.loadDataFromNet("" + mSession.sessionId);
                if (meAppTaskBean != null) {
                    getApplyTaskLogResult = meAppTaskBean.getGetApplyTaskLogResult();
                }
            }
            return checkResData(appListBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return LoadingPager.LoadDataResult.ERROR;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is reloaded from the LitePal database on each resume; null means no user is
        // logged in, which sends task taps to the login screen and removes the header on the next
        // load.
        mSession = DataSupport.findFirst(Session.class);
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_game_task, null);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        // 添加我的任务头部

        manageHotHolder1 = new AppTaskHotHolder();
        manageHotHolder1.setTextColor(Color.WHITE);
        manageHotHolder1.setBack(R.drawable.wwgdyx);
        // The header is added only for a logged-in user with a task log; onLoadComplete adds or
        // removes it later as the session changes.
        if (mSession != null && getApplyTaskLogResult != null) {
            fragmentGameTaskLv.addHeaderView(manageHotHolder1.mHolderView);
            manageHotHolder1.setDataAndRefreshHolderView(getApplyTaskLogResult);
            manageHotHolder1.setText("我的任务");
        }

        if (getAPPBannerResult != null && !getAPPBannerResult.isEmpty()) {
            // Shows the first banner's small picture on the floating image, with
            // R.drawable.home_qq as the placeholder.
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), getAPPBannerResult.get(0).get_smallpic(), fragmentGameTaskQq, R.drawable.home_qq, 0);
        }


        // An adapter that already exists is reused when the view is recreated, so it keeps
        // pointing at the list it captured the first time.
        if (adapter == null) {
            adapter = new MyAdapter(taskListBean);
        }
        fragmentGameTaskLv.setAdapter(adapter);
        // Only pull-to-refresh is enabled; load-more and auto-load are switched off.
        fragmentGameTaskLv.setRefreshEnable(true);
        fragmentGameTaskLv.setLoadEnable(false);
        fragmentGameTaskLv.setAutoLoadEnable(false);
        fragmentGameTaskLv.setListViewPlusListener(this);
        fragmentGameTaskLv.setOnScrollListener(this);


    }

    /**
     * Renders taskListBean rows and takes each button's label from the enclosing strs at the same
     * index.
     */
    class MyAdapter extends BaseAdapter {
        List<AppListBean.ApplyTop20ListResultBean> mDatas;

        public MyAdapter(List<AppListBean.ApplyTop20ListResultBean> taskListBean) {

            mDatas = taskListBean;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return null != mDatas ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty or null list instead of indexing into it.
            return null != mDatas && mDatas.size() != 0 ? mDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_app_weal_task_list, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.item_weal_task_iv);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.item_weal_task_rl);
                holder.name = (TextView) convertView.findViewById(R.id.item_weal_task_name);
                holder.des = (TextView) convertView.findViewById(R.id.item_weal_task_des);
                holder.result = (TextView) convertView.findViewById(R.id.item_weal_task_result);
                holder.btn = (TextView) convertView.findViewById(R.id.item_weal_task_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.btn.setVisibility(View.VISIBLE);
            if (mDatas.size() != 0) {
                final AppListBean.ApplyTop20ListResultBean bean = mDatas.get(position);
                final AppListBean.ApplyTop20ListResultBean.AppApplyBean app_apply = bean.getApp_apply();

                ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), app_apply.getAico(), holder.icon, R.drawable.tubiao);
                holder.name.setText(app_apply.getAtitle());
                holder.des.setText(bean.getApp_apply().getAword());
                holder.result.setText(bean.getTitle());
                // Each label except "全部完成" also saves a status code under "<id>a_stauts" in
                // SPUtils: 审核中 1, 审核被拒 2, 进行中 0, anything else -1; e.g. task 7 shown as 进行中 stores
                // 7a_stauts = 0, which a row tap reads back.
                if (strs.size() != 0 && strs.get(position) != null) {
                    if (strs.get(position).equals("审核中")) {
                        SPUtils.putInt(UIUtils.getContext(), bean.getId() + "a_stauts", 1);
                        holder.btn.setBackgroundResource(R.drawable.btn_audit_center);
                    } else if (strs.get(position).equals("审核被拒")) {
                        SPUtils.putInt(UIUtils.getContext(), bean.getId() + "a_stauts", 2);
                        holder.btn.setBackgroundResource(R.drawable.btn_audit_failing);
                    } else if (strs.get(position).equals("全部完成")) {
                        holder.btn.setBackgroundResource(R.drawable.btn_audit_pass);
                    } else if (strs.get(position).equals("进行中")) {
                        SPUtils.putInt(UIUtils.getContext(), bean.getId() + "a_stauts", 0);
                        holder.btn.setBackgroundResource(R.drawable.btn_conduct_center);
                    } else {
                        SPUtils.putInt(UIUtils.getContext(), bean.getId() + "a_stauts", -1);
                        holder.btn.setBackgroundResource(R.drawable.btn_back_selector);
                    }
                }

                holder.btn.setText(strs.get(position));
                // The button's text is read when it is clicked, so the download extra follows the
                // label shown at that moment.
                final ViewHolder clickHolder = holder;
                holder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSession != null) {
                            Intent intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("gid", bean.getAid());

                            intent.putExtra("id", bean.getId());
                            intent.putExtra("position", position);
                            intent.putExtra("stauts", 0);
                            // A button still showing the default label opens the detail with
                            // download -1, any other label with 0; stauts is always 0 on this
                            // path.
                            if (clickHolder.btn.getText().toString().trim().equals("领取任务")) {
                                intent.putExtra("download", -1);
                            } else {
                                intent.putExtra("download", 0);
                            }
                            intent.putExtra("type", 0);
                            LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + bean.getAid());
                            startActivityForResult(intent, REQ_CODE_UPDATE);
                        } else {
                            Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            startActivity(intent);

                        }
                    }
                });

                // Row taps pass the saved status code instead, defaulting to -1 for a task never
                // shown with a label, and re-read the session from the database.
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stauts = SPUtils.getInt(UIUtils.getContext(), bean.getId() + "a_stauts", -1);
                        LogUtils.e(TAG, "当前任务状态为------------:" + stauts);
                        Session mSession = DataSupport.findFirst(Session.class);
                        if (mSession != null) {
                            Intent intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("gid", bean.getAid());

                            intent.putExtra("id", bean.getId());
                            intent.putExtra("position", position);
                            intent.putExtra("stauts", stauts);
                            intent.putExtra("download", 0);
                            intent.putExtra("type", 0);
                            startActivityForResult(intent, REQ_CODE_UPDATE);
                        } else {
                            Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            startActivity(intent);

                        }
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            RelativeLayout rl;
            TextView name, des, result;
            TextView btn;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_UPDATE && resultCode == Activity.RESULT_OK) {
            // A missing position defaults to 0; a position outside strs changes nothing, and a
            // code outside -1 to 3 leaves the label as it was.
            int position_disp = data.getIntExtra("position", 0);
            stauts = data.getIntExtra("stuats", 0);
            for (int i = 0; i < strs.size(); i++) {
                if (i == position_disp) {
                    switch (stauts) {
                        case -1:
                            // Removing and then inserting at i replaces the label in place, so the
                            // labels after it keep their indexes.
                            strs.remove(i);
                            strs.add(i, "领取任务");
                            break;
                        case 0:
                            strs.remove(i);
                            strs.add(i, "进行中");
                            break;
                        case 1:
                            strs.remove(i);
                            strs.add(i, "审核中");
                            break;
                        case 2:
                            strs.remove(i);
                            strs.add(i, "审核被拒");
                            break;
                        case 3:
                            strs.remove(i);
                            strs.add(i, "全部完成");
                            break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (mSession != null) {
                SharedPreferences sp = getActivity().getSharedPreferences("APPlist" + mSession.sessionId, Context.MODE_PRIVATE);
                SharedPreferences.Editor mEdit1 = sp.edit();
                // Each label is saved under its task's id, and the i < taskListBean.size() check
                // skips labels that have no task; e.g. 5 labels and 4 tasks saves 4 entries.
                mEdit1.putInt("Status_size", strs.size());
                for (int i = 0; i < strs.size(); i++) {
                    if (i < taskListBean.size()) {
                        mEdit1.putString("Status_" + taskListBean.get(i).getId(), strs.get(i));
                    }
                }
                mEdit1.apply();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
