/*
 * Shows one game's details. onInitData fetches the game record for the gid intent extra plus a
 * banner list, and initSuccessView builds the screen from them, indexing datas.get(0), so a
 * non-ERROR load must come first. The first record's _qid picks the layout: three tabs with a
 * DetailSafeHolder section, or two tabs with PayIndentFramgent. Both the load and the view build
 * read _qid. The download holder observes DownloadManager while the activity is resumed and is
 * removed on pause. A network-change receiver is registered when the view is built and
 * unregistered in onDestroy.
 */
package com.mg175.mg.mogu.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.BaseFragmentPagerAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.conf.Constants;
import com.mg175.mg.mogu.fragment.DetailFramgent;
import com.mg175.mg.mogu.fragment.DetailKaiFuFramgent;
import com.mg175.mg.mogu.fragment.LiBaoFramgent;
import com.mg175.mg.mogu.fragment.PayIndentFramgent;
import com.mg175.mg.mogu.holder.DetailDoadHoler;
import com.mg175.mg.mogu.holder.DetailInfoHolder;
import com.mg175.mg.mogu.holder.DetailSafeHolder;
import com.mg175.mg.mogu.manager.DownLoadInfo;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.protocol.DetailProtocol;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.receiver.NetChangeReceiver;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView detailIvMe;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;

    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.fl_download_container)
    FrameLayout flDownloadContainer;
    @Bind(R.id.fl_info_container)
    FrameLayout flInfoContainer;
    @Bind(R.id.fl_safe_container)
    FrameLayout flSafeContainer;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;

    @Bind(R.id.act_detail_viewPager)
    ViewPager viewPager;
    @Bind(R.id.act_detail_tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    /**
     * Banner list from the set chosen by _qid; it is handed to DetailInfoHolder and
     * DetailSafeHolder.
     */
    private List<HomeBean.GetAPPBannerResultBean> getAPPBannerResult;
    /**
     * Game records from the detail response; only element 0 is read by this class.
     */
    List<DetailBean.GetGameInfoResultBean> datas;
    /**
     * Kept across rebuilds of the success view; see the reparenting in initSuccessView.
     */
    private DetailInfoHolder detailInfoHolder;
    /**
     * Replaced each time the success view is built; onResume and onPause add and remove it as a
     * DownloadManager observer.
     */
    private DetailDoadHoler detailDoadHoler;
    private List<Fragment> mFragment = new ArrayList<>();
    private String[] mMoudleTiles;
    /**
     * Window decor view, saved so the tab and page listeners can look views up again after their
     * fields are nulled.
     */
    private View mDecorView;
    /**
     * Holds the int extra "download" widened to double. A value of -1 makes initSuccessView start
     * the download at once; any other value, including the default 0, does nothing.
     */
    private double download;
    private int type;
    private int gid;
    /**
     * Held so onDestroy can unregister it; null when none is registered.
     */
    private NetChangeReceiver receiver;

    @Override
    public LoadingPager.LoadDataResult onInitData() {
        MyApplication.verifyStoragePermissions(this);
        // Missing extras default to 0, so an intent without "gid" requests game 0.
        gid = getIntent().getIntExtra("gid", 0);
        type = getIntent().getIntExtra("type", 0);
        download = getIntent().getIntExtra("download",0);
        LogUtils.s("跳转的游戏id为:-----------------" + gid);
        DetailProtocol protocol = new DetailProtocol();
        HomePictureProtocol homePictureProtocol = new HomePictureProtocol();
        HomeBean gameHomeBean;
        try {
            // The id is sent as a decimal string, e.g. gid 57 becomes "57".
            DetailBean detailBean = protocol.loadData(gid + "");
            // datas is filled only while still null. If this method runs again after a success,
            // the first list is kept and the new response's list is not used.
            if (datas == null) {
                datas = detailBean.GetGameInfoResult;
            }
            // A null or empty list is turned into ERROR here, since datas.size() and datas.get(0)
            // would throw on it.
            if (datas == null || datas.isEmpty()) {
                datas = null;
                return LoadingPager.LoadDataResult.ERROR;
            }
            LogUtils.s("集合的长度为----------------" + datas.size());
            // _qid decides the page layout. 0 loads banner set "21" and the three-tab layout,
            // anything else loads set "22" and the two-tab layout. The same test is repeated in
            // initSuccessView, so the two must stay in step.
            if (datas.get(0)._qid == 0) {//区别轮播页
                gameHomeBean = homePictureProtocol.loadDataFromNet("21");
                getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
            } else {
                gameHomeBean = homePictureProtocol.loadDataFromNet("22");
                getAPPBannerResult = gameHomeBean.getGetAPPBannerResult();
            }
            // From here the result comes from checkResData in BaseActivity, applied to the whole
            // DetailBean.
            return checkResData(detailBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return LoadingPager.LoadDataResult.ERROR;
    }

    public DetailActivity getContext() {
        return this;
    }

    @Override
    public View initSuccessView() {
        // ButterKnife fills the @Bind fields from this tree, so binding must happen before
        // getViewPage or getOtherViewPage touch viewPager and tabs.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.activity_detail, null);
        ButterKnife.bind(this, inflate);

        //初始化ViewPage
        if (datas.get(0)._qid == 0) {
            getViewPage();
        } else {
            getOtherViewPage();
        }


        // The holder's view is reused when the success view is built again. A view can have only
        // one parent, so it is removed from its old container first; otherwise addView throws
        // IllegalStateException.
        if (detailInfoHolder == null) {//详情
            detailInfoHolder = DetailInfoHolder.newInstance(this, getAPPBannerResult);
            flInfoContainer.addView(detailInfoHolder.mHolderView);
        } else {
            ViewGroup oldParent = (ViewGroup) detailInfoHolder.mHolderView.getParent();
            if (oldParent != null) {
                oldParent.removeView(detailInfoHolder.mHolderView);
            }
            flInfoContainer.addView(detailInfoHolder.mHolderView);
        }
        detailInfoHolder.setDataAndRefreshHolderView(datas);

        //下载
        detailDoadHoler = new DetailDoadHoler(this);
        flDownloadContainer.addView(detailDoadHoler.mHolderView);
        detailDoadHoler.setDataAndRefreshHolderView(datas);


        // Only the _qid 0 layout gets a DetailSafeHolder; otherwise flSafeContainer stays empty.
        if (datas.get(0)._qid == 0) {//区别轮播页
            DetailSafeHolder detailSafeHolder = new DetailSafeHolder();
            flSafeContainer.addView(detailSafeHolder.mHolderView);
            detailSafeHolder.setDatas(this, getAPPBannerResult);
            detailSafeHolder.setDataAndRefreshHolderView(datas);
        }
        // An extra "download" of -1 starts the download as soon as the view is built, before the
        // holder is registered as an observer below.
        if (download ==-1){
            detailDoadHoler.clickBtnDownLoad();
        }

        // Registered here and again in onResume; onPause removes it.
        DownloadManager.getInstance().addObserver(detailDoadHoler);//添加观察者

        initActionBar();
        initListener();

        // Runs on every build of the success view, after the title bar and listeners are set.
        registerDateTransReceiver();


        return inflate;
    }

    /**
     * Registers a fresh NetChangeReceiver for the connectivity-change action at priority 1000 and
     * keeps it in receiver for onDestroy.
     */
    private void registerDateTransReceiver() {


        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.setPriority(1000);
        receiver = new NetChangeReceiver();
        registerReceiver(receiver, filter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset keep unregisterReceiver from being called when nothing is
        // registered, which throws IllegalArgumentException.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Three-tab layout for _qid 0, titled from moudle_titles. mFragment is cleared first so a
     * rebuild does not append another three fragments.
     */
    private void getViewPage() {
        mFragment.clear();
        mFragment.add(new DetailFramgent());
        mFragment.add(new DetailKaiFuFramgent());
        mFragment.add(new LiBaoFramgent());
        mMoudleTiles = UIUtils.getStrings(R.array.moudle_titles);
        MyFramgentStateFragmentPagerAdapter adapter = new MyFramgentStateFragmentPagerAdapter(getSupportFragmentManager(), mMoudleTiles, mFragment);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        //将tabLayout和ViewPager关联起来
        tabs.setViewPager(viewPager);
        mDecorView = getWindow().getDecorView();
        // Tab clicks move the pager and page swipes move the tab highlight, so the two stay in
        // step in either direction.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // unbind sets viewPager to null; in that case a view is looked up again under the
                // decor view saved above.
                if (viewPager == null) {
                    viewPager = (ViewPager) ViewFindUtils.find(mDecorView, R.id.viewPager);
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same recovery for tabs after unbind, using the act_detail_tabs id it was bound
                // from.
                if (tabs == null) {
                    tabs = (SlidingTabLayout) ViewFindUtils.find(mDecorView, R.id.act_detail_tabs);
                }
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);//设置当前选中页为第一页
    }

    /**
     * Two-tab layout for _qid != 0: the details and the discount top-up form. The
     * other_moudle_titles array should hold as many entries as mFragment.
     */
    private void getOtherViewPage() {//qid!=0
        PayIndentFramgent.setData(datas.get(0));
        // mFragment is cleared first, so building again does not append a duplicate.
        mFragment.clear();
        mFragment.add(new DetailFramgent());
        mFragment.add(new PayIndentFramgent());
        mMoudleTiles = UIUtils.getStrings(R.array.other_moudle_titles);
        MyFramgentStateFragmentPagerAdapter adapter = new MyFramgentStateFragmentPagerAdapter(getSupportFragmentManager(), mMoudleTiles, mFragment);
        //给ViewPager设置适配器
        viewPager.setAdapter(adapter);
        //将tabLayout和ViewPager关联起来
        tabs.setViewPager(viewPager);
        mDecorView = getWindow().getDecorView();
        // Same two-way tab and pager link as in getViewPage, over the two fragments here.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (viewPager == null) {
                    viewPager = (ViewPager) ViewFindUtils.find(mDecorView, R.id.viewPager);
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabs == null) {
                    tabs = (SlidingTabLayout) ViewFindUtils.find(mDecorView, R.id.act_detail_tabs);
                }
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);//设置当前选中页为第一页
    }


    @Override
    protected void onResume() {
        // start here pairs with stop in onPause, so the info holder runs only while the activity
        // is in front.
        if (detailInfoHolder != null) {
            detailInfoHolder.start();
        }
        // The holder stopped observing in onPause. Adding it back and pushing a DownLoadInfo built
        // from the first record lets it show any download state that changed meanwhile.
        if (detailDoadHoler != null) {
            DownloadManager.getInstance().addObserver(detailDoadHoler);
            DownLoadInfo downLoadInfo = DownloadManager.getInstance().createDownLoadInfo(datas.get(0));
            DownloadManager.getInstance().notifyObservers(downLoadInfo);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (detailInfoHolder != null) {
            detailInfoHolder.stop();
        }
        // Removed so DownloadManager stops notifying the holder while paused; onResume adds it
        // back.
        if (detailDoadHoler != null) {
            DownloadManager.getInstance().deleteObserver(detailDoadHoler);
        }
        super.onPause();
    }

    /**
     * Passes the fragment manager, titles and fragments straight to BaseFragmentPagerAdapter and
     * adds nothing of its own.
     */
    class MyFramgentStateFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {
        public MyFramgentStateFragmentPagerAdapter(FragmentManager fm, String[] title, List<Fragment> views) {
            super(fm, title, views);
        }
    }

    @Override
    public void initActionBar() {

        // Tapping the back frame closes this activity.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Restyles the shared title bar for this screen: back icon, a fixed centered white 17sp
        // title, a background of rgb 255, 84, 0, and visible share and search icons.
        detailIvMe.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("游戏详情");
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setBackground(null);
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setTextSize(17f);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        // The search frame opens SeekActivity on top of this screen.
        homeFlIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this, SeekActivity.class);
                startActivity(intent);
            }
        });

        // Sharing sends the first record's icon, name and _aword with a link of
        // Constants.SHARE_URL plus "&gid=" and the id, e.g. gid 57 appends "&gid=57". The final 1
        // is passed to ShareUtil as is.
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(DetailActivity.this, datas.get(0)._gicon, datas.get(0)._gname
                        , datas.get(0)._aword, Constants.SHARE_URL+"&gid="+gid,1);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so a share started from homeFlIvXz receives its
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
}
