/*
 * Binds the holder's banner field to the view with id banner in its layout, failing at bind time
 * if that id is absent, and clears the field again in unbind.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomePictureHolder$$ViewBinder<T extends HomePictureHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
  }
}
