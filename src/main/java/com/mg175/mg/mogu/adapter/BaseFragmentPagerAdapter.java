/*
 * FragmentPagerAdapter over a caller-supplied list of fragments and a parallel title array.
 * getItem and getCount read the list, and getPageTitle reads the array at the same index, so the
 * array needs at least as many entries as the list.
 */
package com.mg175.mg.mogu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given fragments, titled by the title at the same index.
 */
public class BaseFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final List<T> mFragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles, List<T> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
