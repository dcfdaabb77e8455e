/*
 * Copies views from an inflated layout into the target activity's fields, and clears them again.
 * bind looks up each id through the Finder, which fails at once with the quoted field description
 * if the view is absent, and then casts the view to the field's type. unbind nulls the same
 * thirteen fields. bind must run before any code reads these fields, and after unbind they are
 * null again.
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

public class WealTaskActivity$$ViewBinder<T extends WealTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one id. source is the view tree to search, here the layout that
   * WealTaskActivity passes to ButterKnife.bind. The quoted string is only used in the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    // castView infers the field's declared type, so if the view at this id has a different class
    // the failure happens here rather than later in the activity.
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
    view = finder.findRequiredView(source, R.id.act_weal_task_fl_vp, "field 'actWealTaskFlVp'");
    target.actWealTaskFlVp = finder.castView(view, R.id.act_weal_task_fl_vp, "field 'actWealTaskFlVp'");
    view = finder.findRequiredView(source, R.id.act_weal_task_fl_ts, "field 'actWealTaskFlTs'");
    target.actWealTaskFlTs = finder.castView(view, R.id.act_weal_task_fl_ts, "field 'actWealTaskFlTs'");
    view = finder.findRequiredView(source, R.id.act_weal_task_tabs, "field 'actWealTaskTabs'");
    target.actWealTaskTabs = finder.castView(view, R.id.act_weal_task_tabs, "field 'actWealTaskTabs'");
    view = finder.findRequiredView(source, R.id.act_weal_task_vP, "field 'actWealTaskVP'");
    target.actWealTaskVP = finder.castView(view, R.id.act_weal_task_vP, "field 'actWealTaskVP'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
  }

  /**
   * Clears only the field references and leaves the views untouched, so listeners the activity set
   * on them stay in place.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.actWealTaskFlVp = null;
    target.actWealTaskFlTs = null;
    target.actWealTaskTabs = null;
    target.actWealTaskVP = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
  }
}
