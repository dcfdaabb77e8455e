/*
 * Looks up the three required views of a GameFragment layout, casts each into the matching
 * fragment field, and sends debounced taps on the home_qq view to the fragment's onClick; unbind
 * nulls the same three fields again.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class GameFragment$$ViewBinder<T extends com.mg175.mg.mogu.fragment.GameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_lv, "field 'mainLv'");
    target.mainLv = (ListViewPlus) finder.castView(view, R.id.main_lv, "field 'mainLv'");
    view = finder.findRequiredView(source, R.id.fragment_home_iv, "field 'fragmentLHomeIv'");
    target.fragmentLHomeIv = (TextView) finder.castView(view, R.id.fragment_home_iv, "field 'fragmentLHomeIv'");
    // The listener goes on the found view itself and passes the tapped view to target.onClick.
    // DebouncingOnClickListener drops repeat taps that come in quick succession.
    view = finder.findRequiredView(source, R.id.home_qq, "field 'homeQq' and method 'onClick'");
    target.homeQq = (ImageView) finder.castView(view, R.id.home_qq, "field 'homeQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mainLv = null;
    target.fragmentLHomeIv = null;
    target.homeQq = null;
  }
}
