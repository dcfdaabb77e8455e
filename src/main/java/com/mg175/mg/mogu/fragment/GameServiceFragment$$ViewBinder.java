/*
 * Connects the fragment's annotated view fields to views in its inflated layout, and later
 * releases them. bind looks up each id in source through the Finder, which throws when a required
 * view is absent, then casts the view to the field's declared type. The quoted field name goes
 * with each call, so a failure names the field involved. unbind sets the same thirteen fields back
 * to null. The fragment calls ButterKnife.bind after inflating fragment_today and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class GameServiceFragment$$ViewBinder<T extends com.mg175.mg.mogu.fragment.GameServiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind. Every id below must exist in
   * it, or binding stops at the first one that is missing. Each view is looked up before it is
   * cast, and both steps get the same id and description, so an error from either step names the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_td_rv, "field 'listView'");
    target.listView = (ListViewPlus) finder.castView(view, R.id.fragment_td_rv, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = (ImageView) finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = (View) finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = (FrameLayout) finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = (View) finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = (ImageView) finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = (View) finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = (FrameLayout) finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.home_down_size, "field 'homeDownSize'");
    target.homeDownSize = (TextView) finder.castView(view, R.id.home_down_size, "field 'homeDownSize'");
    view = (View) finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = (View) finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = (TextView) finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = (View) finder.findRequiredView(source, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    target.itemHomeTvGame = (TextView) finder.castView(view, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    view = (View) finder.findRequiredView(source, R.id.item_home_ll, "field 'itemHomeLl'");
    target.itemHomeLl = (LinearLayout) finder.castView(view, R.id.item_home_ll, "field 'itemHomeLl'");
    view = (View) finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = (FrameLayout) finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = (View) finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = (RelativeLayout) finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
  }

  /**
   * Clears every field that bind filled, so the fragment no longer holds the destroyed view
   * hierarchy. Any later use of these fields sees null, which is why onLoadComplete checks
   * listView first.
   */
  @Override public void unbind(T target) {
    target.listView = null;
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
  }
}
