/*
 * Looks up thirteen views by id inside the given source view and stores each one in the matching
 * field of a GameTaskDetailActivity, then clears those same fields again on unbind. Each field
 * goes through the same two steps: findRequiredView locates the view, then castView converts it to
 * the field's declared type. The quoted field name is passed along so that a missing id or a wrong
 * type can be reported against that field.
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

public class GameTaskDetailActivity$$ViewBinder<T extends GameTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity calls this through ButterKnife.bind(this, view) with its freshly inflated layout
   * as source, so every id must exist in that layout. A required lookup fails instead of leaving a
   * field null, so later code can use these fields without null checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_task_detail_info, "field 'actTaskDetailInfo'");
    target.actTaskDetailInfo = finder.castView(view, R.id.act_task_detail_info, "field 'actTaskDetailInfo'");
    view = finder.findRequiredView(source, R.id.act_task_detail_pts, "field 'actTaskDetailPts'");
    target.actTaskDetailPts = finder.castView(view, R.id.act_task_detail_pts, "field 'actTaskDetailPts'");
    view = finder.findRequiredView(source, R.id.act_task_detail_cvp, "field 'actTaskDetailCvp'");
    target.actTaskDetailCvp = finder.castView(view, R.id.act_task_detail_cvp, "field 'actTaskDetailCvp'");
    view = finder.findRequiredView(source, R.id.act_task_detail_download, "field 'actTaskDetailDownload'");
    target.actTaskDetailDownload = finder.castView(view, R.id.act_task_detail_download, "field 'actTaskDetailDownload'");
    // The home_* and back ids belong to the shared title bar included in the layout, which
    // initActionBar in the activity restyles for this screen.
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
  }

  /**
   * Sets to null every field that bind assigned, so the activity stops holding the views. A field
   * added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.actTaskDetailInfo = null;
    target.actTaskDetailPts = null;
    target.actTaskDetailCvp = null;
    target.actTaskDetailDownload = null;
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
  }
}
