/*
 * Shows a game's welfare-task detail screen. onInitData takes the ids from the intent. When no
 * game id was given, it first resolves one from the task id, then fetches the game detail list and
 * turns the response into a load result. initSuccessView then binds the views, fills an info
 * holder and a download holder with that list, builds a two-tab pager, and may start a download at
 * once. The download holder observes DownloadManager between onResume and onPause, and the fetched
 * list plus gid also feed the share action.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.fragment.DetailFramgent;
import com.mg175.mg.mogu.fragment.GameTaskDetailFramgent;
import com.mg175.mg.mogu.holder.DetailDoadHoler;
import com.mg175.mg.mogu.holder.DetailInfoHolder;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.DetailProtocol;
import com.mg175.mg.mogu.protocol.GameIDByTaskIDProtocol;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameTaskDetailActivity extends BaseActivity {
    private static final String TAG = "GameTaskDetailActivity";
    @Bind(R.id.act_task_detail_info)
    FrameLayout actTaskDetailInfo;
    @Bind(R.id.act_task_detail_pts)
    SlidingTabLayout actTaskDetailPts;
    @Bind(R.id.act_task_detail_cvp)
    ViewPager actTaskDetailCvp;
    @Bind(R.id.act_task_detail_download)
    FrameLayout actTaskDetailDownload;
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
     * Pager pages in tab order: the task fragment first, then the detail fragment. onKeyDown
     * checks membership here before forwarding key events.
     */
    List<Fragment> mFragment = new ArrayList<>();
    /**
     * Loaded from a string-array resource; the adapter pairs titles with fragments by position,
     * and index 0 also names the task fragment.
     */
    String[] mMoudleTiles;
    /**
     * Intent extras; a gid of 0 means the game is not known yet and must be looked up from the
     * task id.
     */
    private int uid, gid;
    private DetailInfoHolder detailInfoHolder;
    /**
     * Assigned once in onInitData; later code reads only element 0 for download state and sharing.
     */
    private List<DetailBean.GetGameInfoResultBean> datas;
    private int place;
    private GameTaskDetailFramgent gameTaskDetailFramgent;
    private DetailFramgent detailFramgent;
    private MyFramgentFragmentPagerAdapter adapter;
    private View mDecorView;
    private DetailDoadHoler detailDoadHoler;
    /**
     * An extra value of -1 makes initSuccessView press the download button automatically.
     */
    private int download;
    private int id;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        // Missing extras read as 0, which for gid triggers the task-id lookup below.
        uid = getIntent().getIntExtra("_uid", 0);
        gid = getIntent().getIntExtra("gid", 0);
        id = getIntent().getIntExtra("id", 0);
        download = getIntent().getIntExtra("download", 0);
        LogUtils.e(TAG, "用户id:" + uid + ",游戏id:" + gid);
        // This local holds the load state returned to the LoadingPager and hides the data field of
        // the same name; the field is reached through this.datas.
        LoadingPager.LoadDataResult datas = null;
        try {
            // Example: an intent carrying id 12 and no gid sends "12" to the task lookup, and the
            // game id in its result replaces gid before the detail request.
            if (gid == 0) {
                GameIDByTaskIDProtocol gameIDByTaskIDProtocol = new GameIDByTaskIDProtocol();
                HomeBean homeBean = gameIDByTaskIDProtocol.loadDataFromNet(id + "");
                 gid = homeBean.getGetGameIDByTaskIDResult();
            }
            DetailProtocol detailProtocol = new DetailProtocol();
            DetailBean detailBean = detailProtocol.loadDataFromNet(gid + "");
            // Only the first successful load fills the field, so a repeated load keeps the earlier
            // list.
            if (this.datas == null) {
                this.datas = detailBean.GetGameInfoResult;
                if (this.datas != null) {
                    LogUtils.s("集合的长度为----------------" + this.datas.size());
                }
            }
            datas = checkResData(detailBean);
        } catch (IOException e) {
            e.printStackTrace();
            datas = LoadingPager.LoadDataResult.ERROR;
        }
        return datas;
    }

    @Override
    public View initSuccessView() {
        // The layout must be inflated and bound before initActionBar or any holder code touches
        // the bound fields.
        View view = View.inflate(UIUtils.getContext(), R.layout.act_task_detail, null);
        ButterKnife.bind(this, view);
        initActionBar();

        //详情
        detailInfoHolder = new DetailInfoHolder();
        actTaskDetailInfo.addView(detailInfoHolder.mHolderView);
        detailInfoHolder.setDataAndRefreshHolderView(datas);

        //ViewPage
        getViewPage();

        //下载按钮
        detailDoadHoler = new DetailDoadHoler(this);
        actTaskDetailDownload.addView(detailDoadHoler.mHolderView);
        detailDoadHoler.setDataAndRefreshHolderView(datas);
        // The holder already has its data at this point, so the automatic click acts on the loaded
        // game.
        if (download == -1) {
            detailDoadHoler.clickBtnDownLoad();
        }
        // Registering here lets download progress reach the button as soon as the view exists.
        DownloadManager.getInstance().addObserver(detailDoadHoler);
        return view;
    }

    @Override
    protected void onResume() {
        // The holder is null until the success view is built, so a resume before loading finishes
        // skips this. Otherwise it re-registers and pushes the current state for the first entry,
        // so progress made while paused is shown.
        if (detailDoadHoler != null) {
            DownloadManager.getInstance().addObserver(detailDoadHoler);
            DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(datas.get(0));
            DownloadManager.getInstance().notifyObservers(downLoadInfo);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Paired with onResume: the holder only receives download updates while the screen is in
        // the foreground.
        if (detailDoadHoler != null) {
            DownloadManager.getInstance().deleteObserver(detailDoadHoler);
        }
        super.onPause();
    }


    private void getViewPage() {

        mMoudleTiles = UIUtils.getStrings(R.array.Task_moudle_titles);

        // The fragments are created only once, but each call still appends them to mFragment.
        if (gameTaskDetailFramgent == null) {
            gameTaskDetailFramgent = GameTaskDetailFramgent.newInstance(mMoudleTiles[0], this);
        }
        if (detailFramgent == null) {
            detailFramgent = new DetailFramgent();
        }

        mFragment.add(gameTaskDetailFramgent);
        mFragment.add(detailFramgent);

        // adapter
        adapter = new MyFramgentFragmentPagerAdapter(getSupportFragmentManager(), mMoudleTiles, mFragment);
        actTaskDetailCvp.setAdapter(adapter);
        // Lets the tab strip follow the pager; the two listeners below keep tab and page selection
        // in sync in both directions.
        actTaskDetailPts.setViewPager(actTaskDetailCvp);

        mDecorView = getWindow().getDecorView();
        actTaskDetailPts.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // If the bound field has been cleared, looks the pager up again from the window's
                // decor view before switching pages.
                if (actTaskDetailCvp == null) {
                    actTaskDetailCvp = (ViewPager) ViewFindUtils.find(mDecorView, R.id.act_weal_task_vP);
                }
                actTaskDetailCvp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        actTaskDetailCvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the tab that matches a swiped page, again re-finding the tab strip if
                // the field is null.
                if (actTaskDetailPts == null) {
                    actTaskDetailPts = (SlidingTabLayout) ViewFindUtils.find(mDecorView, R.id.act_weal_task_tabs);
                }
                actTaskDetailPts.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        actTaskDetailCvp.setCurrentItem(0);
    }

    @Override
    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("福利任务");
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setBackground(null);
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setTextSize(17f);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameTaskDetailActivity.this, SeekActivity.class);
                startActivity(intent);
            }
        });

        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the first entry's icon, name and word text. The link is SHARE_URL with
                // the game id appended, so gid 42 gives SHARE_URL + "&gid=42".
                ShareUtil.share(GameTaskDetailActivity.this, datas.get(0)._gicon, datas.get(0)._gname, datas.get(0)._aword, Constants.SHARE_URL + "&gid=" + gid, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API so that share flows returning through
        // another app can complete.
        UMShareAPI umShareAPI = UMShareAPI.get( this );
        umShareAPI.onActivityResult( requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lets the task fragment see key presses first, but super is always called, so default
        // handling such as the back key still runs.
        if (gameTaskDetailFramgent != null && mFragment.contains(gameTaskDetailFramgent)) {
            gameTaskDetailFramgent.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds nothing to the base pager adapter; it only fixes the page type to Fragment, with titles
     * and fragments matched by index.
     */
    class MyFramgentFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {
        public MyFramgentFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> views) {
            super(fm, titles, views);
        }
    }

}
