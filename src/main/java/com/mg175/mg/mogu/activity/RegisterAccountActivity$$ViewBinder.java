/*
 * Binds the account-registration screen's views into RegisterAccountActivity fields once its
 * layout is inflated, and releases them again. bind looks up each id in the source view, casts it
 * to the field's declared type and assigns it. Three of the views (submit button,
 * phone-registration link and agreement link) also get a click listener, and all three forward to
 * the activity's single onClick, which tells them apart by view id. unbind nulls the same fields,
 * so the activity stops referencing the views.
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

public class RegisterAccountActivity$$ViewBinder<T extends RegisterAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the source, so every id below must exist in
   * the layout the activity inflates. The quoted text names the field, and any error message uses
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'homeIvMe'");
    // castView returns the type of the field being assigned, through generic inference. A view
    // whose class does not fit that field fails here rather than later.
    target.homeIvMe = finder.castView(view, R.id.back, "field 'homeIvMe'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_register_account_user, "field 'actRegisterAccountUser'");
    target.actRegisterAccountUser = finder.castView(view, R.id.act_register_account_user, "field 'actRegisterAccountUser'");
    view = finder.findRequiredView(source, R.id.act_register_account_pb, "field 'actRegisterAccountpb'");
    target.actRegisterAccountpb = finder.castView(view, R.id.act_register_account_pb, "field 'actRegisterAccountpb'");
    view = finder.findRequiredView(source, R.id.act_register_account_pwd, "field 'actRegisterAccountPwd'");
    target.actRegisterAccountPwd = finder.castView(view, R.id.act_register_account_pwd, "field 'actRegisterAccountPwd'");
    view = finder.findRequiredView(source, R.id.act_register_account_confirm_pwd, "field 'actRegisterAccountConfirmPwd'");
    target.actRegisterAccountConfirmPwd = finder.castView(view, R.id.act_register_account_confirm_pwd, "field 'actRegisterAccountConfirmPwd'");
    // The description mentions both the field and the method because this view feeds the field and
    // the onClick listener set just below.
    view = finder.findRequiredView(source, R.id.act_register_account_btn, "field 'actRegisterAccountBtn' and method 'onClick'");
    target.actRegisterAccountBtn = finder.castView(view, R.id.act_register_account_btn, "field 'actRegisterAccountBtn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks on bound views. The activity's
    // onClick adds its own isFastDoubleClick check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view. onClick switches on its id, so one method can serve the submit
        // button, the phone link and the agreement link.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_register_phone_register, "field 'actRegisterPhoneRegister' and method 'onClick'");
    target.actRegisterPhoneRegister = finder.castView(view, R.id.act_register_phone_register, "field 'actRegisterPhoneRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_register_ll_1, "field 'actRegisterLl1'");
    target.actRegisterLl1 = finder.castView(view, R.id.act_register_ll_1, "field 'actRegisterLl1'");
    view = finder.findRequiredView(source, R.id.act_register_xieyi, "field 'actRegisterXieyi' and method 'onClick'");
    target.actRegisterXieyi = finder.castView(view, R.id.act_register_xieyi, "field 'actRegisterXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.act_register_account_clear2, "field 'actRegisterAccountClear2'");
    target.actRegisterAccountClear2 = finder.castView(view, R.id.act_register_account_clear2, "field 'actRegisterAccountClear2'");
  }

  /**
   * Clears exactly the fields assigned in bind. Listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.homeIvMe = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.actRegisterAccountUser = null;
    target.actRegisterAccountpb = null;
    target.actRegisterAccountPwd = null;
    target.actRegisterAccountConfirmPwd = null;
    target.actRegisterAccountBtn = null;
    target.actRegisterPhoneRegister = null;
    target.actRegisterLl1 = null;
    target.actRegisterXieyi = null;
    target.flBack = null;
    target.actRegisterAccountClear2 = null;
  }
}
