/*
 * Shows the title of a game's first news entry and opens one of two screens on tap.
 * refreshHolderView stores the list for onClick. The "more" row opens NewListActivity with the
 * first entry's game id and type 1, and the title opens NewDeatialActivity with that entry's title
 * and link.
 */
package com.mg175.mg.mogu.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.NewDeatialActivity;
import com.mg175.mg.mogu.activity.NewListActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.ZiXunBean;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

/**
 * 游戏咨询
 */
public class DetailNoticeHolder extends BaseHodler<List<ZiXunBean.GetNewsResultBean>> {
    @Bind(R.id.item_view_notice_zx)
    RelativeLayout itemViewNoticeZx;
    @Bind(R.id.item_view_notice_zx_more)
    LinearLayout itemViewNoticeZxMore;
    @Bind(R.id.item_view_notice_zx_title)
    TextView itemViewNoticeZxTitle;
    /**
     * Kept from the last refresh; onClick reads only element 0.
     */
    List<ZiXunBean.GetNewsResultBean> data;

    @Override
    protected void refreshHolderView(List<ZiXunBean.GetNewsResultBean> data) {
        this.data = data;
        //绑定数据
        if(this.data!=null&&this.data.size()>0){
            itemViewNoticeZxTitle.setText(data.get(0).get_ntitle());
        }
    }

    @Override
    public View initHolderViewAndFindViews() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_detail_notice_message,null);
        return view;
    }

    @OnClick({R.id.item_view_notice_zx_more, R.id.item_view_notice_zx_title})
    public void onClick(View view) {
        // Guards the get(0) calls below when no news has been loaded.
        if (data == null || data.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_view_notice_zx_more:
                // 咨询的更多
                Intent intent = new Intent(UIUtils.getContext(),NewListActivity.class);
                // NEW_TASK is needed because these screens are started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gid",data.get(0).get_gid());
                intent.putExtra("type",1);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.item_view_notice_zx_title:
                //跳转到咨询详情
                Intent intent2 = new Intent(UIUtils.getContext(),NewDeatialActivity.class);
                intent2.putExtra("title",data.get(0).get_ntitle());
                intent2.putExtra("ID",0);
                intent2.putExtra("url",data.get(0).get_linkurl());
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent2);
                break;
        }
    }

}
