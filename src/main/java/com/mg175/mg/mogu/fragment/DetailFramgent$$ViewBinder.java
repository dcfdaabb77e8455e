/*
 * Binds DetailFramgent's three frame containers (picture, description, notice) to views in the
 * inflated layout and clears them on unbind. Each id is required: findRequiredView fails with the
 * quoted field name when it is missing, and castView checks the view against the field's
 * FrameLayout type.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class DetailFramgent$$ViewBinder<T extends DetailFramgent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_pic_container, "field 'flPicContainer'");
    target.flPicContainer = finder.castView(view, R.id.fl_pic_container, "field 'flPicContainer'");
    view = finder.findRequiredView(source, R.id.fl_des_container, "field 'flDesContainer'");
    target.flDesContainer = finder.castView(view, R.id.fl_des_container, "field 'flDesContainer'");
    view = finder.findRequiredView(source, R.id.fl_notice_container, "field 'flNoticeContainer'");
    target.flNoticeContainer = finder.castView(view, R.id.fl_notice_container, "field 'flNoticeContainer'");
  }

  @Override public void unbind(T target) {
    target.flPicContainer = null;
    target.flDesContainer = null;
    target.flNoticeContainer = null;
  }
}
