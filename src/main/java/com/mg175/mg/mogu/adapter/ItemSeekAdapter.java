/*
 * Search-result counterpart of ItemAdapter. It uses the same paging and tap handling from
 * SuperBaseAdapter and opens details through ItemAdapter.openDetail. Its rows are ItemSeekHolder
 * views, which are given the hosting Activity.
 */
package com.mg175.mg.mogu.adapter;

import android.app.Activity;
import android.widget.AbsListView;

import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.holder.ItemSeekHolder;
import com.mg175.mg.mogu.manager.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result rows as ItemSeekHolder; each new holder is kept in mItemHolders and follows download
 * progress. A tapped row opens the game's DetailActivity.
 */
public class ItemSeekAdapter extends SuperBaseAdapter<DetailBean.GetGameInfoResultBean> {
    public List<ItemSeekHolder> mItemHolders = new ArrayList<>();
    private final Activity mActivity;

    public ItemSeekAdapter(AbsListView absListView, List<DetailBean.GetGameInfoResultBean> dataSource, Activity activity) {
        super(absListView, dataSource);
        mActivity = activity;
    }

    @Override
    protected BaseHodler getSpecialBaseHolder(int position) {
        // Each holder gets the activity from the constructor, and, as in ItemAdapter, it is
        // recorded and registered once per created row view.
        ItemSeekHolder holder = new ItemSeekHolder(mActivity);
        mItemHolders.add(holder);
        DownloadManager.getInstance().addObserver(holder);
        return holder;
    }

    @Override
    protected void onItemClick(DetailBean.GetGameInfoResultBean item) {
        ItemAdapter.openDetail(item);
    }
}
