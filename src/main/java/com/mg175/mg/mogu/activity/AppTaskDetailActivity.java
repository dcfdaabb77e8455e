/*
 * Shows the detail page for one app task. onInitData resolves the app id, first through a task-id
 * lookup if none was passed, then fetches the app detail and copies it into a one-entry list.
 * initSuccessView inflates and binds the layout, fills the info and download holders from that
 * list, and sets up a single-page pager with its tab strip. It reads datas and
 * applyOneModelResult, so it relies on onInitData having succeeded first. onResume and onPause
 * register and unregister the download holder with DownloadManager so it only receives updates
 * while visible.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.BaseFragmentPagerAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.AppDetailBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.fragment.AppTaskDetailFramgent;
import com.mg175.mg.mogu.holder.DetailDoadHoler;
import com.mg175.mg.mogu.holder.DetailInfoHolder;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.AppDetailProtocol;
import com.mg175.mg.mogu.protocol.AppIDByTaskIDProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * file name:AppTaskDetailActivity
 * 详情界面
 */

public class AppTaskDetailActivity extends BaseActivity {
    public static final String TAG = "AppTaskDetailActivity";
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    /**
     * App id taken from the intent. A value of 0, which is also the default when the extra is
     * absent, makes onInitData look it up from the task id. It is also appended to the share link.
     */
    private int gid;
    /**
     * Holds exactly one entry built from the detail result; both holders get the list, and
     * onResume reads element 0.
     */
    private List<DetailBean.GetGameInfoResultBean> datas;
    private AppDetailBean.ApplyOneModelResultBean applyOneModelResult;
    /**
     * Intent extra; -1 makes initSuccessView trigger the download button at once.
     */
    private int download;
    /**
     * Null until initSuccessView runs, which is why onResume and onPause check it before use.
     */
    private DetailDoadHoler detailDoadHoler;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        int uid = getIntent().getIntExtra("_uid", 0);
        gid = getIntent().getIntExtra("gid", 0);
        int id = getIntent().getIntExtra("id", 0);
        download = getIntent().getIntExtra("download", 0);
        LogUtils.e(TAG, "用户id:" + uid + "," + "游戏id:" + gid);
        try {
            if (gid==0) {
                AppIDByTaskIDProtocol appIDByTaskIDProtocol = new AppIDByTaskIDProtocol();
                HomeBean homeBean = appIDByTaskIDProtocol.loadDataFromNet("" + id);
                gid = homeBean.getGetApplyIDByTaskIDResult();
            }
            AppDetailProtocol appDetailProtocol = new AppDetailProtocol();
            AppDetailBean appDetailBean = appDetailProtocol.loadDataFromNet("" + gid);
            applyOneModelResult = appDetailBean.getApplyOneModelResult();
            if (applyOneModelResult == null) {
                return LoadingPager.LoadDataResult.ERROR;
            }
            // Built only on the first successful call; a later call leaves the first entry in
            // place rather than refreshing it.
            if (datas == null) {
                datas = new ArrayList<>();
                DetailBean.GetGameInfoResultBean getGameInfoResultBean = new DetailBean.GetGameInfoResultBean();
                getGameInfoResultBean._aword = applyOneModelResult.getAword();
                getGameInfoResultBean._gameid = applyOneModelResult.getId();
                getGameInfoResultBean._gicon = applyOneModelResult.getAico();
                getGameInfoResultBean._gsize = applyOneModelResult.getAsize();
                getGameInfoResultBean._gname = applyOneModelResult.getAtitle();
                getGameInfoResultBean._gurl = applyOneModelResult.getAurl();
                getGameInfoResultBean._pack = applyOneModelResult.getPack();
                getGameInfoResultBean._tag = applyOneModelResult.getTag();
                datas.add(getGameInfoResultBean);
                LogUtils.s("集合的长度为----------------"+datas.size());
            }
            return checkResData(appDetailBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when a network call threw IOException.
        return LoadingPager.LoadDataResult.ERROR;
    }


    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_app_task_detail, null);
        ButterKnife.bind(this,inflate);
        initActionBar();
        DetailInfoHolder detailInfoHolder = new DetailInfoHolder();
        actAppTaskDetailInfo.addView(detailInfoHolder.mHolderView);
        detailInfoHolder.setDataAndRefreshHolderView(datas);
        getViewPage();


