/*
 * Shows a two-page screen of server listings under a custom title bar, inside BaseFragment's
 * LoadingPager flow. initData stores the host MainActivity and the tab titles. initSuccessView
 * then inflates the layout, binds its views, styles the title bar and connects the ViewPager to a
 * GameServiceFragment and an H5ServiceFragment. Tab clicks and page swipes update each other so
 * both show the same position. onDestroyView unbinds the views, so listeners that are still
 * attached fall back to finding views in the window's decor view.
 */
package com.mg175.mg.mogu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.SeekActivity;
import com.mg175.mg.mogu.adapter.BaseFragmentPagerAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.bean.ClothingBean;
import com.mg175.mg.mogu.protocol.OpeanClothingProtocol;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;

import java.util.ArrayList;
import java.util.List;

public class OpeanClothingFragment extends BaseFragment {
    public View inflate;
    @Bind(R.id.back)
    ImageView homeIvMe;
    @Bind(R.id.home_tv_sousuo)
    TextView homeTvSousuo;
    @Bind(R.id.home_iv_xz)
    ImageView homeIvXz;
    @Bind(R.id.home_ll_title)
    RelativeLayout homeLlTitle;
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.home_iv_ss)
    ImageView homeIvSs;
    @Bind(R.id.home_fl_iv_xz)
    FrameLayout homeFlIvXz;
    @Bind(R.id.home_fl_iv_ss)
    FrameLayout homeFlIvSs;
    @Bind(R.id.fl_back)
    FrameLayout flBack;
    @Bind(R.id.kaifu_ll)
    LinearLayout kaifuLl;
    /**
     * The order of this list sets the page order: index 0 holds today and index 1 holds tomorrow.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private MainActivity activity;
    private String[] mMaintTiles;
    private List<ClothingBean.GetOpenServerResultBean> data2;
    private OpeanClothingProtocol opeanClothingProcotol2;
    private ClothingBean mDatas2;

    /**
     * Reused on later calls of getViewPage while both are set; a new pair is created if either one
     * is null.
     */
    private GameServiceFragment today;
    private H5ServiceFragment tomorrow;
    /**
     * Puts type into the fragment's arguments under the key BUNDLE_KEY_TYPE.
     */
    public static OpeanClothingFragment newInstance(String type) {
        OpeanClothingFragment fragment = new OpeanClothingFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Relies on initData having set activity and mMaintTiles, because getViewPage uses both to
     * build the adapter. Binding must come first because initActionBar and getViewPage use the
     * bound fields.
     */
    @Override
    public View initSuccessView() {
        inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_kaifu, null);
        ButterKnife.bind(this, inflate);
        initActionBar();
        getViewPage();
        return inflate;
    }

    /**
     * The cast requires the host to be a MainActivity, or it throws ClassCastException. No path
     * here returns anything but SUCCESS.
     */
    @Override
    public LoadingPager.LoadDataResult initData() {
        activity = (MainActivity) getActivity();
        mMaintTiles = UIUtils.getStrings(R.array.main_opens_titles);
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    private View mDecorView;

    private void getViewPage() {
        if (today == null || tomorrow == null) {
            today = new GameServiceFragment();
            tomorrow = new H5ServiceFragment();
        }
        mFragment.add(today);
        mFragment.add(tomorrow);
        // Pages are managed by the activity's fragment manager, not by this fragment's child
        // manager.
        viewPager.setAdapter(new MyPagerAdapter(activity.getSupportFragmentManager(), mMaintTiles, mFragment));
        tabs.setViewPager(viewPager);
        // With two pages, a limit of one keeps the other page alive while either page is shown.
        viewPager.setOffscreenPageLimit(1);

        // Saved so the listeners below can find the tabs and the pager again after unbind has set
        // those fields to null.
        mDecorView = activity.getWindow().getDecorView();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Restores viewPager when ButterKnife.unbind has cleared it while this listener is
                // still attached.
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

                // Same fallback as the tab listener, for tabs.
                if (tabs == null) {
                    tabs = (SlidingTabLayout) ViewFindUtils.find(mDecorView, R.id.tabs);
                }
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first page, index 0.
        viewPager.setCurrentItem(0);
    }

    public void initActionBar() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到首页
                activity.mainHome.setChecked(true);
                // Checking mainHome and passing it to onViewClicked switches MainActivity to its
                // home page, the same as a tap on that button.
                activity.onViewClicked(activity.mainHome);
            }

        });

        // The title bar gets a fixed RGB background here instead of the color from the layout.
        homeLlTitle.setBackgroundColor(Color.rgb(0xff, 0x54, 0x00));
        homeIvMe.setImageResource(R.drawable.ht_a);
        homeTvSousuo.setText("开服表");
        // Resource id 0 removes the text view's background.
        homeTvSousuo.setBackgroundResource(0);
        homeTvSousuo.setGravity(Gravity.CENTER);
        homeTvSousuo.setTextSize(16);
        homeTvSousuo.setTextColor(Color.WHITE);
        homeIvSs.setImageResource(R.drawable.fx_a);
        homeIvSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares using the share_title and share_des string resources; the empty second
                // argument and the trailing 0 are passed to ShareUtil unchanged.
                ShareUtil.share(activity, "", UIUtils.getString(R.string.share_title), UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID", 0);
            }
        });
        homeIvXz.setVisibility(View.VISIBLE);
        homeIvSs.setVisibility(View.VISIBLE);
        homeIvXz.setImageResource(R.drawable.sousy);
        homeFlIvXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), SeekActivity.class);
                // Opens SeekActivity with the int extra opean set to 1.
                intent.putExtra("opean", 1);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field once the view is gone. The pager listeners above handle the
        // null tabs and viewPager that result.
        ButterKnife.unbind(this);

    }

    /**
     * Passes the titles and the page list straight to BaseFragmentPagerAdapter and adds no
     * behaviour of its own.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {

        public MyPagerAdapter(FragmentManager fm, String[] title, List<Fragment> views) {
            super(fm, title, views);
        }

    }
}
