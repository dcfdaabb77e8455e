/*
 * Shows a list of game server openings grouped by opening time, with today's groups first and
 * tomorrow's after, and lets the user set a reminder 10 or 30 minutes before an opening. initData
 * fetches both days off the UI thread for the first load. Pull-to-refresh repeats the two fetches
 * on a pool thread and hands the merged list to MyHandler, which refills the shared data list on
 * the UI thread and notifies the adapter. DemoAdapter draws one row per group with a nested grid
 * of games and tells today from tomorrow by position. alertUpdateDialog starts or stops
 * AlertService and stores the chosen reminder through SPUtils under "Time" plus the group's time
 * string.
 */
package com.mg175.mg.mogu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.SeekActivity;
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
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;
import com.mg175.mg.mogu.view.MyGridView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class GameServiceFragment extends BaseFragment implements ListViewPlus.ListViewPlusListener {

    private static final String TAG = "GameServiceFragment";
    private OpeanClothingProtocol opeanClothingProcotol;
    /**
     * Kept as fields because DemoAdapter reads todayGameDatas on every row bind to find where
     * today's rows end. Each refresh replaces both.
     */
    private ClothingBean todayGameDatas;
    private ClothingBean tomorrowGameDatas;
    private DemoAdapter adapter;
    /**
     * The list DemoAdapter was built on. Refreshes clear and refill it in place, so the adapter
     * keeps seeing the current rows.
     */
    private List<ClothingBean.GetOpenServerResultBean> data = new ArrayList<>();
    /**
     * Set in initData and used by the back and share click handlers, so those clicks depend on
     * initData having run.
     */
    private MainActivity activity;
    /**
     * Milliseconds from the system clock, compared against opening times. It is overwritten when
     * the fragment is shown again, on each row bind and on each reminder click.
     */
    private long curTime;
    /**
     * Background work posts toasts and results to this handler so that they run on its thread;
     * MyHandler explains the weak reference.
     */
    private MyHandler handler = new MyHandler(this);
    String reslut = "";
    /**
     * Offset added to the opening time of the row whose reminder dialog is opened: 0 for today,
     * one day for tomorrow.
     */
    private long alertDayOffset;


    @Bind(R.id.fragment_td_rv)
    ListViewPlus listView;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;

    /**
     * The type goes into the arguments bundle under BUNDLE_KEY_TYPE because the framework restores
     * arguments when it re-creates the fragment, which a constructor parameter would not survive.
     */
    public static GameServiceFragment newInstance(String type) {
        GameServiceFragment fragment = new GameServiceFragment();

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TYPE", type);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Ends the list's refresh and load-more states and stamps the refresh time. It runs from
     * handler callbacks, which can arrive after onDestroyView has unbound the views, hence the
     * null check.
     */
    private void onLoadComplete() {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
            listView.setRefreshTime(Utils.getCurrentTime());
        }
    }

    /**
     * Runs off the UI thread, which is why the failure toast is posted through handler. Appends
     * to the shared data list, so the list must be empty when this runs or rows are duplicated.
     */
    @Override
    public LoadingPager.LoadDataResult initData() {
        activity = (MainActivity) getActivity();
        opeanClothingProcotol = new OpeanClothingProtocol();
        try {
            // The two requests run one after the other on this thread. An IOException from either
            // skips the list fill and falls through to ERROR.
            todayGameDatas = opeanClothingProcotol.loadDataFromNet("011");
            tomorrowGameDatas = opeanClothingProcotol.loadDataFromNet("111");
            // A day whose result list is null adds no rows. Today's groups are appended before
            // tomorrow's, and DemoAdapter relies on that order when it splits rows by position.
            if (todayGameDatas.getGetOpenServerResult() != null) {
                data.addAll(todayGameDatas.getGetOpenServerResult());
            }
            if (tomorrowGameDatas.getGetOpenServerResult() != null) {
                data.addAll(tomorrowGameDatas.getGetOpenServerResult());
            }
            // Only today's response decides the page state, through checkResData. Tomorrow's data
            // is used only for rows.
            return checkResData(todayGameDatas);
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
        return LoadingPager.LoadDataResult.ERROR;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_today, null);
        // Binding must come before initActionBar and initView, because both use the bound fields.
        ButterKnife.bind(this, inflate);
        initActionBar();
        initView();
        return inflate;
    }

    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the activity's mainHome button and passes it to the activity's own click
                // handler, as if the user had tapped it.
                activity.mainHome.setChecked(true);
                activity.onViewClicked(activity.mainHome);
            }
        });

        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("开服表");
        // Resource id 0 removes the text view's background, leaving plain white centred text on
        // the title bar coloured above.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(16);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvSs.setImageResource(R.drawable.fx_a);
        homeIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(activity, "", UIUtils.getString(R.string.share_title),
                        UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
            }
        });

        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);

        homeIvXz.setImageResource(R.drawable.sousy);
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                intent.putExtra("opean", 1);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        try {
            // The adapter wraps data itself, not a copy, so later in-place changes show after
            // notifyDataSetChanged. A failure here is only logged, and the list setup below still
            // runs.
            adapter = new DemoAdapter(UIUtils.getContext(), data);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置启动下拉刷新
        listView.setRefreshEnable(true);
        //关闭上拉加载
        listView.setLoadEnable(false);
        //自动加载
        listView.setAutoLoadEnable(true);
        // Registers this fragment so that pull-to-refresh calls onRefresh.
        listView.setListViewPlusListener(this);
    }

    /**
     * Repeats initData's two fetches on a pool thread, but collects the rows into a fresh local
     * list, so the shared data list is changed only on the UI thread inside MyHandler. what
     * selects the MyHandler branch, and both callers pass 1.
     */
    private void loadData(final int what) {
        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    todayGameDatas = opeanClothingProcotol.loadDataFromNet("011");
                    tomorrowGameDatas = opeanClothingProcotol.loadDataFromNet("111");
                    List<ClothingBean.GetOpenServerResultBean> data = new ArrayList<>();
                    if (todayGameDatas.getGetOpenServerResult() != null) {
                        data.addAll(todayGameDatas.getGetOpenServerResult());
                    }
                    if (tomorrowGameDatas.getGetOpenServerResult() != null) {
                        data.addAll(tomorrowGameDatas.getGetOpenServerResult());
                    }
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.obj = data;
                    // The result is delivered one second later, so the refresh indicator stays up
                    // at least that long after the fetches finish.
                    handler.sendMessageDelayed(msg, 1000);
                } catch (IOException e) {
                    // On failure, the toast and onLoadComplete both go through the handler, so the
                    // refresh indicator still stops and does so on the handler's thread.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Resets curTime each time the fragment becomes visible again.
        if (!hidden) {
            curTime = System.currentTimeMillis();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Refresh and load-more both reload everything with code 1. There is no paging, so load-more
     * replaces the list exactly as refresh does.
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
     * Opens the reminder dialog for one row. tv is that row's alert label, and atime is the row's
     * time string already cut down to a millisecond number. atime is used both in the reminder
     * calculation and as the SPUtils key. The current choice is read back from tv's text, so the
     * buttons compare against the three labels "设置提醒", "提前10分钟" and "提前30分钟".
     */
    protected String alertUpdateDialog(final TextView tv, final String atime) {

        // Copied at once because the next alert click on any row overwrites alertDayOffset, while
        // these button listeners fire later.
        final long dayOffset = alertDayOffset;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(UIUtils.getContext(), R.layout.item_dialog_opean_clothing_alert, null);
        builder.setView(view);


        TextView shortTime = (TextView) view.findViewById(R.id.item_dialog_alert_short_time);
        TextView longTime = (TextView) view.findViewById(R.id.item_dialog_alert_long_time);
        TextView cloase = (TextView) view.findViewById(R.id.item_dialog_alert_close);
        TextView btn_cancel = (TextView) view.findViewById(R.id.item_dialog_alert_cancel);

        final AlertDialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the d_width dimension and the height is fixed at 250 dp. The
        // transparent window background leaves only the inflated layout visible.
        int width = getResources().getDimensionPixelOffset(R.dimen.d_width);

        lp.width = width;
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
                // Picking the reminder that is already set only shows a toast. Otherwise any
                // running 30-minute reminder is stopped before the 10-minute one starts.
                if (tv.getText().toString().trim().equals("提前10分钟")) {
                    Toast.makeText(UIUtils.getContext(), "已经设置提前10分钟提醒功能", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), AlertService.class);
                    //假如之前设定为long_time,关闭long_time
                    if (tv.getText().toString().trim().equals("提前30分钟")) {
                        getActivity().stopService(intent);
                    }
                    tv.setText("提前10分钟");
                    // Delay in milliseconds until 10 minutes before the opening, with the day
                    // offset added for tomorrow's rows. Example: atime 1,000,000,000, offset
                    // 86,400,000 and now 1,000,001,000 give 86,400,000 − 1,000 − 600,000 =
                    // 85,799,000.
                    long time = Long.parseLong(atime) + dayOffset - System.currentTimeMillis() - 1000 * 60 * 10;
                    LogUtils.d(TAG, "当前开服时间为:" + new Date(time) + ",毫秒值为:" + time);
                    intent.putExtra("time", time);
                    getActivity().startService(intent);
                    // The stored value is 0 for 10 minutes, 1 for 30 minutes and -1 for none.
                    // getView turns it back into the label, so the choice survives redraws.
                    SPUtils.putInt(UIUtils.getContext(), "Time" + atime, 0);
                    //更新界面
                    adapter.notifyDataSetChanged();

                    dialog.dismiss();
                }
            }
        });

        longTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.getText().toString().trim().equals("提前30分钟")) {
                    Toast.makeText(UIUtils.getContext(), "已经设置提前30分钟提醒功能", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), AlertService.class);
                    if (tv.getText().toString().trim().equals("提前10分钟")) {
                        getActivity().stopService(intent);
                    }
                    // Same calculation as the 10-minute case, but subtracting 1,800,000 ms instead
                    // of 600,000.
                    long time = Long.parseLong(atime) + dayOffset - System.currentTimeMillis() - 1000 * 60 * 30;
                    tv.setText("提前30分钟");
                    intent.putExtra("time", time);
                    getActivity().startService(intent);
                    SPUtils.putInt(UIUtils.getContext(), "Time" + atime, 1);
                    //更新界面
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });

        cloase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the running reminder only if this row shows one, and records -1 so the row
                // shows "设置提醒" again.
                Intent intent = new Intent(UIUtils.getContext(), AlertService.class);
                if (!tv.getText().toString().trim().equals("设置提醒")) {
                    getActivity().stopService(intent);
                }
                tv.setText("设置提醒");
                SPUtils.putInt(UIUtils.getContext(), "Time" + atime, -1);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // Back and outside taps are ignored, so the dialog closes only through its own buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return reslut;
    }

    /**
     * Adapter for the outer list: one row per group in data, each showing its time, a reminder
     * label and a grid of that group's games.
     */
    public class DemoAdapter extends BaseAdapter {

        private List<ClothingBean.GetOpenServerResultBean> dataList;
        private Context context;
        private List<ClothingBean.GetOpenServerResultBean.AppserverlistBean> appserverlist;

        public DemoAdapter(Context context, List<ClothingBean.GetOpenServerResultBean> datas) {
            this.dataList = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list; getItem returns null in the same cases.
            return dataList == null || dataList.size() == 0 ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {

            return dataList == null || dataList.size() == 0 ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VH vh;
            reslut = "设置提醒";

            //每次都重新创建条目布局,不复用convertView
            if (true) {
                vh = new VH();
                convertView = View.inflate(context, R.layout.item_kaifu_grid, null);
                vh.gv = (MyGridView) convertView.findViewById(R.id.gv);
                vh.alert = (TextView) convertView.findViewById(R.id.item_clothing_alert);
                //开服时间
                vh.mTime = (TextView) convertView.findViewById(R.id.item_clothing_time);
                vh.tv = (TextView) convertView.findViewById(R.id.item_clothing_tv);
                convertView.setTag(vh);
            } else {
                vh = (VH) convertView.getTag();
            }
            final String aTime = dataList.get(position).getAtime();//时间
            // appserverlist is a field overwritten on every bind. Each row's grid gets its own
            // MyAdapter over the list read here.
            appserverlist = dataList.get(position).getAppserverlist();

            vh.mTime.setText(aTime);

            curTime = System.currentTimeMillis();
            // The row's opening time comes from the first game in the group: its atime string with
            // six characters cut from the front and seven from the end. The remaining text must
            // parse as a long, and the group must hold at least one game.
            String msTime = appserverlist.get(0).getAtime();
            msTime = msTime.substring(6, msTime.length() - 7);
            final TextView tv = vh.alert;
            final String finalAtime = msTime;
            long openTime;
            //第一层判空,防止出现空指针,无今日数据的情况下,显示明日数据;position判断,防止分界线出现误判;
            if (todayGameDatas.getGetOpenServerResult() != null && position < todayGameDatas.getGetOpenServerResult().size()) {

                // Positions below the size of today's list are today's rows, because both loaders
                // append today's groups first. These rows hide the divider text and use dark time
                // text.
                vh.tv.setVisibility(View.GONE);
                vh.mTime.setTextColor(Color.parseColor("#1a1a1a"));
                openTime = Long.parseLong(msTime);
            } else {
                // The first row after today's groups shows vh.tv, and so does every row when there
                // is no today list. Other tomorrow rows leave it as inflated. Example: with 3
                // today groups, positions 0–2 are today, position 3 shows the divider, and
                // positions 4 onward are tomorrow.
                if (todayGameDatas.getGetOpenServerResult() == null || position == todayGameDatas.getGetOpenServerResult().size()) {
                    vh.tv.setVisibility(View.VISIBLE);
                }

                vh.mTime.setTextColor(Color.parseColor("#FF5400"));
                // Tomorrow's rows add one day, 86,400,000 ms, to the parsed time.
                openTime = Long.parseLong(msTime) + (1000 * 60 * 60 * 24);
            }


            final long finalOpenTime = openTime;
            // A future opening gets an orange label with the clock icon and a click handler. A
            // past opening gets grey text and the other icon, and is made unclickable.
            if (openTime > curTime) {
                vh.alert.setTextColor(Color.parseColor("#ff5400"));
                Drawable drawable1 = getResources().getDrawable(R.drawable.naoz);
                drawable1.setBounds(0, 0, UIUtils.dp2Px(12), UIUtils.dp2Px(13));
                vh.alert.setCompoundDrawables(drawable1, null, null, null);
                vh.alert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        curTime = System.currentTimeMillis();
                        // Stores 0 for today's rows or 86,400,000 for tomorrow's.
                        // alertUpdateDialog copies this value before another row's click can
                        // change it.
                        alertDayOffset = finalOpenTime - Long.parseLong(finalAtime);

                        // Checked again at click time, because the opening may have passed since
                        // the row was drawn.
                        if (finalOpenTime > curTime) {
                            String trim = tv.getText().toString().trim();
                            if (trim.equals("提前10分钟")) {
                                // If less than 10 minutes remain, time is negative and the toast
                                // shows 10 plus time in whole minutes. Example: 8 minutes left
                                // gives 480,000 − 600,000 = −120,000, which becomes −2, so the
                                // toast says 8. With 8.5 minutes left the result is −90,000, which
                                // truncates to −1, so the toast says 9.
                                long time = finalOpenTime - System.currentTimeMillis() - 1000 * 60 * 10;
                                if (time > 0) {
                                    reslut = alertUpdateDialog(tv, finalAtime);
                                } else {
                                    Toast.makeText(context, "还有" + (10 + time / 60000) + "分钟即将开服", Toast.LENGTH_SHORT).show();
                                }
                            } else if (trim.equals("提前30分钟")) {
                                // Same check as the 10-minute case with a 30-minute margin.
                                // Example: 20 minutes left gives 1,200,000 − 1,800,000 = −600,000,
                                // which becomes −10, so the toast says 20.
                                long time = finalOpenTime - System.currentTimeMillis() - 1000 * 60 * 30;
                                if (time > 0) {
                                    reslut = alertUpdateDialog(tv, finalAtime);
                                } else {
                                    Toast.makeText(context, "还有" + (30 + time / 60000) + "分钟即将开服", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // With no reminder set, the dialog opens as long as the opening is
                                // still ahead.
                                reslut = alertUpdateDialog(tv, finalAtime);
                            }

                        } else {
                            //只要开服时间过了,一直显示开服时间已过
                            tv.setTextColor(Color.parseColor("#cccccc"));
                            tv.setClickable(false);
                            Drawable drawable1 = getResources().getDrawable(R.drawable.naoz_);
                            drawable1.setBounds(0, 0, UIUtils.dp2Px(12), UIUtils.dp2Px(13));
                            tv.setCompoundDrawables(drawable1, null, null, null);
                            Toast.makeText(UIUtils.getContext(), "开服时间已过", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                vh.alert.setTextColor(Color.parseColor("#cccccc"));
                vh.alert.setClickable(false);
                Drawable drawable1 = getResources().getDrawable(R.drawable.naoz_);
                drawable1.setBounds(0, 0, UIUtils.dp2Px(12), UIUtils.dp2Px(13));
                vh.alert.setCompoundDrawables(drawable1, null, null, null);

            }

            // Reads the stored choice for this group's time. Any value other than -1, 0 or 1
            // leaves the label as inflated.
            int time = SPUtils.getInt(UIUtils.getContext(), "Time" + finalAtime);//时间

            switch (time) {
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


            // A new grid adapter is created on every bind, over this row's game list.
            MyAdapter adapter = new MyAdapter(appserverlist);
            vh.gv.setAdapter(adapter);
            return convertView;
        }

        public class VH {
            TextView alert;
            MyGridView gv;
            TextView mTime;
            TextView tv;
        }

        /**
         * Adapter for the grid inside one row, with one cell per game in the group.
         */
        class MyAdapter extends BaseAdapter {
            List<ClothingBean.GetOpenServerResultBean.AppserverlistBean> mData;

            public MyAdapter(List<ClothingBean.GetOpenServerResultBean.AppserverlistBean> appserverlist) {
                mData = appserverlist;
            }

            @Override
            public int getCount() {
                return mData != null ? mData.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return mData != null && mData.size() != 0 ? mData.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHoler holder = null;
                // Unlike the outer rows, grid cells reuse convertView and its holder.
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

                ClothingBean.GetOpenServerResultBean.AppserverlistBean appserverlistBean = mData.get(position);
                // The cell is filled only when the icon view has no tag, or when its tag equals
                // this game's icon address. Otherwise a reused cell keeps its earlier content.
                if (holder.mIcon.getTag() == null || holder.mIcon.getTag().equals(appserverlistBean.getGicon())) {
                    ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), appserverlistBean.getGicon(), holder.mIcon, R.drawable.tubiao);
                    holder.mName.setText(appserverlistBean.getGname());
                    holder.mTitle.setText(appserverlistBean.getTitle());
                    // An agio of 100 uses integer division and prints "10 折". Any other value uses
                    // float division, so 85 prints "8.5折" and 80 prints "8.0折".
                    if (appserverlistBean.getAgio() == 100) {
                        holder.mZhe.setText(appserverlistBean.getAgio() / 10 + " 折");
                    } else {

                        holder.mZhe.setText(appserverlistBean.getAgio() / 10f + "折");
                    }
                    holder.mZhe.setBackgroundResource(R.drawable.zhe);

                }
                // The listener is set again on every bind, so a reused cell opens the game at its
                // current position.
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                        // The activity is started through UIUtils.getContext() rather than through
                        // an activity, so FLAG_ACTIVITY_NEW_TASK is added; Android requires this
                        // flag when the starting context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (mData != null) {
                            intent.putExtra("gid", mData.get(position).getGid());
                            intent.putExtra("name", mData.get(position).getGname());
                            intent.putExtra("icon", mData.get(position).getGicon());
                        }
                        UIUtils.getContext().startActivity(intent);
                    }
                });
                return convertView;
            }

            class ViewHoler {
                RelativeLayout rl;
                ImageView mIcon;
                TextView mName;
                TextView mTitle;
                TextView mZhe;
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference, so a delayed message from loadData does not keep
     * a destroyed fragment in memory. A message that arrives after the fragment has been collected
     * is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<GameServiceFragment> mWeakReference;

        MyHandler(GameServiceFragment fragment) {
            mWeakReference = new WeakReference<GameServiceFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            GameServiceFragment fragment = mWeakReference.get();
            if (fragment != null) {
                // msg.obj is the list built by loadData. A null list clears the rows.
                List<ClothingBean.GetOpenServerResultBean> result = (List<ClothingBean.GetOpenServerResultBean>) msg.obj;
                switch (msg.what) {
                    // Codes 0 and 1 both replace the contents of data with the result and then
                    // stop the refresh state. loadData sends only 1.
                    case 0:
                        if (result != null) {
                            if (fragment.data != null) {
                                fragment.data.clear();
                            }
                            fragment.data.addAll(result);
                        } else {
                            fragment.data.clear();
                        }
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
                        fragment.onLoadComplete();
                        break;

                }
                // The adapter is notified after every result, including an empty one, so the
                // screen always matches the list.
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
