/*
 * Runs the game search screen hosted by MainActivity. initData reads the saved search history and
 * loads the game type list and the hot-game list; initSuccessView binds the layout and calls inits
 * to draw the history, type and hot-game tags. A search can start from the keyboard, the search
 * button or a tag, and always goes through sousy. sousy hands the trimmed keyword to a
 * LoadDataTask on a pool thread; the task logs the query, fetches and converts results, then posts
 * back to the main thread to show the list and redraw the tags. The fields keyword, mDatas, datas
 * and resultDatas are shared between the UI thread and that task. onResume, onPause and
 * onHiddenChanged attach and detach the result rows as DownloadManager observers.
 */
package com.mg175.mg.mogu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mg175.mg.mogu.activity.ClassifyActivity;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.adapter.ItemSeekAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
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
 * 搜索界面
 */
public class SeekFragment extends BaseFragment {
    private static final String TAG = "SeekFragment";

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
    /**
     * Hint mode, read from the host activity's intent extra "opean" in onResume and
     * onHiddenChanged. 1 selects the open-server-time hint; any other value selects the plain
     * search hint.
     */
    private int open;
    @Bind(R.id.act_seek_ed_clear)
    ImageView actSeekEdClear;
    @Bind(R.id.act_seek_null)
    TextView actSeekNull;
    @Bind(R.id.act_seek_fl)
    FrameLayout actSeekFl;
    @Bind(R.id.act_fl_seek_back)
    FrameLayout actFlSeekBack;
    @Bind(R.id.act_fl_seek_sousy)
    FrameLayout actFlSeekSousy;
    @Bind(R.id.act_seek_sv)
    ScrollView actSeekSv;
    @Bind(R.id.act_seek_pb)
    ProgressBar actSeekPb;
    /**
     * Search results converted to the detail bean type. Each LoadDataTask rebuilds the list and
     * hands it to MyResultAdapter on the main thread.
     */
    List<DetailBean.GetGameInfoResultBean> datas;
    private LoadDataTask mLoadDataTask;
    /**
     * Set on the UI thread by sousy and read on the worker thread by LoadDataTask, both for the
     * log post and for the search request itself.
     */
    private String keyword;
    private MyResultAdapter adapter;
    private ClassifyBean classifyBean;
    private List<ClassifyBean.GetAppGameTypeResultBean> getAppGameTypeResult;
    /**
     * Shared by the type-tag loop in inits and the tag click handler; after inits runs it holds
     * the last type name read from the list.
     */
    private String name;
    /**
     * 游戏
     */
    private List<SeekBean.SearchGameInfoResultBean> resultDatas;
    /**
     * Hot-game list loaded by initData. It feeds both the ManageHotHolder in actSeekFl and the row
     * of hot-game tags.
     */
    private List<SeekMoudleBean.HotGameResultBean> mData;
    private ManageHotHolder manageHotHolder;
    private FlowLayout flowLayout;

    /**
     * Search history strings. Filled from SeekDbUtils in initData and whenever the fragment is
     * shown again, appended to by LoadDataTask for a new keyword, and emptied by the clear button.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Every type tag and hot tag view created by inits. The type tag click handler walks this list
     * to reset all tags to the unselected style before it highlights the clicked one.
     */
    List<TextView> mView = new ArrayList<>();
    MyApplication application = (MyApplication) UIUtils.getContext();
    /**
     * Shared map on the application object. This fragment writes "open" as "0" in initData and
     * adds one game type id to name entry for each type tag click.
     */
    Map<String, String> mCacheFile = application.mCacheFile;
    MainActivity activity;

    /**
     * Keeps type in the fragment arguments under BUNDLE_KEY_TYPE, so the value survives the
     * framework recreating the fragment.
     */
    public static SeekFragment newInstance(String type) {
        SeekFragment fragment = new SeekFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoadingPager.LoadDataResult initData() {
        MyApplication application = (MyApplication) UIUtils.getContext();
        application.mCacheFile.put("open", 0 + "");
        mDatas.clear();
        // queryData appends to the list, so the clear just above keeps entries from doubling when
        // this runs again.
        SeekDbUtils.queryData("", mDatas);

        ClassifyProtocol classifyProtocol = new ClassifyProtocol();
        SeekMoudleProtocol seekMoudleProtocol = new SeekMoudleProtocol();
        LoadingPager.LoadDataResult loadDataResult;
        try {
            // A null classifyBean leaves getAppGameTypeResult unset. The type tag loop in inits
            // then shows no type tags.
            classifyBean = classifyProtocol.loadDataFromNet("");
            if (classifyBean != null) {
                getAppGameTypeResult = classifyBean.getGetAppGameTypeResult();
            }
            SeekMoudleBean seekMoudleBean = seekMoudleProtocol.loadData("11");
            mData = seekMoudleBean.getHotGameResult();
            loadDataResult = checkResData(seekMoudleBean);
        } catch (IOException e) {
            e.printStackTrace();
            loadDataResult = LoadingPager.LoadDataResult.ERROR;
        }
        return loadDataResult;
    }


    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_seek, null);
        // Binding must come before inits and initListeners, because both dereference the bound
        // views.
        ButterKnife.bind(this, view);
        // The cast requires the host to be MainActivity; the back button later uses its mainHome
        // tab.
        activity = (MainActivity) getActivity();
        actSeekLl.setBackgroundColor(Color.rgb(0xff, 0x54, 0x00));

