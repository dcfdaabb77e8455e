/*
 * Connects LoginActivity's view fields and click handler to its inflated layout. bind looks up
 * each view by id in the source and casts it into the matching field on the target. For the user
 * and password fields, the three text buttons and the clear icon, it also installs a debouncing
 * listener that forwards every click to target.onClick. unbind nulls the same twelve fields. bind
 * must run before any field is used, and every listed id must exist in the layout, because
 * findRequiredView is used for all of them.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

/**
 * The type parameter lets one binder fill the fields of LoginActivity or any subclass; the fields
 * are package-private, so the binder has to sit in the activity's package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * source is the object searched for views; LoginActivity passes its inflated root view. The
	 * quoted descriptions only appear in the error raised when an id is missing or a cast fails.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The back id is assigned to the field named homeIvMe, so renaming either one must keep
		// this pairing.
		view = finder.findRequiredView(source, R.id.back, "field 'homeIvMe'");
		target.homeIvMe = finder.castView(view, R.id.back, "field 'homeIvMe'");
		view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
		target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
		view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
		target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
		view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
		target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
		// Each clickable view gets its own DebouncingOnClickListener, which suppresses rapid
		// repeat clicks; onClick then applies CommonUtils.isFastDoubleClick as a second filter.
		view = finder.findRequiredView(source, R.id.act_login_user, "field 'actLoginUser' and method 'onClick'");
		target.actLoginUser = finder.castView(view, R.id.act_login_user, "field 'actLoginUser'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.act_login_pb, "field 'actLoginpb'");
		target.actLoginpb = finder.castView(view, R.id.act_login_pb, "field 'actLoginpb'");
		view = finder.findRequiredView(source, R.id.act_login_pwd, "field 'actLoginPwd' and method 'onClick'");
		target.actLoginPwd = finder.castView(view, R.id.act_login_pwd, "field 'actLoginPwd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.act_login_btn, "field 'actLoginBtn' and method 'onClick'");
		target.actLoginBtn = finder.castView(view, R.id.act_login_btn, "field 'actLoginBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.act_login_zhu_ce, "field 'actLoginZhuCe' and method 'onClick'");
		target.actLoginZhuCe = finder.castView(view, R.id.act_login_zhu_ce, "field 'actLoginZhuCe'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.act_login_wang_ji, "field 'actLoginWangJi' and method 'onClick'");
		target.actLoginWangJi = finder.castView(view, R.id.act_login_wang_ji, "field 'actLoginWangJi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		// flBack gets no click method here; its listener is set in LoginActivity.initActionBar.
		view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
		target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
		view = finder.findRequiredView(source, R.id.act_login_ed_clear1, "field 'actLoginEdClear1' and method 'onClick'");
		target.actLoginEdClear1 = finder.castView(view, R.id.act_login_ed_clear1, "field 'actLoginEdClear1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears every field that bind set, so the activity no longer references the views.
	 */
	@Override public void unbind(T target) {
		target.homeIvMe = null;
		target.homeTvSousuo = null;
		target.homeIvXz = null;
		target.homeLlTitle = null;
		target.actLoginUser = null;
		target.actLoginpb = null;
		target.actLoginPwd = null;
		target.actLoginBtn = null;
		target.actLoginZhuCe = null;
		target.actLoginWangJi = null;
		target.flBack = null;
		target.actLoginEdClear1 = null;
	}
}
