/*
 * Wires the holder's action button for ButterKnife. bind looks up the required view in source,
 * stores it as a ProgressButton in mAppDetailProgressBtn and sends its clicks to clickBtnDownLoad.
 * unbind clears that field so the holder no longer keeps the view.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ProgressButton;

public class DetailDoadHoler$$ViewBinder<T extends com.mg175.mg.mogu.holder.DetailDoadHoler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_app_doad_btn, "field 'mAppDetailProgressBtn' and method 'clickBtnDownLoad'");
    target.mAppDetailProgressBtn = finder.castView(view, R.id.item_app_doad_btn, "field 'mAppDetailProgressBtn'");
    // The debouncing listener drops a click that comes too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnDownLoad();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAppDetailProgressBtn = null;
  }
}
