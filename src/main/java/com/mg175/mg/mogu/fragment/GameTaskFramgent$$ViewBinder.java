/*
 * Binds GameTaskFramgent's task list and floating banner button from an inflated layout, and
 * routes the button's clicks to the fragment's onClick.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class GameTaskFramgent$$ViewBinder<T extends GameTaskFramgent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_game_task_lv, "field 'fragmentGameTaskLv'");
    target.fragmentGameTaskLv = finder.castView(view, R.id.fragment_game_task_lv, "field 'fragmentGameTaskLv'");
    view = finder.findRequiredView(source, R.id.home_qq, "field 'fragmentGameTaskQq' and method 'onClick'");
    target.fragmentGameTaskQq = finder.castView(view, R.id.home_qq, "field 'fragmentGameTaskQq'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
    // does not start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls both view fields after the fragment's view is gone, which is why the fragment
   * null-checks them before use.
   */
  @Override public void unbind(T target) {
    target.fragmentGameTaskLv = null;
    target.fragmentGameTaskQq = null;
  }
}
