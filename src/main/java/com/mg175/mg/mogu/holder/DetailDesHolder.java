/*
 * Fills the description view of a game detail page: initHolderViewAndFindViews inflates the layout
 * and keeps its two text views, then refreshHolderView writes the game's info into them.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.TextView;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

/**
 * The description block of a game detail page: version, language, system and update time of the
 * first game in the list, then its description text.
 */
public class DetailDesHolder extends BaseHodler<List<DetailBean.GetGameInfoResultBean>> {
    // Set from the base constructor, so they must have no initializers.
    private TextView mTvInfo;
    private TextView mTvDes;

    @Override
    protected void refreshHolderView(List<DetailBean.GetGameInfoResultBean> data) {
        // Null or empty data leaves the views holding their earlier text.
        if (data == null || data.isEmpty()) {
            return;
        }
        DetailBean.GetGameInfoResultBean bean = data.get(0);
        // A null field shows as the text "null", because string concatenation renders it that way.
        mTvInfo.setText("版本：" + bean._vers + "    语言：" + bean._lang + "\n系统：" + bean._syst + "    更新：" + bean._mtime);
        mTvDes.setText(bean._gtext);
    }

    @Override
    public View initHolderViewAndFindViews() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_detail_des, null);
        mTvInfo = (TextView) view.findViewById(R.id.item_detail_des_tv_info);
        mTvDes = (TextView) view.findViewById(R.id.item_detail_des_tv_des);
        return view;
    }
}
