/*
 * ButterKnife view binder for WebChargeActivity, which reuses the act_web_change layout, so the
 * ids match WebChangeActivity's binder exactly. bind() copies each required view into target's
 * field and fails if an id is absent. unbind() nulls the same six fields, and no listeners are
 * attached.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class WebChargeActivity$$ViewBinder<T extends WebChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_web_change_wv, "field 'actWebChangeWv'");
    target.actWebChangeWv = finder.castView(view, R.id.act_web_change_wv, "field 'actWebChangeWv'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.flBack = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    // Only the fields set in bind() are cleared; the WebView itself is left as it is.
    target.actWebChangeWv = null;
  }
}
