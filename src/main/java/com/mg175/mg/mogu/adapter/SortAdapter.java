/*
 * Alphabetical game list adapter: each row shows the game's name and icon. The catalog header
 * appears only on the first row with a given leading sort character. The list must already be
 * ordered by sort letter for each header to appear once per group. updateListView replaces the
 * list, for example with a filtered one, and redraws.
 */
package com.mg175.mg.mogu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.GameBean;
import com.mg175.mg.mogu.imageloader.ImageLoaderProxy;

import java.util.List;

/**
 * Games sorted by their sort letter; the first row of each letter shows the letter as a header.
 */
public class SortAdapter extends BaseAdapter {
    private final Context mContext;
    private List<GameBean.GetAllGameListResultBean> mList;

    public SortAdapter(Context context, List<GameBean.GetAllGameListResultBean> list) {
        mContext = context;
        mList = list;
    }

    public void updateListView(List<GameBean.GetAllGameListResultBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires a non-null list; there is no null guard here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is. Header visibility is set again on every call, so
            // a recycled header row is hidden when its new position needs no header.
            convertView = View.inflate(mContext, R.layout.layout_sort_item, null);
        }
        GameBean.GetAllGameListResultBean bean = mList.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        // section is the first character's code, so 'B' gives 66. For sort letters A, A, B, rows 0
        // and 2 show headers and row 1 does not.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(bean.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.get_gname());
        ImageLoaderProxy.getInstance().displayImage(mContext, bean.get_gicon(), (ImageView) convertView.findViewById(R.id.icon), R.drawable.tubiao);
        return convertView;
    }

    private int getSectionForPosition(int position) {
        // Reads charAt(0), so every item's getSortLetters() must be non-empty.
        return mList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Returns the first position whose sort letter starts with the given character, or -1.
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, and the first match wins. Each getView therefore costs
        // time linear in the list size.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
