/*
 * Shows a refreshable list of games with a "recently played" header built from the user's game
 * log, plus an icon that opens the first banner's target. initData runs the banner request, the
 * game-log request (only when a Session row exists) and the first list-page request. It copies
 * rows into the adapter's bean types, dropping any with _atype 3, and initSuccessView then binds
 * the views and installs the header and adapter. Pull-to-refresh repeats the requests on a pool
 * thread and hands the new list to MyHandler, which refills data and calls updateList. HomeAdapter
 * fetches later pages.
 */
package com.mg175.mg.mogu.fragment;

import android.content.Intent;
import android.graphics.Color;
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

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.AppTaskDetailActivity;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.GameTaskDetailActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.activity.OnlineHelpActivity;
import com.mg175.mg.mogu.activity.SnatchShopActivity;
import com.mg175.mg.mogu.activity.WealTaskActivity;
import com.mg175.mg.mogu.adapter.ItemAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.H5GetUserGameBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.SeekMoudleBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.ManageHotHolder;
import com.mg175.mg.mogu.protocol.H5GetUserGameLogProtocol;
import com.mg175.mg.mogu.protocol.HomeGameListProtocol;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 游戏界面
 */
public class H5Fragemet extends BaseFragment implements AbsListView.OnScrollListener, ListViewPlus.ListViewPlusListener {
    @Bind(R.id.fragment_h5_lvp)
    ListViewPlus fragmentH5Lvp;
    @Bind(R.id.fragment_h5_tv)
    TextView fragmentH5Tv;
    @Bind(R.id.home_qq)
    ImageView homeQq;
    /**
     * Created in initView over data; onRefresh resets its paging fields.
     */
    private HomeAdapter adapter;
    private HomeGameListProtocol homeGameListProtocol;
    private HomePictureProtocol homePictureProtocol;
    /**
     * Rows shown by the list: page 1 without _atype 3 rows, later refilled in place by MyHandler.
     */
    private ArrayList<DetailBean.GetGameInfoResultBean> data;
    private List<DetailBean.GetGameListResultBean> mDatas = new ArrayList<>();
    /**
     * Holds the latest list response; HomeAdapter.onLoadMore overwrites it with each later page.
     */
    private DetailBean homeBean;
    /**
     * Built in the field initializer, so it uses the Looper of the thread that constructs the
     * fragment.
     */
    private MyHandler handler = new MyHandler(this);
    private Session mSession;
    private H5GetUserGameLogProtocol h5GetUserGameLog;
    /**
     * Rows for the "recently played" header; both initData and the refresh clear and refill this
     * same list object.
     */
    private ArrayList<SeekMoudleBean.HotGameResultBean> getUserGameLogData;
    private ManageHotHolder manageHotHolder1;
    private List<H5GetUserGameBean.GetUserGameLogResultBean> getUserGameLogResult = new ArrayList<>();
    /**
     * Banner results; only the first entry is read, by onClick.
     */
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;

    /**
     * Creating the list here means the clear() calls and the size() check in updateList never meet
     * null, even with no Session.
     */
    public H5Fragemet() {
        getUserGameLogData = new ArrayList<>();
    }

