/*
 * Shows a pull-to-refresh list of game tasks, each with a per-user status label, plus a floating
 * banner button and, for logged-in users, a "my tasks" header. initData loads the task list, the
 * first banner and the user's task log, then builds strs, a list of status labels kept
 * index-aligned with taskListBean. A refresh fetches again on a thread pool and hands the new list
 * to MyHandler, which rebuilds strs and refreshes the adapter. Opening a task detail uses
 * REQ_CODE_UPDATE, and the returned status rewrites one label and is saved to SharedPreferences
 * keyed by session id and task id.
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
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.TaskBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.GameTaskHotHolder;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.MeGameTaskBean;
import com.mg175.mg.mogu.protocol.MeGameTaskProtocol;
import com.mg175.mg.mogu.protocol.WealTaskProtocol;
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

public class GameTaskFramgent extends BaseFragment implements ListViewPlus.ListViewPlusListener, AbsListView.OnScrollListener {

    @Bind(R.id.fragment_game_task_lv)
    ListViewPlus fragmentGameTaskLv;
    @Bind(R.id.home_qq)
    ImageView fragmentGameTaskQq;
    /**
     * Status label per task row, read by MyAdapter.getView with the same index as taskListBean:
     * "领取任务" (claim task), "进行中" (in progress), "审核中" (under review), "审核被拒" (review rejected) or
     * "全部完成" (all done).
     */
    private List<String> strs = new ArrayList<>();
    /**
     * The logged-in user's task log, shown in the "my tasks" header; written by initData and by
     * the refresh worker thread, read on the handler thread in onLoadComplete.
     */
    private List<MeGameTaskBean.GetGameTaskLogResultBean> getGameTaskLogResult;
    private GameTaskHotHolder manageHotHolder1;
    private Session mSession;
    private MeGameTaskProtocol meGameTaskProtocol;
    /**
     * Last task status seen, set from a detail result's "stuats" extra or from the per-task int
     * that SPUtils stores; -1 means not yet claimed.
     */
    private int stauts = -1;
    public static final String TAG = "GameTaskFramgent";
    private HomePictureProtocol homePictureProtocol;
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;
    private Intent intent;
    /**
     * The same list object is handed to MyAdapter, so clearing and refilling it in place in
     * MyHandler changes what the adapter shows once notifyDataSetChanged runs.
     */
    private List<TaskBean.TaskListResultBean> taskListBean;
    private WealTaskProtocol wealTaskProtocol;
    private static final int REQ_CODE_UPDATE = 1;
    private MyAdapter adapter;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the fragment.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Opens a screen chosen by the first banner's _place value; with no banner loaded it opens
     * online help instead. Place values outside 0 to 6 do nothing.
     */
    @OnClick(R.id.home_qq)
    public void onClick() {
        if (getAPPBannerResult != null && getAPPBannerResult.size() != 0) {
            // Only element 0 is used.
            HomeBean.GetAPPBannerResultBean bean = getAPPBannerResult.get(0);
            // A fresh LitePal lookup, shadowing the field, so login state is read at click time
            // rather than at the last onResume; it is null when no Session row is stored.
            Session mSession = DataSupport.findFirst(Session.class);
            switch (bean.get_place()) {
                // Place 0 opens the game detail for the banner's gid and needs no login.
                case 0:
                    //跳转到游戏详情
                    intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    // The flag is set because the start goes through UIUtils.getContext() rather
                    // than the fragment, and Android requires it when that context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid", bean.get_gid());
                    UIUtils.getContext().startActivity(intent);
                    break;
                // Place 1: a gid of 0 opens the full task list, any other gid opens that game
                // task's detail, and without a session the user is sent to login first.
                case 1:
                    //手游福利过手游任务列表
                    if (bean.get_gid() == 0) {
                        //跳转到手游任务
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("id", bean.get_gid());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + bean.get_gid());
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);
                        }
                    }
                    break;
                // Place 2 opens the banner's link in the web detail screen with ID 2 and needs no
                // login; place 5 does the same with ID 1 but needs a session.
                case 2:
                    intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                    intent.putExtra("ID", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", bean.get_bhref());
                    UIUtils.getContext().startActivity(intent);
                    break;
                // Place 3 follows the same gid and login rules as place 1 but opens
                // AppTaskDetailActivity for a non-zero gid.
                case 3:
                    //跳转手游福利
                    if (bean.get_gid() == 0) {
                        //跳转到手游任务
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("id", bean.get_gid());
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
                    //商城抢购
                    intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 5:
                    if (mSession != null) {
                        //资讯---跳转到h5
                        intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        intent.putExtra("ID", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", bean.get_bhref());
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                // Place 6 opens the event page for logged-in users only.
                case 6:
                    if (mSession != null) {
                        //跳转至活动页
                        intent = new Intent(UIUtils.getContext(), EventActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
            }
        } else {
            // This branch starts through the fragment itself, so the new-task flag is not needed
            // but is harmless.
            intent = new Intent(UIUtils.getContext(), OnlineHelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    /**
     * Loads the task list, the banner list (request "13") and, if a session was set at the last
     * onResume, the user's task log; then fills strs. An IOException from any of these loads turns
     * the whole result into ERROR.
     */
    @Override
    public LoadingPager.LoadDataResult initData() {
        wealTaskProtocol = new WealTaskProtocol();
        homePictureProtocol = new HomePictureProtocol();
        try {
            // Uses loadData here, while refreshes call loadDataFromNet; the two methods are
            // defined in WealTaskProtocol.
            TaskBean taskBean = wealTaskProtocol.loadData("1");
            taskListBean = taskBean.getTaskListResult();

            HomeBean gameHomeBean = homePictureProtocol.loadDataFromNet("13");
            getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
            if (mSession != null) {
                meGameTaskProtocol = new MeGameTaskProtocol();
                MeGameTaskBean meGameTaskBean = meGameTaskProtocol.loadDataFromNet(mSession.sessionId + "");
                if (meGameTaskBean != null) {
                    getGameTaskLogResult = meGameTaskBean.getGetGameTaskLogResult();
                }
            }
            // With no session, each task gets the default "claim task" label. With a session and a
            // non-empty list, strs is cleared and each label is read from the user's preferences.
            // For example, task id 7 with key "Status_7" stored as "进行中" gets that label, and an
            // absent key gets the default.
            if (mSession == null || taskListBean == null || taskListBean.size() == 0) {
                if ((taskListBean != null && taskListBean.size() != 0)) {
                    for (int i = 0; i < taskListBean.size(); i++) {
                        strs.add("领取任务");
                    }
                }
            } else {
                SharedPreferences sp = getActivity().getSharedPreferences("game_list" + mSession.sessionId, Context.MODE_PRIVATE);
                strs.clear();
                for (int i = 0; i < taskListBean.size(); i++) {
                    strs.add(sp.getString("Status_" + taskListBean.get(i).getId(), "领取任务"));
                    LogUtils.e(TAG, "当前id为:" + taskListBean.get(i).getId() + "的状态" + strs.get(i));
                }
            }

            // checkResData decides the pager state from the task result; this path is reached only
            // if no load threw.
            return checkResData(taskBean);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return LoadingPager.LoadDataResult.ERROR;
    }


    /**
     * Refreshes mSession from the first stored Session row on every resume, so logging in or out
     * elsewhere takes effect when this page is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSession = DataSupport.findFirst(Session.class);
    }

    /**
     * Runs after a successful initData, so the fields it reads (log, banner, task list) are
     * already filled.
     */
    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_game_task, null);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }


    /**
     * Adds the "my tasks" header only when there is a session and a non-empty task log, puts the
     * first banner's small picture on the floating button with home_qq as a fallback image, and
     * attaches the list adapter and listeners.
     */
    private void initView() {

        manageHotHolder1 = new GameTaskHotHolder();
        manageHotHolder1.setText("我的任务");
        manageHotHolder1.setTextColor(Color.WHITE);
        manageHotHolder1.setBack(R.drawable.wwgdyx);

        if (mSession != null && getGameTaskLogResult != null && getGameTaskLogResult.size() != 0) {
            fragmentGameTaskLv.addHeaderView(manageHotHolder1.mHolderView);
            manageHotHolder1.setDataAndRefreshHolderView(getGameTaskLogResult);
        }

        if (getAPPBannerResult != null && getAPPBannerResult.size() != 0) {
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), getAPPBannerResult.get(0).get_smallpic(), fragmentGameTaskQq, R.drawable.home_qq, 0);
        }
        // The adapter is made once and keeps the list it was given; later views reuse it.
        if (adapter == null) {
            adapter = new MyAdapter(taskListBean);
        }
        fragmentGameTaskLv.setAdapter(adapter);
        // Pull-to-refresh is on, while load-more and auto-load are off, so onRefresh is the usual
        // trigger for loadData.
        fragmentGameTaskLv.setRefreshEnable(true);
        fragmentGameTaskLv.setLoadEnable(false);
        fragmentGameTaskLv.setAutoLoadEnable(false);
        fragmentGameTaskLv.setListViewPlusListener(this);
        fragmentGameTaskLv.setOnScrollListener(this);
    }

    /**
     * Hides the floating button while the list is dragged or flung and shows it again when
     * scrolling stops; the null checks cover calls after ButterKnife.unbind.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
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
            case SCROLL_STATE_FLING:
                if (fragmentGameTaskQq != null) {
                    fragmentGameTaskQq.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * onRefresh and onLoadMore both pass 1, so MyHandler takes its case 1 path.
     */
    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        loadData(1);
    }

    //刷新页面
    private void loadData(final int what) {

        // Fetches on a pool thread so network I/O stays off the UI thread. Results go back through
        // the handler, and wealTaskProtocol must already have been created by initData.
        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TaskBean taskBean = wealTaskProtocol.loadDataFromNet("1");
                    List<TaskBean.TaskListResultBean> taskListResult = taskBean.getTaskListResult();
                    Message msg = handler.obtainMessage();
                    // The task log is assigned straight to the field from this worker thread; the
                    // handler reads it later in onLoadComplete.
                    if (mSession != null) {
                        meGameTaskProtocol = new MeGameTaskProtocol();
                        MeGameTaskBean meGameTaskBean = meGameTaskProtocol.loadDataFromNet(mSession.sessionId + "");
                        if (meGameTaskBean != null) {
                            getGameTaskLogResult = meGameTaskBean.getGetGameTaskLogResult();
                        }
                    }
                    // what selects the branch in MyHandler.handleMessage, and obj carries the new
                    // task list, which may be null.
                    msg.what = what;
                    msg.obj = taskListResult;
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
     * Ends the refresh animation, stamps the refresh time, then adds, updates or removes the "my
     * tasks" header to match the current session and log.
     */
    private void onLoadComplete() {
        if (fragmentGameTaskLv != null) {
            fragmentGameTaskLv.stopRefresh();
            fragmentGameTaskLv.stopLoadMore();
            fragmentGameTaskLv.setRefreshTime(Utils.getCurrentTime());
        }
        // A header count of 1 is taken to mean the task header is not attached yet, so it is
        // added; any other count leaves the headers as they are.
        if (mSession != null && fragmentGameTaskLv != null) {
            if (fragmentGameTaskLv.getHeaderViewsCount() == 1) {
                fragmentGameTaskLv.addHeaderView(manageHotHolder1.mHolderView);
            }
        }
        if (getGameTaskLogResult != null && getGameTaskLogResult.size() != 0) {
            manageHotHolder1.setDataAndRefreshHolderView(getGameTaskLogResult);
        }
        // The header is removed when logged out, or when the log loaded as an empty list. A null
        // log with a session leaves the header in place.
        if (fragmentGameTaskLv != null && (mSession == null || (getGameTaskLogResult != null && getGameTaskLogResult.size() == 0))) {
            fragmentGameTaskLv.removeHeaderView(manageHotHolder1.mHolderView);
        }
    }

    /**
     * Delivers refresh results to the fragment on the handler's looper.
     */
    static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed fragment in memory;
         * messages that arrive after it is collected are dropped.
         */
        WeakReference<GameTaskFramgent> mWeakReference;

        MyHandler(GameTaskFramgent fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        /**
         * Rebuilds strs from the new list before touching taskListBean, so both describe the same
         * tasks by index when the adapter redraws.
         */
        @Override
        public void handleMessage(Message msg) {
            final GameTaskFramgent fragment = mWeakReference.get();
            if (fragment != null) {
                List<TaskBean.TaskListResultBean> result = (List<TaskBean.TaskListResultBean>) msg.obj;

                // Status labels are read from the preference file named after the session id,
                // opened through the activity AppManage reports as current.
                if (fragment.mSession != null) {
                    Activity activity1 = AppManage.getInstance().currentActivity();
                    SharedPreferences sp = activity1.getSharedPreferences("game_list" + fragment.mSession.sessionId, Context.MODE_PRIVATE);
                    fragment.strs.clear();
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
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
                    // Replaces the contents of the existing list in place when it is non-null,
                    // keeping the adapter's reference valid; a null result just empties it.
                    case 1:
                        if (result != null) {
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
                        break;
                }
                // Runs for every what value, then the adapter redraws from the updated
                // taskListBean and strs.
                fragment.onLoadComplete();
                //刷新适配器
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles a result from the task detail screen: it changes the label at the returned position
     * to match the returned status, redraws, and saves all labels for the current user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_UPDATE && resultCode == getActivity().RESULT_OK) {
            // Position defaults to 0 and status to 0 when the extras are missing.
            int position = data.getIntExtra("position", 0);
            stauts = data.getIntExtra("stuats", 0);
            // Only the entry at the returned position changes; a position outside strs changes
            // nothing. For example, position 2 with "stuats" 1 sets strs[2] to "审核中", while a
            // status outside -1 to 3 leaves the label as it was.
            for (int i = 0; i < strs.size(); i++) {
                if (i == position) {
                    switch (stauts) {
                        case -1:
                            //领取任务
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

            // Saves the label count under "Status_size" and each label under "Status_" plus the
            // task id. Only indexes present in both strs and taskListBean are written, so a
            // shorter task list limits what is saved.
            if (mSession != null) {
                Activity activity1 = AppManage.getInstance().currentActivity();
                SharedPreferences sp = activity1.getSharedPreferences("game_list" + mSession.sessionId, Context.MODE_PRIVATE);
                SharedPreferences.Editor mEdit1 = sp.edit();
                mEdit1.putInt("Status_size", strs.size());
                if (taskListBean.size() != 0) {
                    for (int j = 0; j < strs.size(); j++) {
                        if (j < taskListBean.size()) {
                            mEdit1.putString("Status_" + taskListBean.get(j).getId(), strs.get(j));
                            LogUtils.e(TAG, "当前id为:" + taskListBean.get(j).getId() + "的状态" + strs.get(j));
                        }
                    }
                }
                mEdit1.apply();
            }
        }
    }

    /**
     * Unbinding nulls the two bound view fields, which later callbacks check before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Shows one row per task. The row's button label and background come from strs at the same
     * position, and the taps open GameTaskDetailActivity for a result.
     */
    class MyAdapter extends BaseAdapter {
        List<TaskBean.TaskListResultBean> mDatas;

        public MyAdapter(List<TaskBean.TaskListResultBean> taskListBean) {
            this.mDatas = taskListBean;
        }

        /**
         * Returns 0 for a null or empty list, so the list shows only its headers.
         */
        @Override
        public int getCount() {
            return mDatas != null && mDatas.size() != 0 ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mDatas != null && mDatas.size() != 0 ? mDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the row's child views in a ViewHolder the first time, then
            // reuses them from the tag when a row is recycled.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(UIUtils.getContext(), R.layout.item_game_weal_task_list, null);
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

            final TaskBean.TaskListResultBean bean = mDatas.get(position);
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), bean.getGicon(), holder.icon, R.drawable.tubiao);
            holder.name.setText(bean.getGname());
            holder.des.setText(bean.getAward());
            holder.result.setText(bean.getTitle());

            // Each label also writes an int per task under its id plus "g_stauts" (1 under review,
            // 2 rejected, 0 in progress, -1 otherwise), which the row tap reads back. The "all
            // done" label writes no int, so that key keeps its previous value.
            if (strs.size() != 0 && strs.get(position) != null) {
                if (strs.get(position).equals("审核中")) {//当前任务状态为审核中
                    SPUtils.putInt(UIUtils.getContext(), bean.getId() + "g_stauts", 1);
                    holder.btn.setBackgroundResource(R.drawable.btn_audit_center);
                } else if (strs.get(position).equals("审核被拒")) {//当前任务状态审核被拒
                    SPUtils.putInt(UIUtils.getContext(), bean.getId() + "g_stauts", 2);
                    holder.btn.setBackgroundResource(R.drawable.btn_audit_failing);
                } else if (strs.get(position).equals("全部完成")) {//当前任务状态审核通过
                    holder.btn.setBackgroundResource(R.drawable.btn_audit_pass);
                }else if (strs.get(position).equals("进行中")) {//当前任务状态为进行中
                    SPUtils.putInt(UIUtils.getContext(), bean.getId() + "g_stauts", 0);
                    holder.btn.setBackgroundResource(R.drawable.btn_conduct_center);
                } else {//领取任务
                    SPUtils.putInt(UIUtils.getContext(), bean.getId() + "g_stauts", -1);
                    holder.btn.setBackgroundResource(R.drawable.btn_back_selector);
                }
            }
            holder.btn.setText(strs.get(position));
            final ViewHolder btnHolder= holder;
            // The button opens task details with status 0. It sets download to -1 while the label
            // still reads "claim task" and to 0 otherwise, and logged-out users go to login
            // instead.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSession != null) {
                        Intent intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                        intent.putExtra("_uid", mSession.sessionId);
                        intent.putExtra("gid", bean.getGid());
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("name", bean.getGname());
                        intent.putExtra("icon", bean.getGicon());
                        intent.putExtra("position", position);
                        intent.putExtra("status", 0);
                        if (btnHolder.btn.getText().toString().trim().equals("领取任务")) {
                            intent.putExtra("download", -1);
                        } else {
                            intent.putExtra("download", 0);
                        }
                        intent.putExtra("type", 0);
                        LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + bean.getGid());
                        startActivityForResult(intent, REQ_CODE_UPDATE);
                    } else {
                        Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // The row opens the same detail screen but passes the status int stored for this task,
            // defaulting to -1, and always sets download to 0.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断当前任务页面状态
                    stauts = SPUtils.getInt(UIUtils.getContext(), bean.getId() + "g_stauts", -1);
                    LogUtils.e(TAG, "当前任务状态为------------:" + stauts);
                    if (mSession != null) {
                        Intent intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                        intent.putExtra("_uid", mSession.sessionId);
                        intent.putExtra("gid", bean.getGid());
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("name", bean.getGname());
                        intent.putExtra("icon", bean.getGicon());
                        intent.putExtra("position", position);
                        intent.putExtra("status", stauts);
                        intent.putExtra("download", 0);
                        intent.putExtra("type", 0);
                        LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + bean.getGid());
                        startActivityForResult(intent, REQ_CODE_UPDATE);
                    } else {
                        Intent intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            RelativeLayout rl;
            TextView name;
            TextView des;
            TextView result;
            TextView btn;
        }
    }
}
