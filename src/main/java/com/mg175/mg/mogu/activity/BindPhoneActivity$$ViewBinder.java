/*
 * Connects a BindPhoneActivity to the views of its inflated layout. bind finds each view by
 * resource id in source, casts it to the type of the matching field and stores it on the target.
 * It also routes clicks on the send and submit views to the target's onClick. unbind clears the
 * same thirteen fields so the activity no longer holds the views. bind has to run before any of
 * these fields are read.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from source and uses the quoted
   * description in its error, so a layout without one of these ids stops binding at that view.
   * castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_bind_phone_et, "field 'actBindPhoneEt'");
    target.actBindPhoneEt = finder.castView(view, R.id.act_bind_phone_et, "field 'actBindPhoneEt'");
    view = finder.findRequiredView(source, R.id.act_bind_phone_code, "field 'actBindPhoneCode'");
    target.actBindPhoneCode = finder.castView(view, R.id.act_bind_phone_code, "field 'actBindPhoneCode'");
    // This view fills a field and also gets a click handler, so its description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.act_bind_phone_send, "field 'actBindPhoneSend' and method 'onClick'");
    target.actBindPhoneSend = finder.castView(view, R.id.act_bind_phone_send, "field 'actBindPhoneSend'");
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession and
    // forwards the rest to target.onClick. That method tells the send and submit buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_bind_phone_pb, "field 'actBindPhonepb'");
    target.actBindPhonepb = finder.castView(view, R.id.act_bind_phone_pb, "field 'actBindPhonepb'");
    view = finder.findRequiredView(source, R.id.act_bind_phone_commint, "field 'actBindPhoneCommint' and method 'onClick'");
    target.actBindPhoneCommint = finder.castView(view, R.id.act_bind_phone_commint, "field 'actBindPhoneCommint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeLlTitle = null;
    target.actBindPhoneEt = null;
    target.actBindPhoneCode = null;
    target.actBindPhoneSend = null;
    target.actBindPhonepb = null;
    target.actBindPhoneCommint = null;
  }
}