        inits();

        initListeners();
        // open holds whatever onResume or onHiddenChanged read last, or 0 if neither has run yet.
        if (open == 1) {
            actSeekEdName.setHint("搜索游戏开服时间");
        } else {
            actSeekEdName.setHint("搜索游戏");
        }
        return view;
    }

    /**
     * The keyboard search action and a text watcher. The watcher shows the clear icon only when
     * the trimmed text is non-empty, so a field holding only spaces keeps the icon hidden.
     */
    private void initListeners() {
        actSeekEdName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; for any other action this returns false, so
                // default handling still runs. The keyboard is hidden before the search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    sousy();
                    handled = true;
                }
                return handled;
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
                if (TextUtils.isEmpty(s.toString().trim())) {
                    actSeekEdClear.setVisibility(View.GONE);
                } else {
                    actSeekEdClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds every tag area from the current lists. It runs on first display, after each search
     * and when the fragment is shown again, so each area first drops its old children. The null
     * checks on actSeekFl and actSeekRecordContainer make the call do nothing once unbind has
     * cleared the fields. This matters for runnables posted from the worker after the view is
     * gone.
     */
    private void inits() {
        if (actSeekFl != null) {
            if (actSeekPb != null) {
                // This is what ends the spinner that sousy shows, because every posted result path
                // of LoadDataTask calls inits.
                actSeekPb.setVisibility(View.GONE);
            }
            // The holder's view is built once and then reused. actSeekFl's children are removed
            // before the view is added again, because adding a view that still has a parent
            // throws.
            if (manageHotHolder == null) {
                manageHotHolder = ManageHotHolder.newInstance();
                actSeekFl.addView(manageHotHolder.mHolderView);
            } else {
                actSeekFl.removeAllViews();
                actSeekFl.addView(manageHotHolder.mHolderView);
            }
            manageHotHolder.setDataAndRefreshHolderView(mData);

            if (actSeekRecordContainer != null) {
                actSeekRecordContainer.removeAllViews();
                actSeekSv.removeAllViews();
                itemSeekMoudleGv.removeAllViews();
                flowLayout = new FlowLayout(UIUtils.getContext());
                // One chip per history entry, in list order, each with its own random background;
                // tapping a chip runs a search for its text.
                for (int i = 0; i < mDatas.size(); i++) {
                    final TextView textView = new TextView(UIUtils.getContext());
                    final String data = mDatas.get(i);
                    textView.setText(data);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(14);
                    int padding = UIUtils.dp2Px(5);
                    textView.setTypeface(Typeface.MONOSPACE);
                    textView.setPadding(padding, padding, padding, padding);
                    textView.setTextColor(Color.WHITE);
                    //在java代码中构建drawable
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(UIUtils.dp2Px(10));
                    //随机颜色,要大于80
                    Random random = new Random();
                    // nextInt(101) returns 0 to 100, so each channel lands between 100 and 200.
                    // For example, a draw of 37 gives red 137.
                    int red = 100 + random.nextInt(100 + 1);
                    int green = 100 + random.nextInt(100 + 1);
                    int blue = 100 + random.nextInt(100 + 1);
                    int alpha = 255;
                    int argb = Color.argb(alpha, red, green, blue);
                    gradientDrawable.setColor(argb);

                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setCornerRadius(UIUtils.dp2Px(10));
                    gradientDrawable2.setColor(Color.DKGRAY);

                    //状态选择器,当按下的时候颜色为深灰色,正常情况下为原来的随机色
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    // The first entry matches only when the view is not pressed, so a press falls
                    // through to the dark gray entry.
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable2);
                    textView.setBackgroundDrawable(stateListDrawable);
                    //设置view为可点击状态,否则点击事件无效
                    textView.setClickable(true);
                    flowLayout.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cursor is moved to the end of the text, then the normal search
                            // path runs with the chip text as the keyword.
                            actSeekEdName.setText(data);
                            actSeekEdName.setSelection(data.length());
                            sousy();
                        }
                    });
                }
                actSeekRecordContainer.addView(flowLayout);

                FlowLayout typeLayout = new FlowLayout(UIUtils.getContext());
                // Only the type tag area gets setmLines(6); the history and hot rows keep
                // FlowLayout's default.
                typeLayout.setmLines(6);
                for (int i = 0; getAppGameTypeResult != null && i < getAppGameTypeResult.size(); i++) {
                    final ClassifyBean.GetAppGameTypeResultBean getAppGameTypeResultBean = getAppGameTypeResult.get(i);
                    name = getAppGameTypeResultBean.get_GameTypeName();
                    // The type named H5游戏 gets no tag; every other type becomes one clickable tag
                    // carrying its type id.
                    if (!name.equals("H5游戏")) {
                        final TextView childView = new TextView(UIUtils.getContext());
                        final int gid = getAppGameTypeResultBean.get_GameTypeID();
                        childView.setText(name);
                        childView.setGravity(Gravity.CENTER);
                        int padding = UIUtils.dp2Px(5);
                        childView.setPadding(padding, padding, padding, padding);

                        childView.setTextSize(12);
                        childView.setBackgroundResource(R.drawable.search_bar_edit_normal);
                        childView.setTextColor(Color.parseColor("#808080"));
                        childView.setTypeface(Typeface.MONOSPACE);
                        childView.setClickable(true);

                        typeLayout.addView(childView);
                        mView.add(childView);

                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets every tag in mView, hot-game tags included, then
                                // highlights only the clicked one.
                                for (int i = 0; i < mView.size(); i++) {
                                    TextView text = mView.get(i);
                                    text.setTextColor(Color.parseColor("#808080"));
                                    text.setBackgroundResource(R.drawable.search_bar_edit_normal);
                                }

                                // name is read back from the tag text, because by the time of the
                                // click the loop has overwritten the field with the last type.
                                name = childView.getText().toString().trim();
                                childView.setTextColor(Color.parseColor("#ff5400"));
                                childView.setBackgroundResource(R.drawable.search_bar_edit_pressed);
                                Intent intent = new Intent(UIUtils.getContext(), ClassifyActivity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("gid", gid);
                                startActivity(intent);
                                // Records the chosen type id and name in the application map after
                                // starting ClassifyActivity.
                                mCacheFile.put("" + gid, name);
                            }
                        });
                    }
                }
                actSeekSv.addView(typeLayout);


                FlowLayout hotLayout = new FlowLayout(UIUtils.getContext());
                // Each hot tag puts its game name in the search box and searches, the same way
                // history chips do.
                for (int i = 0; i < mData.size(); i++) {
                    final SeekMoudleBean.HotGameResultBean hotGameResultBean = mData.get(i);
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

                    hotLayout.addView(childView);
                    mView.add(childView);
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actSeekEdName.setText(hotGameResultBean.get_gname());
                            actSeekEdName.setSelection(hotGameResultBean.get_gname().length());
                            sousy();
                        }
                    });
                }
                itemSeekMoudleGv.addView(hotLayout);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.act_fl_seek_back, R.id.act_fl_seek_sousy, R.id.act_seek_null, R.id.act_seek_ed_clear, R.id.act_seek_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_fl_seek_back:
                // If results are showing, back returns to the history and tag view. Otherwise it
                // switches MainActivity to its home tab by checking mainHome and running the same
                // click path the tab itself uses.
                if (actSeekResult.getVisibility() == View.VISIBLE) {
                    actSeekFl.setVisibility(View.GONE);
                    actSeekNull.setVisibility(View.GONE);
                    actSeekResult.setVisibility(View.GONE);
                    actSeekContent.setVisibility(View.VISIBLE);
                } else {
                    if (activity.mainHome != null) {
                        activity.mainHome.setChecked(true);
                        activity.onViewClicked(activity.mainHome);
                    }
                }
                break;
            case R.id.act_seek_ed_clear:
                actSeekEdName.setText("");
                actSeekFl.setVisibility(View.GONE);
                actSeekNull.setVisibility(View.GONE);
                actSeekContent.setVisibility(View.VISIBLE);
                actSeekResult.setVisibility(View.GONE);
                break;
            case R.id.act_fl_seek_sousy:
                sousy();
                break;
            case R.id.act_seek_null:
                // The activity is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is added; starting from a non-activity context without it
                // throws.
                Intent intent = new Intent(UIUtils.getContext(), NewDeatialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ID", 2);
                intent.putExtra("url", "http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=800000000");
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.act_seek_clear:
                // Clears the database, the in-memory list and the drawn chips together, so the
                // next inits does not redraw removed entries.
                SeekDbUtils.deleteData();
                mDatas.clear();
                flowLayout.removeAllViews();
                break;
        }
    }

    private void sousy() {
        // Rapid repeats are dropped by isFastDoubleClick before anything else happens, including
        // the empty-keyword toast.
        if (!CommonUtils.isFastDoubleClick()) {
            // Kept in a field so the worker thread reads the same trimmed text that was checked
            // here.
            keyword = actSeekEdName.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                Toast.makeText(UIUtils.getContext(), "请输入要搜索的游戏名", Toast.LENGTH_SHORT).show();
                return;
            }
            actSeekPb.setVisibility(View.VISIBLE);
            // The field keeps only the newest task; the task clears it once it finishes.
            mLoadDataTask = new LoadDataTask();
            ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
        }
    }

    class LoadDataTask implements Runnable {

        @Override
        public void run() {
            SeekProtocol seekProtocol = new SeekProtocol();
            // The first stored Session supplies the user id and account. Without one, the log is
            // sent with id 0 and an empty account.
            Session mSession = DataSupport.findFirst(Session.class);
            if (mSession == null) {
                mSession = new Session();
                mSession.sessionId = 0;
                mSession.userName = "";
            }
            JSONObject json = new JSONObject();
            try {
                json.put("UserID", mSession.sessionId);
                json.put("KeyWord", keyword);
                json.put("UserAccount", mSession.userName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The log post runs before the search. An IOException from it skips the search
                // entirely and goes straight to the no-network toast.
                String post = seekProtocol.post("http://api.search.example:927/MGAppBaseService.svc/SearchWordLog",
                        json.toString());
                LogUtils.e(TAG, post);
                SeekBean seekBean = seekProtocol.loadDataFromNet(keyword);
                datas = new ArrayList<DetailBean.GetGameInfoResultBean>();
                List<SeekBean.SearchGameInfoResultBean> searchList = seekBean.getSearchGameInfoResult();
                // A null result list posts the "no result" view and ends the task.
                if (seekBean.getSearchGameInfoResult() == null) {
                    MyApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked because the posted runnable can run after unbind has cleared
                            // the fields.
                            if (actSeekNull != null && actSeekFl != null) {
                                actSeekNull.setVisibility(View.VISIBLE);
                                actSeekFl.setVisibility(View.VISIBLE);
                            }
                            inits();
                        }
                    });
                    return;
                }
                boolean hasData = SeekDbUtils.hasData(keyword);
                // Only a keyword that returned a result list is saved, and only once: hasData
                // keeps duplicates out of both the database and mDatas.
                if (!hasData) {
                    SeekDbUtils.insertData(keyword);
                    mDatas.add(keyword);
                }
                // Copies each search result field by field into the detail bean type that
                // ItemSeekAdapter takes. For example, a result with _gname and _pack set keeps
                // both on the new bean, along with its start-time list.
                for (int i = 0; i < searchList.size(); i++) {
                    SeekBean.SearchGameInfoResultBean listBean = searchList.get(i);
                    DetailBean.GetGameInfoResultBean detailBean = new DetailBean.GetGameInfoResultBean();
                    detailBean._agio = listBean.get_agio();
                    detailBean._isbt = listBean.get_isbt();
                    detailBean._atype = listBean.get_atype();
                    detailBean._aword = listBean.get_aword();
                    detailBean._gameid = listBean.get_gameid();
                    detailBean._gametypename = listBean.get_gametypename();
                    detailBean._gicon = listBean.get_gicon();
                    detailBean._gsize = listBean.get_gsize();
                    detailBean._gname = listBean.get_gname();
                    detailBean._gurl = listBean.get_gurl();
                    detailBean._opentime = listBean.get_opentime();
                    detailBean._pack = listBean.get_pack();
                    detailBean._tag = listBean.get_tag();
                    detailBean.setList_app_stime(listBean.getList_app_stime());
                    datas.add(detailBean);
                }
                // resultDatas holds the raw list; on the main thread it only serves as the
                // non-null check, and the rows are built from datas.
                resultDatas = seekBean.getSearchGameInfoResult();
                LogUtils.s("请求结果为:" + resultDatas.toString());
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultDatas != null) {
                            if (actSeekNull != null && actSeekFl != null) {
                                actSeekNull.setVisibility(View.GONE);
                                actSeekContent.setVisibility(View.GONE);
                                actSeekFl.setVisibility(View.GONE);
                                actSeekResult.setVisibility(View.VISIBLE);
                                // A new adapter for each search replaces the old one, so its
                                // mItemHolders are the ones that later lifecycle calls register
                                // with DownloadManager.
                                adapter = new MyResultAdapter(actSeekResult, datas, activity);
                                actSeekResult.setAdapter(adapter);
                            }
                        }
                        // Runs even when the views were unbound: inits hides the progress bar and
                        // redraws the tags, so a newly saved keyword appears as a history chip.
                        inits();
                    }
                });

            } catch (IOException e) {
                // Posted through the application handler, so a detached fragment does not throw
                // here.
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                        inits();
                    }
                });
                e.printStackTrace();
            }
            // Reached after the success path and the IOException path, but not after the early
            // return for a null result list.
            mLoadDataTask = null;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (adapter != null) {
                List<ItemSeekHolder> mItemHolders = adapter.mItemHolders;
                for (ItemSeekHolder mItemHolder : mItemHolders) {
                    DownloadManager.getInstance().deleteObserver(mItemHolder);
                }
            }
        } else {
            LogUtils.s("onPause");
            // Same refresh as onResume, for the case where the fragment is shown again without a
            // resume. The history list is cleared first because queryData appends to it.
            open = getActivity().getIntent().getIntExtra("opean", 0);
            LogUtils.d(TAG, "onRestart called." + "传值为:" + open);
            mDatas.clear();
            SeekDbUtils.queryData("", mDatas);
            inits();
            // Same per-row download refresh as onResume, run after the tags are redrawn.
            if (adapter != null) {
                List<ItemSeekHolder> mItemHolders = adapter.mItemHolders;
                for (ItemSeekHolder mItemHolder : mItemHolders) {
                    DownloadManager.getInstance().addObserver(mItemHolder);
                    DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemHolder.mData);
                    String dir = FileUtils.getDir("apk");
                    String saveFile = downLoadInfo.packageName + ".apk";
                    File file = new File(dir, saveFile);
                    if (file.exists()) {
                        long apkLong = file.length();
                        long aLong = SPUtils.getLong(UIUtils.getContext(), mItemHolder.mData._pack);
                        if (apkLong != aLong) {
                            // 未在下载或排队中的残留文件按暂停处理
                            if (downLoadInfo.curState != 1 && downLoadInfo.curState != 3) {
                                downLoadInfo.curState = 2;
                                downLoadInfo.progress = file.length();
                            }
                        }
                    }
                    DownloadManager.getInstance().notifyObservers(downLoadInfo);
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        open = getActivity().getIntent().getIntExtra("opean", 0);
        LogUtils.d(TAG, "onRestart called." + "传值为:" + open);
        if (adapter != null) {
            List<ItemSeekHolder> mItemHolders = adapter.mItemHolders;
            for (ItemSeekHolder mItemHolder : mItemHolders) {
                DownloadManager.getInstance().addObserver(mItemHolder);
                DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(mItemHolder.mData);
                String dir = FileUtils.getDir("apk");
                String saveFile = downLoadInfo.packageName + ".apk";
                // The apk is looked for in the "apk" directory as packageName.apk.
                File file = new File(dir, saveFile);
                if (file.exists()) {
                    long apkLong = file.length();
                    long aLong = SPUtils.getLong(UIUtils.getContext(), mItemHolder.mData._pack);
                    // Applies when the file's length differs from the long stored under the game's
                    // _pack key. For example, with a 4,000,000-byte file, 10,000,000 stored and a
                    // state other than 1 or 3, the info gets state 2 and progress 4,000,000.
                    if (apkLong != aLong) {
                        if (downLoadInfo.curState != 1 && downLoadInfo.curState != 3) {
                            downLoadInfo.curState = 2;
                            downLoadInfo.progress = file.length();
                        }
                    }
                }

                // Every holder is notified, whether or not a file exists.
                DownloadManager.getInstance().notifyObservers(downLoadInfo);
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Detaching the holders here pairs with re-adding them in onResume.
        if (adapter != null) {
            List<ItemSeekHolder> mItemHolders = adapter.mItemHolders;
            for (ItemSeekHolder mItemHolder : mItemHolders) {
                DownloadManager.getInstance().deleteObserver(mItemHolder);
            }
        }
        super.onPause();
    }

    /**
     * Reuses ItemSeekAdapter for search results; its only override makes hasLoadMore always return
     * false.
     */
    class MyResultAdapter extends ItemSeekAdapter {


        public MyResultAdapter(AbsListView absListView, List<DetailBean.GetGameInfoResultBean> datas, Activity activity) {
            super(absListView, datas, activity);
        }

        @Override
        public boolean hasLoadMore() {
            return false;
        }
    }
}
