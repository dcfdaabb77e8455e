/*
 * Binds the page-indicator row and the image pager of the picture carousel into a
 * MessagePictureHolder, and unbind nulls both fields again. findRequiredView throws if either id
 * is missing under the source, so the inflated layout must contain both.
 */
package com.mg175.mg.mogu.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class MessagePictureHolder$$ViewBinder<T extends MessagePictureHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_viewpager_indicator, "field 'homeViewpagerIndicator'");
    target.homeViewpagerIndicator = finder.castView(view, R.id.home_viewpager_indicator, "field 'homeViewpagerIndicator'");
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'homeViewpager'");
    target.homeViewpager = finder.castView(view, R.id.home_viewpager, "field 'homeViewpager'");
  }

  @Override public void unbind(T target) {
    target.homeViewpagerIndicator = null;
    target.homeViewpager = null;
  }
}
