/*
 * Wires the strategy screen's views into SantchStrategyActivity. bind looks up eleven required
 * views by resource ID, casts each to its field's type and stores it on the target, and unbind
 * nulls those same eleven fields. No click listeners are attached here, so the activity installs
 * its own in initActionBar after binding.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class SantchStrategyActivity$$ViewBinder<T extends SantchStrategyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any listed ID missing from source makes findRequiredView throw, with the quoted field name in
   * the message, so the inflated layout must contain all eleven.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    // The cast target is the field's declared type, WebView, so the view under this ID must be a
    // WebView or castView fails.
    view = finder.findRequiredView(source, R.id.act_santch_strategy_wb, "field 'actSantchStrategyWb'");
    target.actSantchStrategyWb = finder.castView(view, R.id.act_santch_strategy_wb, "field 'actSantchStrategyWb'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    // The activity later adds a download holder's view into this frame, so it must be a
    // FrameLayout.
    view = finder.findRequiredView(source, R.id.act_santch_strategy_down_load, "field 'actSantchStrategyDownLoad'");
    target.actSantchStrategyDownLoad = finder.castView(view, R.id.act_santch_strategy_down_load, "field 'actSantchStrategyDownLoad'");
  }

  /**
   * Nulls exactly the fields bind set, so every later read of these fields in the activity sees
   * null.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.actSantchStrategyWb = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
    target.actSantchStrategyDownLoad = null;
  }
}
