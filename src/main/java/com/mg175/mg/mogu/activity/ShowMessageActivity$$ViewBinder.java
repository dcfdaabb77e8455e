/*
 * Wires ShowMessageActivity's layout views into its annotated fields and later detaches them. bind
 * looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it on target. It also gives the action button a click listener that
 * calls target.onClick(). unbind clears the same seventeen fields. bind must run on an inflated
 * layout that contains every id before the activity reads any of these fields.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class ShowMessageActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.ShowMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from source, findRequiredView throws, and the
   * quoted description names the field in the error message. castView fails in the same way when
   * the view's class does not match the field's type, for example if a FrameLayout id is bound to
   * an ImageView field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.home_down_size, "field 'homeDownSize'");
    target.homeDownSize = finder.castView(view, R.id.home_down_size, "field 'homeDownSize'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    target.itemHomeTvGame = finder.castView(view, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    view = finder.findRequiredView(source, R.id.item_home_ll, "field 'itemHomeLl'");
    target.itemHomeLl = finder.castView(view, R.id.item_home_ll, "field 'itemHomeLl'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_show_message_tv_title, "field 'actShowMessageTvTitle'");
    target.actShowMessageTvTitle = finder.castView(view, R.id.act_show_message_tv_title, "field 'actShowMessageTvTitle'");
    view = finder.findRequiredView(source, R.id.act_show_message_tv_time, "field 'actShowMessageTvTime'");
    target.actShowMessageTvTime = finder.castView(view, R.id.act_show_message_tv_time, "field 'actShowMessageTvTime'");
    view = finder.findRequiredView(source, R.id.act_show_message_tv_des, "field 'actShowMessageTvDes'");
    target.actShowMessageTvDes = finder.castView(view, R.id.act_show_message_tv_des, "field 'actShowMessageTvDes'");
    // This description names both the field and the method because this one view carries two
    // bindings: the actShowMessageTvBtn field and the onClick handler.
    view = finder.findRequiredView(source, R.id.act_show_message_tv_btn, "field 'actShowMessageTvBtn' and method 'onClick'");
    target.actShowMessageTvBtn = finder.castView(view, R.id.act_show_message_tv_btn, "field 'actShowMessageTvBtn'");
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished handling the first. A quick double tap on the button therefore runs
    // target.onClick() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.act_show_message_fl, "field 'actShowMessageFl'");
    target.actShowMessageFl = finder.castView(view, R.id.act_show_message_fl, "field 'actShowMessageFl'");
  }

  /**
   * Nulls each field that bind assigned, so the activity no longer references the inflated views.
   * The click listener that bind attached stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeFlIvXz = null;
    target.homeIvSs = null;
    target.homeFlIvSs = null;
    target.back = null;
    target.homeDownSize = null;
    target.flBack = null;
    target.homeTvSousuo = null;
    target.itemHomeTvGame = null;
    target.itemHomeLl = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.actShowMessageTvTitle = null;
    target.actShowMessageTvTime = null;
    target.actShowMessageTvDes = null;
    target.actShowMessageTvBtn = null;
    target.actShowMessageFl = null;
  }
}
