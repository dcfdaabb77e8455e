/*
 * Runs a game search screen. onInitData loads saved search history, the game categories and a
 * hot-game list. initSuccessView inflates the layout, binds views and calls inits, which turns
 * those lists into tappable tag rows. Typing a keyword or tapping a history or hot-game tag calls
 * sousy, which submits LoadDataTask to a thread pool. The task stores the keyword, logs it to the
 * server, fetches results, maps them into DetailBean rows and posts back to show them in a
 * MyResultAdapter list. onResume and onPause attach and detach each result row as a download
 * observer. The keyWord, mDatas, datas and adapter fields are shared between the UI code and the
 * worker task.
 */
package com.mg175.mg.mogu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.ItemSeekAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ClassifyBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.SeekBean;
import com.mg175.mg.mogu.bean.SeekMoudleBean;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.ItemSeekHolder;
import com.mg175.mg.mogu.holder.ManageHotHolder;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.ClassifyProtocol;
import com.mg175.mg.mogu.protocol.SeekMoudleProtocol;
import com.mg175.mg.mogu.protocol.SeekProtocol;
import com.mg175.mg.mogu.receiver.NetChangeReceiver;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import com.mg175.mg.mogu.uitls.SeekDbUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * inits reads classifyBean and mMoudleData without null checks, so onInitData must have filled
 * both before initSuccessView runs.
 */
public class SeekActivity extends BaseActivity {

    private static final String TAG = "SeekActivity";
    /**
     * This holds the task last submitted by sousy, and the task sets it back to null at the end of
     * run.
     */
    private LoadDataTask mLoadDataTask;

    @Bind(R.id.act_seek_back)
    ImageView actSeekBack;
    @Bind(R.id.act_seek_ed_name)
    EditText actSeekEdName;
    @Bind(R.id.act_seek_sousy)
    ImageView actSeekSousy;
    @Bind(R.id.act_seek_clear)
    TextView actSeekClear;
    @Bind(R.id.act_seek_ll)
    LinearLayout actSeekLl;
    @Bind(R.id.act_seek_content)
    LinearLayout actSeekContent;
    @Bind(R.id.act_seek_result)
    ListView actSeekResult;
    @Bind(R.id.item_seek_moudle_gv)
    ScrollView itemSeekMoudleGv;
    @Bind(R.id.act_seek_record_container)
    ScrollView actSeekRecordContainer;
    @Bind(R.id.act_seek_ed_clear)
    ImageView actSeekEdClear;
    @Bind(R.id.act_seek_null)
    TextView actSeekNull;
    @Bind(R.id.act_fl_seek_back)
    FrameLayout actFlSeekBack;
    @Bind(R.id.act_fl_seek_sousy)
    FrameLayout actFlSeekSousy;
    @Bind(R.id.act_seek_sv)
    ScrollView actSeekSv;

    /**
     * Collects every category and hot-game tag that inits creates. A category tap walks this list
     * to reset every tag to the grey normal style before highlighting itself.
     */
    List<TextView> mView = new ArrayList<>();
    private ClassifyBean classifyBean;

    /**
     * Search history strings. onInitData reloads them from SeekDbUtils, and LoadDataTask appends
     * each keyword that was not stored yet, so the next inits shows it as a tag.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Result rows that LoadDataTask rebuilds for each search and then passes to the new
     * MyResultAdapter.
     */
    List<DetailBean.GetGameInfoResultBean> datas;
    private List<SeekMoudleBean.HotGameResultBean> mMoudleData;
    private FlowLayout flowLayout;
    private MyResultAdapter adapter;
    private String keyWord;
    // 定义广播接收者对象
    private NetChangeReceiver receiver;
    private String name;
    private int open;
    private ManageHotHolder manageHotHolder;
    @Bind(R.id.act_seek_fl)
    FrameLayout actSeekFl;
    @Bind(R.id.act_seek_pb)
    ProgressBar actSeekPb;

    /**
     * These field initializers run when the activity is constructed. mCacheFile is the
     * application's shared string map: category taps write gid to name into it, and onResume
     * writes the "open" entry.
     */
    MyApplication application = (MyApplication) UIUtils.getContext();

