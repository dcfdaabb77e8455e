/*
 * Fills one pay-log row from a GetPayLogResultBean. initHolderViewAndFindViews only inflates the
 * row layout, and the four TextView fields are filled by the generated binder.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.bean.ActivityBean;
import com.mg175.mg.mogu.uitls.UIUtils;

/**
 * 描述：充值流水的数据ListView
 */

public class ActivityHolder extends BaseHodler<ActivityBean.GetPayLogResultBean> {


    @Bind(R.id.item_game_expense_calendar_tv_time)
    TextView itemGameExpenseCalendarTvTime;
    @Bind(R.id.item_game_expense_calendar_tv_status)
    TextView itemGameExpenseCalendarTvStatus;
    @Bind(R.id.item_game_expense_calendar_tv_type)
    TextView itemGameExpenseCalendarTvType;
    @Bind(R.id.item_game_expense_calendar_tv_money)
    TextView itemGameExpenseCalendarTvMoney;

    @Override
    protected void refreshHolderView(ActivityBean.GetPayLogResultBean data) {
        // Time, status and pay type are written only when non-null, so a null value leaves the
        // view's previous text showing.
        if (data.getAtime()!=null){
            // 时间
            itemGameExpenseCalendarTvTime.setText(data.getAtime().replace(" ","\n"));
        }
        if (data.getStatus()!=null){
            // 当前状态
            itemGameExpenseCalendarTvStatus.setText(data.getStatus());
        }
        if(data.getPaytype()!=null){
            // 充值类型
            itemGameExpenseCalendarTvType.setText(data.getPaytype());
        }
        // 把金额转成Float
        float f = Float.valueOf(data.getMoney() + "") ;
        // 设置两位小数点
        String s = String.format("%.2f", f * 1f);
        itemGameExpenseCalendarTvMoney.setText(s);
    }

    @Override
    public View initHolderViewAndFindViews() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_game_expense_calendar, null);
        return inflate;
    }
}
