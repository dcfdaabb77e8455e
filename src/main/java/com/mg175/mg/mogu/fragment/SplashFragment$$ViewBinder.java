/*
 * Binds the splash fragment's five views from the layout into its fields, and sends clicks on the
 * ad image and the skip control to the fragment's onClick. unbind clears the same fields.
 */
package com.mg175.mg.mogu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ProgressJumpView;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is missing, so the layout must contain all five ids.
    // castView converts each view to its field's declared type.
    view = finder.findRequiredView(source, R.id.act_splash_vp, "field 'actSplashVp'");
    target.actSplashVp = finder.castView(view, R.id.act_splash_vp, "field 'actSplashVp'");
    view = finder.findRequiredView(source, R.id.act_splash_indicator, "field 'actSplashIndicator'");
    target.actSplashIndicator = finder.castView(view, R.id.act_splash_indicator, "field 'actSplashIndicator'");
    view = finder.findRequiredView(source, R.id.iv_ad_img, "field 'ivAdImg' and method 'onClick'");
    target.ivAdImg = finder.castView(view, R.id.iv_ad_img, "field 'ivAdImg'");
    // DebouncingOnClickListener ignores further clicks until the first has been dispatched, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pjv_btn, "field 'pjvBtn' and method 'onClick'");
    target.pjvBtn = finder.castView(view, R.id.pjv_btn, "field 'pjvBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_show_ad, "field 'rlShowAd'");
    target.rlShowAd = finder.castView(view, R.id.rl_show_ad, "field 'rlShowAd'");
  }

  @Override public void unbind(T target) {
    // After these fields are set to null, the fragment's handler finds no views and falls back to
    // closing the splash.
    target.actSplashVp = null;
    target.actSplashIndicator = null;
    target.ivAdImg = null;
    target.pjvBtn = null;
    target.rlShowAd = null;
  }
}
