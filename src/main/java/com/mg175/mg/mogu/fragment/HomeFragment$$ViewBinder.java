/*
 * Wires the views of an inflated home layout into a HomeFragment's fields, routes clicks on two
 * frame containers to its onClick, and clears those fields again on unbind. bind looks up each
 * view by resource id, fails with a message naming the field if the view is missing, casts it to
 * the field's type and assigns it. unbind has to run once the view is destroyed, so the fragment
 * keeps no stale view references.
 */
package com.mg175.mg.mogu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.mg175.mg.mogu.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_home_iv_xz, "field 'fragmentHomeIvXz'");
    target.fragmentHomeIvXz = finder.castView(view, R.id.fragment_home_iv_xz, "field 'fragmentHomeIvXz'");
    view = finder.findRequiredView(source, R.id.fragment_home_fl_iv_xz, "field 'fragmentHomeFlIvXz' and method 'onClick'");
    target.fragmentHomeFlIvXz = finder.castView(view, R.id.fragment_home_fl_iv_xz, "field 'fragmentHomeFlIvXz'");
    // A debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so a fast double tap on this frame calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_back, "field 'fragmentBack'");
    target.fragmentBack = finder.castView(view, R.id.fragment_back, "field 'fragmentBack'");
    view = finder.findRequiredView(source, R.id.fragment_home_down_size, "field 'fragmentHomeDownSize'");
    target.fragmentHomeDownSize = finder.castView(view, R.id.fragment_home_down_size, "field 'fragmentHomeDownSize'");
    view = finder.findRequiredView(source, R.id.fragment_fl_back, "field 'fragmentFlBack' and method 'onClick'");
    target.fragmentFlBack = finder.castView(view, R.id.fragment_fl_back, "field 'fragmentFlBack'");
    // This listener has the same debouncing as the one above; both frames share the single
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tabs, "field 'homeTabs'");
    target.homeTabs = finder.castView(view, R.id.home_tabs, "field 'homeTabs'");
    view = finder.findRequiredView(source, R.id.home_viewPager, "field 'homeViewPager'");
    target.homeViewPager = finder.castView(view, R.id.home_viewPager, "field 'homeViewPager'");
  }

  /**
   * Nulls every field that bind set; each binding added in bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.fragmentHomeIvXz = null;
    target.fragmentHomeFlIvXz = null;
    target.fragmentBack = null;
    target.fragmentHomeDownSize = null;
    target.fragmentFlBack = null;
    target.homeTabs = null;
    target.homeViewPager = null;
  }
}
