/*
 * Looks up the required view fragment_td_rv in the source during bind, casts it into the target's
 * listView field, and sets that field back to null in unbind.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class H5ServiceFragment$$ViewBinder<T extends H5ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_td_rv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_td_rv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
