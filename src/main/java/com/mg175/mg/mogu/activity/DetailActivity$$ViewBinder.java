/*
 * Fills the view fields of a DetailActivity from a layout and clears them again. bind looks up
 * each of the thirteen views by its resource id under the given source and casts it to the field's
 * type. unbind sets the same thirteen fields back to null. DetailActivity's call to
 * ButterKnife.bind on its inflated layout reaches bind here, so every listed id must exist in that
 * layout.
 */
package com.mg175.mg.mogu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.mg175.mg.mogu.R;

public class DetailActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.DetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls is a lookup, then a cast. The quoted string names the field in the
   * exception raised when the id is absent under source or the view has another type. A missing
   * view therefore fails here, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back id feeds detailIvMe, so the field name and the id differ; keep them matched when
    // renaming either one.
    view = finder.findRequiredView(source, R.id.back, "field 'detailIvMe'");
    target.detailIvMe = finder.castView(view, R.id.back, "field 'detailIvMe'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.fl_download_container, "field 'flDownloadContainer'");
    target.flDownloadContainer = finder.castView(view, R.id.fl_download_container, "field 'flDownloadContainer'");
    view = finder.findRequiredView(source, R.id.fl_info_container, "field 'flInfoContainer'");
    target.flInfoContainer = finder.castView(view, R.id.fl_info_container, "field 'flInfoContainer'");
    view = finder.findRequiredView(source, R.id.fl_safe_container, "field 'flSafeContainer'");
    target.flSafeContainer = finder.castView(view, R.id.fl_safe_container, "field 'flSafeContainer'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.act_detail_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.act_detail_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.act_detail_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.act_detail_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
  }

  /**
   * After this, code in the activity that touches these fields without a null check would throw.
   * The tab and page listeners in DetailActivity are the ones that look viewPager and tabs up
   * again.
   */
  @Override public void unbind(T target) {
    target.detailIvMe = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.flDownloadContainer = null;
    target.flInfoContainer = null;
    target.flSafeContainer = null;
    target.homeIvSs = null;
    target.viewPager = null;
    target.tabs = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
  }
}
