/*
 * Binds the gift-pack ListView and its TextView into a LiBaoFramgent, and sends debounced clicks
 * on that TextView to the fragment's no-argument onClick; unbind clears both fields. bind fails
 * with the field's name if either id is missing from the layout.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class LiBaoFramgent$$ViewBinder<T extends LiBaoFramgent> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_lb_lv, "field 'fragmentLbLv'");
    target.fragmentLbLv = finder.castView(view, R.id.fragment_lb_lv, "field 'fragmentLbLv'");
    view = finder.findRequiredView(source, R.id.fragment_lb_iv, "field 'fragmentLbIv' and method 'onClick'");
    target.fragmentLbIv = finder.castView(view, R.id.fragment_lb_iv, "field 'fragmentLbIv'");
    // Repeated taps that arrive before the first one is handled are dropped, so only one activity
    // start happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fragmentLbLv = null;
    target.fragmentLbIv = null;
  }
}
