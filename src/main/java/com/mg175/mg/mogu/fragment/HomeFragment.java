/*
 * Builds a two-page home screen: a segmented tab bar sits over a ViewPager that holds a game-list
 * fragment and a classify fragment, and listeners keep the two in sync in both directions.
 * initData has nothing to load, so the work happens in initSuccessView. That method inflates and
 * binds the layout, captures the host activity and its decor view, then calls getViewPage(0) to
 * build the pages. A click on one frame opens a share call, and a click on the other starts
 * ManageActivity. The hosting MainActivity is kept in a static field that all instances share.
 */
package com.mg175.mg.mogu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.activity.ManageActivity;
import com.mg175.mg.mogu.adapter.BaseFragmentPagerAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.uitls.ShareUtil;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.uitls.ViewFindUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends BaseFragment {

    public static final String TAG = "HomeFragment";
    @Bind(R.id.fragment_home_iv_xz)
    ImageView fragmentHomeIvXz;
    @Bind(R.id.fragment_home_fl_iv_xz)
    FrameLayout fragmentHomeFlIvXz;
    @Bind(R.id.fragment_back)
    ImageView fragmentBack;
    @Bind(R.id.fragment_home_down_size)
    TextView fragmentHomeDownSize;
    @Bind(R.id.fragment_fl_back)
    FrameLayout fragmentFlBack;
    @Bind(R.id.home_tabs)
    SegmentTabLayout homeTabs;
    @Bind(R.id.home_viewPager)
    ViewPager homeViewPager;
    /**
     * Set by newInstance and refreshed from the host activity each time the view is built, so it
     * follows the activity that currently hosts the fragment.
     */
    private static MainActivity activity;
    private Intent intent;
    /**
     * Created only on the first getViewPage call, together with classifyFragment, and reused on
     * later calls.
     */
    private GameFragment gameFragment;
    private ClassifyFragment classifyFragment;
    @Override
    public LoadingPager.LoadDataResult initData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is stored under "BUNDLE_KEY_TYPE" but nothing in this class reads it back; the
     * activity is taken again from the host when initSuccessView runs.
     */
    public static HomeFragment newInstance(String param1, MainActivity context) {
        activity = context;
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TYPE", param1);
        fragment.setArguments(args);
        return fragment;
    }


    private String[] mMoudleTiles;//viewpager的标题数组

    /**
     * Pages for the pager; getViewPage appends both pages on each call and never clears the list.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Window decor view, used to look up the tab bar or pager again when unbind has nulled the
     * bound field.
     */
    private View mDecorView;

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_home, null);
        ButterKnife.bind(this, inflate);
        // Refreshes the static activity from the current host; it must be set before mDecorView is
        // read and before getViewPage passes it to GameFragment.newInstance.
        activity = (MainActivity) getActivity();
        mDecorView = activity.getWindow().getDecorView();
        getViewPage(0);
        return inflate;
    }


    /**
     * gameType is the index of the page shown at the end: 0 shows gameFragment, 1 shows
     * classifyFragment.
     */
    public void getViewPage(int gameType) {
        mMoudleTiles = UIUtils.getStrings(R.array.main_home_titles);
        if (gameFragment == null) {
            // Title 0 is also handed to GameFragment, so the title array needs at least one entry.
            gameFragment = GameFragment.newInstance(mMoudleTiles[0], activity);
            classifyFragment = new ClassifyFragment();
        }
        mFragment.add(gameFragment);
        mFragment.add(classifyFragment);


        final MyFramgentStateFragmentPagerAdapter adapter = new
                MyFramgentStateFragmentPagerAdapter(getChildFragmentManager(), mMoudleTiles, mFragment);
        homeViewPager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side alive, so with only two pages neither is
        // destroyed while swiping.
        homeViewPager.setOffscreenPageLimit(2);

        homeTabs.setTabData(mMoudleTiles);
        homeTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // If unbind has already nulled the field, the pager is found again in the
                // activity's decor view.
                if (homeViewPager == null) {
                    homeViewPager = ViewFindUtils.find(mDecorView, R.id.home_viewPager);
                }
                homeViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This listener covers the pager-to-tabs direction, so a swipe also moves the tab
        // highlight.
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (homeTabs == null) {
                    homeTabs = ViewFindUtils.find(mDecorView, R.id.home_tabs);
                }
                homeTabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after both listeners are attached, so switching to page 1 also fires onPageSelected
        // and moves the tab to 1.
        homeViewPager.setCurrentItem(gameType);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder after the view is destroyed.
        ButterKnife.unbind(this);
    }


    /**
     * 复写BaseFragmentPagerAdapter
     */
    class MyFramgentStateFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {
        /**
         * Adds nothing to BaseFragmentPagerAdapter; it only fixes the page type to Fragment.
         */
        public MyFramgentStateFragmentPagerAdapter(FragmentManager fm, String[] title, List<Fragment> views) {
            super(fm, title, views);
        }
    }

    @OnClick({R.id.fragment_home_fl_iv_xz, R.id.fragment_fl_back,})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id outside the two bound frames does nothing.
        switch (view.getId()) {
            case R.id.fragment_home_fl_iv_xz:
                ShareUtil.share(getActivity(), "", UIUtils.getString(R.string.share_title),
                        UIUtils.getString(R.string.share_des), "http://app.qq.com/#id=detail&appid=YOUR_APP_ID",
                        0);
                break;
            case R.id.fragment_fl_back:
                intent = new Intent(UIUtils.getContext(), ManageActivity.class);
                // The activity is started through UIUtils.getContext() rather than the host
                // activity, and starting from a non-Activity context needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
                break;
        }

    }
}
