/*
 * Copies views from an inflated layout into the fifteen @Bind fields of ChannelGameListActivity,
 * and clears them again. bind does, for each field, a ButterKnife lookup of a required view by its
 * R.id inside source, then casts it to the field's declared type and stores it on target. unbind
 * sets the same fields back to null. The activity calls ButterKnife.bind(this, inflate) with its
 * inflated layout as source, so these fields are only usable after that call.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class ChannelGameListActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.ChannelGameListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up a required view, which makes ButterKnife throw if the id is absent from
   * source, then casts it to the field's declared type. The quoted "field '...'" text only names
   * the field in that error message. Each field is set before the next lookup, so a failure
   * partway leaves the earlier fields filled and the later ones unset.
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
    view = finder.findRequiredView(source, R.id.act_channel_game_list_lvp, "field 'actChannelGameListLvp'");
    target.actChannelGameListLvp = finder.castView(view, R.id.act_channel_game_list_lvp, "field 'actChannelGameListLvp'");
    view = finder.findRequiredView(source, R.id.act_channel_game_list_tv, "field 'actChannelGameListTv'");
    target.actChannelGameListTv = finder.castView(view, R.id.act_channel_game_list_tv, "field 'actChannelGameListTv'");
    view = finder.findRequiredView(source, R.id.act_channel_game_list_tv_des, "field 'actChannelGameListTvDes'");
    target.actChannelGameListTvDes = finder.castView(view, R.id.act_channel_game_list_tv_des, "field 'actChannelGameListTvDes'");
  }

  /**
   * Nulls the same fifteen fields that bind fills, so target no longer points at the views. Using
   * a field afterwards gives a NullPointerException rather than a stale view.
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
    target.actChannelGameListLvp = null;
    target.actChannelGameListTv = null;
    target.actChannelGameListTvDes = null;
  }
}
