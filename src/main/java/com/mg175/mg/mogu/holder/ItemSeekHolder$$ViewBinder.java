/*
 * Connects the views of an ItemSeekHolder to its fields and its click handler, using ButterKnife's
 * generated-binder pattern. bind looks up each required view by id in source, casts it to the
 * field's declared type and stores it on target. The action icon also gets a debouncing click
 * listener that calls target.onClick(). unbind clears every field so the holder stops referencing
 * the layout.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.MyGridView;
import com.mg175.mg.mogu.view.ProgressView;

/**
 * Typed to any ItemSeekHolder subclass, so subclasses reuse these assignments; the fields must
 * stay non-private for the direct writes to compile.
 */
public class ItemSeekHolder$$ViewBinder<T extends ItemSeekHolder> implements ButterKnife.ViewBinder<T> {



  /**
   * Every lookup is required, so the layout must contain all twelve ids; the quoted text names the
   * field in the error ButterKnife raises when one is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_seek_game_v, "field 'itemSeekGameV'");
    target.itemSeekGameV = view;
    view = (View) finder.findRequiredView(source, R.id.item_game_iv, "field 'itemGameIv'");
    target.itemGameIv = (ImageView) finder.castView(view, R.id.item_game_iv, "field 'itemGameIv'");
    view = (View) finder.findRequiredView(source, R.id.item_game_name, "field 'itemGameName'");
    target.itemGameName = (TextView) finder.castView(view, R.id.item_game_name, "field 'itemGameName'");
    view = (View) finder.findRequiredView(source, R.id.item_game_zhe, "field 'itemGameZhe'");
    target.itemGameZhe = (TextView) finder.castView(view, R.id.item_game_zhe, "field 'itemGameZhe'");
    view = (View) finder.findRequiredView(source, R.id.item_seek_pv, "field 'itemSeekPv'");
    target.itemSeekPv = (ProgressView) finder.castView(view, R.id.item_seek_pv, "field 'itemSeekPv'");
    view = (View) finder.findRequiredView(source, R.id.item_game_iv_gurl, "field 'itemGameIvGurl' and method 'onClick'");
    target.itemGameIvGurl = (ImageView) finder.castView(view, R.id.item_game_iv_gurl, "field 'itemGameIvGurl'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps triggers a single
    // target.onClick() and never more than one download action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.item_seek_game_mygv, "field 'itemSeekGameMygv'");
    target.itemSeekGameMygv = (MyGridView) finder.castView(view, R.id.item_seek_game_mygv, "field 'itemSeekGameMygv'");
    view = (View) finder.findRequiredView(source, R.id.item_seek_game_tv, "field 'itemSeekGameTv'");
    target.itemSeekGameTv = (TextView) finder.castView(view, R.id.item_seek_game_tv, "field 'itemSeekGameTv'");
    view = (View) finder.findRequiredView(source, R.id.item_seek_game_has, "field 'itemSeekGameHas'");
    target.itemSeekGameHas = (LinearLayout) finder.castView(view, R.id.item_seek_game_has, "field 'itemSeekGameHas'");
    view = (View) finder.findRequiredView(source, R.id.item_seek_game_null, "field 'itemSeekGameNull'");
    target.itemSeekGameNull = (LinearLayout) finder.castView(view, R.id.item_seek_game_null, "field 'itemSeekGameNull'");
    view = (View) finder.findRequiredView(source, R.id.item_seek_time_fl, "field 'itemSeekTimeFl'");
    target.itemSeekTimeFl = (FrameLayout) finder.castView(view, R.id.item_seek_time_fl, "field 'itemSeekTimeFl'");
    view = (View) finder.findRequiredView(source, R.id.item_seek_game_ll, "field 'itemSeekGameLl'");
    target.itemSeekGameLl = (LinearLayout) finder.castView(view, R.id.item_seek_game_ll, "field 'itemSeekGameLl'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the view and still
   * references target.
   */
  @Override public void unbind(T target) {
    target.itemSeekGameV = null;
    target.itemGameIv = null;
    target.itemGameName = null;
    target.itemGameZhe = null;
    target.itemSeekPv = null;
    target.itemGameIvGurl = null;
    target.itemSeekGameMygv = null;
    target.itemSeekGameTv = null;
    target.itemSeekGameHas = null;
    target.itemSeekGameNull = null;
    target.itemSeekTimeFl = null;
    target.itemSeekGameLl = null;
  }
}
