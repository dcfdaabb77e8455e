/*
 * Binds DetailNoticeHolder's three view fields from its layout and sends taps on the "more" row
 * and on the title to the holder's onClick. unbind clears the fields.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class DetailNoticeHolder$$ViewBinder<T extends DetailNoticeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_view_notice_zx, "field 'itemViewNoticeZx'");
    target.itemViewNoticeZx = finder.castView(view, R.id.item_view_notice_zx, "field 'itemViewNoticeZx'");
    view = finder.findRequiredView(source, R.id.item_view_notice_zx_more, "field 'itemViewNoticeZxMore' and method 'onClick'");
    target.itemViewNoticeZxMore = finder.castView(view, R.id.item_view_notice_zx_more, "field 'itemViewNoticeZxMore'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_view_notice_zx_title, "field 'itemViewNoticeZxTitle' and method 'onClick'");
    target.itemViewNoticeZxTitle = finder.castView(view, R.id.item_view_notice_zx_title, "field 'itemViewNoticeZxTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.itemViewNoticeZx = null;
    target.itemViewNoticeZxMore = null;
    target.itemViewNoticeZxTitle = null;
  }
}
