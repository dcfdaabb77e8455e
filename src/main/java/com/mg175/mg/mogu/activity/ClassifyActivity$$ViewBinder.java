/*
 * Binds the thirteen view fields of a ClassifyActivity to views in its layout, and clears them
 * again. bind looks up each resource id under the given source with findRequiredView, which fails
 * with the quoted field description if the id is absent. It then uses castView to convert the view
 * to the field's declared type. unbind sets the same thirteen fields back to null.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root to search under; ClassifyActivity passes the view it inflates from
   * act_classify, so every id below must exist in that layout or binding fails at the first
   * missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is stored in its target field
    // right away.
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
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    // The field names in the quoted descriptions only appear in error messages; the real link is
    // the resource id plus the assignment to the matching field.
    view = finder.findRequiredView(source, R.id.act_classify_record_container, "field 'actClassifyRecordContainer'");
    target.actClassifyRecordContainer = finder.castView(view, R.id.act_classify_record_container, "field 'actClassifyRecordContainer'");
    view = finder.findRequiredView(source, R.id.act_classify_lv, "field 'actClassifyLv'");
    target.actClassifyLv = finder.castView(view, R.id.act_classify_lv, "field 'actClassifyLv'");
    view = finder.findRequiredView(source, R.id.act_classify_null, "field 'actClassifyNull'");
    target.actClassifyNull = finder.castView(view, R.id.act_classify_null, "field 'actClassifyNull'");
    view = finder.findRequiredView(source, R.id.act_classify_pb, "field 'actClassifyPb'");
    target.actClassifyPb = finder.castView(view, R.id.act_classify_pb, "field 'actClassifyPb'");
  }

  /**
   * Must cover the same fields that bind sets; any new bound field in ClassifyActivity needs a
   * line here too, or the activity keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeFlIvXz = null;
    target.homeIvSs = null;
    target.homeFlIvSs = null;
    target.back = null;
    target.flBack = null;
    target.homeTvSousuo = null;
    target.homeTvFl = null;
    target.homeLlTitle = null;
    target.actClassifyRecordContainer = null;
    target.actClassifyLv = null;
    target.actClassifyNull = null;
    target.actClassifyPb = null;
  }
}
