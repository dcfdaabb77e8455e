/*
 * Wires the top-up screen's views into its activity and releases them again. bind looks each view
 * up by id in the given source, casts it to its field's type and stores it on the target. The six
 * preset radio buttons, the amount entry field and the confirm button also get a click listener
 * that forwards to the target's single onClick handler, which branches on the view id. unbind
 * clears every field that bind set.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;

import com.mg175.mg.mogu.R;

/**
 * Bounding T to PlatformMoneyActivity lets bind write that activity's package-private fields
 * directly, so those fields cannot be made private while this binder assigns them.
 */
public class PlatformMoneyActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.PlatformMoneyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * PlatformMoneyActivity passes its inflated root view as source. findRequiredView throws an
   * exception naming the quoted field when an id is absent from that tree, so every id below must
   * exist in the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast. castView fails with the same field description when the
    // view under the id is not of the field's declared type, for example if home_tv_fl were not a
    // FrameLayout.
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_platform_money_tv, "field 'actPlatformMoneyTv'");
    target.actPlatformMoneyTv = finder.castView(view, R.id.act_platform_money_tv, "field 'actPlatformMoneyTv'");
    // The description names both the field and onClick because this view serves both. The listener
    // set just below is what routes its taps.
    view = finder.findRequiredView(source, R.id.rd_10, "field 'rd10' and method 'onClick'");
    target.rd10 = finder.castView(view, R.id.rd_10, "field 'rd10'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap on a preset reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged, and onClick relies on its id to tell the
          // presets, the entry field and the confirm button apart.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rd_20, "field 'rd20' and method 'onClick'");
    target.rd20 = finder.castView(view, R.id.rd_20, "field 'rd20'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rd_30, "field 'rd30' and method 'onClick'");
    target.rd30 = finder.castView(view, R.id.rd_30, "field 'rd30'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rd_40, "field 'rd40' and method 'onClick'");
    target.rd40 = finder.castView(view, R.id.rd_40, "field 'rd40'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rd_50, "field 'rd50' and method 'onClick'");
    target.rd50 = finder.castView(view, R.id.rd_50, "field 'rd50'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rd_60, "field 'rd60' and method 'onClick'");
    target.rd60 = finder.castView(view, R.id.rd_60, "field 'rd60'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The group itself gets no listener, only its buttons do. Changing the checked button in code,
    // as initSuccessView does with check, therefore does not reach onClick.
    view = finder.findRequiredView(source, R.id.money_group, "field 'moneyGroup'");
    target.moneyGroup = finder.castView(view, R.id.money_group, "field 'moneyGroup'");
    // Taps on the entry field go to onClick as well, where they clear the preset selection.
    view = finder.findRequiredView(source, R.id.act_platform_money_et_money, "field 'actPlatformMoneyEtMoney' and method 'onClick'");
    target.actPlatformMoneyEtMoney = finder.castView(view, R.id.act_platform_money_et_money, "field 'actPlatformMoneyEtMoney'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The confirm button's click runs the amount validation and then the login or payment step in
    // onClick.
    view = finder.findRequiredView(source, R.id.act_platform_money_tv_watch, "field 'actPlatformMoneyTvWatch' and method 'onClick'");
    target.actPlatformMoneyTvWatch = finder.castView(view, R.id.act_platform_money_tv_watch, "field 'actPlatformMoneyTvWatch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same nineteen fields that bind assigned. Any later use of them on the target would
   * hit null.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeFlIvXz = null;
    target.homeIvSs = null;
    target.homeFlIvSs = null;
    target.back = null;
    target.flBack = null;
    target.homeTvSousuo = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.actPlatformMoneyTv = null;
    target.rd10 = null;
    target.rd20 = null;
    target.rd30 = null;
    target.rd40 = null;
    target.rd50 = null;
    target.rd60 = null;
    target.moneyGroup = null;
    target.actPlatformMoneyEtMoney = null;
    target.actPlatformMoneyTvWatch = null;
  }
}
