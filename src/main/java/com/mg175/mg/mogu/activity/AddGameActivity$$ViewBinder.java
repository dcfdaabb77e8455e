/*
 * Connects fifteen views from an inflated layout to the matching fields of AddGameActivity, and
 * later drops them again. bind finds each id under source with findRequiredView and then casts the
 * view to the field's declared type with castView. unbind sets the same fields back to null.
 * AddGameActivity calls ButterKnife.bind(this, view) in initSuccessView, which routes to bind, so
 * the fields are set before initActionBar and initViews read them.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ClearEditText;
import com.mg175.mg.mogu.view.QuickIndexBar;

/**
 * The type parameter lets the same binder serve AddGameActivity or any subclass of it, since it
 * only touches fields declared there.
 */
public class AddGameActivity$$ViewBinder<T extends AddGameActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is a required one: if any of the fifteen ids is missing from the layout
     * under source, binding fails with an error that quotes the field description string.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for every lookup; only the cast result is stored on the target.
        View view;
        // Finding and casting are two separate calls, so a view that exists but has another type
        // fails at castView with the same field name.
        view = (View) finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
        target.filterEdit = (ClearEditText) finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
        view = (View) finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'");
        target.countryLvcountry = (ListView) finder.castView(view, R.id.country_lvcountry, "field 'countryLvcountry'");
        view = (View) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
        view = (View) finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
        target.sidrbar = (QuickIndexBar) finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
        view = (View) finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
        target.homeIvXz = (ImageView) finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
        view = (View) finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        target.homeFlIvXz = (FrameLayout) finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        view = (View) finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
        target.homeIvSs = (ImageView) finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
        view = (View) finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        target.homeFlIvSs = (FrameLayout) finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        // The back arrow image and its surrounding frame are bound separately; the activity puts
        // the click listener on the frame and sets the image on the arrow.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.flBack = (FrameLayout) finder.castView(view, R.id.fl_back, "field 'flBack'");
        view = (View) finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        target.homeTvSousuo = (TextView) finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        view = (View) finder.findRequiredView(source, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
        target.itemHomeTvGame = (TextView) finder.castView(view, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
        view = (View) finder.findRequiredView(source, R.id.item_home_ll, "field 'itemHomeLl'");
        target.itemHomeLl = (LinearLayout) finder.castView(view, R.id.item_home_ll, "field 'itemHomeLl'");
        view = (View) finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
        target.homeTvFl = (FrameLayout) finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
        view = (View) finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
        target.homeLlTitle = (RelativeLayout) finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    }

    /**
     * Clears every field that bind set, in the same order. After this call, any code that still
     * reads these fields gets null.
     */
    @Override
    public void unbind(T target) {
        target.filterEdit = null;
        target.countryLvcountry = null;
        target.dialog = null;
        target.sidrbar = null;
        target.homeIvXz = null;
        target.homeFlIvXz = null;
        target.homeIvSs = null;
        target.homeFlIvSs = null;
        target.back = null;
        target.flBack = null;
        target.homeTvSousuo = null;
        target.itemHomeTvGame = null;
        target.itemHomeLl = null;
        target.homeTvFl = null;
        target.homeLlTitle = null;
    }
}
