/*
 * Shows a game list under two header holders, with a floating banner image above it, and loads the
 * list through BaseFragment's initData and initSuccessView pair. initData fetches the banner and
 * header beans and the first game page into fields, and initView, called from initSuccessView,
 * reads those fields, so initData must have run first. Pull-to-refresh runs loadData on a pool
 * thread, which refetches everything, converts the page and posts it to MyHandler. MyHandler
 * refills the shared data list in place and redraws. Further pages come from
 * HomeAdapter.onLoadMore. Each item holder observes DownloadManager while the fragment is visible,
 * and is detached on pause or hide and reattached on resume or show.
 */
package com.mg175.mg.mogu.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.AppTaskDetailActivity;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.EventActivity;
import com.mg175.mg.mogu.activity.GameTaskDetailActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.activity.OnlineHelpActivity;
import com.mg175.mg.mogu.activity.SnatchShopActivity;
import com.mg175.mg.mogu.activity.WealTaskActivity;
import com.mg175.mg.mogu.adapter.ItemAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.HomeModuleHolder;
import com.mg175.mg.mogu.holder.HomePictureHolder;
import com.mg175.mg.mogu.holder.ItemGameHolder;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.HomeGameListProtocol;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
* @Description: 游戏
*/
public class GameFragment extends BaseFragment implements ListViewPlus.ListViewPlusListener,
        AbsListView.OnScrollListener {
    /**
     * Log tag used by the click and lifecycle logs below.
     */
    public static final String TAG = "HomeFragment";
    /**
     * Set by newInstance for this instance, and taken from the host activity in initView, so a
     * fragment rebuilt by the system gets its current activity.
     */
    private MainActivity activity;
    @Bind(R.id.main_lv)
    ListViewPlus mainLv;
    /**
     * Bean from request "27", given to homePictureHolder in initView and again by updateList after
     * each refresh.
     */
    private HomeBean homePictureBean;
    private HomePictureProtocol homePictureProtocol;
    /**
     * Last game-list page fetched. initData and HomeAdapter.onLoadMore overwrite it, and
     * onLoadMore reads GetGameListResult from it.
     */
    private DetailBean homeBean;

    private HomePictureHolder homePictureHolder;
    private HomeModuleHolder homeModuleeHolder;
    private HomeAdapter adapter;
    private HomeGameListProtocol homeGameListProtocol;
    /**
     * Rows the adapter shows. initData assigns a new list before initView hands it to HomeAdapter;
     * after that, MyHandler clears and refills this same object, so the adapter sees the new rows.
     */
    private List<DetailBean.GetGameInfoResultBean> data = new ArrayList<>();

    /**
     * Raw entries of the latest fetched page, before conversion and before the _isbt filter.
     */
    private List<DetailBean.GetGameListResultBean> mDatas = new ArrayList<>();

    @Bind(R.id.fragment_home_iv)
    TextView fragmentLHomeIv;
    @Bind(R.id.home_qq)
    ImageView homeQq;
    /**
     * Bean from request "28", shown by homeModuleeHolder.
     */
    private HomeBean homePictureMoudleBean;
    /**
     * Banners from request "13". Only index 0 is used, for the homeQq image and in onClick; a null
     * or empty list makes onClick open OnlineHelpActivity instead.
     */
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;

    public static GameFragment newInstance(String param1, MainActivity context) {
        GameFragment fragment = new GameFragment();
        fragment.activity = context;
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TYPE", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A Handler built without a Looper argument dispatches on the Looper of the thread that
     * created it. loadData's pool thread sends its results here, so list updates do not run on the
     * worker.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Holds the fragment only weakly, so a queued message does not keep a discarded fragment
     * alive. A message that arrives after the fragment is collected is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<GameFragment> mWeakReference;

        MyHandler(GameFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            GameFragment fragment = mWeakReference.get();
            if (fragment != null) {
                // obj is the converted page built in loadData. The cast is unchecked, so any other
                // sender must also put a List of GetGameInfoResultBean here, or null.
                List<DetailBean.GetGameInfoResultBean> result = (List<DetailBean.GetGameInfoResultBean>) msg.obj;
                switch (msg.what) {
                    // Replaces the rows with the result, or empties them on null, then ends the
                    // list's refresh and load-more indicators.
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
                    // Same refill as case 0, and it also resets the adapter's page counter, so
                    // paging starts again from the freshly loaded first page.
                    case 1:
                        if (result != null) {
                            if (fragment.data != null) {
                                fragment.data.clear();
                            } else {
                                fragment.data = new ArrayList<>();
                            }
                            fragment.data.addAll(result);
                            if (fragment.adapter != null) {
                                fragment.adapter.pageIndex = 1;
                            }
                        } else {
                            if (fragment.data != null) {
                                fragment.data.clear();
                            }
                        }
                        fragment.onLoadComplete();
                        break;
                }
                // Runs for every what value, even one neither case handles. It does nothing until
                // initView has created the adapter and both holders.
                fragment.updateList();
            }
        }
    }

    /**
     * Stops both pull indicators and stamps the refresh time. mainLv is null before binding and
     * after unbind, hence the check; MyHandler and the error path in loadData both call this.
     */
    private void onLoadComplete() {
        if (mainLv != null) {
            mainLv.stopRefresh();
            mainLv.stopLoadMore();
            mainLv.setRefreshTime(Utils.getCurrentTime());
        }
    }

    private void updateList() {
        if (adapter != null && mainLv != null && homePictureHolder != null && homeModuleeHolder != null) {
            adapter.notifyDataSetChanged();
            homePictureHolder.setDataAndRefreshHolderView(homePictureBean);
            homeModuleeHolder.setDataAndRefreshHolderView(homePictureMoudleBean);
        }
    }

    @Override
    public LoadingPager.LoadDataResult initData() {
        homePictureProtocol = new HomePictureProtocol();
        //请求网络
        try {
            homePictureBean = homePictureProtocol.loadData("27");
            homePictureMoudleBean = homePictureProtocol.loadData("28");
            HomeBean homeBean = homePictureProtocol.loadData("13");
            getAPPBannerResult = homeBean.getGetAPPBannerResult();

        } catch (IOException e) {
            e.printStackTrace();
        }
        homeGameListProtocol = new HomeGameListProtocol();
        try {
            // First page of the game list. checkResData on this bean decides the pager state that
            // is returned.
            homeBean = homeGameListProtocol.loadData("1/1/1");
            mDatas = homeBean.GetGameListResult;

            // Each entry is copied field by field into the info bean the adapter uses, and entries
            // whose _isbt is not 0 are left out. Example: three entries with _isbt 0, 1, 0 give
            // two rows.
            if (mDatas != null) {
                data = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    DetailBean.GetGameListResultBean bean = mDatas.get(i);
                    DetailBean.GetGameInfoResultBean bean2 = new DetailBean.GetGameInfoResultBean();
                    bean2._agio = bean._agio;
                    bean2._isbt = bean._isbt;
                    bean2._atype = bean._atype;
                    bean2._aword = bean._aword;
                    bean2._gameid = bean._gameid;
                    bean2._gametypename = bean._gametypename;
                    bean2._gicon = bean._gicon;
                    bean2._gsize = bean._gsize;
                    bean2._gname = bean._gname;
                    bean2._gurl = bean._gurl;
                    bean2._opentime = bean._opentime;
                    bean2._pack = bean._pack;
                    bean2._tag = bean._tag;
                    if (bean2._isbt == 0) {
                        data.add(bean2);
                    }
                }
            }

            return checkResData(homeBean);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return LoadingPager.LoadDataResult.ERROR;
    }

    @Override
    public View initSuccessView() {
        // Inflated with the context from UIUtils and no parent. ButterKnife has to bind before
        // initView, because initView uses mainLv, homeQq and fragmentLHomeIv.
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_game, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onRefresh() {
        // Refresh sends what = 1, which also starts paging over at the second page.
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        // Same call as onRefresh, so it reloads the first page and resets paging instead of
        // appending rows.
        loadData(1);
    }

    /**
     * Runs on a pool thread. It refetches the list page and the three banner and header requests,
     * converts the page, and sends it to MyHandler with the given what. homePictureBean,
     * homePictureMoudleBean and getAPPBannerResult are assigned on that thread and later read by
     * updateList on the handler's thread.
     */
    private void loadData(final int what) {
        ThreadPoolProxy threadPoolProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        threadPoolProxy.execute(new Runnable() {
            private DetailBean homeBean;

            @Override
            public void run() {
                try {
                    homeBean = homeGameListProtocol.loadDataFromNet("1/1/1");
                    homePictureBean = homePictureProtocol.loadDataFromNet("27");
                    HomeBean homeBeans = homePictureProtocol.loadDataFromNet("13");
                    getAPPBannerResult = homeBeans.getGetAPPBannerResult();
                    homePictureMoudleBean = homePictureProtocol.loadDataFromNet("28");

                    // A null page sends no message, so neither the rows nor the indicators change.
                    if (homeBean != null) {
                        mDatas = homeBean.GetGameListResult;
                        ArrayList<DetailBean.GetGameInfoResultBean> newData = new ArrayList<>();
                        if (mDatas != null) {
                            for (int i = 0; i < mDatas.size(); i++) {
                                DetailBean.GetGameListResultBean getGameListResultBean = mDatas.get(i);
                                DetailBean.GetGameInfoResultBean getGameInfoResultBean = new DetailBean.GetGameInfoResultBean();
                                getGameInfoResultBean._atype = getGameListResultBean._atype;
                                // Only this copy carries _isFirstAgio into _fagio. Rows from
                                // initData and from HomeAdapter.onLoadMore leave _fagio at its
                                // default.
                                getGameInfoResultBean._fagio = getGameListResultBean._isFirstAgio;
                                getGameInfoResultBean._isbt = getGameListResultBean._isbt;
                                getGameInfoResultBean._agio = getGameListResultBean._agio;
                                getGameInfoResultBean._aword = getGameListResultBean._aword;
                                getGameInfoResultBean._gameid = getGameListResultBean._gameid;
                                getGameInfoResultBean._gametypename = getGameListResultBean._gametypename;
                                getGameInfoResultBean._gicon = getGameListResultBean._gicon;
                                getGameInfoResultBean._gsize = getGameListResultBean._gsize;
                                getGameInfoResultBean._gname = getGameListResultBean._gname;
                                getGameInfoResultBean._gurl = getGameListResultBean._gurl;
                                getGameInfoResultBean._opentime = getGameListResultBean._opentime;
                                getGameInfoResultBean._pack = getGameListResultBean._pack;
                                getGameInfoResultBean._tag = getGameListResultBean._tag;
                                if (getGameInfoResultBean._isbt == 0) {
                                    newData.add(getGameInfoResultBean);
                                }
                            }
                        }
                        // newData is a fresh list. MyHandler copies it into data on its own
                        // thread, so the list the adapter reads is never touched from the pool
                        // thread.
                        Message msg = handler.obtainMessage();
                        msg.what = what;
                        msg.obj = (Object) newData;
                        handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The toast and onLoadComplete touch views, so they are posted to the
                    // application's handler rather than run on the pool thread. Only IOException
                    // reaches here, and fields fetched before the failure keep their new values.
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "刷新失败", Toast.LENGTH_SHORT).show();
                            onLoadComplete();
                        }
                    });
                }
            }
        });
    }

    private void initView() {
        if (getAPPBannerResult != null && !getAPPBannerResult.isEmpty()) {
            // Only the first banner entry is used. An empty list is skipped here, and the same
            // happens in onClick.
            ImageLoaderProxy.getInstance().displayImage(UIUtils.getContext(), getAPPBannerResult.get(0).get_smallpic(), homeQq, R.drawable.home_qq, 0);
        }
        // ColorDrawable(0) and a cache hint of 0 are fully transparent, so pressed rows and
        // scrolling draw no colour.
        mainLv.setSelector(new ColorDrawable(0));
        mainLv.setFastScrollEnabled(false);
        mainLv.setVerticalScrollBarEnabled(false);
        mainLv.setCacheColorHint(0);
        //轮播图 Placard
        homePictureHolder = new HomePictureHolder();
        // Both headers are added before setAdapter, which older ListView versions require. They
        // appear in order: picture holder first, then module holder.
        mainLv.addHeaderView(homePictureHolder.mHolderView);
        //轮播图  Moudle
        homeModuleeHolder = new HomeModuleHolder();
        // Keeps the newInstance value when the host is not a MainActivity.
        if (getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }
        homeModuleeHolder.setActivity(activity);
        mainLv.addHeaderView(homeModuleeHolder.mHolderView);

        // The holders get whatever initData fetched, which may be null; updateList passes them the
        // refreshed beans later.
        homePictureHolder.setDataAndRefreshHolderView(homePictureBean);
        homeModuleeHolder.setDataAndRefreshHolderView(homePictureMoudleBean);

        // The adapter holds this exact list, so the refresh handler fills it in place.
        adapter = new HomeAdapter(mainLv, data);
        mainLv.setAdapter(adapter);
        // fragmentLHomeIv is shown in place of the list when the adapter has no rows.
        mainLv.setEmptyView(fragmentLHomeIv);
        mainLv.setRefreshEnable(true);
        mainLv.setLoadEnable(false);
        mainLv.setAutoLoadEnable(false);
        mainLv.setListViewPlusListener(this);
        // Scroll events are used only to hide homeQq while the list moves.
        mainLv.setOnScrollListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (homePictureHolder != null) {
            // Hiding a fragment does not call onStop, so onHiddenChanged makes the same holder
            // call when the fragment is hidden.
            homePictureHolder.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (homePictureHolder != null) {
            homePictureHolder.onStart();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the released view tree is not held. mainLv and homeQq are
        // null afterwards, which the null checks in onLoadComplete and onScrollStateChanged allow
        // for.
        ButterKnife.unbind(this);
    }

    /**
     * Reused by every launch in onClick; it keeps only the last intent built.
     */
    private Intent intent;

    /**
     * Routes a tap on homeQq by the first banner's _place. Cases 1, 3 and 5 need a stored Session
     * and open LoginActivity without one, but 1 and 3 open WealTaskActivity first when gid is 0. A
     * _place outside 0 to 6 does nothing. Launches through the application context carry
     * FLAG_ACTIVITY_NEW_TASK, because a non-activity context needs it to start an activity.
     */
    @OnClick(R.id.home_qq)
    @SuppressWarnings("unused")
    public void onClick(View view) {
        if (getAPPBannerResult != null && !getAPPBannerResult.isEmpty()) {
            HomeBean.GetAPPBannerResultBean getAPPBannerResultBean = getAPPBannerResult.get(0);
            // LitePal's findFirst returns the first stored Session row, or null when none is
            // stored. Null sends the login-gated cases to LoginActivity.
            Session mSession = DataSupport.findFirst(Session.class);
            switch (getAPPBannerResultBean.get_place()) {
                // 详情页面
                case 0:
                    intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid", getAPPBannerResultBean.get_gid());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 1:
                    if (getAPPBannerResultBean.get_gid() == 0) {
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        break;
                    }
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                        intent.putExtra("_uid", mSession.sessionId);
                        intent.putExtra("id", getAPPBannerResultBean.get_gid());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LogUtils.e(TAG, "用户id:" + mSession.sessionId + ",游戏id:" + getAPPBannerResultBean.get_gid());
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 2:
                    intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                    intent.putExtra("ID", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", getAPPBannerResultBean.get_bhref());
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 3:
                    if (getAPPBannerResultBean.get_gid() == 0) {
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                        break;
                    }
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), AppTaskDetailActivity.class);
                        intent.putExtra("_uid", mSession.sessionId);
                        intent.putExtra("id", getAPPBannerResultBean.get_gid());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 4:
                    intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
                case 5:
                    if (mSession != null) {
                        intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                        intent.putExtra("ID", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", getAPPBannerResultBean.get_bhref());
                        UIUtils.getContext().startActivity(intent);
                    } else {
                        intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);
                    }
                    break;
                case 6:
                    intent = new Intent(UIUtils.getContext(), EventActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);
                    break;
            }

        } else {
            // With no banner, the tap goes through the fragment's own startActivity, so no
            // NEW_TASK flag is set.
            intent = new Intent(UIUtils.getContext(), OnlineHelpActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }

    }


    /**
     * ItemAdapter over the fragment's data list. Its onLoadMore blocks on a sleep and a network
     * request and returns only the rows of the newly fetched page.
     */
    class HomeAdapter extends ItemAdapter {
        public HomeAdapter(AbsListView absListView, List<DetailBean.GetGameInfoResultBean> data) {
            super(absListView, data);
        }

        /**
         * The last page loaded. It counts up once a page has loaded and goes back down by one when
         * that page comes back empty, so a failed or empty page is requested again next time.
         */
        int pageIndex = 1;

        @Override
        public List<DetailBean.GetGameInfoResultBean> onLoadMore() throws Exception {
            // Half-second pause before the request. Both this and the network call block, so the
            // method must run off the main thread, where Android rejects network access.
            SystemClock.sleep(500);
            // Requests "1/1/" plus the next page: with pageIndex 1 this asks for "1/1/2", and
            // pageIndex then becomes 2. An IOException propagates before the increment, so the
            // counter stays put.
            GameFragment.this.homeBean = GameFragment.this.homeGameListProtocol.loadDataFromNet("1/1/" + (pageIndex + 1));
            pageIndex++;
            // A list of its own: the fragment's data stays the list the adapter shows.
            List<DetailBean.GetGameInfoResultBean> data = new ArrayList<DetailBean.GetGameInfoResultBean>();
            if (GameFragment.this.homeBean.GetGameListResult != null) {
                GameFragment.this.mDatas = GameFragment.this.homeBean.GetGameListResult;
                for (int i = 0; i < GameFragment.this.mDatas.size(); i++) {
                    DetailBean.GetGameListResultBean bean = GameFragment.this.mDatas.get(i);
                    DetailBean.GetGameInfoResultBean bean2 = new DetailBean.GetGameInfoResultBean();
                    bean2._agio = bean._agio;
                    bean2._isbt = bean._isbt;
                    bean2._atype = bean._atype;
                    bean2._aword = bean._aword;
                    bean2._gameid = bean._gameid;
                    bean2._gametypename = bean._gametypename;
                    bean2._gicon = bean._gicon;
                    bean2._gsize = bean._gsize;
                    bean2._gname = bean._gname;
                    bean2._gurl = bean._gurl;
                    bean2._opentime = bean._opentime;
                    bean2._pack = bean._pack;
                    bean2._tag = bean._tag;
                    if (bean2._isbt == 0) {
                        data.add(bean2);
                    }
                }
                return data;
            } else {
                // runOnUiThread is needed because this runs off the main thread. getActivity() is
                // null once the fragment is detached, and then no toast is shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Example: page 3 comes back without a list, so pageIndex goes 2, 3, 2, and the
                // next call asks for "1/1/3" again.
                pageIndex--;
                return data;
            }

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Hides homeQq while the list is touched or flinging, and shows it again once scrolling
        // stops.
        switch (scrollState) {
            // 当不滚动时
            case SCROLL_STATE_IDLE:
                if (homeQq != null) {
                    homeQq.setVisibility(View.VISIBLE);
                }
                break;// 手指触摸滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (homeQq != null) {
                    homeQq.setVisibility(View.GONE);
                }
                break;
            // 正在滚动时
            case SCROLL_STATE_FLING:
                if (homeQq != null) {
                    homeQq.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Required by OnScrollListener; nothing here depends on scroll positions.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A host's show or hide does not run onPause or onResume. This branch therefore repeats
        // their observer handling: hiding detaches each item holder from DownloadManager and stops
        // the picture holder.
        if (hidden) {
            LogUtils.d(TAG, "onHiddenChanged " + "oPause");
            if (adapter != null) {
                List<ItemGameHolder> mItemHolders = adapter.mItemHolders;
                for (ItemGameHolder holder : mItemHolders) {
                    DownloadManager.getInstance().deleteObserver(holder);
                }
            }

            if (homePictureHolder != null) {
                homePictureHolder.onStop();
            }

        } else {
            LogUtils.d(TAG, "onHiddenChanged " + "onResume");
            if (homePictureHolder != null) {
                homePictureHolder.onStart();
            }
            if (adapter != null) {
                List<ItemGameHolder> mItemHolders = adapter.mItemHolders;
                for (ItemGameHolder holder : mItemHolders) {
                    // Showing reattaches each holder and resyncs it from the disk state, in the
                    // same way as onResume.
                    DownloadManager.getInstance().addObserver(holder);

                    //本地安装包大小与记录不符时，将状态设为暂停
                    DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(holder.mData);
                    String rootDir = FileUtils.getDir("apk");
                    String name = downLoadInfo.packageName + ".apk";
                    File file = new File(rootDir, name);
                    if (file.exists() && file.length() != SPUtils.getLong(UIUtils.getContext(), holder.mData._pack)) {
                        if (downLoadInfo.curState != 1 && downLoadInfo.curState != 3) {
                            downLoadInfo.curState = 2;
                            // 手动设置进度(为了在软件列表页面显示进度)
                            downLoadInfo.progress = file.length();
                        }
                    }
                    // Sent for every holder, whether or not the state changed, so each row redraws
                    // from the current info.
                    DownloadManager.getInstance().notifyObservers(downLoadInfo);
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "start " + "onResume");
        // Re-registers and resyncs only the holders the adapter has created so far. Rows built
        // later are not handled by this loop.
        if (adapter != null) {
            List<ItemGameHolder> mItemHolders = adapter.mItemHolders;
            for (ItemGameHolder holder : mItemHolders) {
                DownloadManager.getInstance().addObserver(holder);
                //本地安装包大小与记录不符时，将状态设为暂停
                DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(holder.mData);
                String rootDir = FileUtils.getDir("apk");
                String name = downLoadInfo.packageName + ".apk";
                File file = new File(rootDir, name);
                if (file.exists() && file.length() != SPUtils.getLong(UIUtils.getContext(), holder.mData._pack)) {
                    if (downLoadInfo.curState != 1 && downLoadInfo.curState != 3) {
                        downLoadInfo.curState = 2;
                        // 手动设置进度(为了在软件列表页面显示进度)
                        downLoadInfo.progress = file.length();
                    }
                }
                DownloadManager.getInstance().notifyObservers(downLoadInfo);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.d(TAG, "start " + "oPause");
        // Detaches the item holders so DownloadManager stops calling them while the fragment is
        // paused; onResume and onHiddenChanged(false) add them back.
        if (adapter != null) {
            List<ItemGameHolder> mItemHolders = adapter.mItemHolders;
            for (ItemGameHolder holder : mItemHolders) {
                DownloadManager.getInstance().deleteObserver(holder);
            }
        }
        super.onPause();
    }
}
