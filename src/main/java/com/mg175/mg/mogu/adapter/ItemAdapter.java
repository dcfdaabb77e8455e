/*
 * Game list adapter on top of SuperBaseAdapter. Every holder it creates is recorded and registered
 * with DownloadManager so that download state reaches the row, and a tap opens DetailActivity for
 * that game. openDetail is shared with ItemSeekAdapter, so both lists open details the same way.
 */
package com.mg175.mg.mogu.adapter;

import android.content.Intent;
import android.widget.AbsListView;

import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.holder.ItemGameHolder;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Game rows as ItemGameHolder; each new holder is kept in mItemHolders and follows download progress.
 * A tapped row opens the game's DetailActivity.
 */
public class ItemAdapter extends SuperBaseAdapter<DetailBean.GetGameInfoResultBean> {
    public List<ItemGameHolder> mItemHolders = new ArrayList<>();

    public ItemAdapter(AbsListView absListView, List<DetailBean.GetGameInfoResultBean> dataSource) {
        super(absListView, dataSource);
    }

    @Override
    protected BaseHodler getSpecialBaseHolder(int position) {
        ItemGameHolder holder = new ItemGameHolder();
        // SuperBaseAdapter calls this only when there is no recycled view. Recording and
        // registering therefore happen once per row view the list creates, not once per item.
        mItemHolders.add(holder);
        DownloadManager.getInstance().addObserver(holder);
        return holder;
    }

    @Override
    protected void onItemClick(DetailBean.GetGameInfoResultBean item) {
        openDetail(item);
    }

    static void openDetail(DetailBean.GetGameInfoResultBean item) {
        Intent intent = new Intent(UIUtils.getContext(), DetailActivity.class);
        // The intent is started from UIUtils.getContext() instead of an activity, and Android
        // requires NEW_TASK to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("gid", item._gameid);
        // DetailActivity receives the game's id, name and icon as the extras gid, name and icon.
        intent.putExtra("name", item._gname);
        intent.putExtra("icon", item._gicon);
        UIUtils.getContext().startActivity(intent);
    }
}
