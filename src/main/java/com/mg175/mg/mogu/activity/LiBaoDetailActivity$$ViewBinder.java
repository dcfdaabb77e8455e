/*
 * Copies the detail screen's views into the activity's fields and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each id in the source view and casts it into
 * the matching field. unbind sets the same seventeen fields back to null. Each id and field name
 * here mirrors one @Bind annotation in LiBaoDetailActivity, so the two must change together.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.XCroundRectImageView;

public class LiBaoDetailActivity$$ViewBinder<T extends LiBaoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. findRequiredView fails, naming the quoted field, when the id is absent
   * from source. castView fails the same way when the view cannot be cast to the field's type. A
   * layout change therefore shows up at bind time instead of as a null field later on. source is
   * the inflated layout root that the activity passes to ButterKnife.bind(this, view).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each field is assigned right after its own
    // lookup, so a failure part way through leaves the earlier fields already set and the later
    // ones null.
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_iv, "field 'actLibaoDetailIv'");
    target.actLibaoDetailIv = finder.castView(view, R.id.act_libao_detail_iv, "field 'actLibaoDetailIv'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_num_tv, "field 'actLibaoDetailNumTv'");
    target.actLibaoDetailNumTv = finder.castView(view, R.id.act_libao_detail_num_tv, "field 'actLibaoDetailNumTv'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_time_tv, "field 'actLibaoDetailTimeTv'");
    target.actLibaoDetailTimeTv = finder.castView(view, R.id.act_libao_detail_time_tv, "field 'actLibaoDetailTimeTv'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_content, "field 'actLibaoDetailContent'");
    target.actLibaoDetailContent = finder.castView(view, R.id.act_libao_detail_content, "field 'actLibaoDetailContent'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_conten_method, "field 'actLibaoDetailContenMethod'");
    target.actLibaoDetailContenMethod = finder.castView(view, R.id.act_libao_detail_conten_method, "field 'actLibaoDetailContenMethod'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_ditch, "field 'actLibaoDetailDitch'");
    target.actLibaoDetailDitch = finder.castView(view, R.id.act_libao_detail_ditch, "field 'actLibaoDetailDitch'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_linqu, "field 'actLibaoDetailLinqu'");
    target.actLibaoDetailLinqu = finder.castView(view, R.id.act_libao_detail_linqu, "field 'actLibaoDetailLinqu'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_code, "field 'actLibaoDetailCode'");
    target.actLibaoDetailCode = finder.castView(view, R.id.act_libao_detail_code, "field 'actLibaoDetailCode'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = finder.findRequiredView(source, R.id.act_libao_detail_title, "field 'actLibaoDetailTitle'");
    target.actLibaoDetailTitle = finder.castView(view, R.id.act_libao_detail_title, "field 'actLibaoDetailTitle'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  /**
   * Drops the view references so the activity no longer holds the layout after unbinding. Every
   * field set in bind is cleared here, so any field added to bind needs a matching line here too.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeLlTitle = null;
    target.actLibaoDetailIv = null;
    target.actLibaoDetailNumTv = null;
    target.actLibaoDetailTimeTv = null;
    target.actLibaoDetailContent = null;
    target.actLibaoDetailContenMethod = null;
    target.actLibaoDetailDitch = null;
    target.actLibaoDetailLinqu = null;
    target.textView2 = null;
    target.actLibaoDetailCode = null;
    target.flBack = null;
    target.actLibaoDetailTitle = null;
    target.textView = null;
  }
}
