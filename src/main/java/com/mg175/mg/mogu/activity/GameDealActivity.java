/*
 * Shows a screen with a picture header above four tabbed pages. onInitData loads a HomeBean
 * through HomePictureProtocol and turns it into a load result. initSuccessView then inflates the
 * layout, binds the annotated view fields, styles the title bar and fills the header and pager.
 * The homeBean field carries the loaded data from the first step to the second, so initSuccessView
 * expects onInitData to have run already.
 */
package com.mg175.mg.mogu.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.BaseFragmentPagerAdapter;
import com.mg175.mg.mogu.base.BaseActivity;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.HomeBean;
import com.mg175.mg.mogu.fragment.LiBaoFramgent;
import com.mg175.mg.mogu.fragment.MeDealFramgent;
import com.mg175.mg.mogu.fragment.PurchaseAccountFragment;
import com.mg175.mg.mogu.fragment.TradeSuccessFragment;
import com.mg175.mg.mogu.holder.HomePictureHolder;
import com.mg175.mg.mogu.protocol.HomePictureProtocol;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameDealActivity  extends BaseActivity {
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
    @Bind(R.id.item_home_tv_game)
    TextView itemHomeTvGame;
    @Bind(R.id.item_home_ll)
    LinearLayout itemHomeLl;
    @Bind(R.id.home_tv_fl)
    FrameLayout homeTvFl;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.act_game_deal_pic)
    FrameLayout actGameDealPic;
    @Bind(R.id.act_game_deal_tabs)
    PagerSlidingTabStrip actGameDealTabs;
    @Bind(R.id.act_game_deal_vp)
    ViewPager actGameDealVp;
    private String[] mMoudleTiles;
    private HomePictureHolder homePictureHolder;
    private HomeBean homeBean;
    private List<Fragment> mFragment = new ArrayList<>();
    private HomePictureProtocol homePictureProtocol;
    @Override
    public LoadingPager.LoadDataResult onInitData() {
        LoadingPager.LoadDataResult loadDataResult;
        homePictureProtocol = new HomePictureProtocol();
        try {
            // The argument is passed to the protocol as given. The returned bean is judged by the
            // inherited checkResData, and that result is returned unchanged.
            homeBean = homePictureProtocol.loadData("6");
            loadDataResult = checkResData(homeBean);

        } catch (IOException e) {
            e.printStackTrace();
            loadDataResult = LoadingPager.LoadDataResult.ERROR;

        }

        return loadDataResult;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.act_game_deal, null);
        // Binding must come before initActionBar and initDatas, because both read fields that stay
        // null until ButterKnife fills them from this inflated view.
        ButterKnife.bind(this, inflate);
        initActionBar();
        initDatas();
        return inflate;
    }

    public void initDatas() {
        // The holder's view is added to the header container only when the holder is first
        // created, so a later call refreshes the same holder instead of stacking a second view.
        if (homePictureHolder == null) {
            homePictureHolder = new HomePictureHolder();
            actGameDealPic.addView(homePictureHolder.mHolderView);
        }
        homePictureHolder.setDataAndRefreshHolderView(homeBean);
        // The order of these adds is the tab order: each page is paired by index with the title at
        // the same position in Game_deal_titles.
        mFragment.add(new   TradeSuccessFragment());
        mFragment.add(new PurchaseAccountFragment());
        mFragment.add(new LiBaoFramgent());
        mFragment.add(new MeDealFramgent());
        mMoudleTiles = UIUtils.getStrings(R.array.Game_deal_titles);
        MyFramgentStateFragmentPagerAdapter adapter = new MyFramgentStateFragmentPagerAdapter(getSupportFragmentManager(), mMoudleTiles, mFragment);
        actGameDealVp.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive. With four pages, tab 0
        // keeps pages 0 to 2 loaded, and tab 1 or tab 2 keeps all four, so moving to a nearby tab
        // does not recreate its fragment.
        actGameDealVp.setOffscreenPageLimit(2);
        // The adapter is set before this call so the strip has pages and titles to build its tabs
        // from.
        actGameDealTabs.setViewPager(actGameDealVp);
        actGameDealTabs.setShouldExpand(true);
        actGameDealTabs.setDividerPaddingTopBottom(12);
        actGameDealTabs.setUnderlineHeight(1);
        actGameDealTabs.setIndicatorHeight(2);
        actGameDealTabs.setTabPaddingLeftRight(10);
        actGameDealTabs.setFadeEnabled(false);
        actGameDealTabs.setZoomMax(0);
        actGameDealTabs.setSmoothScrollWhenClickTab(true);
    }

    @Override
    public void initActionBar() {
        // The back frame, not only the icon inside it, is the tap target, and tapping it simply
        // finishes the activity.
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("游戏账号交易中心");
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setBackground(null);
        // The title bar gets a solid RGB (255, 84, 0) background, and the title text is centred,
        // white and 17sp, with its own background removed.
        homeLlTitle.setBackgroundColor(Color.rgb(255, 84, 0));
        homeTvSousuo.setTextSize(17);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvXz.setImageResource(R.drawable.fx_a);
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.GONE);
        homeIvSs.setImageResource(R.drawable.sousy);
        homeFlIvXz.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Tapping the first icon's frame opens sharing with the share title and
                // description strings and a fixed address. The empty second argument and the
                // trailing 0 are passed as given.
                ShareUtil.share(GameDealActivity.this,"",UIUtils.getString(R.string.share_title),UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);

            }
        });
    }
    /**
     * Adds nothing to BaseFragmentPagerAdapter. It only fixes the item type to Fragment and
     * forwards the manager, the titles and the pages to the parent.
     */
    class MyFramgentStateFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {
        public MyFramgentStateFragmentPagerAdapter(FragmentManager fm, String[] title, List<Fragment> views) {
            super(fm, title, views);
        }

    }

}
