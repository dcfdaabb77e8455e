/*
 * Shows a game category screen: a wrapping row of category tags above a paged game list. initData
 * fetches the category types and the first page of games, and copies each game into the DetailBean
 * type that the list adapter takes. initSuccessView then inflates and binds the layout, builds the
 * tags and attaches the adapter. Tapping a tag sets the shared id and submits a LoadDataTask,
 * which fetches page one again and swaps in a new adapter on the UI thread. ClassifyAdapter
 * fetches further pages of the same id. The three paths share and overwrite mDatas, data, id and
 * classifyListProtocol.
 */
package com.mg175.mg.mogu.fragment;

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

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.ItemAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ClassifyBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.protocol.ClassifyListProtocol;
import com.mg175.mg.mogu.protocol.ClassifyProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFragment {
    Map<String, Integer> map = new HashMap<String, Integer>();//一级分类id
    /**
     * Every tag TextView that inits adds. A tap uses this list to reset all of them to the
     * unselected style before it highlights one.
     */
    List<TextView> mView = new ArrayList<>();
    private ClassifyBean classifyBean;
    private FlowLayout flowLayout;
    private String name;
    /**
     * Category id used in every list request. It starts at 1, the type of the first page, and
     * changes only when a tapped tag's name is found in map.
     */
    private int id = 1;
    /**
     * Title of the tag drawn as selected when the tags are first built. Taps never change it.
     */
    private String tName = "角色扮演";
    private ClassifyListProtocol classifyListProtocol;
    private ClassifyBean classifyListBean;
    private List<ClassifyBean.GetGameListByTypeResultBean> mDatas;
    private ClassifyAdapter adapter;
    /**
     * Games of the most recent fetch in adapter form. Each fetch replaces this list with a new one
     * instead of appending to it.
     */
    private ArrayList<DetailBean.GetGameInfoResultBean> data;
    private LoadDataTask mLoadDataTask;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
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

    @Override
    public LoadingPager.LoadDataResult initData() {
        ClassifyProtocol classifyProtocol = new ClassifyProtocol();
        LoadingPager.LoadDataResult result = null;
        try {
            // Category types are fetched first. If this request or the list request throws
            // IOException, the page reports ERROR.
            classifyBean = classifyProtocol.loadDataFromNet("");
            classifyListProtocol = new ClassifyListProtocol();
            // First page for type 1, which matches the initial id, so the adapter can start at
            // pageIndex 1.
            classifyListBean = classifyListProtocol.loadData("0/1/1/1");
            mDatas = classifyListBean.getGetGameListByTypeResult();
            data = new ArrayList<>();
            // A null list leaves data empty, and initSuccessView then shows the empty-text view
            // instead of the list.
            if (mDatas != null) {
                for (int i = 0; i < mDatas.size(); i++) {
                    ClassifyBean.GetGameListByTypeResultBean item = mDatas.get(i);
                    DetailBean.GetGameInfoResultBean b = new DetailBean.GetGameInfoResultBean();
                    b._agio = item.get_agio();
                    b._isbt = item.get_isbt();
                    b._fagio = item.get_isFirstAgio();
                    b._atype = item.get_atype();
                    b._agio = item.get_agio();//折扣
                    b._aword = item.get_aword();
                    b._gameid = item.get_gameid();
                    b._gametypename = item.get_gametypename();
                    b._gicon = item.get_gicon();
                    b._gsize = item.get_gsize();
                    b._gname = item.get_gname();
                    b._gurl = item.get_gurl();
                    b._opentime = item.get_opentime();
                    b._pack = item.get_pack();
                    b._tag = item.get_tag();
                    data.add(b);
                }
            }
            result = checkResData(classifyProtocol);
        } catch (IOException e) {
            e.printStackTrace();
            result = LoadingPager.LoadDataResult.ERROR;
        }
        return result;
    }

    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_classify, null);
        // Must run before any @Bind field is used, since inits and the tag clicks use the bound
        // views.
        ButterKnife.bind(this, view);
        homeLlTitle.setVisibility(View.GONE);
        inits();//根据后台数据动态在流式布局里添加TextView
        // Only a null list shows the empty text. An empty but non-null list still shows the
        // ListView.
        if (mDatas != null) {
            actClassifyNull.setVisibility(View.GONE);
            actClassifyLv.setVisibility(View.VISIBLE);
            adapter = new ClassifyAdapter(actClassifyLv, data);
            //设置给ListView
            actClassifyLv.setAdapter(adapter);
        } else {
            actClassifyLv.setVisibility(View.GONE);
            actClassifyNull.setVisibility(View.VISIBLE);
        }
        return view;
    }

    //动态实例化title
    private void inits() {
        actClassifyRecordContainer.removeAllViews();//移除所有的清空数据
        flowLayout = new FlowLayout(UIUtils.getContext());
        flowLayout.setmLines(6);
        // Each type becomes one tag, except the one titled H5游戏. For example, types A(1), H5游戏(5),
        // B(2) give two tags and the map {A=1, B=2}.
        for (int i = 0; i < classifyBean.getGetAppGameTypeResult().size(); i++) {
            ClassifyBean.GetAppGameTypeResultBean bean = classifyBean.getGetAppGameTypeResult().get(i);
            String tTitle = bean.get_GameTypeName();
            // name is a shared field, so after the loop it holds the last type's title. The click
            // handler therefore reads the tapped view's own text.
            name = tTitle;
            //跳过H5游戏分类
            if (!name.equals("H5游戏")) {
                final TextView childView = new TextView(UIUtils.getContext());
                int gid = bean.get_GameTypeID();
                map.put(name, gid);
                childView.setText(name);
                childView.setTextSize(12);
                childView.setTypeface(Typeface.MONOSPACE);
                childView.setGravity(Gravity.CENTER);
                int padding = UIUtils.dp2Px(5);
                childView.setPadding(padding, padding, padding, padding);
                childView.setBackgroundResource(R.drawable.search_bar_edit_normal);//设置背景和颜色
                // Only the tag whose title equals tName starts highlighted. If no title matches,
                // no tag is highlighted.
                if (tName.equals(name)) {
                    childView.setBackgroundResource(R.drawable.search_bar_edit_pressed);
                    childView.setTextColor(Color.parseColor("#ff5400"));
                } else {
                    childView.setTextColor(Color.parseColor("#808080"));
                }
                flowLayout.addView(childView);//设置父布局
                mView.add(childView);
                //设置监听 通过用户选择请求数据
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting all tags first leaves exactly the tapped one highlighted.
                        for (int i = 0; i < mView.size(); i++) {
                            mView.get(i).setTextColor(Color.parseColor("#808080"));
                            mView.get(i).setBackgroundResource(R.drawable.search_bar_edit_normal);
                        }
                        name = childView.getText().toString().trim();
                        childView.setTextColor(Color.parseColor("#ff5400"));
                        childView.setBackgroundResource(R.drawable.search_bar_edit_pressed);
                        // The progress bar stays visible until LoadDataTask hides it on success or
                        // on IOException.
                        actClassifyPb.setVisibility(View.VISIBLE);
                        // Map keys are untrimmed titles, while name is trimmed. If no key matches,
                        // id keeps its previous value and that category is loaded again.
                        if (map.keySet().contains(name)) {
                            id = map.get(name);
                        }
                        sousy();
                    }
                });
            }
        }
        actClassifyRecordContainer.addView(flowLayout);//加入布局
    }

    //根据用户选择的分类重新加载游戏列表
    private void sousy() {
        // Each tap submits a new task, and earlier tasks keep running. Several fetches can
        // overlap, and each one replaces the adapter when it finishes.
        mLoadDataTask = new LoadDataTask();
        ThreadPoolProxyFactory.createNormalThreadProxy().submit(mLoadDataTask);
    }

    //listView的适配器
    class ClassifyAdapter extends ItemAdapter {
        /**
         * Last page already shown. It starts at 1 because every adapter is created holding page
         * one's data.
         */
        int pageIndex = 1;

        public ClassifyAdapter(AbsListView absListView, List<DetailBean.GetGameInfoResultBean> datas) {
            super(absListView, datas);
        }

        /***
         * 加载更多的数据---在子线程
         */
        @Override
        public List<DetailBean.GetGameInfoResultBean> onLoadMore() throws Exception {
            // Runs on a worker thread, so the one-second pause delays each load-more without
            // blocking the UI.
            SystemClock.sleep(1000);
            // Requests the page after pageIndex for the current id. With id 3 and pageIndex 1, the
            // key is 1/1/3/2. id is read at call time, so it follows the latest tap.
            ClassifyBean bean = classifyListProtocol.loadData("1/1/" + id + "/" + (pageIndex + 1));
            pageIndex++;
            LogUtils.s("加载更多数据 ---------->" + pageIndex);
            if (bean.getGetGameListByTypeResult() != null) {
                // Replaces the shared mDatas and data with this page only. The returned list holds
                // just the new page.
                mDatas = bean.getGetGameListByTypeResult();
                data = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    ClassifyBean.GetGameListByTypeResultBean item = mDatas.get(i);
                    DetailBean.GetGameInfoResultBean b = new DetailBean.GetGameInfoResultBean();
                    b._agio = item.get_agio();//折扣
                    b._isbt = item.get_isbt();
                    b._fagio = item.get_isFirstAgio();
                    b._atype = item.get_atype();
                    b._aword = item.get_aword();
                    b._gameid = item.get_gameid();
                    b._gametypename = item.get_gametypename();
                    b._gicon = item.get_gicon();
                    b._gsize = item.get_gsize();
                    b._gname = item.get_gname();
                    b._gurl = item.get_gurl();
                    b._opentime = item.get_opentime();
                    b._pack = item.get_pack();
                    b._tag = item.get_tag();
                    data.add(b);
                }
                return data;
            } else {
                // The toast is posted to the UI thread because this method runs on a worker.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UIUtils.getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                });
                // Undoes the increment so the next load-more asks for the same page again. At
                // pageIndex 2 it asks for page 3, becomes 3, and returns to 2 here.
                pageIndex--;
                return super.onLoadMore();
            }
        }
    }

    /**
     * 从新加载第一页面数据    --.在子线程
     */
    class LoadDataTask implements Runnable {
        @Override
        public void run() {
            // The new instance replaces the shared one, so load-more calls from the new adapter go
            // through it.
            classifyListProtocol = new ClassifyListProtocol();
            try {
                // Always page 1 of the current id. With id 3 the key is 0/1/3/1.
                ClassifyBean b = classifyListProtocol.loadDataFromNet("0/1/" + id + "/1");
                mDatas = b.getGetGameListByTypeResult();
                data = new ArrayList<>();
                if (mDatas != null) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        ClassifyBean.GetGameListByTypeResultBean item = mDatas.get(i);
                        DetailBean.GetGameInfoResultBean b1 = new DetailBean.GetGameInfoResultBean();
                        b1._agio = item.get_agio();//折扣
                        b1._fagio = item.get_isFirstAgio();
                        b1._isbt = item.get_isbt();
                        b1._atype = item.get_atype();
                        b1._aword = item.get_aword();
                        b1._gameid = item.get_gameid();
                        b1._gametypename = item.get_gametypename();
                        b1._gicon = item.get_gicon();
                        b1._gsize = item.get_gsize();
                        b1._gname = item.get_gname();
                        b1._gurl = item.get_gurl();
                        b1._opentime = item.get_opentime();
                        b1._pack = item.get_pack();
                        b1._tag = item.get_tag();
                        data.add(b1);
                    }
                }
                // Views may only be changed on the UI thread. A new adapter restarts paging at
                // pageIndex 1 instead of continuing the old category's pages.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        actClassifyPb.setVisibility(View.GONE);
                        if (mDatas != null) {
                            actClassifyNull.setVisibility(View.GONE);
                            actClassifyLv.setVisibility(View.VISIBLE);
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
                // On IOException, the list and empty text keep their previous state. The progress
                // bar is hidden only if the views are still bound, and a no-network toast is
                // shown.
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (actClassifyPb != null) {
                            actClassifyPb.setVisibility(View.GONE);
                        }
                        Toast.makeText(UIUtils.getContext(), "无网络,请检查网络连接设置", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
