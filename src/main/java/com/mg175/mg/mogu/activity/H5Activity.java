/*
 * Shows a paged list of games in one of two modes, chosen by the "type" extra. In type 0 the list
 * comes from HomeGameListProtocol, under a picture banner and, when a session is stored, a
 * recently-played header; any other type lists games from ClassifyListProtocol under a different
 * banner. onInitData does the first load and converts each server row into a
 * DetailBean.GetGameInfoResultBean in the data list. initSuccessView then binds the views,
 * attaches the headers and wraps data in HomeAdapter, so that adapter only shows the first page if
 * onInitData filled data before it ran. Refresh and load-more go through loadData, which fetches
 * on a pool thread and hands the rows to MyHandler, and MyHandler edits data in place and calls
 * updateList.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.MyBaseAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ClassifyBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.H5GetUserGameBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.SeekMoudleBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.HomePictureHolder;
import com.mg175.mg.mogu.holder.ItemGameHolder;
import com.mg175.mg.mogu.holder.ManageHotHolder;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.ClassifyListProtocol;
import com.mg175.mg.mogu.protocol.H5GetUserGameLogProtocol;
import com.mg175.mg.mogu.protocol.HomeGameListProtocol;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.Utils;
import com.mg175.mg.mogu.view.ListViewPlus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class H5Activity extends BaseActivity implements ListViewPlus.ListViewPlusListener, AdapterView.OnItemClickListener {
    /**
     * Last response from HomeGameListProtocol. onInitData passes it to checkResData to decide the
     * loading result.
     */
    private DetailBean homeBean;

    /**
     * Raw rows of the latest home-list response, overwritten on every fetch. Only the converted
     * rows in data reach the adapter.
     */
    private List<DetailBean.GetGameListResultBean> mDatas = new ArrayList<DetailBean.GetGameListResultBean>();
    /**
     * Rows shown by HomeAdapter. onInitData may assign a new list here, but MyHandler only clears
     * and appends, so once the adapter wraps this object it keeps seeing every later page.
     */
    private List<DetailBean.GetGameInfoResultBean> data = new ArrayList<DetailBean.GetGameInfoResultBean>();
    /**
     * Mode read from the intent's "type" extra, defaulting to 0. A value of 0 selects the home
     * list with the history header; any other value selects the classify list.
     */
    private int type;
    private HomePictureHolder homePictureHolder;
    private ManageHotHolder manageHotHolder1;
    private HomeAdapter adapter;
    private HomeGameListProtocol homeGameListProtocol;
    private HomePictureProtocol homePictureProtocol;
    /**
     * Created along with the activity on the main thread, so its messages are handled there. It
     * holds the activity only weakly, so a pending load does not keep a finished screen alive.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * First stored Session row, read again on each refresh. When it is null, no history is
     * requested.
     */
    private Session mSession;
    private HomeBean gameHomeBean;
    private ClassifyListProtocol classifyListProtocol;
    private ClassifyBean classifyListBean;
    private H5GetUserGameLogProtocol h5GetUserGameLog;
    /**
     * Raw history rows from the last response. getUserGameLogData holds the converted copies shown
     * in the header.
     */
    private List<H5GetUserGameBean.GetUserGameLogResultBean> getUserGameLogResult = new ArrayList<>();
    /**
     * History rows for manageHotHolder1, in the bean type that holder takes. Its size also decides
     * whether the history header is attached and how far onItemClick shifts positions.
     */
    private ArrayList<SeekMoudleBean.HotGameResultBean> getUserGameLogData = new ArrayList<>();

    /**
     * Opens DetailActivity for the tapped game and passes its id, name and icon. For example, with
     * the history header shown, position 3 becomes data index 0. Taps on header rows, or on rows
     * past the last game, give an index outside data and do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DetailBean.GetGameInfoResultBean itemBean;
        // Position counts header rows, so it is shifted back to an index into data: three rows
        // above the first game while the recently-played header is shown, two otherwise.
        if (type == 0 && getUserGameLogData.size() != 0) {
            position -= 3;
        } else {
            position -= 2;
        }
        if (position < 0 || position >= data.size()) {
            return;
        }
        itemBean = data.get(position);
        Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
        // The intent is started through UIUtils.getContext() rather than this activity, and
        // starting an activity from a context that is not an Activity needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("gid", itemBean._gameid);
        intent.putExtra("name", itemBean._gname);
        intent.putExtra("icon", itemBean._gicon);
        UIUtils.getContext().startActivity(intent);
    }

    /**
     * Number of the last requested list page, starting at 1. It becomes the final segment of the
     * list request path, so refresh resets it and load-more raises it.
     */
    private int page = 1;

    /**
     * Stops both the pull-to-refresh and load-more indicators and records the refresh time. The
     * null check is there because the list field stays null until the layout is bound.
     */
    private void onLoadComplete() {
        if (fragmentH5Lvp != null) {
            fragmentH5Lvp.stopRefresh();
            fragmentH5Lvp.stopLoadMore();
            fragmentH5Lvp.setRefreshTime(Utils.getCurrentTime());
        }
    }

    /**
     * Applies a loaded page on the main thread. what 0 replaces the contents of data and what 1
     * appends to it; msg.obj carries the converted rows.
     */
    static class MyHandler extends Handler {

        WeakReference<H5Activity> mWeakReference;

        MyHandler(H5Activity activity) {
            mWeakReference = new WeakReference<H5Activity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped without touching
            // any view.
            H5Activity activity = mWeakReference.get();
            if (activity != null) {
                List<DetailBean.GetGameInfoResultBean> result = (List<DetailBean.GetGameInfoResultBean>) msg.obj;
                switch (msg.what) {
                    case 0:
                        if (result != null) {
                            if (activity.data != null) {
                                activity.data.clear();
                            }
                            activity.data.addAll(result);
                        } else {
                            // A refresh that brings no list empties data, and the empty view then
                            // takes the list's place.
                            activity.data.clear();
                        }
                        activity.onLoadComplete();
                        break;
                    case 1:
                        if (result != null) {
                            // Appending keeps the earlier pages. An empty list, which loadData
                            // sends when the server has no more rows, adds nothing but still stops
                            // the indicators below.
                            activity.data.addAll(result);
                        }
                        activity.onLoadComplete();
                        break;
                }
                // Runs after every message, so the adapter, the history header and the empty view
                // are brought in line with data.
                activity.updateList();
            }
        }
    }

    /**
     * Brings the list in line with data and, in type 0, with getUserGameLogData. It does nothing
     * until initView has created the adapter and the header holder.
     */
    private void updateList() {
        if (adapter != null && fragmentH5Lvp != null && manageHotHolder1 != null) {
            if (type == 0) {
                // A count of 2 (the list's refresh header and the picture header) means the
                // recently-played header is not attached. The check keeps repeated refreshes from
                // stacking copies of it.
                if (fragmentH5Lvp.getHeaderViewsCount() == 2) {
                    fragmentH5Lvp.addHeaderView(manageHotHolder1.mHolderView);
                }
                manageHotHolder1.setDataAndRefreshHolderView(getUserGameLogData);
                // An empty history takes the header off again. The next refresh then finds the
                // count back at 2 and can re-attach the header once history exists.
                if (getUserGameLogData.size() == 0) {
                    fragmentH5Lvp.removeHeaderView(manageHotHolder1.mHolderView);
                }
            }
            adapter.notifyDataSetChanged();
            fragmentH5Lvp.setEmptyView(fragmentH5Tv);
        }
    }

    /**
     * Does the first load for the current mode and returns the LoadingPager result. An IOException
     * from any request turns the result into ERROR.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        type = getIntent().getIntExtra("type", 0);
        mSession = DataSupport.findFirst(Session.class);
        homeGameListProtocol = new HomeGameListProtocol();
        h5GetUserGameLog = new H5GetUserGameLogProtocol();
        homePictureProtocol = new HomePictureProtocol();
        LoadingPager.LoadDataResult result;
        try {
            // History is fetched only in type 0 and only with a stored session. Otherwise
            // getUserGameLogData keeps its previous contents, which are empty on first entry.
            if (mSession != null && type == 0) {
                H5GetUserGameBean h5GetUserGameBean = h5GetUserGameLog.loadData(mSession.sessionId + "/4");
                getUserGameLogResult = h5GetUserGameBean.getGetUserGameLogResult();
                // Cleared before filling so that a repeated initial load does not duplicate
                // history rows.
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
                        // Rows whose _atype is 3 are left out of the header. The home-list
                        // conversion below drops the same rows.
                        if (getUserGameLogResultBean.get_atype() != 3) {
                            getUserGameLogData.add(infoBean);
                        }
                    }
                }
            }
            if (type == 0) {
                // Asks for page 1, which matches page's starting value, so the first load-more
                // continues with page 2.
                homeBean = homeGameListProtocol.loadData("2/1/1");
                gameHomeBean = homePictureProtocol.loadData("24");
                mDatas = homeBean.GetGameListResult;
                // When the response has no list, data stays as it was: empty on first entry.
                if (mDatas != null) {
                    // A new list assigned here reaches the adapter only if initView wraps data
                    // after this point.
                    data = new ArrayList<>();
                    for (int j = 0; j < mDatas.size(); j++) {
                        DetailBean.GetGameListResultBean listBean = mDatas.get(j);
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
                        // Rows with _atype 3 are not shown.
                        if (infoBean._atype != 3) {
                            if (type == 0) {
                                data.add(infoBean);
                            }
                            else {
                                if (infoBean._isbt == 1) {
                                    data.add(infoBean);

                                }
                            }
                        }
                    }
                }
                // checkResData decides the loading result from the whole response bean.
                result = checkResData(homeBean);
            }
            else {
                // The classify mode uses banner request "23" instead of "24". It keeps every row
                // the server returns, with no _atype filter.
                gameHomeBean = homePictureProtocol.loadData("23");
                classifyListProtocol = new ClassifyListProtocol();
                // The last segment is the page number, 1 here, matching the load-more path
                // "0/1/11/" + page.
                classifyListBean = classifyListProtocol.loadData("0/1/11/1");

                List<ClassifyBean.GetGameListByTypeResultBean> getGameListByTypeResult = classifyListBean.getGetGameListByTypeResult();

                data = new ArrayList<>();
                if (getGameListByTypeResult != null) {
                    for (int j = 0; j < getGameListByTypeResult.size(); j++) {
                        ClassifyBean.GetGameListByTypeResultBean listBean = getGameListByTypeResult.get(j);
                        DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                        infoBean._agio = listBean.get_agio();
                        infoBean._isbt=listBean.get_isbt();
                        // Unlike the type-0 conversion in this method, this one also fills _fagio.
                        infoBean._fagio=listBean.get_isFirstAgio();
                        infoBean._atype = listBean.get_atype();
                        infoBean._agio = listBean.get_agio();
                        infoBean._aword = listBean.get_aword();
                        infoBean._gameid = listBean.get_gameid();
                        infoBean._gametypename = listBean.get_gametypename();
                        infoBean._gicon = listBean.get_gicon();
                        infoBean._gsize = listBean.get_gsize();
                        infoBean._gname = listBean.get_gname();
                        infoBean._gurl = listBean.get_gurl();

                        infoBean._opentime = listBean.get_opentime();
                        infoBean._pack = listBean.get_pack();
                        infoBean._tag = listBean.get_tag();
                        data.add(infoBean);
                    }
                }
                result = checkResData(classifyListBean);
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.ERROR;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Unregisters every row holder the adapter created from the DownloadManager singleton before
     * teardown, so that it stops notifying the rows of a closed screen.
     */
    @Override
    protected void onDestroy() {
        if (adapter != null) {
            for (ItemGameHolder itemHolder : adapter.mItemHolders) {
                DownloadManager.getInstance().deleteObserver(itemHolder);
            }
        }
        super.onDestroy();
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_h5, null);
        ButterKnife.bind(this, inflate);
        initView();
        initActionBar();
        return inflate;
    }

    /**
     * Sets up the shared title bar for this screen. Back finishes the activity, the search frame
     * opens SeekActivity, the other icon frame is hidden and the title text depends on type.
     */
    @Override
    public void initActionBar() {
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        flBack.setVisibility(View.VISIBLE);
        flBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        if (type == 0) {
            homeTvSousuo.setText("H5游戏");
        } else {
            homeTvSousuo.setText("变态版游戏");
        }
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        // INVISIBLE hides this frame but keeps its space in the bar.
        homeFlIvXz.setVisibility(View.INVISIBLE);
        homeFlIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The holders are created only once and then reused. The picture header is always attached
     * first, and the history header only in type 0 when there is history. updateList and
     * onItemClick both depend on this header order and count.
     */
    private void initView() {
        if (homePictureHolder == null) {
            homePictureHolder = new HomePictureHolder();
        }
        if (manageHotHolder1 == null) {
            manageHotHolder1 = new ManageHotHolder();
            manageHotHolder1.setText("最近玩过");
            manageHotHolder1.setTextColor(Color.WHITE);
            manageHotHolder1.setBack(R.drawable.wwgdyx);
        }
        fragmentH5Lvp.addHeaderView(homePictureHolder.mHolderView);
        // The banner shows the gameHomeBean that onInitData loaded.
        homePictureHolder.setDataAndRefreshHolderView(gameHomeBean);
        if (type == 0 && (getUserGameLogData != null && getUserGameLogData.size() != 0)) {
            fragmentH5Lvp.addHeaderView(manageHotHolder1.mHolderView);
            manageHotHolder1.setDataAndRefreshHolderView(getUserGameLogData);
        }
        // The adapter wraps the data list object itself, which is why later loads edit that list
        // in place.
        adapter = new HomeAdapter(data);

        fragmentH5Lvp.setAdapter(adapter);

        fragmentH5Lvp.setEmptyView(fragmentH5Tv);
        fragmentH5Lvp.setOnItemClickListener(this);
        // Refresh, load-more and auto load-more all start enabled. loadData turns the last two off
        // when a page comes back without a list, and onRefresh turns them back on.
        fragmentH5Lvp.setRefreshEnable(true);
        fragmentH5Lvp.setLoadEnable(true);
        fragmentH5Lvp.setAutoLoadEnable(true);
        fragmentH5Lvp.setListViewPlusListener(this);
    }

    /**
     * Starts again from page 1 and re-enables the loading that an exhausted page may have switched
     * off. The reload replaces data through what 0.
     */
    @Override
    public void onRefresh() {
        page = 1;
        fragmentH5Lvp.setLoadEnable(true);
        fragmentH5Lvp.setAutoLoadEnable(true);
        loadData(0);
    }

    /**
     * page is raised before the request. loadData lowers it again when the server returns no list
     * or the request fails.
     */
    @Override
    public void onLoadMore() {
        // For example, after two load-mores page is 3. A third raises it to 4; if that page comes
        // back without a list, page drops back to 3 and loading is switched off until the next
        // refresh.
        page++;
        loadData(1);
    }

    /**
     * Runs one fetch on a pool thread. what 0 reloads the first page of the current mode, plus the
     * history in type 0; what 1 fetches only the next list page. The rows reach MyHandler with the
     * same what value, and that value decides whether they replace data or are appended to it.
     */
    private void loadData(final int what) {
        ThreadPoolProxy normalThreadProxy = ThreadPoolProxyFactory.createNormalThreadProxy();
        normalThreadProxy.execute(new Runnable() {
            @Override
            public void run() {
                // A local protocol instance is used on this thread instead of the field.
                H5GetUserGameLogProtocol h5GetUserGameLog = new H5GetUserGameLogProtocol();
                try {
                    if (what == 0) {
                        // Built fresh even when no session exists, so a logged-out refresh drops the
                        // old history header.
                        final ArrayList<SeekMoudleBean.HotGameResultBean> userGameLogData = new ArrayList<>();
                        // The session is read again so that a login or logout since the last load
                        // takes effect.
                        mSession = DataSupport.findFirst(Session.class);
                        if (mSession != null && type == 0) {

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
                                        userGameLogData.add(infoBean);
                                    }
                                }
                            }
                        }
                        if (type == 0) {
                            // On refresh page is 1, so this asks for the first page.
                            DetailBean detailBean = homeGameListProtocol.loadDataFromNet("2/1/" + page);
                            gameHomeBean = homePictureProtocol.loadDataFromNet("24");

                            mDatas = detailBean.GetGameListResult;


                            // Rows are built in a separate list here and handed to MyHandler, so
                            // data itself is only changed on the main thread.
                            ArrayList<DetailBean.GetGameInfoResultBean> mData = new ArrayList<>();
                            if (mDatas != null) {
                                for (int j = 0; j < mDatas.size(); j++) {
                                    DetailBean.GetGameListResultBean listBean = mDatas.get(j);
                                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                                    //给Holder提供数据
                                    infoBean._agio = listBean._agio;
                                    infoBean._isbt = listBean._isbt;
                                    infoBean._fagio=listBean._isFirstAgio;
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
                                        if (type == 0) {
                                            mData.add(infoBean);
                                        }
                                        else {
                                            if (infoBean._isbt == 1) {
                                                mData.add(infoBean);

                                            }
                                        }
                                    }
                                }
                            }


                            // The history swap is queued on the main thread before the handler
                            // message below. updateList therefore already sees the new history
                            // when the page is applied.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getUserGameLogData.clear();
                                    getUserGameLogData.addAll(userGameLogData);
                                }
                            });
                            Message msg = handler.obtainMessage();
                            msg.what = what;
                            msg.obj = mData;
                            handler.sendMessage(msg);
                        }
                        else {
                            // A classify refresh leaves getUserGameLogData alone, and updateList
                            // ignores it outside type 0.
                            gameHomeBean = homePictureProtocol.loadDataFromNet("23");
                            classifyListProtocol = new ClassifyListProtocol();
                            classifyListBean = classifyListProtocol.loadDataFromNet("0/1/11/" + page);

                            List<ClassifyBean.GetGameListByTypeResultBean> getGameListByTypeResult = classifyListBean.getGetGameListByTypeResult();

                            ArrayList<DetailBean.GetGameInfoResultBean> mData = new ArrayList<>();
                            if (getGameListByTypeResult != null) {
                                for (int j = 0; j < getGameListByTypeResult.size(); j++) {
                                    ClassifyBean.GetGameListByTypeResultBean listBean = getGameListByTypeResult.get(j);
                                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                                    infoBean._agio = listBean.get_agio();
                                    infoBean._isbt=listBean.get_isbt();
                                    infoBean._fagio=listBean.get_isFirstAgio();
                                    infoBean._atype = listBean.get_atype();
                                    infoBean._agio = listBean.get_agio();
                                    infoBean._aword = listBean.get_aword();
                                    infoBean._gameid = listBean.get_gameid();
                                    infoBean._gametypename = listBean.get_gametypename();
                                    infoBean._gicon = listBean.get_gicon();
                                    infoBean._gsize = listBean.get_gsize();
                                    infoBean._gname = listBean.get_gname();
                                    infoBean._gurl = listBean.get_gurl();
                                    infoBean._opentime = listBean.get_opentime();
                                    infoBean._pack = listBean.get_pack();
                                    infoBean._tag = listBean.get_tag();
                                    mData.add(infoBean);
                                }
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = what;
                            msg.obj = mData;
                            handler.sendMessage(msg);
                        }
                    }
                    else {
                        // Load-more asks only for the list page; the banner and the history stay
                        // as they are.
                        if (type == 0) {
                            homeBean = homeGameListProtocol.loadDataFromNet("2/1/" + page);


                            ArrayList<DetailBean.GetGameInfoResultBean> mData = new ArrayList<>();
                            // A response without a list counts as the end. page is stepped back
                            // and loading is switched off, yet an empty list is still sent so that
                            // the handler stops the indicators.
                            if (homeBean.GetGameListResult != null) {
                                mDatas = homeBean.GetGameListResult;

                                for (int j = 0; j < mDatas.size(); j++) {
                                    DetailBean.GetGameListResultBean listBean = mDatas.get(j);
                                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                                    infoBean._agio = listBean._agio;
                                    infoBean._isbt = listBean._isbt;
                                    infoBean._fagio=listBean._isFirstAgio;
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
                                        if (type == 0) {
                                            mData.add(infoBean);
                                        }
                                        else {
                                            if (infoBean._isbt == 1) {
                                                mData.add(infoBean);

                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                page--;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(UIUtils.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                                        fragmentH5Lvp.setLoadEnable(false);
                                        fragmentH5Lvp.setAutoLoadEnable(false);
                                    }
                                });

                            }

                            // Sent in both cases, so MyHandler always runs onLoadComplete and
                            // updateList.
                            Message msg = handler.obtainMessage();
                            msg.what = what;
                            msg.obj = mData;
                            handler.sendMessage(msg);
                        }
                        else {
                            classifyListProtocol = new ClassifyListProtocol();
                            classifyListBean = classifyListProtocol.loadDataFromNet("0/1/11/" + page);
                            List<ClassifyBean.GetGameListByTypeResultBean> getGameListByTypeResult = classifyListBean.getGetGameListByTypeResult();
                            ArrayList<DetailBean.GetGameInfoResultBean> mData = new ArrayList<>();
                            if (getGameListByTypeResult != null) {
                                for (int j = 0; j < getGameListByTypeResult.size(); j++) {
                                    ClassifyBean.GetGameListByTypeResultBean listBean = getGameListByTypeResult.get(j);
                                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                                    infoBean._agio = listBean.get_agio();
                                    infoBean._isbt=listBean.get_isbt();
                                    infoBean._fagio=listBean.get_isFirstAgio();
                                    infoBean._atype = listBean.get_atype();
                                    infoBean._agio = listBean.get_agio();
                                    infoBean._aword = listBean.get_aword();
                                    infoBean._gameid = listBean.get_gameid();
                                    infoBean._gametypename = listBean.get_gametypename();
                                    infoBean._gicon = listBean.get_gicon();
                                    infoBean._gsize = listBean.get_gsize();
                                    infoBean._gname = listBean.get_gname();
                                    infoBean._gurl = listBean.get_gurl();
                                    infoBean._opentime = listBean.get_opentime();
                                    infoBean._pack = listBean.get_pack();
                                    infoBean._tag = listBean.get_tag();
                                    mData.add(infoBean);
                                }
                            }
                            else {
                                // As in type 0, a missing list steps page back and turns off
                                // further loading.
                                page--;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(UIUtils.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                                        fragmentH5Lvp.setLoadEnable(false);
                                        fragmentH5Lvp.setAutoLoadEnable(false);
                                    }
                                });
                            }
                            // The empty list sent after a missing page makes the handler append
                            // nothing and only stop the indicators.
                            Message msg = handler.obtainMessage();
                            msg.what = what;
                            msg.obj = mData;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (final IOException e) {
                    e.printStackTrace();
                    // Only load-more raised page, so only it steps page back. A failed refresh
                    // leaves page at 1.
                    if (what == 1) {
                        page--;
                    }
                    // No message is sent on failure, so data and the headers keep their previous
                    // contents and only the indicators are stopped.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UIUtils.getContext(), "数据加载失败", Toast.LENGTH_SHORT).show();
                            onLoadComplete();
                        }
                    });
                }
            }
        });
    }

    /**
     * Filled by H5Activity$$ViewBinder when initSuccessView binds the layout, and null before
     * that.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.fragment_h5_lvp)
    ListViewPlus fragmentH5Lvp;
    @Bind(R.id.fragment_h5_tv)
    TextView fragmentH5Tv;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_down_size)
    TextView homeDownSize;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;

    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.fragment_h5_rl)
    RelativeLayout fragmentH5Rl;
    @Bind(R.id.fl_back)
    FrameLayout flBack;

    /**
     * Draws each game row through an ItemGameHolder, reading the rows from MyBaseAdapter's
     * mDataSource.
     */
    class HomeAdapter extends MyBaseAdapter<DetailBean.GetGameInfoResultBean> {
        /**
         * Every holder this adapter has created, kept so that onDestroy can unregister them. It
         * grows only when the list inflates a new row, not when it reuses one.
         */
        public List<ItemGameHolder> mItemHolders = new ArrayList<ItemGameHolder>();

        public HomeAdapter(List<DetailBean.GetGameInfoResultBean> datas) {
            super(datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemGameHolder itemHolder = null;
            if (convertView == null) {
                // Each new holder is registered with DownloadManager so its row follows download
                // progress. It is also kept in mItemHolders, which onDestroy walks to unregister
                // every holder created.
                itemHolder = new ItemGameHolder();
                mItemHolders.add(itemHolder);
                //注册当前条目为观察者
                DownloadManager.getInstance().addObserver(itemHolder);
            }
            else {
                // The cast depends on a recycled row carrying its ItemGameHolder as its view tag.
                itemHolder = (ItemGameHolder) convertView.getTag();
            }
            // The holder is rebound to its row's data on every call, whether the row is new or
            // recycled.
            itemHolder.setDataAndRefreshHolderView(mDataSource.get(position));
            return itemHolder.mHolderView;
        }
    }
}
