/*
 * Fills each view field of a GameDealActivity from a layout root and clears them again.
 * ButterKnife calls bind with a Finder and a source view. Each field is looked up by its resource
 * id, required to be present, then cast to the field's declared type. unbind sets the same
 * fourteen fields back to null so the activity no longer holds the views. bind must run before any
 * of these fields is read.
 */
package com.mg175.mg.mogu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.mg175.mg.mogu.R;

public class GameDealActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.GameDealActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines looks up one required view by id and casts it. The quoted text names the
   * field in the error ButterKnife raises when the view is missing or has the wrong type, so the
   * first failing id stops binding and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = (ImageView) finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = (FrameLayout) finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = (ImageView) finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = (FrameLayout) finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = (TextView) finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    target.itemHomeTvGame = (TextView) finder.castView(view, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    view = finder.findRequiredView(source, R.id.item_home_ll, "field 'itemHomeLl'");
    target.itemHomeLl = (LinearLayout) finder.castView(view, R.id.item_home_ll, "field 'itemHomeLl'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = (FrameLayout) finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = (RelativeLayout) finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_game_deal_pic, "field 'actGameDealPic'");
    target.actGameDealPic = (FrameLayout) finder.castView(view, R.id.act_game_deal_pic, "field 'actGameDealPic'");
    // The tab strip and the pager are bound like plain views. The activity links them later with
    // setViewPager, which needs both fields set first.
    view = finder.findRequiredView(source, R.id.act_game_deal_tabs, "field 'actGameDealTabs'");
    target.actGameDealTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.act_game_deal_tabs, "field 'actGameDealTabs'");
    view = finder.findRequiredView(source, R.id.act_game_deal_vp, "field 'actGameDealVp'");
    target.actGameDealVp = (ViewPager) finder.castView(view, R.id.act_game_deal_vp, "field 'actGameDealVp'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so none of them keeps the inflated layout
   * reachable. Reading any of them after this gives null.
   */
  @Override
  public void unbind(T target) {
    target.homeIvXz = null;
    target.homeFlIvXz = null;
    target.homeIvSs = null;
    target.homeFlIvSs = null;
    target.back = null;
    target.flBack = null;
    target.homeTvSousuo = null;
    target.itemHomeTvGame = null;
    target.itemHomeLl = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.actGameDealPic = null;
    target.actGameDealTabs = null;
    target.actGameDealVp = null;
  }
}