    /**
     * Any IOException from the three requests gives ERROR; otherwise the result comes from
     * checkResData on the list response. Runtime exceptions are not caught here.
     */
    @Override
    public LoadingPager.LoadDataResult initData() {

        mSession = DataSupport.findFirst(Session.class);
        homeGameListProtocol = new HomeGameListProtocol();
        //最近玩过
        h5GetUserGameLog = new H5GetUserGameLogProtocol();
        //广告
        homePictureProtocol = new HomePictureProtocol();
        try {
            HomeBean gameHomeBean = homePictureProtocol.loadData("13");
            getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
            // Without a stored Session the game-log request is skipped, so the header list stays
            // empty and initView adds no header.
            if (mSession != null) {
                H5GetUserGameBean h5GetUserGameBean = h5GetUserGameLog.loadData(mSession.sessionId + "/4");
                getUserGameLogResult = h5GetUserGameBean.getGetUserGameLogResult();
                getUserGameLogData.clear();
                if (getUserGameLogResult != null) {
                    for (int i = 0; i < getUserGameLogResult.size(); i++) {
                        H5GetUserGameBean.GetUserGameLogResultBean getUserGameLogResultBean = getUserGameLogResult.get(i);
                        SeekMoudleBean.HotGameResultBean infoBean = new SeekMoudleBean.HotGameResultBean();
                        infoBean.set_agio(getUserGameLogResultBean.get_agio());
                        infoBean.set_isbt(getUserGameLogResultBean.get_isbt());
                        infoBean.set_atype(getUserGameLogResultBean.get_atype());
                        infoBean.set_aword(getUserGameLogResultBean.get_aword());
                        infoBean.set_gameid(getUserGameLogResultBean.get_gameid());
                        infoBean.set_gametypename(getUserGameLogResultBean.get_gametypename());
                        infoBean.set_gicon(getUserGameLogResultBean.get_gicon());
                        infoBean.set_gsize(getUserGameLogResultBean.get_gsize());
                        infoBean.set_gname(getUserGameLogResultBean.get_gname());
                        infoBean.set_gurl(getUserGameLogResultBean.get_gurl());
                        infoBean.set_opentime(getUserGameLogResultBean.get_opentime());
                        infoBean.set_tag(getUserGameLogResultBean.get_tag());
                        infoBean.set_pack(getUserGameLogResultBean.get_pack());
                        // Log entries with _atype 3 are left out of the header. For example, 5
                        // entries with one of type 3 give 4 header rows.
                        if (getUserGameLogResultBean.get_atype() != 3) {
                            getUserGameLogData.add(infoBean);
                        }
                    }
                }

            }
            // The refresh in loadData requests the same arguments, so it rebuilds page 1.
            homeBean = homeGameListProtocol.loadData("2/1/1");
            mDatas = homeBean.GetGameListResult;
            if (mDatas != null) {
                data = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    DetailBean.GetGameListResultBean listBean = mDatas.get(i);
                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                    infoBean._agio = listBean._agio;
                    infoBean._isbt = listBean._isbt;
                    infoBean._atype = listBean._atype;
                    infoBean._aword = listBean._aword;
                    infoBean._gameid = listBean._gameid;
                    infoBean._gametypename = listBean._gametypename;
                    infoBean._gicon = listBean._gicon;
                    infoBean._gsize = listBean._gsize;
                    infoBean._gname = listBean._gname;
                    infoBean._gurl = listBean._gurl;
                    infoBean._opentime = listBean._opentime;
                    infoBean._pack = listBean._pack;
                    infoBean._tag = listBean._tag;
                    // The same _atype 3 rule as the header. For example, 10 rows with 2 of type 3
                    // leave 8 in data, and hasLoadMore then sees fewer than 10.
                    if (infoBean._atype != 3) {
                        data.add(infoBean);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_h5, null);
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {

        // The QQ icon starts hidden, and the scroll listener below only hides it.
        homeQq.setVisibility(View.GONE);
        manageHotHolder1 = new ManageHotHolder();
        manageHotHolder1.setText("最近玩过");
        manageHotHolder1.setTextColor(Color.WHITE);
        manageHotHolder1.setBack(R.drawable.wwgdyx);
        // The header goes in only when there are recent games; updateList adds or removes it later
        // as the list changes.
        if (getUserGameLogData != null && getUserGameLogData.size() != 0) {
            fragmentH5Lvp.addHeaderView(manageHotHolder1.mHolderView);
            manageHotHolder1.setDataAndRefreshHolderView(getUserGameLogData);

        }

        // The adapter receives data, which stays null if the list response had no
        // GetGameListResult.
        adapter = new HomeAdapter(fragmentH5Lvp, data);
        fragmentH5Lvp.setAdapter(adapter);
        fragmentH5Lvp.setEmptyView(fragmentH5Tv);
        // Pull-to-refresh is on, while the list view's own load-more and auto-load are off, so its
        // onLoadMore below stays empty.
        fragmentH5Lvp.setRefreshEnable(true);
        fragmentH5Lvp.setLoadEnable(false);
        fragmentH5Lvp.setAutoLoadEnable(false);
        fragmentH5Lvp.setListViewPlusListener(this);
        fragmentH5Lvp.setOnScrollListener(this);
    }

    /**
     * Resetting pageIndex to 1 and page to null makes hasLoadMore judge by data again. loadData(1)
     * then delivers through the refresh branch of MyHandler.
     */
    @Override
    public void onRefresh() {
        adapter.pageIndex = 1;
        adapter.page = null;
        loadData(1);

    }

    @Override
    public void onLoadMore() {


    }

    /**
     * Runs the requests off the UI thread and only passes the finished list back through handler.
     * The header list, getAPPBannerResult and mSession are written directly from the pool thread.
     */
    private void loadData(final int what) {
        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                H5GetUserGameLogProtocol h5GetUserGameLog = new H5GetUserGameLogProtocol();
                try {

                    // The refresh uses the loadDataFromNet variants with the same arguments as
                    // initData.
                    HomeBean gameHomeBean = homePictureProtocol.loadDataFromNet("13");
                    getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
                    // The header list is cleared before the Session lookup, so a logged-out user's
                    // refresh leaves it empty and updateList removes the header.
                    getUserGameLogData.clear();
                    mSession = DataSupport.findFirst(Session.class);
                    if (mSession != null) {
                        H5GetUserGameBean h5GetUserGameBean = h5GetUserGameLog.loadDataFromNet(mSession.sessionId + "/4");
                        getUserGameLogResult = h5GetUserGameBean.getGetUserGameLogResult();
                        if (getUserGameLogResult != null) {
                            for (int i = 0; i < getUserGameLogResult.size(); i++) {
                                H5GetUserGameBean.GetUserGameLogResultBean getUserGameLogResultBean = getUserGameLogResult.get(i);
                                SeekMoudleBean.HotGameResultBean infoBean = new SeekMoudleBean.HotGameResultBean();
                                infoBean.set_agio(getUserGameLogResultBean.get_agio());
                                infoBean.set_isbt(getUserGameLogResultBean.get_isbt());
                                infoBean.set_atype(getUserGameLogResultBean.get_atype());
                                infoBean.set_aword(getUserGameLogResultBean.get_aword());
                                infoBean.set_gameid(getUserGameLogResultBean.get_gameid());
                                infoBean.set_gametypename(getUserGameLogResultBean.get_gametypename());
                                infoBean.set_gicon(getUserGameLogResultBean.get_gicon());
                                infoBean.set_gsize(getUserGameLogResultBean.get_gsize());
                                infoBean.set_gname(getUserGameLogResultBean.get_gname());
                                infoBean.set_gurl(getUserGameLogResultBean.get_gurl());
                                infoBean.set_opentime(getUserGameLogResultBean.get_opentime());
                                infoBean.set_tag(getUserGameLogResultBean.get_tag());
                                infoBean.set_pack(getUserGameLogResultBean.get_pack());

                                if (getUserGameLogResultBean.get_atype() != 3) {
                                    getUserGameLogData.add(infoBean);
                                }
                            }
                        }

                    }
                    DetailBean detailBean = homeGameListProtocol.loadDataFromNet("2/1/1");
                    List<DetailBean.GetGameListResultBean> getGameListResult = detailBean.GetGameListResult;
                    // A fresh list is built here and the UI-side data is replaced only inside
                    // handleMessage.
                    ArrayList<DetailBean.GetGameInfoResultBean> mData = new ArrayList<>();
                    if (getGameListResult != null) {
                        for (int i = 0; i < getGameListResult.size(); i++) {
                            DetailBean.GetGameListResultBean listBean = getGameListResult.get(i);
                            DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                            infoBean._agio = listBean._agio;
                            infoBean._isbt = listBean._isbt;
                            infoBean._atype = listBean._atype;
                            infoBean._aword = listBean._aword;
                            infoBean._gameid = listBean._gameid;
                            infoBean._gametypename = listBean._gametypename;
                            infoBean._gicon = listBean._gicon;
                            infoBean._gsize = listBean._gsize;
                            infoBean._gname = listBean._gname;
                            infoBean._gurl = listBean._gurl;
                            infoBean._opentime = listBean._opentime;
                            infoBean._pack = listBean._pack;
                            infoBean._tag = listBean._tag;
                            if (infoBean._atype != 3) {
                                mData.add(infoBean);
                            }
                        }
                    }

                    // msg.what carries the caller's code (1 from onRefresh) and selects the branch
                    // in handleMessage.
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.obj = mData;
                    handler.sendMessage(msg);

                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure no list is delivered, so data and the header keep their old rows.
                    // The refresh spinner is still stopped on the handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * Called after a load ends, on success or failure, to stop the refresh and load-more
     * indicators and stamp the refresh time.
     */
    private void onLoadComplete() {
        // The view field is nulled by ButterKnife.unbind in onDestroyView, and a load can finish
        // after that.
        if (fragmentH5Lvp != null) {
            fragmentH5Lvp.stopRefresh();
            fragmentH5Lvp.stopLoadMore();
            fragmentH5Lvp.setRefreshTime(Utils.getCurrentTime());
        }
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep the fragment
     * reachable; once the fragment is collected, messages are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<H5Fragemet> mWeakReference;

        MyHandler(H5Fragemet fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final H5Fragemet fragment = mWeakReference.get();
            if (fragment != null) {
                // The unchecked cast relies on loadData always putting an ArrayList of
                // GetGameInfoResultBean in msg.obj.
                List<DetailBean.GetGameInfoResultBean> result = (List<DetailBean.GetGameInfoResultBean>) msg.obj;
                switch (msg.what) {
                    case 0://正常加载dataBeanResult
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
                    // Refresh: the existing data list is cleared and refilled in place, or created
                    // if it was null; a null result just empties it.
                    case 1://刷新数据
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
                // Runs after either branch so the header and adapter reflect the new data.
                fragment.updateList();
            }
        }
    }

    /**
     * The three null checks cover a message that arrives before initView has run or after the
     * views were unbound.
     */
    private void updateList() {
        if (adapter != null && fragmentH5Lvp != null && manageHotHolder1 != null) {
            // The header is re-added only when the list reports exactly one header view.
            if (fragmentH5Lvp.getHeaderViewsCount() == 1) {
                fragmentH5Lvp.addHeaderView(manageHotHolder1.mHolderView);
            }
            // The header holder gets the current rows even when they are about to be removed, so
            // it never keeps stale rows.
            manageHotHolder1.setDataAndRefreshHolderView(getUserGameLogData);

            // An empty recent list removes the header. For example, after a refresh with no
            // Session, getUserGameLogData is empty and the header goes.
            if (getUserGameLogData.size() == 0) {
                fragmentH5Lvp.removeHeaderView(manageHotHolder1.mHolderView);
            }

            adapter.notifyDataSetChanged();
            fragmentH5Lvp.setEmptyView(fragmentH5Tv);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 用户当前没有触屏
                break;
            // Both touch-scroll and fling hide the QQ icon; the idle state leaves it as it is.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 用户正在滑动

                if (homeQq != null) {
                    homeQq.setVisibility(View.GONE);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 用户手指抬起触屏，但是屏幕还在滚动的时候

                if (homeQq != null) {
                    homeQq.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Pages through the list. pageIndex is the last page number loaded, starting from page 1, which
     * initData fetches.
     */
    class HomeAdapter extends ItemAdapter {
        /**
         * Set back to 1 by onRefresh.
         */
        int pageIndex = 1;
        /**
         * Stays null until the first onLoadMore, which lets hasLoadMore fall back to data.
         */
        ArrayList<DetailBean.GetGameInfoResultBean> page;

        public HomeAdapter(AbsListView absListView, List<DetailBean.GetGameInfoResultBean> datas) {
            super(absListView, datas);
        }


        /**
         * Fetches the next page number and returns only that page's kept rows, an empty list when
         * the response has no list. It also rewrites the fragment's homeBean and mDatas.
         */
        @Override
        public List<DetailBean.GetGameInfoResultBean> onLoadMore() throws Exception {
            // SystemClock.sleep blocks the calling thread for 500 ms before each page request.
            SystemClock.sleep(500);
            // For example, after page 1 this asks for "2/1/2"; a failed request leaves pageIndex
            // already incremented, because the exception propagates.
            pageIndex++;
            homeBean = homeGameListProtocol.loadDataFromNet("2/1/" + pageIndex);
            // page is set here to a list holding only the new page. hasLoadMore then tests
            // the size of that page, so paging stops once a page has fewer than 10 kept rows, for
            // example 8.
            page = new ArrayList<>();
            List<DetailBean.GetGameInfoResultBean> mData;
            if (homeBean.GetGameListResult != null) {
                mDatas = homeBean.GetGameListResult;
                for (int i = 0; i < mDatas.size(); i++) {
                    DetailBean.GetGameListResultBean listBean = mDatas.get(i);
                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                    infoBean._agio = listBean._agio;
                    infoBean._isbt = listBean._isbt;
                    infoBean._atype = listBean._atype;
                    infoBean._aword = listBean._aword;
                    infoBean._gameid = listBean._gameid;
                    infoBean._gametypename = listBean._gametypename;
                    infoBean._gicon = listBean._gicon;
                    infoBean._gsize = listBean._gsize;
                    infoBean._gname = listBean._gname;
                    infoBean._gurl = listBean._gurl;
                    infoBean._opentime = listBean._opentime;
                    infoBean._pack = listBean._pack;
                    infoBean._tag = listBean._tag;
                    if (infoBean._atype != 3) {
                        page.add(infoBean);
                    }
                }

                mData = page;
            } else {
                // An empty page makes hasLoadMore return false, which ends paging.
                page.clear();
                if (getActivity() != null) {
                    // The toast is posted to the UI thread, and skipped once the fragment has no
                    // activity.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // The page number is rolled back so any later attempt asks for the same page
                // again.
                pageIndex--;
                mData = page;

            }
            return mData;

        }

        @Override
        public boolean hasLoadMore() {
            // Before any load-more, or after a refresh, page is null and the first page in data
            // decides. For example, 12 kept rows in data defer to the base class, while 7 stop
            // paging.
            List<DetailBean.GetGameInfoResultBean> last = page != null ? page : data;
            if (last != null && last.size() >= 10) {
                return super.hasLoadMore();
            }
            return false;
        }
    }

    /**
     * Shared by every branch of onClick and overwritten on each click.
     */
    private Intent intent;

    /**
     * Reached through the ViewBinder's debouncing listener.
     */
    @OnClick(R.id.home_qq)
    public void onClick(View view) {
        // With no banners this falls through to the online-help screen at the bottom.
        if (getAPPBannerResult != null && !getAPPBannerResult.isEmpty()) {
            HomeBean.GetAPPBannerResultBean bean = getAPPBannerResult.get(0);
            Session mSession = DataSupport.findFirst(Session.class);
            // _place picks the target screen; values outside 0 to 5 match no case, so the click
            // does nothing.
            switch (bean.get_place()) {
                case 0:
                    intent = new Intent(UIUtils.getContext(), DetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gid", bean.get_gid());
                    UIUtils.getContext().startActivity(intent);


                    break;
                case 1:
                    // A _gid of 0 opens the general task screen without needing a login; any other
                    // id opens that game task, and only for a logged-in user.
                    if (bean.get_gid() == 0) {
                        intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtils.getContext().startActivity(intent);

                    } else {
                        if (mSession != null) {
                            intent = new Intent(UIUtils.getContext(), GameTaskDetailActivity.class);
                            intent.putExtra("_uid", mSession.sessionId);
                            intent.putExtra("id", bean.get_gid());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            LogUtils.e(TAG, "游戏id:" + bean.get_gid());
                            UIUtils.getContext().startActivity(intent);
                        } else {
                            intent = new Intent(UIUtils.getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            UIUtils.getContext().startActivity(intent);

                        }


                    }
                    break;
                // Places 2 and 5 open the same screen with the banner's _bhref; they differ in the
                // "ID" extra and in that 5 needs a Session.
                case 2:
                    intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                    intent.putExtra("ID", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", bean.get_bhref());
                    UIUtils.getContext().startActivity(intent);

                    break;
                case 3:

                    if (bean.get_gid() == 0) {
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
                    intent = new Intent(UIUtils.getContext(), SnatchShopActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    UIUtils.getContext().startActivity(intent);

                    break;
                case 5:


                    // Without a Session the user is sent to LoginActivity instead.
                    if (mSession != null) {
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
            }
        } else {
            // Started through the fragment's own startActivity, without FLAG_ACTIVITY_NEW_TASK,
            // unlike the branches above, which start through UIUtils.getContext().
            intent = new Intent(UIUtils.getContext(), OnlineHelpActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the load callbacks check them
        // before use.
        ButterKnife.unbind(this);
    }
}
