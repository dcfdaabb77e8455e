/*
 * Binds ConvertFramgent's product list and tip container from an inflated layout, and clears them
 * again on unbind. Each id must exist: findRequiredView fails with the quoted field name in its
 * message when it is missing.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class ConvertFramgent$$ViewBinder<T extends ConvertFramgent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_convert_lv, "field 'fragmentConvertLv'");
    target.fragmentConvertLv = finder.castView(view, R.id.fragment_convert_lv, "field 'fragmentConvertLv'");
    view = finder.findRequiredView(source, R.id.act_free_snatch_fl_ts, "field 'actFreeSnatchFlTs'");
    target.actFreeSnatchFlTs = finder.castView(view, R.id.act_free_snatch_fl_ts, "field 'actFreeSnatchFlTs'");
  }

  /**
   * Nulls both fields so the fragment holds no views once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.fragmentConvertLv = null;
    target.actFreeSnatchFlTs = null;
  }
}