    Map<String, String> mCacheFile = application.mCacheFile;
    private List<SeekBean.SearchGameInfoResultBean> resultDatas;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        mDatas.clear();
        SeekDbUtils.queryData("", mDatas);
        ClassifyProtocol classifyProtocol = new ClassifyProtocol();
        SeekMoudleProtocol seekMoudleProtocol = new SeekMoudleProtocol();
        LoadingPager.LoadDataResult result;
        try {
            classifyBean = classifyProtocol.loadDataFromNet("");
            SeekMoudleBean seekMoudleBean = seekMoudleProtocol.loadData("11");
            mMoudleData = seekMoudleBean.getHotGameResult();
            result = checkResData(seekMoudleBean);
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.ERROR;
        }
        return result;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_seek, null);
        // Binding has to come before everything below it, because inits, the receiver setup and
        // the listeners all use the bound fields.
        ButterKnife.bind(this, view);
        actSeekLl.setBackgroundColor(Color.rgb(0xff, 0x54, 0x00));
        inits();
        registerDateTransReceiver();
        initListeners();
        return view;
    }

    /**
     * 注册广播接收者
     */
    private void registerDateTransReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.setPriority(1000);
        receiver = new NetChangeReceiver(); // 创建BroadcastReceiver
        registerReceiver(receiver, filter); // 注册该BroadcastReceiver
    }

    private void initListeners() {

        // The IME search key hides the keyboard and runs sousy. Returning true consumes that
        // action, and any other action returns false so the default handling still happens.
        actSeekEdName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean done = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    sousy();
                    done = true;
                }
                return done;
            }
        });
        actSeekEdName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    actSeekEdClear.setVisibility(View.VISIBLE);
                } else {
                    actSeekEdClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds the three tag areas from the current mDatas, classifyBean and mMoudleData.
     * LoadDataTask calls it again after every search, which also hides the progress bar that sousy
     * showed.
     */
    private void inits() {
        // 隐藏进度条
        if (actSeekPb != null) {
            actSeekPb.setVisibility(View.GONE);
        }
        //管理热门游戏HolderView
        manageHotHolder = new ManageHotHolder();
        actSeekFl.addView(manageHotHolder.mHolderView);

        manageHotHolder.setDataAndRefreshHolderView(mMoudleData);
        // Every container is emptied before it is refilled, so repeated calls do not stack old
        // tags. flowLayout is kept in a field so that the clear-history click can empty it later.
        if (actSeekRecordContainer != null) {
            actSeekRecordContainer.removeAllViews();
            actSeekSv.removeAllViews();
            itemSeekMoudleGv.removeAllViews();
            flowLayout = new FlowLayout(UIUtils.getContext());
            for (int i = 0; i < mDatas.size(); i++) {
                TextView childView = new TextView(UIUtils.getContext());
                final String data = mDatas.get(i);
                childView.setText(data);
                childView.setGravity(Gravity.CENTER);
                childView.setTextSize(14);
                childView.setTypeface(Typeface.MONOSPACE);
                int padding = UIUtils.dp2Px(5);
                childView.setPadding(padding, padding, padding, padding);
                childView.setTextColor(Color.WHITE);
                int px = UIUtils.dp2Px(10);
                GradientDrawable normalDrawable = new GradientDrawable();
                normalDrawable.setCornerRadius(px);
                // Each channel is nextInt(101) + 100, which falls in 100..200 with full alpha. For
                // example, a draw of 37 gives 137. Each history tag gets a fresh random colour on
                // every rebuild.
                Random random = new Random();
                int color = 255;
                int red = random.nextInt(101) + 100;
                int green = random.nextInt(101) + 100;
                int blue = random.nextInt(101) + 100;
                int argb = Color.argb(color, red, green, blue);
                normalDrawable.setColor(argb);
                GradientDrawable pressDrawable = new GradientDrawable();
                pressDrawable.setCornerRadius(px);
                pressDrawable.setColor(Color.DKGRAY);
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The first entry matches the not-pressed state and the second matches pressed, so
                // a pressed tag shows dark grey and any other state shows the random colour.
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
                childView.setBackgroundDrawable(stateListDrawable);
                childView.setClickable(true);
                flowLayout.addView(childView);
                // data is captured per tag. A tap puts the text in the search box, moves the
                // cursor to its end and searches, unless CommonUtils reports a fast double click.
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        actSeekEdName.setText(data);
                        actSeekEdName.setSelection(data.length());
                        if (!CommonUtils.isFastDoubleClick()) {
                            sousy();
                        }
                    }
                });
            }
            actSeekRecordContainer.addView(flowLayout);
            FlowLayout flLayout = new FlowLayout(UIUtils.getContext());
            flLayout.setmLines(6);
            for (int i = 0; i < classifyBean.getGetAppGameTypeResult().size(); i++) {
                final ClassifyBean.GetAppGameTypeResultBean getAppGameTypeResultBean = classifyBean.getGetAppGameTypeResult().get(i);
                // The name field is overwritten for each category, and a tap later overwrites it
                // again with the tapped tag's text.
                name = getAppGameTypeResultBean.get_GameTypeName();
                // The category whose name equals this literal gets no tag.
                if (!name.equals("H5游戏")) {
                    final TextView childView = new TextView(UIUtils.getContext());
                    final int gid = getAppGameTypeResultBean.get_GameTypeID();
                    childView.setText(name);
                    childView.setGravity(Gravity.CENTER);
                    int padding = UIUtils.dp2Px(5);
                    childView.setPadding(padding, padding, padding, padding);
                    childView.setTextSize(12);
                    childView.setTypeface(Typeface.MONOSPACE);
                    childView.setBackgroundResource(R.drawable.search_bar_edit_normal);
                    childView.setTextColor(Color.parseColor("#808080"));
                    childView.setClickable(true);
                    flLayout.addView(childView);
                    mView.add(childView);
                    // A tap restyles every tag in mView as normal, then highlights this one and
                    // opens ClassifyActivity with the name and gid extras. It also records the
                    // pair in mCacheFile, so gid 5 would be stored under the key "5".
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            for (int j = 0; j < mView.size(); j++) {
                                mView.get(j).setTextColor(Color.parseColor("#808080"));
                                mView.get(j).setBackgroundResource(R.drawable.search_bar_edit_normal);
                            }
                            name = childView.getText().toString().trim();
                            childView.setTextColor(Color.parseColor("#ff5400"));
                            childView.setBackgroundResource(R.drawable.search_bar_edit_pressed);
                            Intent intent = new Intent(UIUtils.getContext(), ClassifyActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("gid", gid);
                            startActivity(intent);
                            mCacheFile.put("" + gid, name);
                        }
                    });
                }
            }
            actSeekSv.addView(flLayout);
            FlowLayout flowLayout1 = new FlowLayout(UIUtils.getContext());
            // Hot-game tags reuse the history tag behaviour: a tap fills the search box with the
            // game name and searches.
            for (int i = 0; i < mMoudleData.size(); i++) {
                final SeekMoudleBean.HotGameResultBean hotGameResultBean = mMoudleData.get(i);
                final TextView childView = new TextView(UIUtils.getContext());
                childView.setGravity(Gravity.CENTER);
                int padding = UIUtils.dp2Px(5);
                childView.setPadding(padding, padding, padding, padding);
                childView.setTextSize(12);
                childView.setText(hotGameResultBean.get_gname());
                childView.setBackgroundResource(R.drawable.search_bar_edit_normal);
                childView.setTextColor(Color.parseColor("#808080"));
                childView.setTypeface(Typeface.MONOSPACE);
                childView.setClickable(true);
                flowLayout1.addView(childView);
                mView.add(childView);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actSeekEdName.setText(hotGameResultBean.get_gname());
                        actSeekEdName.setSelection(hotGameResultBean.get_gname().length());
                        if (!CommonUtils.isFastDoubleClick()) {
                            sousy();
                        }
                    }
                });
            }
            itemSeekMoudleGv.addView(flowLayout1);
        }
    }

    /**
     * Result list adapter with paging turned off. mItemHolders is ItemSeekAdapter's list of the
     * rows made, which onResume and onPause walk to attach and detach download observers.
     */
    class MyResultAdapter extends ItemSeekAdapter {

        /**
         * The adapter is built over actSeekResult with the converted rows and this activity.
         */
        public MyResultAdapter(AbsListView listView, List<DetailBean.GetGameInfoResultBean> datas, Activity activity) {
            super(listView, datas, activity);
        }

        /**
         * This field initializer runs after the super constructor, so it refers to the same list
         * object that ItemSeekAdapter holds at that moment.
         */
        public List<ItemSeekHolder> mItemHolders = super.mItemHolders;

        @Override
        public boolean hasLoadMore() {
            // Returning false turns off load-more paging, so the list shows only the rows from one
            // search.
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart called.");

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        LogUtils.d(TAG, "onRestart called");
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is nulled after unregistering so that a second pass through here does not
        // unregister it again.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        Log.i(TAG, "onDestory called.");
    }

    @OnClick({R.id.act_fl_seek_back, R.id.act_seek_ed_clear, R.id.act_fl_seek_sousy, R.id.act_seek_null, R.id.act_seek_clear})
    public void onClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            Intent intent;
            InputMethodManager immS;
            switch (v.getId()) {
                case R.id.act_fl_seek_back:
                    // Back first leaves a visible result list and returns to the tag page. It
                    // finishes the activity only when no results are showing.
                    if (actSeekResult.getVisibility() == View.VISIBLE) {
                        actSeekFl.setVisibility(View.GONE);
                        actSeekNull.setVisibility(View.GONE);
                        actSeekResult.setVisibility(View.GONE);
                        actSeekContent.setVisibility(View.VISIBLE);
                    } else {
                        finish();
                    }

                    break;
                case R.id.act_seek_ed_clear:
                    // Clearing the text also triggers the text watcher, which hides this icon. The
                    // view states are then reset to the tag page.
                    actSeekEdName.setText("");
                    actSeekNull.setVisibility(View.GONE);
                    actSeekFl.setVisibility(View.GONE);
                    actSeekContent.setVisibility(View.VISIBLE);
                    actSeekResult.setVisibility(View.GONE);
                    immS = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    immS.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                case R.id.act_fl_seek_sousy:
                    sousy();
                    break;
                case R.id.act_seek_null:
                    intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                    // The activity is started from the application context rather than from this
                    // activity, and a non-activity context needs FLAG_ACTIVITY_NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ID", 2);
                    intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=800000000");
                    UIUtils.getContext().startActivity(intent);
                    break;
                case R.id.act_seek_clear:
                    // History is removed from the database, from memory and from the tag row.
                    // Without removing the views, the old tags would stay on screen until the next
                    // inits.
                    SeekDbUtils.deleteData();
                    mDatas.clear();
                    flowLayout.removeAllViews();
                    break;
            }
        }
    }

    private void sousy() {
        // The input is trimmed first, so input that is only spaces becomes empty and shows the
        // toast with no search.
        keyWord = actSeekEdName.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            Toast.makeText(this, "请输入要搜索的游戏名", Toast.LENGTH_SHORT).show();
        } else {
            // 显示进度条
            actSeekPb.setVisibility(View.VISIBLE);
            mLoadDataTask = new LoadDataTask();
            ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
        }
    }

    @Override
    public void onResume() {
        // The "opean" extra defaults to 0 and is stored as a string under the key "open", so a
        // value of 3 becomes "3".
        open = getIntent().getIntExtra("opean", 0);
        MyApplication application = (MyApplication) UIUtils.getContext();
        Map<String, String> mCacheFile = application.mCacheFile;
        mCacheFile.put("open", open + "");
        LogUtils.d(TAG, "onRestart called.传值为:" + open);
        Log.i(TAG, "onResume called.");
        // Each row is registered as an observer again, after onPause removed them all. Its
        // DownLoadInfo is then rebuilt and broadcast so the row redraws with the current state.
        if (adapter != null) {
            List<ItemSeekHolder> itemHolders = adapter.mItemHolders;
            for (ItemSeekHolder itemHolder : itemHolders) {
                DownloadManager.getInstance().addObserver(itemHolder);
                DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(itemHolder.mData);
                String downLoadPath = FileUtils.getDir("apk");
                String name = downLoadInfo.packageName + ".apk";
                File saveFile = new File(downLoadPath, name);
                if (saveFile.exists()) {
                    // An apk file on disk whose length differs from the length saved under the
                    // package key counts as partial. Unless its state is 1 or 3, it is marked
                    // state 2 and its progress is set to the file's length. For example, a 4 MB
                    // file against a stored 10 MB gives progress of 4 MB.
                    if (saveFile.length() != SPUtils.getLong(UIUtils.getContext(), itemHolder.mData._pack)) {
                        if (downLoadInfo.curState != 1 && downLoadInfo.curState != 3) {
                            downLoadInfo.curState = 2;
                            downLoadInfo.progress = saveFile.length();
                        }
                    }
                }
                DownloadManager.getInstance().notifyObservers(downLoadInfo);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Every row stops getting download updates while the activity is paused. onResume adds
        // them back.
        if (adapter != null) {
            List<ItemSeekHolder> itemHolders = adapter.mItemHolders;
            for (ItemSeekHolder itemHolder : itemHolders) {
                DownloadManager.getInstance().deleteObserver(itemHolder);
            }
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the on-screen back button, except that it leaves actSeekFl and actSeekNull
        // as they are. Returning false here still stops super.onKeyDown from handling the key,
        // because the method returns before reaching it.
        if (keyCode == event.KEYCODE_BACK) {
            if (actSeekResult != null && actSeekResult.getVisibility() == View.VISIBLE) {
                actSeekResult.setVisibility(View.GONE);
                actSeekContent.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on a pool thread, so any view work is posted back for the UI to do. It reads keyWord as
     * sousy set it, and a newer search can change that field while this task is running.
     */
    class LoadDataTask implements Runnable {

        @Override
        public void run() {
            // The keyword is stored only if it is not already in the database, so repeating a
            // search does not add a duplicate history entry or tag.
            boolean hasData = SeekDbUtils.hasData(keyWord);
            if (!hasData) {
                SeekDbUtils.insertData(keyWord);
                mDatas.add(keyWord);
            }
            SeekProtocol protocol = new SeekProtocol();
            Session mSession = DataSupport.findFirst(Session.class);
            // With no stored session the log request is sent with UserID 0 and an empty account.
            if (mSession == null) {
                mSession = new Session();
                mSession.sessionId = 0;
                mSession.userName = "";
            }
            JSONObject json = new JSONObject();
            try {
                json.put("UserID", mSession.sessionId);
                json.put("KeyWord", keyWord);
                json.put("UserAccount", mSession.userName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // This request only logs the keyword, and its response is just written to the log.
                // The results come from the separate loadDataFromNet call. An IOException from
                // either call skips to the toast path.
                String s = protocol.post("http:/api.search.example:927/MGAppBaseService.svc/SearchWordLog", json.toString());
                LogUtils.e(TAG, s);
                SeekBean seekBean = protocol.loadDataFromNet(keyWord);
                datas = new ArrayList<>();
                final List<SeekBean.SearchGameInfoResultBean> data = seekBean.getSearchGameInfoResult();
                // When the result list is null, this post shows the no-result views and rebuilds
                // the tags. The second post below then fails its null check and only runs inits
                // again, so that path rebuilds twice.
                if (seekBean.getSearchGameInfoResult() == null) {
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (actSeekNull != null && actSeekFl != null) {
                                actSeekNull.setVisibility(View.VISIBLE);
                                actSeekFl.setVisibility(View.VISIBLE);
                            }
                            inits();
                        }
                    });
                }
                // Each search result is copied field by field into a DetailBean row, because the
                // adapter and the download code work with that type.
                for (int i = 0; data != null && i < data.size(); i++) {
                    SeekBean.SearchGameInfoResultBean listBean = data.get(i);
                    DetailBean.GetGameInfoResultBean infoBean = new DetailBean.GetGameInfoResultBean();
                    infoBean._agio = listBean.get_agio();
                    infoBean._atype = listBean.get_atype();
                    infoBean._isbt = listBean.get_isbt();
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
                    infoBean.setList_app_stime(listBean.getList_app_stime());
                    datas.add(infoBean);
                }
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter replaces the previous one on each search, and onResume and
                        // onPause then use its rows.
                        if (data != null && actSeekNull != null && actSeekFl != null) {
                            actSeekNull.setVisibility(View.GONE);
                            actSeekFl.setVisibility(View.GONE);
                            actSeekContent.setVisibility(View.GONE);
                            actSeekResult.setVisibility(View.VISIBLE);
                            adapter = new MyResultAdapter(actSeekResult, datas, SeekActivity.this);
                            actSeekResult.setAdapter(adapter);
                        }
                        inits();
                    }
                });
            } catch (IOException e) {
                // Any IOException from either request shows the toast and rebuilds the tags, which
                // also hides the progress bar.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SeekActivity.this, "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                        inits();
                    }
                });
                e.printStackTrace();
            }
            // This is reached after both the normal path and the IOException path.
            mLoadDataTask = null;
        }
    }
}
