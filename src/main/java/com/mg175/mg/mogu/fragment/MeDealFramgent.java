/*
 * Builds a four-page tabbed screen in which a PagerSlidingTabStrip drives a ViewPager. The first
 * page is a TradeSuccessFragment and the other three are LiBaoFramgent instances. initData has
 * nothing to fetch, so initSuccessView does all the work: it inflates and binds the layout, builds
 * the page list, attaches the adapter, and then links and styles the tab strip.
 */
package com.mg175.mg.mogu.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.adapter.BaseFragmentPagerAdapter;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MeDealFramgent extends BaseFragment {

    @Bind(R.id.fragment_me_deal_tabs)
    PagerSlidingTabStrip fragmentMeDealTabs;
    @Bind(R.id.fragment_me_deal_vp)
    ViewPager fragmentMeDealVp;

    private String[] mMoudleTiles;//viewpager的标题数组
    private List<Fragment> mFragment = new ArrayList<>();

    @Override
    public LoadingPager.LoadDataResult initData() {
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_me_deal, null);
        ButterKnife.bind(this, inflate);
        // Page 0 shows trade success and pages 1 to 3 are gift lists; all three gift pages read
        // the same host-activity intent, so they show the same game's packs.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                TradeSuccessFragment tradeSuccessFragment = new TradeSuccessFragment();
                mFragment.add(tradeSuccessFragment);
            } else {
                LiBaoFramgent liBaoFramgent = new LiBaoFramgent();
                mFragment.add(liBaoFramgent);
            }
        }

        // Titles come from a resource array, with entry i labelling page i.
        mMoudleTiles = UIUtils.getStrings(R.array.Me_deal_titles);
        final MyFramgentStateFragmentPagerAdapter adapter = new
                MyFramgentStateFragmentPagerAdapter(getActivity().getSupportFragmentManager(), mMoudleTiles, mFragment);
        fragmentMeDealVp.setAdapter(adapter);
        // ViewPager raises a limit below 1 to 1, so one neighbour on each side stays loaded.
        fragmentMeDealVp.setOffscreenPageLimit(0);
        // Linked after setAdapter, because the strip builds its tabs from the pager's adapter.
        fragmentMeDealTabs.setViewPager(fragmentMeDealVp);
        fragmentMeDealTabs.setShouldExpand(true);
        fragmentMeDealTabs.setDividerPaddingTopBottom(12);
        fragmentMeDealTabs.setUnderlineHeight(1);
        fragmentMeDealTabs.setIndicatorHeight(2);
        fragmentMeDealTabs.setTabPaddingLeftRight(10);
        fragmentMeDealTabs.setFadeEnabled(false);
        fragmentMeDealTabs.setZoomMax(0.0f);
        fragmentMeDealTabs.setSmoothScrollWhenClickTab(true);
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; mFragment keeps its pages, so another initSuccessView call
        // would add four more.
        ButterKnife.unbind(this);
    }

    /**
     * 复写BaseFragmentPagerAdapter
     */
    class MyFramgentStateFragmentPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {
        /**
         * Adds nothing to BaseFragmentPagerAdapter beyond fixing the page type to Fragment.
         */
        public MyFramgentStateFragmentPagerAdapter(FragmentManager fm, String[] title, List<Fragment> views) {
            super(fm, title, views);
        }
    }
}
