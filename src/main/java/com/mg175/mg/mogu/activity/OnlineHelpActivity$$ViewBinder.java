/*
 * Wires OnlineHelpActivity's bound fields to the views of an inflated layout and detaches them
 * again. bind looks up each required view in source by its id, casts it to the field's type and
 * stores it on target. It also gives the fhmoyx view a debounced click listener that calls
 * target.onClick(). unbind clears the same eleven fields so the activity no longer holds its
 * views.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class OnlineHelpActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.OnlineHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view's
    // type does not match the field, so a layout change shows up at bind time with the quoted
    // field name in the message.
    view = finder.findRequiredView(source, R.id.act_online_help_elv, "field 'actOnlineHelpElv'");
    target.actOnlineHelpElv = finder.castView(view, R.id.act_online_help_elv, "field 'actOnlineHelpElv'");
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
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.fhmoyx, "field 'fhmoyx' and method 'onClick'");
    target.fhmoyx = finder.castView(view, R.id.fhmoyx, "field 'fhmoyx'");
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // fast double tap opens the screen in onClick a single time.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Every field set in bind is set back to null here; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.actOnlineHelpElv = null;
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
    target.fhmoyx = null;
  }
}
