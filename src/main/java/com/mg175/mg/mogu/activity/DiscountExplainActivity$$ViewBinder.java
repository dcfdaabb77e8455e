/*
 * Fills the two fields of a DiscountExplainActivity, the ViewPager and the indicator LinearLayout,
 * from their ids in a layout. It fails if either view is absent or has another type; unbind sets
 * both back to null.
 */
package com.mg175.mg.mogu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class DiscountExplainActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.DiscountExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_discount_explain_vp, "field 'actDiscountExplainVp'");
    target.actDiscountExplainVp = finder.castView(view, R.id.act_discount_explain_vp, "field 'actDiscountExplainVp'");
    view = finder.findRequiredView(source, R.id.act_discount_explain_indicator, "field 'actDiscountExplainIndicator'");
    target.actDiscountExplainIndicator = finder.castView(view, R.id.act_discount_explain_indicator, "field 'actDiscountExplainIndicator'");
  }

  /**
   * After this the activity must not use either field until it binds again.
   */
  @Override public void unbind(T target) {
    target.actDiscountExplainVp = null;
    target.actDiscountExplainIndicator = null;
  }
}
