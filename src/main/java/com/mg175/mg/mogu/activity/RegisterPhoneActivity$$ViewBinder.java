/*
 * Connects RegisterPhoneActivity's annotated view fields to the views of its inflated layout and
 * routes button clicks back to the activity. bind looks up each required view by id inside source,
 * casts it to the field's declared type and assigns it, so a missing id or a mismatched type fails
 * at bind time with the quoted field description. Five of the views also get a click listener that
 * forwards to target.onClick, where the activity switches on the view id. unbind sets every field
 * back to null so the activity no longer holds the views.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class RegisterPhoneActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.RegisterPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind; source is the inflated layout that the activity passes to
   * ButterKnife.bind, and every id below must exist in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id back is bound to the field homeIvMe; the field name and the id differ, so
    // search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'homeIvMe'");
    target.homeIvMe = finder.castView(view, R.id.back, "field 'homeIvMe'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_register_phone, "field 'actRegisterPhone'");
    target.actRegisterPhone = finder.castView(view, R.id.act_register_phone, "field 'actRegisterPhone'");
    view = finder.findRequiredView(source, R.id.act_register_code, "field 'actRegisterCode'");
    target.actRegisterCode = finder.castView(view, R.id.act_register_code, "field 'actRegisterCode'");
    // This description names both the field and the onClick method, so a lookup failure reports
    // both uses of the id.
    view = finder.findRequiredView(source, R.id.act_register_code_btn, "field 'actRegisterCodeBtn' and method 'onClick'");
    target.actRegisterCodeBtn = finder.castView(view, R.id.act_register_code_btn, "field 'actRegisterCodeBtn'");
    // The debouncing listener suppresses rapid repeat clicks before passing the clicked view to
    // onClick, which adds to the activity's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_register_btn, "field 'actRegisterBtn' and method 'onClick'");
    target.actRegisterBtn = finder.castView(view, R.id.act_register_btn, "field 'actRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account-registration link shares the same onClick entry point; the activity tells the
    // five click targets apart only by view id.
    view = finder.findRequiredView(source, R.id.act_register_zhu_ce, "field 'actRegisterZhuCe' and method 'onClick'");
    target.actRegisterZhuCe = finder.castView(view, R.id.act_register_zhu_ce, "field 'actRegisterZhuCe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_register_ll_1, "field 'actRegisterLl1'");
    target.actRegisterLl1 = finder.castView(view, R.id.act_register_ll_1, "field 'actRegisterLl1'");
    view = finder.findRequiredView(source, R.id.act_register2_phone_pwd, "field 'actRegister2PhonePwd'");
    target.actRegister2PhonePwd = finder.castView(view, R.id.act_register2_phone_pwd, "field 'actRegister2PhonePwd'");
    view = finder.findRequiredView(source, R.id.act_register2_confirm_pwd, "field 'actRegister2ConfirmPwd'");
    target.actRegister2ConfirmPwd = finder.castView(view, R.id.act_register2_confirm_pwd, "field 'actRegister2ConfirmPwd'");
    view = finder.findRequiredView(source, R.id.act_register_pb, "field 'actRegisterpb'");
    target.actRegisterpb = finder.castView(view, R.id.act_register_pb, "field 'actRegisterpb'");
    view = finder.findRequiredView(source, R.id.act_register2_btn, "field 'actRegister2Btn' and method 'onClick'");
    target.actRegister2Btn = finder.castView(view, R.id.act_register2_btn, "field 'actRegister2Btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_register_ll_2, "field 'actRegisterLl2'");
    target.actRegisterLl2 = finder.castView(view, R.id.act_register_ll_2, "field 'actRegisterLl2'");
    // The id act_register_xy maps to the field actRegisterXieyi and also forwards clicks to
    // onClick.
    view = finder.findRequiredView(source, R.id.act_register_xy, "field 'actRegisterXieyi' and method 'onClick'");
    target.actRegisterXieyi = finder.castView(view, R.id.act_register_xy, "field 'actRegisterXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flBack is bound with no listener here, because initActionBar sets its click handling
    // directly.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
  }

  /**
   * Nulls the same seventeen fields that bind assigns; any field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.homeIvMe = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.actRegisterPhone = null;
    target.actRegisterCode = null;
    target.actRegisterCodeBtn = null;
    target.actRegisterBtn = null;
    target.actRegisterZhuCe = null;
    target.actRegisterLl1 = null;
    target.actRegister2PhonePwd = null;
    target.actRegister2ConfirmPwd = null;
    target.actRegisterpb = null;
    target.actRegister2Btn = null;
    target.actRegisterLl2 = null;
    target.actRegisterXieyi = null;
    target.flBack = null;
  }
}
