/*
 * Adapts a list of strings to padded dark grey TextView rows, holding the caller's list itself and
 * reading it on every call.
 */
package com.mg175.mg.mogu.view.popup;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

/**
 * One TextView row per string.
 */
public class PopupAdapter extends BaseAdapter {
    private final List<String> mDatas;

    public PopupAdapter(List<String> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its padding and colour, so only the text is set again;
        // convertView is cast directly to a TextView.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(parent.getContext());
            int padding = UIUtils.dp2Px(10);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextColor(Color.DKGRAY);
        }
        tv.setText(getItem(position));
        return tv;
    }
}
