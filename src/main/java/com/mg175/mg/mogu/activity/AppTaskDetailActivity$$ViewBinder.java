/*
 * Wires the thirteen view fields of AppTaskDetailActivity to views in a given source and clears
 * them again. bind looks up each id in the source through the Finder, then casts the found view to
 * the field's declared type before assigning it. unbind sets the same thirteen fields back to
 * null, so the activity stops holding the views. bind has to run before any code reads these
 * fields.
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

public class AppTaskDetailActivity$$ViewBinder<T extends AppTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one id and casts it, and the quoted text names the field for error
   * messages. findRequiredView fails rather than returning null when an id is absent, so a layout
   * missing any of these ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.act_app_task_detail_info, "field 'actAppTaskDetailInfo'");
    target.actAppTaskDetailInfo = finder.castView(view, R.id.act_app_task_detail_info, "field 'actAppTaskDetailInfo'");
    view = finder.findRequiredView(source, R.id.act_app_task_detail_pts, "field 'actAppTaskDetailPts'");
    target.actAppTaskDetailPts = finder.castView(view, R.id.act_app_task_detail_pts, "field 'actAppTaskDetailPts'");
    // The activity later links this pager and the tab strip to each other, so both are expected in
    // the same layout.
    view = finder.findRequiredView(source, R.id.act_app_task_detail_cvp, "field 'actAppTaskDetailCvp'");
    target.actAppTaskDetailCvp = finder.castView(view, R.id.act_app_task_detail_cvp, "field 'actAppTaskDetailCvp'");
    view = finder.findRequiredView(source, R.id.act_app_task_detail_download, "field 'actAppTaskDetailDownload'");
    target.actAppTaskDetailDownload = finder.castView(view, R.id.act_app_task_detail_download, "field 'actAppTaskDetailDownload'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
  }

  /**
   * Clears exactly the fields that bind sets; after this the activity's view fields read null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.actAppTaskDetailInfo = null;
    target.actAppTaskDetailPts = null;
    target.actAppTaskDetailCvp = null;
    target.actAppTaskDetailDownload = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
  }
}
