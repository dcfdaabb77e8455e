/*
 * Pairs one item view with the data it shows. The subclass builds the view, ButterKnife binds its
 * fields, and the view's tag points back to the holder for reuse.
 */
package com.mg175.mg.mogu.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * A view with its data: the view is built and bound once in the constructor and carries the holder
 * as its tag; setDataAndRefreshHolderView shows new data in it.
 */
public abstract class BaseHodler<T> {
    public View mHolderView;
    public T mData;

    public BaseHodler() {
        // Called from the constructor, so subclass field initializers have not run yet when the
        // view is built.
        mHolderView = initHolderViewAndFindViews();
        ButterKnife.bind(this, mHolderView);
        mHolderView.setTag(this);
    }

    public void setDataAndRefreshHolderView(T data) {
        mData = data;
        refreshHolderView(data);
    }

    protected abstract void refreshHolderView(T data);

    public abstract View initHolderViewAndFindViews();
}
