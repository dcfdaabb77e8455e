/*
 * Binds the thirteen view fields of ClassifyFragment to the views of an inflated layout, and
 * releases them again. bind finds each view by its resource id in source, casts it to the field's
 * declared type and stores it on target. unbind sets the same fields back to null.
 * ButterKnife.bind in ClassifyFragment reaches this binder, so the fields can be used only after
 * that call.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

/**
 * T is bounded by ClassifyFragment and the fields are written directly, so they must stay
 * non-private and in this package.
 */
public class ClassifyFragment$$ViewBinder<T extends com.mg175.mg.mogu.fragment.ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If source has no view with an id, findRequiredView throws, and the
   * quoted field description goes into the message. Binding stops at the first missing view, and
   * later fields stay unset.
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
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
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
   * Clears every field that bind set, so the fragment keeps no references to the released views.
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
