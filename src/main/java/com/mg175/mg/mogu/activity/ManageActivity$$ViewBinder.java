/*
 * Connects the sixteen annotated view fields of a ManageActivity to views found by id in a given
 * source, and clears them again. bind looks up each id as a required view and casts it to the
 * field's declared type. unbind sets each of those same fields back to null. ManageActivity
 * reaches this class through ButterKnife.bind, called with its inflated layout, and through
 * ButterKnife.unbind in onDestroy.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ProgressButton;

public class ManageActivity$$ViewBinder<T extends ManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and ManageActivity passes its inflated root view
   * here. When an id is absent, findRequiredView throws with the quoted field description in its
   * message. So a layout missing any of these ids stops binding at that field, and the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids do not always match: the id back fills homeIvMe. A renamed id therefore
    // has to be changed in both the bind and the field annotation.
    view = finder.findRequiredView(source, R.id.back, "field 'homeIvMe'");
    // castView converts the found view to the field's declared type, an ImageView here. A view of
    // another class under this id fails with the same field description.
    target.homeIvMe = finder.castView(view, R.id.back, "field 'homeIvMe'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.manage_lv, "field 'manageLv'");
    target.manageLv = finder.castView(view, R.id.manage_lv, "field 'manageLv'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.manage_iv, "field 'manageIv'");
    target.manageIv = finder.castView(view, R.id.manage_iv, "field 'manageIv'");
    view = finder.findRequiredView(source, R.id.manage_pb, "field 'managePb'");
    target.managePb = finder.castView(view, R.id.manage_pb, "field 'managePb'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    target.itemHomeTvGame = finder.castView(view, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    view = finder.findRequiredView(source, R.id.item_home_ll, "field 'itemHomeLl'");
    target.itemHomeLl = finder.castView(view, R.id.item_home_ll, "field 'itemHomeLl'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.manage_fl, "field 'manageFl'");
    target.manageFl = finder.castView(view, R.id.manage_fl, "field 'manageFl'");
    view = finder.findRequiredView(source, R.id.manage_ll, "field 'manageLl'");
    target.manageLl = finder.castView(view, R.id.manage_ll, "field 'manageLl'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding its views once it is
   * destroyed. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.homeIvMe = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.manageLv = null;
    target.homeIvSs = null;
    target.manageIv = null;
    target.managePb = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
    target.itemHomeTvGame = null;
    target.itemHomeLl = null;
    target.homeTvFl = null;
    target.manageFl = null;
    target.manageLl = null;
  }
}
