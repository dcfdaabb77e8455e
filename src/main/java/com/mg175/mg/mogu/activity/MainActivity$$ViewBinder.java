/*
 * Binds MainActivity's three annotated view fields to the views with matching ids in source and
 * clears them again on unbind. findRequiredView fails with the quoted field description when an id
 * is missing, and castView converts each found view to its field's type.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_viewstub, "field 'contentViewstub'");
    target.contentViewstub = finder.castView(view, R.id.content_viewstub, "field 'contentViewstub'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Nulls exactly the three fields that bind set, so the target no longer holds those views once
   * unbinding is done.
   */
  @Override public void unbind(T target) {
    target.contentViewstub = null;
    target.container = null;
    target.activityMain = null;
  }
}
