/*
 * Shows a month calendar of check-in days that the user can add to by signing in. initSuccessView
 * inflates the layout, binds the views and calls myCalendar, which seeds the tmp date list and
 * configures the DatePicker. It then sets the picker's display flags and registers this fragment
 * as the sign-in handler. signIn appends today's date to tmp, hands the list to the shared
 * DPCManager singleton again and redraws the picker. tmp is created only in myCalendar, so signIn
 * relies on initSuccessView having run first.
 */
package com.mg175.mg.mogu.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseFragment;
import com.mg175.mg.mogu.base.LoadingPager;
import com.mg175.mg.mogu.uitls.UIUtils;
import com.mg175.mg.mogu.view.ListViewPlus;
import com.mg175.mg.mogu.view.sign.DPCManager;
import com.mg175.mg.mogu.view.sign.DPDecor;
import com.mg175.mg.mogu.view.sign.DPMode;
import com.mg175.mg.mogu.view.sign.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class TradeSuccessFragment extends BaseFragment implements AdapterView.OnItemClickListener,DatePicker.OnClickSignIn {





    @Bind(R.id.fragment_trade_success_lv)
    ListViewPlus fragmentTradeSuccessLv;
    @Bind(R.id.fragment_trade_success_tv)
    TextView fragmentTradeSuccessTv;
    @Bind(R.id.main_dp)
    DatePicker mainDp;
    // 装假数据的打卡日期
    private List<String> tmp;

    @Override
    public LoadingPager.LoadDataResult initData() {
        // No loading happens; returning SUCCESS every time lets the pager go straight to
        // initSuccessView.
        return LoadingPager.LoadDataResult.SUCCESS;
    }

    @Override
    public View initSuccessView() {
        View inflate = View.inflate(UIUtils.getContext(), R.layout.fragment_trade_success, null);
        ButterKnife.bind(this, inflate);
        // With a null adapter the list has no rows, and clicks would reach the empty onItemClick.
        fragmentTradeSuccessLv.setAdapter(null);
        fragmentTradeSuccessLv.setOnItemClickListener(this);
        // Must follow ButterKnife.bind, because myCalendar dereferences mainDp.
        myCalendar();
        // 显示节日
        mainDp.setFestivalDisplay(true);
        // 显示节假日
        mainDp.setHolidayDisplay(true);
        // 不显示补休
        mainDp.setDeferredDisplay(false);
        // 设置模式
        mainDp.setMode(DPMode.NONE);
        // 设置点击签到事件
        mainDp.setOnClickSignIn(this);
        // 设置不可滚动
        mainDp.setIsScroll(false);

        return inflate;
    }

    private void myCalendar() {
        // 设置日程
        tmp = new ArrayList<String>();
        tmp.add("2017-5-2");
        tmp.add("2017-5-4");
        tmp.add("2017-5-9");
        tmp.add("2017-5-21");
        // Dates use unpadded year-month-day text, the same form that signIn builds for today.
        DPCManager.getInstance().setDecorBG(tmp);
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH counts from zero, so May is 4, and adding 1 gives 5.
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        mainDp.setLeftTitle(mMonth + "月");// 这里设置左侧标题
        // The count is tmp.size(), so the four seed entries show as 4. Duplicates would also be
        // counted.
        mainDp.setMiddleTitle("已经签到" + tmp.size() + "天");//  这里设置中间部分标题
        mainDp.setDate(mYear, mMonth); // 直接显示日历
        mainDp.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                // 随意图片，尺寸需要自己计算
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_check_pressed);
                // The bitmap is drawn with its top-left corner at the cell centre, so it lies
                // toward the cell's lower right.
                canvas.drawBitmap(bitmap, rect.centerX(), rect.centerY(), paint);
            }
        });
        mainDp.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                Toast.makeText(UIUtils.getContext(), date, Toast.LENGTH_LONG).show();
            }
        });
        mainDp.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(List<String> date) {
                // Joins the selected dates with a newline between them and none after the last.
                // For example, [a, b] gives "a\nb", and an empty list gives an empty toast.
                String res = "";
                for (Iterator i = date.iterator(); i.hasNext(); ) {
                    res += i.next();
                    if (i.hasNext()) {
                        res += '\n';
                    }
                }
                Toast.makeText(UIUtils.getContext(), res, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields once the view is gone, so mainDp must not be used after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void signIn() {

        // The cache is cleared before setDecorBG and setDate push the updated list and month
        // again.
        DPCManager.getInstance().clearnDATE_CACHE();
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH) + 1; // 获取当前月份
        // Calendar.DATE is the day of the month, for example 21.
        int dMonth = c.get(Calendar.DATE); // 获取当前日期

        // Adds text such as "2017-5-21". Nothing checks for an existing entry, so signing in twice
        // on the same day adds it twice.
        tmp.add(mYear+"-"+mMonth+"-"+dMonth);
        mainDp.setLeftTitle(mMonth + "月");
        DPCManager.getInstance().setDecorBG(tmp);
        mainDp.setDate(mYear, mMonth); // 直接显示日历
        mainDp.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                // 随意图片，尺寸需要自己计算
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_check_pressed);
                canvas.drawBitmap(bitmap, rect.centerX(), rect.centerY(), paint);
            }
        });
        // Forces a redraw so that the newly added date's decoration appears without waiting for
        // another layout pass.
        mainDp.invalidate();
        mainDp.setRightTitle(true);
    }
}
