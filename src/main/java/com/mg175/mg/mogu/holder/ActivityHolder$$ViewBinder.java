/*
 * Attaches the four TextViews of a pay-log row (time, status, pay type and amount) to an
 * ActivityHolder and detaches them again. bind looks up each id in source with findRequiredView,
 * which fails when the view is missing. castView then converts the view to the field's type, and
 * the quoted field name appears only in failure messages. unbind sets the same four fields to null
 * so the holder no longer references the row's views.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class ActivityHolder$$ViewBinder<T extends ActivityHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field order here matches unbind; a new field must be added to both methods.
    view = finder.findRequiredView(source, R.id.item_game_expense_calendar_tv_time, "field 'itemGameExpenseCalendarTvTime'");
    target.itemGameExpenseCalendarTvTime = finder.castView(view, R.id.item_game_expense_calendar_tv_time, "field 'itemGameExpenseCalendarTvTime'");
    view = finder.findRequiredView(source, R.id.item_game_expense_calendar_tv_status, "field 'itemGameExpenseCalendarTvStatus'");
    target.itemGameExpenseCalendarTvStatus = finder.castView(view, R.id.item_game_expense_calendar_tv_status, "field 'itemGameExpenseCalendarTvStatus'");
    view = finder.findRequiredView(source, R.id.item_game_expense_calendar_tv_type, "field 'itemGameExpenseCalendarTvType'");
    target.itemGameExpenseCalendarTvType = finder.castView(view, R.id.item_game_expense_calendar_tv_type, "field 'itemGameExpenseCalendarTvType'");
    view = finder.findRequiredView(source, R.id.item_game_expense_calendar_tv_money, "field 'itemGameExpenseCalendarTvMoney'");
    target.itemGameExpenseCalendarTvMoney = finder.castView(view, R.id.item_game_expense_calendar_tv_money, "field 'itemGameExpenseCalendarTvMoney'");
  }

  @Override
  public void unbind(T target) {
    target.itemGameExpenseCalendarTvTime = null;
    target.itemGameExpenseCalendarTvStatus = null;
    target.itemGameExpenseCalendarTvType = null;
    target.itemGameExpenseCalendarTvMoney = null;
  }
}
