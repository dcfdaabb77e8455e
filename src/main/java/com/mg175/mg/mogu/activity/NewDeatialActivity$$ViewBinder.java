/*
 * Binds the twelve view fields of NewDeatialActivity from its inflated layout and clears them
 * again. bind looks up each id with findRequiredView, which throws using the quoted field text if
 * the id is missing from the layout, then castView converts the view to the field's declared type.
 * unbind sets every field back to null. The activity calls ButterKnife.bind with the inflated
 * view, so these fields are only usable after that call.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class NewDeatialActivity$$ViewBinder<T extends NewDeatialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever was passed to ButterKnife.bind, here the inflated detail layout. The single
   * local view is reused for every lookup because each one is cast and stored immediately.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = (ImageView) finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = (View) finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = (ImageView) finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = (TextView) finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = (View) finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = (RelativeLayout) finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = (View) finder.findRequiredView(source, R.id.act_web_back, "field 'actWebBack'");
    target.actWebBack = (Button) finder.castView(view, R.id.act_web_back, "field 'actWebBack'");
    view = (View) finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = (FrameLayout) finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = (View) finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = (FrameLayout) finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = (View) finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
    view = (View) finder.findRequiredView(source, R.id.fhmoyx, "field 'fhmoyx'");
    target.fhmoyx = (ImageView) finder.castView(view, R.id.fhmoyx, "field 'fhmoyx'");
    view = (View) finder.findRequiredView(source, R.id.pb_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.pb_progress, "field 'mProgressBar'");
    // A layout without a WebView under this id fails here, before any of the activity's web setup
    // runs.
    view = (View) finder.findRequiredView(source, R.id.webview_detail, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webview_detail, "field 'webView'");
  }

  /**
   * After this runs, every bound field reads null. The activity's null checks on fhmoyx and
   * webView are what keep its lifecycle methods from failing at that point.
   */
  @Override public void unbind(T target) {
    target.homeIvXz = null;
    target.homeIvSs = null;
    target.back = null;
    target.homeTvSousuo = null;
    target.homeLlTitle = null;
    target.actWebBack = null;
    target.homeFlIvXz = null;
    target.homeFlIvSs = null;
    target.flBack = null;
    target.fhmoyx = null;
    target.mProgressBar = null;
    target.webView = null;
  }
}
