/*
 * Connects the activity's annotated view fields to views found by id in the inflated layout,
 * casting each view to the field's declared type. It also attaches a click listener to the
 * floating image that calls the activity's no-argument onClick. bind must run once the layout
 * exists and before the activity reads any bound field. unbind clears the same eleven fields
 * afterwards.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class SnatchShopActivity$$ViewBinder<T extends SnatchShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, and
        // castView does the same when the view's class does not match. A layout edit therefore
        // fails at bind time instead of leaving a null field to break later.
        view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
        target.homeIvXz = (ImageView) finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
        view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
        target.homeIvSs = (ImageView) finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        target.homeTvSousuo = (TextView) finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
        target.homeTvFl = (FrameLayout) finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
        view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
        target.homeLlTitle = (RelativeLayout) finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
        view = finder.findRequiredView(source, R.id.act_snatch_shop_lv, "field 'actSnatchShopLv'");
        target.actSnatchShopLv = (ListViewPlus) finder.castView(view, R.id.act_snatch_shop_lv, "field 'actSnatchShopLv'");
        view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        target.homeFlIvXz = (FrameLayout) finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        target.homeFlIvSs = (FrameLayout) finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
        // The description names both the field and the click method because this one view serves
        // both bindings. The same view variable is reused below for the listener.
        view = finder.findRequiredView(source, R.id.home_qq, "field 'actSnatchShopQq' and method 'onClick'");
        target.actSnatchShopQq = (ImageView) finder.castView(view, R.id.home_qq, "field 'actSnatchShopQq'");
        // The debouncing listener drops clicks that arrive before its reset runs, so a quick
        // double tap on the floating image starts one navigation, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Clears every field set in bind so the activity no longer holds the views. The click listener
     * stays attached to the view itself.
     */
    @Override public void unbind(T target) {
        target.homeIvXz = null;
        target.homeIvSs = null;
        target.back = null;
        target.homeTvSousuo = null;
        target.homeTvFl = null;
        target.homeLlTitle = null;
        target.actSnatchShopLv = null;
        target.homeFlIvXz = null;
        target.homeFlIvSs = null;
        target.flBack = null;
        target.actSnatchShopQq = null;
    }
}
