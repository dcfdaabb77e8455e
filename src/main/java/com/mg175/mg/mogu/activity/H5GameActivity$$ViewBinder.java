/*
 * Connects the activity's WebView field to its layout: bind finds the required view by id and
 * casts it into the field, and unbind sets that field back to null.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class H5GameActivity$$ViewBinder<T extends H5GameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_h5game_wb, "field 'actH5gameWb'");
    target.actH5gameWb = finder.castView(view, R.id.act_h5game_wb, "field 'actH5gameWb'");
  }

  @Override public void unbind(T target) {
    target.actH5gameWb = null;
  }
}
