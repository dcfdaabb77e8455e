/*
 * Binds the views of a fragment layout into the fields of an OpeanClothingFragment and clears them
 * again. bind looks up each view by its id in the source, casts it to the field's type and stores
 * it on the target. unbind sets the same eleven fields back to null. The fragment calls these
 * through ButterKnife.bind and ButterKnife.unbind, so bind must run before any field is used.
 */
package com.mg175.mg.mogu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.mg175.mg.mogu.R;

public class OpeanClothingFragment$$ViewBinder<T extends OpeanClothingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: if an id is missing from the source, findRequiredView fails
   * rather than leaving the field null, and the quoted text names the field in that error.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The view with id back goes into homeIvMe, so a rename of either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.back, "field 'homeIvMe'");
    target.homeIvMe = finder.castView(view, R.id.back, "field 'homeIvMe'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.kaifu_ll, "field 'kaifuLl'");
    target.kaifuLl = finder.castView(view, R.id.kaifu_ll, "field 'kaifuLl'");
  }

  /**
   * After this, code that still runs must check these fields for null.
   */
  @Override
  public void unbind(T target) {
    target.homeIvMe = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.tabs = null;
    target.viewPager = null;
    target.homeIvSs = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
    target.kaifuLl = null;
  }
}
