/*
 * Loads two data sets in onInitData, then initSuccessView inflates the layout, binds its views,
 * styles the title bar and fills two containers with holders fed from the loaded beans.
 * getViewPage attaches a two-fragment pager to a sliding tab strip and keeps the two in step with
 * a listener in each direction. onInitData must run before initSuccessView, because the holders
 * read shopBean and homePictureBean. onStart and onStop forward to the picture holder once it
 * exists, and share results return through onActivityResult to the share SDK.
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
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.bean.ShopBean;
import com.mg175.mg.mogu.fragment.AppTaskFramgent;
import com.mg175.mg.mogu.fragment.GameTaskFramgent;
import com.mg175.mg.mogu.holder.HomePictureHolder;
import com.mg175.mg.mogu.holder.SnatchShopModuleHolder;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.protocol.ShopNoticeProtocol;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WealTaskActivity extends BaseActivity {

    @Bind(R.id.act_weal_task_fl_ts)
    FrameLayout actWealTaskFlTs;
    @Bind(R.id.act_weal_task_fl_vp)
    FrameLayout actWealTaskFlVp;
    @Bind(R.id.act_weal_task_tabs)
    SlidingTabLayout actWealTaskTabs;
    @Bind(R.id.act_weal_task_vP)
    ViewPager actWealTaskVP;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;

    private HomePictureProtocol homePictureProtocol;
    private HomePictureHolder homePictureHolder;
    /**
     * Set by onInitData and handed to the picture holder in initSuccessView. It stays null if the
     * shop load threw before it.
     */
    private HomeBean homePictureBean;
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
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    /**
     * Result of the shop notice load. In onInitData only this bean decides the load result.
     */
    private ShopBean shopBean;

    /**
     * Pages for the task pager in display order, paired by index with the titles in mMoudleTiles.
     */
    List<Fragment> mFragment = new ArrayList<>();
    public static final String TAG = "WealTaskActivity";
    String[] mMoudleTiles;

    /**
     * Window decor view, captured in getViewPage. The listeners use it to find the pager and the
     * tab strip again when those fields are null, for example after unbind has cleared them.
     */
    private View mDecorView;

    /**
     * Returns ERROR when either load throws IOException. Otherwise the outcome comes only from
     * checkResData on shopBean, so the contents of homePictureBean never change it.
     */
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        LoadingPager.LoadDataResult loadDataResult;
        try {
            ShopNoticeProtocol shopNoticeProtocol = new ShopNoticeProtocol();
            // If this call throws, homePictureProtocol and homePictureBean are left unset and the
            // picture load is skipped.
            shopBean = shopNoticeProtocol.loadData("2");
            homePictureProtocol = new HomePictureProtocol();
            homePictureBean = homePictureProtocol.loadDataFromNet("8");
            loadDataResult = checkResData(shopBean);

        } catch (IOException e) {
            loadDataResult = LoadingPager.LoadDataResult.ERROR;
            e.printStackTrace();
        }
        return loadDataResult;
    }

    /**
     * ButterKnife.bind must come before initActionBar and getViewPage, because both dereference
     * bound fields.
     */
    @Override
    public View initSuccessView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.act_weal_task, null);
        ButterKnife.bind(this, view);
        initActionBar();
        homePictureHolder = new HomePictureHolder();
        // Each holder's view is placed in its container, and setDataAndRefreshHolderView then
        // fills it from the bean loaded in onInitData.
        actWealTaskFlVp.addView(homePictureHolder.mHolderView);
        SnatchShopModuleHolder snatchShopModuleHolder = new SnatchShopModuleHolder(0);
        actWealTaskFlTs.addView(snatchShopModuleHolder.mHolderView);
        homePictureHolder.setDataAndRefreshHolderView(homePictureBean);
        snatchShopModuleHolder.setDataAndRefreshHolderView(shopBean);
        getViewPage();
        return view;
    }

    /**
     * homePictureHolder is null until initSuccessView runs, so the null checks keep onStop and
     * onStart from failing when they are called before the success view is built.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (homePictureHolder != null) {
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

    /**
     * 填充viewpage
     */
    private void getViewPage() {
        // This order fixes the page positions: position 0 shows GameTaskFramgent and position 1
        // shows AppTaskFramgent, matched by index with the Task_type_titles entries.
        mFragment.add(new GameTaskFramgent());
        mFragment.add(new AppTaskFramgent());
        mMoudleTiles = UIUtils.getStrings(R.array.Task_type_titles);
        MyFramgentFragmentPagerAdapter myAdapter = new MyFramgentFragmentPagerAdapter(getSupportFragmentManager(), mMoudleTiles, mFragment);
        // The tab strip builds its tabs from the pager's adapter, so setAdapter has to come before
        // setViewPager.
        actWealTaskVP.setAdapter(myAdapter);
        //配置
        actWealTaskTabs.setViewPager(actWealTaskVP);
        mDecorView = getWindow().getDecorView();
        actWealTaskTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When the field is null, this finds the pager again in the decor view. Tapping
                // the second tab passes position 1, and the pager moves to AppTaskFramgent.
                if (actWealTaskVP == null) {
                    actWealTaskVP = (ViewPager) ViewFindUtils.find(mDecorView, R.id.act_weal_task_vP);
                }
                actWealTaskVP.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        actWealTaskVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab listener: a swipe to page 1 selects tab 1, so the strip and the
                // pager stay in step whichever one the user moves.
                if (actWealTaskTabs == null) {
                    actWealTaskTabs = (SlidingTabLayout) ViewFindUtils.find(mDecorView, R.id.act_weal_task_tabs);
                }
                actWealTaskTabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page, GameTaskFramgent.
        actWealTaskVP.setCurrentItem(0);
    }

    @Override
    public void initActionBar() {
        // Tapping the back area closes the activity.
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
        // The title bar colour is red 255, green 84, blue 0, an opaque orange. The title text
        // below is set to opaque white, 0xffffffff.
        homeLlTitle.setBackgroundColor(Color.rgb(0xff, 0x54, 0x0));
        homeTvSousuo.setTextSize(17f);
        homeTvSousuo.setTextColor(0xffffffff);
        //分享监听
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        // INVISIBLE hides the search icon but keeps its space in the layout, and no click listener
        // is set on its container here.
        homeIvSs.setVisibility(View.INVISIBLE);
        homeIvSs.setImageResource(R.drawable.sousy);
        // The share container opens the share panel through ShareUtil, using the app's share title
        // and description strings.
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(WealTaskActivity.this, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
            }
        });
    }

    /**
     * Passes every activity result on to the share SDK so it can deliver the outcome of a share
     * started from the title bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adds nothing to BaseFragmentPagerAdapter. It fixes the item type to Fragment and passes the
     * titles and the fragment list straight through.
     */
    class MyFramgentFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {

        public MyFramgentFragmentPagerAdapter(FragmentManager fm, String[] title, List<Fragment> views) {
            super(fm, title, views);
        }

    }
}