        detailDoadHoler = new DetailDoadHoler(this);
        actAppTaskDetailDownload.addView(detailDoadHoler.mHolderView);
        detailDoadHoler.setDataAndRefreshHolderView(datas);
        if(download==-1){
            detailDoadHoler.clickBtnDownLoad();
        }
        // Registers the holder so DownloadManager notifications reach it; onPause removes it
        // again.
        DownloadManager.getInstance().addObserver(detailDoadHoler);
        return inflate;
    }

    @Override
    protected void onResume() {
        if (detailDoadHoler != null) {
            DownloadManager.getInstance().addObserver(detailDoadHoler);
            DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(datas.get(0));
            DownloadManager.getInstance().notifyObservers(downLoadInfo);
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        if (detailDoadHoler != null) {
            DownloadManager.getInstance().deleteObserver(detailDoadHoler);
        }
        super.onPause();
    }
    /**
     * Pages of the pager; getViewPage adds one fragment each time it runs.
     */
    List<Fragment> mFragment = new ArrayList<Fragment>();
    @Bind(R.id.act_app_task_detail_info)
    FrameLayout actAppTaskDetailInfo;
    @Bind(R.id.act_app_task_detail_pts)
    SlidingTabLayout actAppTaskDetailPts;
    @Bind(R.id.act_app_task_detail_cvp)
    ViewPager actAppTaskDetailCvp;
    String[] mMoudleTiles;
    @Bind(R.id.act_app_task_detail_download)
    FrameLayout actAppTaskDetailDownload;

    /**
     * Links pager and tab strip in both directions: choosing a tab moves the pager, and swiping a
     * page moves the tab. mDecorView is captured before the listeners are attached because they
     * use it to find a view again if the field has been cleared.
     */
    private void getViewPage() {
        mFragment.add(new AppTaskDetailFramgent());
        mMoudleTiles = UIUtils.getStrings(R.array.App_Task_moudle_titles);
        MyFramgentFragmentPagerAdapter fragmentFragmentPagerAdapter = new MyFramgentFragmentPagerAdapter(getSupportFragmentManager(), mMoudleTiles, mFragment);
        actAppTaskDetailCvp.setAdapter(fragmentFragmentPagerAdapter);
        actAppTaskDetailPts.setViewPager(actAppTaskDetailCvp);
        mDecorView = getWindow().getDecorView();
        actAppTaskDetailPts.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (actAppTaskDetailCvp == null) {
                    actAppTaskDetailCvp = (ViewPager) ViewFindUtils.find(mDecorView, R.id.act_weal_task_vP);
                }
                actAppTaskDetailCvp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        actAppTaskDetailCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                if (actAppTaskDetailPts == null) {
                    actAppTaskDetailPts = (SlidingTabLayout) ViewFindUtils.find(mDecorView, R.id.act_weal_task_tabs);
                }
                actAppTaskDetailPts.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first page so tab and pager agree from the outset.
        actAppTaskDetailCvp.setCurrentItem(0);
    }



    /**
     * Only forwards the fragment manager, titles and fragments to the base adapter; it adds no
     * behaviour.
     */
    class MyFramgentFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {

        public MyFramgentFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> datas) {
            super(fm, titles, datas);
        }

    }

    private View mDecorView;

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("福利任务");
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setBackground(null);
        homeLlTitle.setBackgroundColor(Color.rgb(255,84,0));
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AppTaskDetailActivity.this,SeekActivity.class);
                startActivity(intent);
            }
        });
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(AppTaskDetailActivity.this,applyOneModelResult.getAico(),applyOneModelResult.getAtitle(),applyOneModelResult.getAword(),Constants.SHARE_URL+"&gid="+gid,1);
            }
        });
    }
    //把结果交给友盟分享处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the base class handle the result first; the same three values then go unchanged to
        // UMShareAPI.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }
}
