// Stand-in for FlycoTabLayout: a small working replacement written for this project from its callers; not the library's code.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** Tabs titled by the pager adapter's page titles, kept in step with the pager both ways. */
public class SlidingTabLayout extends TabRow {
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // A null pager or adapter ends in a NullPointerException here, whereas FlycoTabLayout
        // checks both and throws IllegalStateException.
        PagerAdapter adapter = viewPager.getAdapter();
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        setTitles(titles);
        super.setCurrentTab(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SlidingTabLayout.super.setCurrentTab(position);
            }
        });
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
    }
}
