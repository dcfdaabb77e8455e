/*
 * Binds DetailInfoHolder's nine view fields to views in its inflated layout, and clears them
 * again. bind looks up each id with findRequiredView, then castView converts the view to the
 * field's declared type before assigning it. unbind sets the same nine fields back to null so the
 * holder no longer references those views.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ProgressView;

public class DetailInfoHolder$$ViewBinder<T extends DetailInfoHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field; the description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_detail_info_iv_icon, "field 'appDetailInfoIvIcon'");
    // castView takes its type from the assignment target, so this field receives an ImageView; a
    // view of a different type under that id fails at this cast.
    target.appDetailInfoIvIcon = finder.castView(view, R.id.app_detail_info_iv_icon, "field 'appDetailInfoIvIcon'");
    view = finder.findRequiredView(source, R.id.app_detail_info_tv_name, "field 'appDetailInfoTvName'");
    target.appDetailInfoTvName = finder.castView(view, R.id.app_detail_info_tv_name, "field 'appDetailInfoTvName'");
    view = finder.findRequiredView(source, R.id.app_detail_info_tv_aword, "field 'appDetailInfoTvAword'");
    target.appDetailInfoTvAword = finder.castView(view, R.id.app_detail_info_tv_aword, "field 'appDetailInfoTvAword'");
    view = finder.findRequiredView(source, R.id.item_detail_info_zhe, "field 'itemDetailInfoZhe'");
    target.itemDetailInfoZhe = finder.castView(view, R.id.item_detail_info_zhe, "field 'itemDetailInfoZhe'");
    // ProgressView is a custom view, and DetailInfoHolder shows or hides it depending on whether
    // the game has a source id.
    view = finder.findRequiredView(source, R.id.app_detail_info_pv, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.app_detail_info_pv, "field 'mProgressView'");
    view = finder.findRequiredView(source, R.id.app_detail_info_tv_source, "field 'appDetailInfoTvSource'");
    target.appDetailInfoTvSource = finder.castView(view, R.id.app_detail_info_tv_source, "field 'appDetailInfoTvSource'");
    view = finder.findRequiredView(source, R.id.coin_iv, "field 'coinIv'");
    target.coinIv = finder.castView(view, R.id.coin_iv, "field 'coinIv'");
    view = finder.findRequiredView(source, R.id.item_detail_info_fl, "field 'itemDetailInfoFl'");
    target.itemDetailInfoFl = finder.castView(view, R.id.item_detail_info_fl, "field 'itemDetailInfoFl'");
    view = finder.findRequiredView(source, R.id.item_detail_info_iv_guang, "field 'itemDetailInfoIvGuang'");
    target.itemDetailInfoIvGuang = finder.castView(view, R.id.item_detail_info_iv_guang, "field 'itemDetailInfoIvGuang'");
  }

  /**
   * Nulls each field bound above, in the same order; the holder's view fields must not be used
   * again until bind runs.
   */
  @Override public void unbind(T target) {
    target.appDetailInfoIvIcon = null;
    target.appDetailInfoTvName = null;
    target.appDetailInfoTvAword = null;
    target.itemDetailInfoZhe = null;
    target.mProgressView = null;
    target.appDetailInfoTvSource = null;
    target.coinIv = null;
    target.itemDetailInfoFl = null;
    target.itemDetailInfoIvGuang = null;
  }
}
