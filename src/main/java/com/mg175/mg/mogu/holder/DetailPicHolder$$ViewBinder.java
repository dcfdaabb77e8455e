/*
 * Binds DetailPicHolder's single gallery container from its layout on bind and nulls it on unbind;
 * a layout without that id fails at bind.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class DetailPicHolder$$ViewBinder<T extends DetailPicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_detail_pic_gallery, "field 'idGallery'");
    target.idGallery = finder.castView(view, R.id.item_detail_pic_gallery, "field 'idGallery'");
  }

  @Override public void unbind(T target) {
    target.idGallery = null;
  }
}
