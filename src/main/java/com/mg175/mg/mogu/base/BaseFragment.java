/*
 * Gives each subclass one LoadingPager that outlives view rebuilds. The first onCreateView creates
 * it with hooks forwarding to initData and initSuccessView, later calls reuse it, and every call
 * starts a load.
 */
package com.mg175.mg.mogu.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mg175.mg.mogu.uitls.CheckDataUtils;

/**
 * Fragment whose view is a LoadingPager kept for the instance; each view rebuild loads again.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    private LoadingPager mLoadingPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the kept pager may still be attached to the old container, so it is
        // detached first: a View can have only one parent, and the new container would refuse it
        // otherwise.
        if (mLoadingPager == null) {
            mLoadingPager = new LoadingPager(inflater.getContext()) {
                @Override
                protected LoadDataResult onInitData() {
                    return initData();
                }

                @Override
                protected View initSuccessView() {
                    return BaseFragment.this.initSuccessView();
                }
            };
        } else if (mLoadingPager.getParent() != null) {
            ((ViewGroup) mLoadingPager.getParent()).removeView(mLoadingPager);
        }
        // While a load is still running the pager ignores this call, so coming back to the
        // fragment quickly does not start a second load.
        mLoadingPager.loadData();
        return mLoadingPager;
    }

    public abstract LoadingPager.LoadDataResult initData();

    public abstract View initSuccessView();

    public LoadingPager.LoadDataResult checkResData(Object data) {
        return CheckDataUtils.checkResData(data);
    }
}
