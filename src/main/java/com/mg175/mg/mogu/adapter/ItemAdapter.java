package com.mg175.mg.mogu.adapter;

import android.widget.AbsListView;

import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.holder.ItemGameHolder;
import com.mg175.mg.mogu.manager.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Game rows as ItemGameHolder; each new holder is kept in mItemHolders and follows download progress.
 */
public class ItemAdapter extends SuperBaseAdapter<DetailBean.GetGameInfoResultBean> {
    public List<ItemGameHolder> mItemHolders = new ArrayList<>();

    public ItemAdapter(AbsListView absListView, List<DetailBean.GetGameInfoResultBean> dataSource) {
        super(absListView, dataSource);
    }

    @Override
    protected BaseHodler getSpecialBaseHolder(int position) {
        ItemGameHolder holder = new ItemGameHolder();
        mItemHolders.add(holder);
        DownloadManager.getInstance().addObserver(holder);
        return holder;
    }
}
