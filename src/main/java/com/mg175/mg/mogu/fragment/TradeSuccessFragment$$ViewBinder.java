/*
 * Attaches the three views of the trade-success layout to a TradeSuccessFragment and detaches them
 * again. bind finds each id in source with findRequiredView, which fails if the view is absent. It
 * then uses castView to turn the view into the field's declared type; the quoted field name is
 * only used in error messages. unbind sets the same three fields back to null.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;
import com.mg175.mg.mogu.view.sign.DatePicker;

public class TradeSuccessFragment$$ViewBinder<T extends TradeSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list, text view and DatePicker are looked up in this order, and unbind clears exactly
    // these fields.
    view = finder.findRequiredView(source, R.id.fragment_trade_success_lv, "field 'fragmentTradeSuccessLv'");
    target.fragmentTradeSuccessLv = finder.castView(view, R.id.fragment_trade_success_lv, "field 'fragmentTradeSuccessLv'");
    view = finder.findRequiredView(source, R.id.fragment_trade_success_tv, "field 'fragmentTradeSuccessTv'");
    target.fragmentTradeSuccessTv = finder.castView(view, R.id.fragment_trade_success_tv, "field 'fragmentTradeSuccessTv'");
    view = finder.findRequiredView(source, R.id.main_dp, "field 'mainDp'");
    target.mainDp = finder.castView(view, R.id.main_dp, "field 'mainDp'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentTradeSuccessLv = null;
    target.fragmentTradeSuccessTv = null;
    target.mainDp = null;
  }
}
