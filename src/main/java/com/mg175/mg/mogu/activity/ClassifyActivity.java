/*
 * Shows a row of game-type tags and the list of games for the selected type. onInitData fetches
 * the type list and, when a non-zero gid extra is given, the first page of games for that type,
 * converting each row into a DetailBean item. initSuccessView then binds the views, builds the
 * tags and shows either the list or the empty text. Tapping a tag finds its id in map and runs
 * LoadDataTask on a pool thread, which posts a fresh ClassifyAdapter back to the UI thread.
 * ClassifyAdapter.onLoadMore pages further through the shared id and classifyListProtocol, and
 * onDestroy removes the adapter's item holders from DownloadManager.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.ItemAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ClassifyBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.holder.ItemGameHolder;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.ClassifyListProtocol;
import com.mg175.mg.mogu.protocol.ClassifyProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.fl_back)
    FrameLayout flBack;

    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_classify_record_container)
    ScrollView actClassifyRecordContainer;
    @Bind(R.id.act_classify_lv)
    ListView actClassifyLv;
    @Bind(R.id.act_classify_null)
    TextView actClassifyNull;
    @Bind(R.id.act_classify_pb)
    ProgressBar actClassifyPb;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    /**
     * Maps each shown type name to its GameTypeID; filled while the tags are built and read by the
     * tag click handler. A repeated name keeps the last id.
     */
    Map<String, Integer> map = new HashMap<String, Integer>();
    /**
     * Every tag view, in display order, so a click can reset all of them before highlighting one.
     */
    List<TextView> mView = new ArrayList<>();
    private ClassifyBean classifyBean;
    private FlowLayout flowLayout;
    private String name;// 点击的游戏类型
    private String tName;
    private List<ClassifyBean.GetGameListByTypeResultBean> mDatas;
    private ClassifyAdapter adapter;
    private ClassifyBean classifyListBean;
    private ClassifyListProtocol classifyListProtocol;
    /**
     * The current game type id; 0 means none was passed, so onInitData skips the list request. Tag
     * clicks overwrite it, and both LoadDataTask and onLoadMore build their request paths from it.
     */
    private int id = 0;
    /**
     * The rows handed to the adapter; onLoadMore later replaces this field with only the newest
     * page.
     */
    private ArrayList<DetailBean.GetGameInfoResultBean> data;
    private LoadDataTask mLoadDataTask;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        Intent intent = getIntent();
        tName = intent.getStringExtra("name");
        id = intent.getIntExtra("gid", 0);
        ClassifyProtocol classifyProtocol = new ClassifyProtocol();
        LoadingPager.LoadDataResult result;
        try {
            classifyBean = classifyProtocol.loadDataFromNet("");
            // Without a gid, mDatas stays null, and initSuccessView shows the empty text instead
            // of the list.
            if (id != 0) {
                classifyListProtocol = new ClassifyListProtocol();
                // The request path ends in the page number; for gid 7 it is "0/1/7/1", the first
                // page that ClassifyAdapter's page counter assumes is already loaded.
                classifyListBean = classifyListProtocol.loadData("0/1/" + id + "/1");
                mDatas = classifyListBean.getGetGameListByTypeResult();
                data = new ArrayList<DetailBean.GetGameInfoResultBean>();
                // A null result leaves data as an empty list.
                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        ClassifyBean.GetGameListByTypeResultBean bean = mDatas.get(i);
                        DetailBean.GetGameInfoResultBean detailBean = new DetailBean.GetGameInfoResultBean();
                        detailBean._agio = bean.get_agio();
                        detailBean._isbt = bean.get_isbt();
                        detailBean._fagio = bean.get_isFirstAgio();
                        detailBean._atype = bean.get_atype();
                        detailBean._agio = bean.get_agio();
                        detailBean._aword = bean.get_aword();
                        detailBean._gameid = bean.get_gameid();
                        detailBean._gametypename = bean.get_gametypename();
                        detailBean._gicon = bean.get_gicon();
                        detailBean._gsize = bean.get_gsize();
                        detailBean._gname = bean.get_gname();
                        detailBean._gurl = bean.get_gurl();
                        detailBean._opentime = bean.get_opentime();
                        detailBean._pack = bean.get_pack();
                        detailBean._tag = bean.get_tag();
                        data.add(detailBean);
                    }
                }
            }
            // checkResData only sees the type protocol, so a list that came back null still counts
            // as that check decides; an IOException from either request gives ERROR instead.
            result = checkResData(classifyProtocol);
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.ERROR;
        }
        return result;
    }

    @Override
    public View initSuccessView() {
        // ButterKnife.bind has to run before initActionBar and inits, because both use the bound
        // fields straight away.
        View view = View.inflate(UIUtils.getContext(), R.layout.act_classify, null);
        ButterKnife.bind(this, view);
        initActionBar();
        inits();
        // The choice rests on null versus non-null, not size, so an empty list shows an empty
        // ListView rather than the empty text.
        if (mDatas != null) {
            actClassifyNull.setVisibility(View.GONE);
            actClassifyLv.setVisibility(View.VISIBLE);
            adapter = new ClassifyAdapter(actClassifyLv, data);
            actClassifyLv.setAdapter(adapter);
        } else {
            actClassifyLv.setVisibility(View.GONE);
            actClassifyNull.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void inits() {
        // A ScrollView accepts only one direct child, so the old content is removed before the new
        // FlowLayout is added.
        actClassifyRecordContainer.removeAllViews();
        flowLayout = new FlowLayout(UIUtils.getContext());
        flowLayout.setmLines(6);

        // 添加孩子
        for (int i = 0; i < classifyBean.getGetAppGameTypeResult().size(); i++) {
            ClassifyBean.GetAppGameTypeResultBean bean = classifyBean.getGetAppGameTypeResult().get(i);
            name = bean.get_GameTypeName();
            // The "H5游戏" type gets neither a tag nor a map entry.
            if (name.equals("H5游戏")) {
                continue;
            }
            final TextView childView = new TextView(UIUtils.getContext());
            int gameTypeID = bean.get_GameTypeID();
            map.put(name, gameTypeID);//将名字和id对应
            childView.setText(name);
            childView.setTextSize(12);
            childView.setTypeface(Typeface.MONOSPACE);
            childView.setGravity(Gravity.CENTER);
            int padding = UIUtils.dp2Px(5);
            childView.setPadding(padding, padding, padding, padding);
            childView.setBackgroundResource(R.drawable.search_bar_edit_normal);
            // The tag whose name equals the name extra starts highlighted; this relies on that
            // extra being present, since tName is dereferenced.
            if (tName.equals(name)) {
                childView.setBackgroundResource(R.drawable.search_bar_edit_pressed);
                childView.setTextColor(Color.parseColor("#ff5400"));
            } else {
                childView.setTextColor(Color.parseColor("#808080"));
            }
            flowLayout.addView(childView);
            mView.add(childView);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every tag first, so exactly one stays highlighted after the click.
                    for (int j = 0; j < mView.size(); j++) {
                        mView.get(j).setTextColor(Color.parseColor("#808080"));
                        mView.get(j).setBackgroundResource(R.drawable.search_bar_edit_normal);
                    }
                    name = childView.getText().toString().trim();
                    childView.setTextColor(Color.parseColor("#ff5400"));
                    childView.setBackgroundResource(R.drawable.search_bar_edit_pressed);
                    // The progress bar stays visible until LoadDataTask's UI callback hides it.
                    actClassifyPb.setVisibility(View.VISIBLE);
                    // If the trimmed text is not a key, id keeps its previous value and the
                    // previous type is requested again.
                    if (map.keySet().contains(name)) {
                        id = map.get(name);
                    }
                    sousy();
                }
            });
        }

        actClassifyRecordContainer.addView(flowLayout);
    }

    /**
     * 点击之后请求网络数据
     */
    private void sousy() {
        // Each click submits a new task; earlier ones are not cancelled, and each sets its own
        // adapter when it finishes.
        mLoadDataTask = new LoadDataTask();
        ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
    }

    class LoadDataTask implements Runnable {
        @Override
        public void run() {
            // Replaces the shared protocol field, so later load-more calls use this instance.
            classifyListProtocol = new ClassifyListProtocol();
            try {
                // These locals shadow the fields mDatas and data, so the fields keep their earlier
                // values; they are final so the UI runnable below can read them.
                ClassifyBean classifyListBean = classifyListProtocol.loadData("0/1/" + id + "/1");
                final List<ClassifyBean.GetGameListByTypeResultBean> mDatas = classifyListBean.getGetGameListByTypeResult();
                final ArrayList<DetailBean.GetGameInfoResultBean> data = new ArrayList<DetailBean.GetGameInfoResultBean>();
                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        ClassifyBean.GetGameListByTypeResultBean bean = mDatas.get(i);
                        DetailBean.GetGameInfoResultBean detailBean = new DetailBean.GetGameInfoResultBean();
                        detailBean._agio = bean.get_agio();
                        detailBean._atype = bean.get_atype();
                        detailBean._fagio = bean.get_isFirstAgio();
                        detailBean._isbt = bean.get_isbt();
                        detailBean._aword = bean.get_aword();
                        detailBean._gameid = bean.get_gameid();
                        detailBean._gametypename = bean.get_gametypename();
                        detailBean._gicon = bean.get_gicon();
                        detailBean._gsize = bean.get_gsize();
                        detailBean._gname = bean.get_gname();
                        detailBean._gurl = bean.get_gurl();
                        detailBean._opentime = bean.get_opentime();
                        detailBean._pack = bean.get_pack();
                        detailBean._tag = bean.get_tag();
                        data.add(detailBean);
                    }
                }
                // The view changes are posted because run executes on a pool thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actClassifyPb.setVisibility(View.GONE);
                        if (mDatas != null) {
                            actClassifyNull.setVisibility(View.GONE);
                            actClassifyLv.setVisibility(View.VISIBLE);
                            // A new adapter starts its page counter at 1 again, matching the first
                            // page just fetched.
                            adapter = new ClassifyAdapter(actClassifyLv, data);
                            actClassifyLv.setAdapter(adapter);
                        } else {
                            actClassifyLv.setVisibility(View.GONE);
                            actClassifyNull.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the progress bar is hidden on failure; the list keeps whatever it
                        // showed before.
                        if (actClassifyPb != null) {
                            actClassifyPb.setVisibility(View.GONE);
                        }
                        Toast.makeText(ClassifyActivity.this, "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }


    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassifyActivity.this.finish();
            }
        });
        // The title bar colour rgb(0xFF, 0x54, 0x00) is #ff5400, the same colour used for the
        // selected tag's text.
        back.setImageResource(R.drawable.ht_a);
        homeLlTitle.setBackgroundColor(Color.rgb(0XFF, 0X54, 00));
        homeTvSousuo.setText("玩法类型");
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setBackground(null);
        homeLlTitle.setBackgroundColor(Color.rgb(0XFF, 0X54, 00));
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        // The share button passes the two share strings and a fixed link to ShareUtil.
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(ClassifyActivity.this, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adapter is null when no list was ever shown. Otherwise each holder it created is
        // unregistered, so the DownloadManager singleton stops referring to views of this finished
        // activity.
        if (adapter != null) {
            for (ItemGameHolder itemHolder : adapter.mItemHolders) {
                DownloadManager.getInstance().deleteObserver(itemHolder);
            }
        }
        super.onDestroy();
    }

    class ClassifyAdapter extends ItemAdapter {
        /**
         * The last page already loaded; the first page is fetched before the adapter exists.
         */
        int page = 1;

        public ClassifyAdapter(AbsListView view, List<DetailBean.GetGameInfoResultBean> datas) {
            super(view, datas);
        }

        @Override
        public List<DetailBean.GetGameInfoResultBean> onLoadMore() throws Exception {
            // Waits one second on the calling thread before each request.
            SystemClock.sleep(1000);
            // For id 7 and page 1 this requests "1/1/7/2". If loadData throws, the increment below
            // never runs, so the same page is asked for next time.
            ClassifyBean classifyLisBean = classifyListProtocol.loadData("1/1/" + id + "/" + (page + 1));
            page++;
            LogUtils.s("加载更多数据 ---------->" + page);
            List<DetailBean.GetGameInfoResultBean> more;
            if (classifyLisBean.getGetGameListByTypeResult() != null) {
                // Overwrites the activity's mDatas and data fields with only this page.
                mDatas = classifyLisBean.getGetGameListByTypeResult();
                data = new ArrayList<DetailBean.GetGameInfoResultBean>();
                for (int i = 0; i < mDatas.size(); i++) {
                    ClassifyBean.GetGameListByTypeResultBean bean = mDatas.get(i);
                    DetailBean.GetGameInfoResultBean detailBean = new DetailBean.GetGameInfoResultBean();
                    detailBean._agio = bean.get_agio();
                    detailBean._isbt = bean.get_isbt();
                    detailBean._fagio = bean.get_isFirstAgio();
                    detailBean._atype = bean.get_atype();
                    detailBean._aword = bean.get_aword();
                    detailBean._gameid = bean.get_gameid();
                    detailBean._gametypename = bean.get_gametypename();
                    detailBean._gicon = bean.get_gicon();
                    detailBean._gsize = bean.get_gsize();
                    detailBean._gname = bean.get_gname();
                    detailBean._gurl = bean.get_gurl();
                    detailBean._opentime = bean.get_opentime();
                    detailBean._pack = bean.get_pack();
                    detailBean._tag = bean.get_tag();
                    data.add(detailBean);
                }
                more = data;
            } else {
                // The toast is posted to the UI thread, so it shows whichever thread calls
                // onLoadMore.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UIUtils.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                });
                // Undoes the earlier increment, so a page that came back null is requested again
                // on the next load-more call.
                page--;
                // With no rows, the result is whatever ItemAdapter's own onLoadMore returns.
                more = super.onLoadMore();
            }
            return more;
        }
    }

}
