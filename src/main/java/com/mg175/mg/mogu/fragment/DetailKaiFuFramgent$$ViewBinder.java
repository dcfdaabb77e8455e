/*
 * Binds DetailKaiFuFramgent's server grid and its empty-state text, and sends clicks on that text
 * to target.onClick() through a debouncing listener that drops rapid repeat clicks. Both ids are
 * required, so a missing one fails during bind with the quoted field name. unbind clears only the
 * two fields and leaves the listener on the view.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class DetailKaiFuFramgent$$ViewBinder<T extends DetailKaiFuFramgent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_detail_kaifu_gv, "field 'itemDetailKaifuGv'");
    target.itemDetailKaifuGv = finder.castView(view, R.id.item_detail_kaifu_gv, "field 'itemDetailKaifuGv'");
    view = finder.findRequiredView(source, R.id.item_detail_kaifu_tv, "field 'itemDetailKaifuTv' and method 'onClick'");
    target.itemDetailKaifuTv = finder.castView(view, R.id.item_detail_kaifu_tv, "field 'itemDetailKaifuTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.itemDetailKaifuGv = null;
    target.itemDetailKaifuTv = null;
  }
}
