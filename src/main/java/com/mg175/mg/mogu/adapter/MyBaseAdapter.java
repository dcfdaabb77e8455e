/*
 * Base list adapter that reads the caller's list directly, so changes to that list show after
 * notifyDataSetChanged. Each row's id is its position, and subclasses supply getView.
 */
package com.mg175.mg.mogu.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the caller's own list (not a copy); a null list has no rows.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> mDataSource;

    public MyBaseAdapter(List<T> dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public int getCount() {
        return mDataSource == null ? 0 : mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
