/*
 * Connects ItemGameHolder's annotated fields to the views in one row's layout. bind looks up each
 * required id in the source through the Finder, casts the view to the field's type and stores it
 * on the target. It also wires the action button's click to the holder's onClick. unbind sets the
 * same five fields back to null, so the holder keeps no view references.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ProgressView;

public class ItemGameHolder$$ViewBinder<T extends com.mg175.mg.mogu.holder.ItemGameHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the description string when the id is
    // absent, so a layout missing any of these ids cannot bind silently.
    view = finder.findRequiredView(source, R.id.item_game_iv, "field 'itemGameIv'");
    target.itemGameIv = finder.castView(view, R.id.item_game_iv, "field 'itemGameIv'");
    view = finder.findRequiredView(source, R.id.item_game_name, "field 'itemGameName'");
    target.itemGameName = finder.castView(view, R.id.item_game_name, "field 'itemGameName'");
    view = finder.findRequiredView(source, R.id.item_game_zhe, "field 'itemGameZhe'");
    target.itemGameZhe = finder.castView(view, R.id.item_game_zhe, "field 'itemGameZhe'");
    view = finder.findRequiredView(source, R.id.item_game_iv_gurl, "field 'iv' and method 'onClick'");
    target.iv = finder.castView(view, R.id.item_game_iv_gurl, "field 'iv'");
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.item_home_pv, "field 'mProgressView1'");
    target.mProgressView1 = finder.castView(view, R.id.item_home_pv, "field 'mProgressView1'");
  }

  @Override
  public void unbind(T target) {
    target.itemGameIv = null;
    target.itemGameName = null;
    target.itemGameZhe = null;
    target.iv = null;
    target.mProgressView1 = null;
  }
}
