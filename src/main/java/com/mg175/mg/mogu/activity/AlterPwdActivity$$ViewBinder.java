/*
 * ButterKnife view binder for AlterPwdActivity. bind() looks up each required view by id in source
 * and stores it in the matching package-private field of target. It then wires the submit button
 * to target.onClick through a DebouncingOnClickListener, and unbind() clears the fields again.
 * findRequiredView fails when an id is missing from the inflated view, so act_alter_pwd must
 * contain every id used here. The quoted field names only go into that error message.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class AlterPwdActivity$$ViewBinder<T extends AlterPwdActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.act_alter_pwd_old, "field 'actAlterPwdOld'");
    target.actAlterPwdOld = finder.castView(view, R.id.act_alter_pwd_old, "field 'actAlterPwdOld'");
    view = finder.findRequiredView(source, R.id.act_alter_pwd_new, "field 'actAlterPwdNew'");
    target.actAlterPwdNew = finder.castView(view, R.id.act_alter_pwd_new, "field 'actAlterPwdNew'");
    view = finder.findRequiredView(source, R.id.act_alter_pwd_confirm, "field 'actAlterPwdConfirm'");
    target.actAlterPwdConfirm = finder.castView(view, R.id.act_alter_pwd_confirm, "field 'actAlterPwdConfirm'");
    view = finder.findRequiredView(source, R.id.act_alter_pwd_pb, "field 'actAlterPwdPb'");
    target.actAlterPwdPb = finder.castView(view, R.id.act_alter_pwd_pb, "field 'actAlterPwdPb'");
    // The button is never stored in a field, so unbind() has nothing to clear for it. Rapid repeat
    // taps are dropped by the debouncing listener before they reach target.onClick.
    view = finder.findRequiredView(source, R.id.act_alter_pwd_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields set in bind(), so any use of them in target after unbinding sees null.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.flBack = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.actAlterPwdOld = null;
    target.actAlterPwdNew = null;
    target.actAlterPwdConfirm = null;
    target.actAlterPwdPb = null;
  }
}
