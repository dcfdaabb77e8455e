/*
 * Stacks the loading, error, empty and success views in one FrameLayout and shows exactly one of
 * them at a time. loadData shows the loading view and runs onInitData on a pool thread. It then
 * posts the result to the main-thread handler, which clears the busy flag and picks the view. The
 * error view's retry button calls loadData again.
 */
package com.mg175.mg.mogu.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;

/**
 * Shows a loading view while onInitData runs on a worker thread, then the error, empty or success
 * view for its result. The success view is built on the main thread, only for SUCCESS.
 */
public abstract class LoadingPager extends FrameLayout {

    public enum LoadDataResult {
        SUCCESS, ERROR, EMPTY
    }

    private final View mLoadingView;
    private final View mErrorView;
    private final View mEmptyView;
    private View mSuccessView;
    /**
     * Set in loadData and cleared in the posted runnable; it keeps two loads from overlapping.
     */
    private boolean mLoading;

    public LoadingPager(Context context) {
        super(context);
        mLoadingView = View.inflate(context, R.layout.pager_loading, null);
        mErrorView = View.inflate(context, R.layout.pager_error, null);
        mEmptyView = View.inflate(context, R.layout.pager_empty, null);
        mErrorView.findViewById(R.id.pager_error_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        addView(mLoadingView);
        addView(mErrorView);
        addView(mEmptyView);
        showView(mLoadingView);
    }

    /**
     * Runs the data hook again unless a load is already running.
     */
    public void loadData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        showView(mLoadingView);
        ThreadPoolProxyFactory.createNormalThreadProxy().execute(new Runnable() {
            @Override
            public void run() {
                LoadDataResult result;
                try {
                    result = onInitData();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result = LoadDataResult.ERROR;
                }
                final LoadDataResult finalResult = result;
                MyApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mLoading = false;
                        showResult(finalResult);
                    }
                });
            }
        });
    }

    /**
     * Anything other than SUCCESS or EMPTY, including a null result, shows the error view.
     */
    private void showResult(LoadDataResult result) {
        if (result == LoadDataResult.SUCCESS) {
            // A reload removes the previous success view and adds the new one last, so the pager
            // never holds more than four children.
            if (mSuccessView != null) {
                removeView(mSuccessView);
            }
            mSuccessView = initSuccessView();
            addView(mSuccessView);
            showView(mSuccessView);
        } else if (result == LoadDataResult.EMPTY) {
            showView(mEmptyView);
        } else {
            showView(mErrorView);
        }
    }

    private void showView(View shown) {
        // Hidden children are GONE, not INVISIBLE, so they take no layout space.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    /**
     * Loads the data; called on a worker thread, so it must not touch views.
     */
    protected abstract LoadDataResult onInitData();

    protected abstract View initSuccessView();
}
