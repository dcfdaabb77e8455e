/*
 * Wires the views of a PersonalFragment's inflated layout into the fragment's fields, routes their
 * clicks to the fragment's single onClick method, and later releases them. ButterKnife.bind(this,
 * inflate) in the fragment's onCreateView reaches bind here, and ButterKnife.unbind(this) in
 * onDestroyView reaches unbind, so the two calls must stay paired around the view's lifetime. The
 * fields assigned here mirror the fragment's @Bind annotations, and the ids that get listeners
 * mirror its @OnClick list, so both sides must change together.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

/**
 * Generic over PersonalFragment and its subclasses; every field is written directly on target,
 * which is why the fragment's bound fields cannot be private.
 */
public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks each id up under source (the root view given to ButterKnife.bind), casts it to the
   * field's declared type and stores it on target; a missing id makes findRequiredView fail, and
   * the quoted description names the field and method in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.personal_fragment_pb, "field 'personalFragmentPb'");
    // The cast to the field's type happens in castView, so a widget type changed in the layout but
    // not in the field fails here at bind time rather than at compile time.
    target.personalFragmentPb = finder.castView(view, R.id.personal_fragment_pb, "field 'personalFragmentPb'");
    view = finder.findRequiredView(source, R.id.personal_user_icon, "field 'personalUserIcon' and method 'onClick'");
    target.personalUserIcon = finder.castView(view, R.id.personal_user_icon, "field 'personalUserIcon'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, and the fragment's onClick adds
    // its own CommonUtils.isFastDoubleClick check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler; the fragment tells them apart by p0.getId(), so
        // p0 must be the clicked view itself.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_login, "field 'personalLogin' and method 'onClick'");
    target.personalLogin = finder.castView(view, R.id.personal_login, "field 'personalLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // personalPurse is bound without a listener; taps on the balance are handled by its parent row
    // personal_purse_rl.
    view = finder.findRequiredView(source, R.id.personal_purse, "field 'personalPurse'");
    target.personalPurse = finder.castView(view, R.id.personal_purse, "field 'personalPurse'");
    view = finder.findRequiredView(source, R.id.personal_purse_rl, "field 'personalPurseRl' and method 'onClick'");
    target.personalPurseRl = finder.castView(view, R.id.personal_purse_rl, "field 'personalPurseRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'");
    target.personalPhone = finder.castView(view, R.id.personal_phone, "field 'personalPhone'");
    view = finder.findRequiredView(source, R.id.personal_phone_rl, "field 'personalPhoneRl' and method 'onClick'");
    target.personalPhoneRl = finder.castView(view, R.id.personal_phone_rl, "field 'personalPhoneRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // personalLl gets no listener; the fragment only toggles its visibility against textView3
    // depending on the login state.
    view = finder.findRequiredView(source, R.id.personal_ll, "field 'personalLl'");
    target.personalLl = finder.castView(view, R.id.personal_ll, "field 'personalLl'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3' and method 'onClick'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_login_pwd, "field 'personalLoginPwd' and method 'onClick'");
    target.personalLoginPwd = finder.castView(view, R.id.personal_login_pwd, "field 'personalLoginPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_zhifu_pwd, "field 'personalZhifuPwd' and method 'onClick'");
    target.personalZhifuPwd = finder.castView(view, R.id.personal_zhifu_pwd, "field 'personalZhifuPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_download_manage, "field 'personalDownloadManage' and method 'onClick'");
    target.personalDownloadManage = finder.castView(view, R.id.personal_download_manage, "field 'personalDownloadManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_moudle_rl, "field 'personalMoudleRl'");
    target.personalMoudleRl = finder.castView(view, R.id.personal_moudle_rl, "field 'personalMoudleRl'");
    // personalNaoSize is display-only; the fragment fills it with the stored notification count or
    // hides it when the count is zero.
    view = finder.findRequiredView(source, R.id.personal_nao_size, "field 'personalNaoSize'");
    target.personalNaoSize = finder.castView(view, R.id.personal_nao_size, "field 'personalNaoSize'");
    view = finder.findRequiredView(source, R.id.personal_discount_explain, "field 'personalDiscountExplain' and method 'onClick'");
    target.personalDiscountExplain = finder.castView(view, R.id.personal_discount_explain, "field 'personalDiscountExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_abel_group, "field 'personalAbelGroup' and method 'onClick'");
    target.personalAbelGroup = finder.castView(view, R.id.personal_abel_group, "field 'personalAbelGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_me, "field 'personalMe' and method 'onClick'");
    target.personalMe = finder.castView(view, R.id.personal_me, "field 'personalMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_online_help, "field 'personalOnlineHelp' and method 'onClick'");
    target.personalOnlineHelp = finder.castView(view, R.id.personal_online_help, "field 'personalOnlineHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_inspect_update, "field 'personalInspectUpdate' and method 'onClick'");
    target.personalInspectUpdate = finder.castView(view, R.id.personal_inspect_update, "field 'personalInspectUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tickling, "field 'personalTickling' and method 'onClick'");
    target.personalTickling = finder.castView(view, R.id.personal_tickling, "field 'personalTickling'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // personalTitleRl has no click handler; the fragment uses it as the anchor view for the photo
    // pop-up window and colours it in onCreateView.
    view = finder.findRequiredView(source, R.id.personal_title_rl, "field 'personalTitleRl'");
    target.personalTitleRl = finder.castView(view, R.id.personal_title_rl, "field 'personalTitleRl'");
  }

  /**
   * Nulls every field bound above so the fragment keeps no references to a destroyed view
   * hierarchy; the fragment's background callbacks check several of these fields for null for this
   * reason.
   */
  @Override
  public void unbind(T target) {
    target.personalFragmentPb = null;
    target.personalUserIcon = null;
    target.personalLogin = null;
    target.personalPurse = null;
    target.personalPurseRl = null;
    target.personalPhone = null;
    target.personalPhoneRl = null;
    target.personalLl = null;
    target.textView3 = null;
    target.personalLoginPwd = null;
    target.personalZhifuPwd = null;
    target.personalDownloadManage = null;
    target.personalMoudleRl = null;
    target.personalNaoSize = null;
    target.personalDiscountExplain = null;
    target.personalAbelGroup = null;
    target.personalMe = null;
    target.personalOnlineHelp = null;
    target.personalInspectUpdate = null;
    target.personalTickling = null;
    target.personalTitleRl = null;
  }
}
