/*
 * Shows today's and tomorrow's server openings in a pull-to-refresh list and lets the user pick a
 * 10- or 30-minute reminder for each row. initData and loadData fetch two result sets, codes "021"
 * and "121", and put today's rows before tomorrow's; loadData hands its list to MyHandler, which
 * copies it into the data list DemoAdapter shows. getView tells the two days apart by comparing
 * each position with today's result size, and nests a MyAdapter grid in each row. The alert label
 * opens alertUpdateDialog, which starts or stops AlertService and stores the choice in SPUtils
 * under a key getView reads back.
 */
package com.mg175.mg.mogu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ClothingBean;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.OpeanClothingProtocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.service.AlertService;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;
import com.mg175.mg.mogu.view.MyGridView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class H5ServiceFragment extends BaseFragment implements ListViewPlus.ListViewPlusListener {

    private static final String TAG = "H5ServiceFragment";
    @Bind(R.id.fragment_td_rv)
    ListViewPlus listView;
    /**
     * Created in initView and wraps the same list instance as data, so MyHandler's clear and
     * addAll on data show up after notifyDataSetChanged.
     */
    private DemoAdapter adapter;
    private OpeanClothingProtocol opeanClothingProcotol;
    /**
     * Replaced on every fetch; getView reads its result size to decide where today's rows end in
     * data.
     */
    private ClothingBean todayH5Datas;
    private ClothingBean tomorrowH5Datas;
    /**
     * Current time in milliseconds; getView, the alert click handler and onHiddenChanged each
     * rewrite it before comparing it with an opening time.
     */
    private long curTime;
    /**
     * Day shift for the clicked row: 0 for a today row and 86,400,000 ms for a tomorrow row. The
     * alert click handler sets it just before calling alertUpdateDialog, which reads it and resets
     * it to 0.
     */
    private long alertDayOffset;
    /**
     * Today's rows followed by tomorrow's rows; getView's position test relies on this order.
     */
    private List<ClothingBean.GetOpenServerResultBean> data = new ArrayList<>();
    /**
     * Created with the fragment, so it runs on the looper of the thread that builds the fragment;
     * initData and loadData post their toasts and results through it.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Set to the default label on each getView call and assigned the value alertUpdateDialog
     * returns.
     */
    String reslut = "";
    /**
     * The null check is needed because ButterKnife.unbind in onDestroyView sets listView to null
     * while a fetch may still finish. Both indicators are stopped, whichever gesture started the
     * load.
     */
    private void onLoadComplete() {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
            listView.setRefreshTime(Utils.getCurrentTime());
        }
    }

    @Override
    public LoadingPager.LoadDataResult initData() {
        opeanClothingProcotol = new OpeanClothingProtocol();
        //请求今天和明天的开服数据
        try {
            // The appends run only after both fetches return, so an IOException from either one
            // leaves data untouched and the method returns ERROR.
            todayH5Datas = opeanClothingProcotol.loadDataFromNet("021");
            tomorrowH5Datas = opeanClothingProcotol.loadDataFromNet("121");
            // Today first, then tomorrow: with 3 today items and 2 tomorrow items, positions 0 to
            // 2 are today and positions 3 and 4 are tomorrow.
            if (todayH5Datas.getGetOpenServerResult() != null) {
                data.addAll(todayH5Datas.getGetOpenServerResult());
            }
            if (tomorrowH5Datas.getGetOpenServerResult()!= null) {
                data.addAll(tomorrowH5Datas.getGetOpenServerResult());
            }
            // Only today's bean is passed to checkResData, even when only tomorrow's list has
            // entries.
            return checkResData(todayH5Datas);
        } catch (IOException e) {
            //运行在UI线程
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
            return LoadingPager.LoadDataResult.ERROR;
        }
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_today, null);
        // Binding has to come before initView, which uses listView.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The adapter keeps the same data list that initData filled, not a copy.
        adapter = new DemoAdapter(UIUtils.getContext(), data);
        listView.setAdapter(adapter);
        // 设置下拉刷新
        listView.setRefreshEnable(true);
        // 设置上拉加载
        listView.setLoadEnable(false);
        // 设置自动加载，即：滑到底部自动加载更多
        listView.setAutoLoadEnable(true);
        // 设置回调
        listView.setListViewPlusListener(this);
    }

    /**
     * Pull-down and load-more both do the same full reload of the two lists; what = 1 selects the
     * branch in MyHandler.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // 上拉加载
        loadData(1);
    }

    /**
     * Fetches both lists on a pool thread and gathers the rows into a local list; the shared data
     * list is changed only later, in MyHandler.
     */
    private void loadData(final int what) {
        ThreadPoolProxyFactory.createNormalThreadProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    todayH5Datas = opeanClothingProcotol.loadDataFromNet("021");
                    tomorrowH5Datas = opeanClothingProcotol.loadDataFromNet("121");
                    List<ClothingBean.GetOpenServerResultBean> data = new ArrayList<>();
                    List<ClothingBean.GetOpenServerResultBean> todayGetOpenServerResult = todayH5Datas.getGetOpenServerResult();
                    if (todayGetOpenServerResult != null) {
                        data.addAll(todayGetOpenServerResult);
                    }
                    List<ClothingBean.GetOpenServerResultBean> tomorrowGetOpenServerResult = tomorrowH5Datas.getGetOpenServerResult();
                    if (tomorrowGetOpenServerResult != null) {
                        data.addAll(tomorrowGetOpenServerResult);
                    }
                    Message obtain = handler.obtainMessage();
                    obtain.what = what;
                    obtain.obj = data;
                    // Delivered after a 1,000 ms delay; MyHandler then replaces data's contents
                    // and calls onLoadComplete.
                    handler.sendMessageDelayed(obtain, 1000);
                } catch (IOException e) {

                    // On failure the refresh indicators still need stopping, so onLoadComplete
                    // runs along with the toast.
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
     * Outer list adapter: one row per entry of dataList, showing its aTime and a grid of its
     * appserverlist.
     */
    public class DemoAdapter extends BaseAdapter {

        private Context context;

        public DemoAdapter(Context context, List<ClothingBean.GetOpenServerResultBean> datas) {
            dataList = datas;
            this.context = context;
        }

        private List<ClothingBean.GetOpenServerResultBean> dataList;
        /**
         * Holds the server list of the row getView built most recently.
         */
        private List<ClothingBean.GetOpenServerResultBean.AppserverlistBean> appserverlist;

        @Override
        public int getCount() {
            // A null list and an empty list both count as zero rows.
            return dataList != null && dataList.size() != 0 ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dataList != null && dataList.size() != 0 ? dataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH vh;
            // Resets the shared result string each time a row is built.
            reslut = "设置提醒";
            // 每次都重新创建条目视图，不复用convertView
            if (true) {
                vh = new VH();
                convertView = View.inflate(context, R.layout.item_kaifu_grid, null);
                vh.gv = (MyGridView) convertView.findViewById(R.id.gv);
                vh.alert = (TextView) convertView.findViewById(R.id.item_clothing_alert);
                vh.mTime = (TextView) convertView.findViewById(R.id.item_clothing_time);
                vh.tv = (TextView) convertView.findViewById(R.id.item_clothing_tv);
                convertView.setTag(vh);
            } else {
                vh = (VH) convertView.getTag();
            }

            // The header text is aTime, while the opening time used for reminders comes from the
            // first server of the row.
            String aTime = dataList.get(position).getAtime();
            appserverlist = dataList.get(position).getAppserverlist();
            vh.mTime.setText(aTime);

            //今天的开服按原时间计算，明天的开服时间加一天
            long openTime = 0;
            curTime = System.currentTimeMillis();
            // Requires a non-empty server list. The string keeps the characters from index 6 up to
            // 7 before the end, and what is left must parse as a long in milliseconds: a
            // 26-character value gives substring(6, 19), which keeps 13 characters.
            String msTime = appserverlist.get(0).getAtime();
            msTime = msTime.substring(6, msTime.length() - 7);
            final TextView tv = vh.alert;
            final String finalAtime = msTime;
            // Today rows are positions below today's result size; with 3 today items, positions 0,
            // 1 and 2 take this branch.
            if (todayH5Datas.getGetOpenServerResult() != null && position < todayH5Datas.getGetOpenServerResult().size()) {
                vh.tv.setVisibility(View.GONE);
                vh.mTime.setTextColor(Color.parseColor("#1a1a1a"));
                openTime = Long.parseLong(msTime);
            } else {
                // The extra label is shown only on the first tomorrow row (position 3 in that
                // example), or on every row when today's result is null.
                if (todayH5Datas.getGetOpenServerResult() == null || position == todayH5Datas.getGetOpenServerResult().size()) {
                    vh.tv.setVisibility(View.VISIBLE);
                }
                vh.mTime.setTextColor(Color.parseColor("#FF5400"));
                // Tomorrow rows use the parsed time shifted by one day: 1000 * 60 * 60 * 24 =
                // 86,400,000 ms, which still fits in an int before it is added to the long.
                openTime = Long.parseLong(msTime) + 1000 * 60 * 60 * 24;
            }
            final long finalOpenTime = openTime;
            // A future opening gets an active clock icon and a click handler; a past one is greyed
            // out and made unclickable.
            if (openTime > curTime) {
                vh.alert.setTextColor(Color.parseColor("#ff5400"));
                Drawable drawable1 = getResources().getDrawable(R.drawable.naoz);
                drawable1.setBounds(0, 0, UIUtils.dp2Px(12), UIUtils.dp2Px(13));//前两个0是距左边和上边的距离，后两个是宽高
                vh.alert.setCompoundDrawables(drawable1, null, null, null);
                vh.alert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        curTime = System.currentTimeMillis();
                        // Recovers the shift from the two times, 0 or 86,400,000, so
                        // alertUpdateDialog can add it back.
                        alertDayOffset = finalOpenTime - Long.parseLong(finalAtime);
                        // The click handler checks against the shifted openTime, so tomorrow rows
                        // are compared with their real opening time.
                        if (finalOpenTime > curTime) {
                            String trim = tv.getText().toString().trim();
                            // When a reminder is already set, the dialog opens only while more
                            // than the lead time remains; otherwise the toast shows the minutes
                            // left. With 4 minutes left, time is 4 − 10 = −6 minutes, or −360,000
                            // ms, and 10 + (−360,000 / 60000) = 4.
                            if (trim.equals("提前10分钟")) {
                                long time = finalOpenTime - System.currentTimeMillis() - (10 * 60 * 1000);
                                if (time > 0) {
                                    reslut = alertUpdateDialog(tv, finalAtime);
                                } else {
                                    Toast.makeText(context, "还有" + (10 + time / 60000) + "分钟即将开服", Toast.LENGTH_SHORT).show();
                                }
                            } else if (trim.equals("提前30分钟")) {
                                long time = finalOpenTime - System.currentTimeMillis() - (30 * 60 * 1000);
                                if (time > 0) {
                                    reslut = alertUpdateDialog(tv, finalAtime);
                                } else {
                                    Toast.makeText(context, "还有" + (30 + time / 60000) + "分钟即将开服", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // No reminder is set yet, so the dialog opens at once.
                                reslut = alertUpdateDialog(tv, finalAtime);
                            }
                        } else {
                            // The opening passed while the row was on screen, so the row is
                            // disabled at the moment of the click.
                            tv.setTextColor(Color.parseColor("#cccccc"));
                            tv.setClickable(false);
                            Drawable drawable1 = getResources().getDrawable(R.drawable.naoz_);
                            drawable1.setBounds(0, 0, UIUtils.dp2Px(12), UIUtils.dp2Px(13));//前两个0是距左边和上边的距离，后两个是宽高
                            tv.setCompoundDrawables(drawable1, null, null, null);
                            Toast.makeText(UIUtils.getContext(), "开服时间已过", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } else {
                vh.alert.setTextColor(Color.parseColor("#cccccc"));
                vh.alert.setClickable(false);
                Drawable drawable1 = getResources().getDrawable(R.drawable.naoz_);
                drawable1.setBounds(0, 0, UIUtils.dp2Px(12), UIUtils.dp2Px(13));//前两个0是距左边和上边的距离，后两个是宽高
                vh.alert.setCompoundDrawables(drawable1, null, null, null);
            }
            // The stored choice is keyed by the unshifted time string, the same key
            // alertUpdateDialog writes: -1 shows the default label, 0 the 10-minute label and 1
            // the 30-minute label, while any other value leaves the label unchanged. The click
            // handler reads this label when tapped, so it decides which branch runs.
            int time = SPUtils.getInt(UIUtils.getContext(),"Time"+msTime);
            switch(time){
                case -1:
                    vh.alert.setText("设置提醒");
                    break;
                case 0:
				vh.alert.setText("提前10分钟");
                    break;
                case 1:
               vh.alert.setText("提前30分钟");
                    break;
            }

            vh.mTime.setText(aTime);
            // Each row gets a new grid adapter over its own server list.
            MyAdapter adapter = new MyAdapter(appserverlist);
            vh.gv.setAdapter(adapter);
            return convertView;
        }


        /**
         * View holder for one outer row; getView creates a new one each time because outer rows
         * are not recycled.
         */
        class VH {
            TextView mTime, tv, alert;
            MyGridView gv;
        }

        /**
         * Grid adapter for one row's servers; getCount expects a non-null list.
         */
        class MyAdapter extends BaseAdapter {
            List<ClothingBean.GetOpenServerResultBean.AppserverlistBean> mDatas;

            public MyAdapter(List<ClothingBean.GetOpenServerResultBean.AppserverlistBean> appserverlist) {
                mDatas = appserverlist;
            }

            @Override
            public int getCount() {
                return mDatas.size() != 0 ? mDatas.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return (mDatas != null && mDatas.size() != 0) ? mDatas.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHoler holder;
                // Grid cells are recycled, unlike the outer rows.
                if (convertView == null) {
                    holder = new ViewHoler();
                    convertView = View.inflate(UIUtils.getContext(), R.layout.item_opean_clothing_normal, null);
                    holder.mIcon = (ImageView) convertView.findViewById(R.id.item_opean_clothing_iv);
                    holder.mName = (TextView) convertView.findViewById(R.id.item_opean_clothing_name);
                    holder.mTitle = (TextView) convertView.findViewById(R.id.item_opean_clothing_clothing);
                    holder.mZhe = (TextView) convertView.findViewById(R.id.item_opean_clothing_zhe);
                    holder.rl = (RelativeLayout) convertView.findViewById(R.id.item_opean_clothing_rl1);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHoler) convertView.getTag();
                }

                ClothingBean.GetOpenServerResultBean.AppserverlistBean appserverlistBean = mDatas.get(position);
                // Contents are bound only when the icon has no tag or its tag equals this item's
                // icon value; otherwise the recycled cell keeps what it showed before.
                if (holder.mIcon.getTag() == null || holder.mIcon.getTag().equals(appserverlistBean.getGicon())) {
                    ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), appserverlistBean.getGicon(), holder.mIcon, R.drawable.tubiao);

                    holder.mName.setText(appserverlistBean.getGname());
                    holder.mTitle.setText(appserverlistBean.getTitle());
                    // Agio is shown divided by 10: exactly 100 uses integer division and prints
                    // "10 折", while any other value uses float division, so 85 prints "8.5折".
                    if (appserverlistBean.getAgio() == 100) {
                        holder.mZhe.setText(appserverlistBean.getAgio() / 10 + " 折");
                    } else {
                        holder.mZhe.setText(appserverlistBean.getAgio() / 10f + "折");
                    }
                    holder.mZhe.setBackgroundResource(R.drawable.zhe);
                }

                // position is final, so each listener reads the item at the index it was bound
                // for.
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Extras are added only when mDatas is present; the activity starts either
                        // way.
                        if (mDatas != null) {
                            intent.putExtra("gid", mDatas.get(position).getGid());
                            intent.putExtra("name", mDatas.get(position).getGname());
                            intent.putExtra("icon", mDatas.get(position).getGicon());
                        }
                        UIUtils.getContext().startActivity(intent);
                    }
                });
                return convertView;
            }


            class ViewHoler {
                ImageView mIcon;
                TextView mName, mZhe, mTitle;
                RelativeLayout rl;
            }


        }

    }
    /**
     * 界面重新显示时更新当前时间
     *
     * @param hidden hidden当前隐藏的界面返回 true
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing the fragment again refreshes curTime; hiding it leaves the value as it is.
        if (!hidden) {
            curTime = System.currentTimeMillis();
        }
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView once the view is torn down, which is why onLoadComplete checks it for
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * Opens the reminder dialog for one row; tv is that row's alert label and atime its unshifted
     * time string. The dialog does not block, so the method returns reslut as it stands when the
     * dialog opens, not the user's choice.
     */
    protected String alertUpdateDialog(final TextView tv, final String atime) {
        // Captured before the reset so every button in this dialog uses the offset of the row that
        // was clicked, and a later call does not see a stale value.
        final long dayOffset = alertDayOffset;
        alertDayOffset = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(UIUtils.getContext(), R.layout.item_dialog_opean_clothing_alert, null);
        builder.setView(view);
        final TextView shortTime = (TextView) view.findViewById(R.id.item_dialog_alert_short_time);
        final TextView longTime = (TextView) view.findViewById(R.id.item_dialog_alert_long_time);
        final TextView cloase = (TextView) view.findViewById(R.id.item_dialog_alert_close);
        final TextView btn_cancel = (TextView) view.findViewById(R.id.item_dialog_alert_cancel);

        final AlertDialog dialog = builder.create();
        // Window attributes are changed after show(): the width comes from a dimension resource,
        // the height is 250 dp, and the window background is made transparent behind the inflated
        // layout.
        dialog.show();
        Window window = dialog.getWindow();


        WindowManager.LayoutParams lp = window.getAttributes();
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.d_width);
        lp.width = dimensionPixelOffset;
        lp.height = UIUtils.dp2Px(250);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        shortTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking the label that is already set only shows a toast and leaves the dialog
                // open.
                if (tv.getText().toString().trim().equals("提前10分钟")) {
                    Toast.makeText(UIUtils.getContext(), "已经设置提前10分钟提醒功能", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), AlertService.class);
                    // stopService stops AlertService as a whole, not just this row's reminder,
                    // before it is started again with the new delay.
                    if (tv.getText().toString().trim().equals("提前30分钟")) {
                        getActivity().stopService(intent);
                    }
                    tv.setText("提前10分钟");
                    // This is a delay from now, not an absolute time. It is the time left to
                    // opening minus 10 minutes: for example, 1 h left gives 3,000,000 ms.
                    long time = Long.parseLong(atime) + dayOffset - System.currentTimeMillis() - (10 * 60 * 1000);
                    LogUtils.d(TAG, "当前开服时间为:" + new Date(time) + ",毫秒值为:" + time);
                    intent.putExtra("time", time);
                    getActivity().startService(intent);
                    // Stores choice 0 under the same key getView reads, then rebinds the list so
                    // the label is kept when rows are rebuilt.
                    SPUtils.putInt(UIUtils.getContext(),"Time"+atime,0);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        longTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Mirrors the 10-minute button with a 30-minute lead and stored value 1; with one
                // hour left, the delay is 3,600,000 − 1,800,000 = 1,800,000 ms.
                if (tv.getText().toString().trim().equals("提前30分钟")) {
                    Toast.makeText(UIUtils.getContext(), "已经设置提前30分钟提醒功能", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), AlertService.class);
                    if (tv.getText().toString().trim().equals("提前10分钟")) {
                        getActivity().stopService(intent);
                    }
                    long time = Long.parseLong(atime) + dayOffset - System.currentTimeMillis() - (30 * 60 * 1000);
                    tv.setText("提前30分钟");
                    intent.putExtra("time", time);
                    getActivity().startService(intent);
                    SPUtils.putInt(UIUtils.getContext(),"Time"+atime,1);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });


        cloase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), AlertService.class);
                // Stops the service only if this row shows a reminder, then resets the stored
                // choice to -1.
                if (!tv.getText().toString().trim().equals("设置提醒")) {
                    getActivity().stopService(intent);
                }
                tv.setText("设置提醒");
                SPUtils.putInt(UIUtils.getContext(),"Time"+atime,-1);
                // Rebinding makes getView read -1 and show the default label.
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        // The back key and taps outside do not close the dialog; it closes only through cancel,
        // close or a new choice.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return reslut;
    }
    /**
     * Static, with a weak reference, so messages queued with a delay of up to one second do not
     * keep the fragment alive; a message that arrives after the fragment is collected does
     * nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<H5ServiceFragment> mWeakReference;
        MyHandler(H5ServiceFragment fragment){
            mWeakReference = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            final H5ServiceFragment fragment = mWeakReference.get();
            if (fragment != null) {
                List<ClothingBean.GetOpenServerResultBean> result = (List<ClothingBean.GetOpenServerResultBean>)msg.obj;
                switch (msg.what) {
                    // Both cases replace data's contents in place when the list exists, which
                    // keeps the instance DemoAdapter holds; a null result empties the list.
                    case 0:
                        if (result != null) {
                            if (fragment.data != null) {
                                fragment.data.clear();
                            }
                            fragment.data.addAll(result);
                        } else {
                            fragment.data.clear();
                        }
                        // 数据刷新完成，回调
                        fragment.onLoadComplete();
                        break;
                    case 1:
                        if (result != null) {
                            if (fragment.data != null) {
                                fragment.data.clear();
                            } else {
                                fragment.data = new ArrayList<>();
                            }
                            fragment.data.addAll(result);
                        } else {
                            if (fragment.data != null) {
                                fragment.data.clear();
                            }
                        }
                        // 数据加载完成，回调
                        fragment.onLoadComplete();
                        break;
                }
                // Runs after either case; a what other than 0 or 1 still refreshes the list with
                // its contents unchanged.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
