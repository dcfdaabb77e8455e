/*
 * Shows a shop module row: four buttons that each open a screen, a scrolling notice view, and a
 * layout plus a view whose visibility depends on the data. refreshHolderView rebuilds the notice
 * list from the ShopBean, or from two fixed strings when the bean is null. The type from the
 * constructor, or the first notice's ntype, decides whether the layout is shown. It then hands the
 * list to the NoticeView and starts flipping. Clicks on the buttons reach onClick through the
 * generated binder.
 */
package com.mg175.mg.mogu.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.FreeSnatchActivity;
import com.mg175.mg.mogu.activity.SantchStrategyActivity;
import com.mg175.mg.mogu.activity.WealTaskActivity;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.ShopBean;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

public class SnatchShopModuleHolder extends BaseHodler<ShopBean> implements NoticeView.OnNoticeClickListener {
    @Bind(R.id.item_snatch_shop_tv_snatch)
    TextView itemSnatchShopTvSnatch;
    @Bind(R.id.item_snatch_shop_tv_baby)
    TextView itemSnatchShopTvBaby;
    @Bind(R.id.item_snatch_shop_tv_task)
    TextView itemSnatchShopTvTask;
    @Bind(R.id.item_snatch_shop_tv_strategy)
    TextView itemSnatchShopTvStrategy;
    @Bind(R.id.item_snatch_shop_tv_ts)
    NoticeView itemSnatchShopTvTs;
    @Bind(R.id.item_snatch_shop_ll)
    LinearLayout itemSnatchShopLl;
    @Bind(R.id.item_snatch_shop_v)
    View itemSnatchShopV;
    /**
     * Reused by every click. Each branch of onClick replaces it before starting an activity.
     */
    private Intent intent;
    /**
     * Cleared at the start of each refresh, so notices from an earlier bean never carry over.
     */
    private List<String> notices = new ArrayList<>();
    String strs1 = "获奖名单: winner01 获得 iPhone7 128G";
    String strs2 = "获奖名单: winner02 获得 500元 话费";
    /**
     * Only used when there are no notices to read. With 0 the layout is hidden, and with any other
     * value it is shown.
     */
    int type = 0;

    public SnatchShopModuleHolder(int type) {
        this.type = type;
    }

    @Override
    protected void refreshHolderView(ShopBean shopBean) {
        // When the bean is null, the two fixed strings fill the notice list and type alone decides
        // visibility.
        notices.clear();
        if (null == shopBean) {
            notices.add(strs1);
            notices.add(strs2);
            if (0 == type) {
                itemSnatchShopLl.setVisibility(View.GONE);
            } else {
                itemSnatchShopLl.setVisibility(View.VISIBLE);
                itemSnatchShopV.setVisibility(View.VISIBLE);
            }
        } else {
            List<ShopBean.NoticeListResultBean> noticeListResult = shopBean.getNoticeListResult();
            // A null or empty notice list leaves the notice list empty and falls back to the same
            // type rule as a null bean.
            if (null == noticeListResult || noticeListResult.size() == 0) {
                if (0 == type) {
                    itemSnatchShopLl.setVisibility(View.GONE);
                } else {
                    itemSnatchShopLl.setVisibility(View.VISIBLE);
                    itemSnatchShopV.setVisibility(View.VISIBLE);
                }
            } else {
                for (int i = 0; i < noticeListResult.size(); i++) {
                    notices.add(noticeListResult.get(i).getNtext());
                }
                // Only the first notice's ntype counts. For example, notices with ntypes [3, 1]
                // show the layout and [1, 3] hide it. Note that itemSnatchShopV is only ever made
                // visible here, never hidden again.
                if (noticeListResult.get(0).getNtype() != 3) {
                    itemSnatchShopLl.setVisibility(View.GONE);
                } else {
                    itemSnatchShopLl.setVisibility(View.VISIBLE);
                    itemSnatchShopV.setVisibility(View.VISIBLE);
                }
            }
        }
        // The notice view gets the freshly built list, possibly empty, and flipping is restarted.
        // The click listener is registered again on every refresh.
        itemSnatchShopTvTs.addNotice(notices);
        itemSnatchShopTvTs.startFlipping();
        itemSnatchShopTvTs.setOnNoticeClickListener(this);
    }

    @Override
    public View initHolderViewAndFindViews() {
        // Inflates the row layout with no parent, so the returned view has no layout params until
        // a container attaches it.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_snatch_shop_moudle, null);
        return inflate;
    }

    @Override
    public void onNoticeClick(int position, String notice) {

    }

    /**
     * The flag on each intent lets startActivity work even when the context is not an Activity.
     * The two snatch buttons open the same activity and tell it which one was tapped through the
     * extra "id": 1 for the snatch button and 2 for the baby button.
     */
    @OnClick({R.id.item_snatch_shop_tv_snatch, R.id.item_snatch_shop_tv_baby, R.id.item_snatch_shop_tv_task, R.id.item_snatch_shop_tv_strategy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_snatch_shop_tv_snatch:
                intent = new Intent(UIUtils.getContext(), FreeSnatchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",1);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.item_snatch_shop_tv_baby:
                intent = new Intent(UIUtils.getContext(), FreeSnatchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",2);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.item_snatch_shop_tv_task:
                intent = new Intent(UIUtils.getContext(), WealTaskActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
                break;
            case R.id.item_snatch_shop_tv_strategy:
                intent = new Intent(UIUtils.getContext(), SantchStrategyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.getContext().startActivity(intent);
                break;
        }
    }
}
