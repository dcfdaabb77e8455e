/*
 * Copies the view with id act_event_wv into EventActivity.actEventWv on bind, failing if it is
 * absent, and clears the field again on unbind.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class EventActivity$$ViewBinder<T extends EventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_event_wv, "field 'actEventWv'");
    target.actEventWv = finder.castView(view, R.id.act_event_wv, "field 'actEventWv'");
  }

  @Override public void unbind(T target) {
    target.actEventWv = null;
  }
}
