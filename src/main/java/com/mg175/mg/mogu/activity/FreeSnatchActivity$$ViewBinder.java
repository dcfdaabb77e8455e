/*
 * Copies the screen's views into the activity's annotated fields and clears them again. bind looks
 * up each id under source, casts the found view to the type the field declares and assigns it, and
 * unbind nulls the same thirteen fields. FreeSnatchActivity calls bind in initSuccessView before
 * its setup methods, which read these fields directly.
 */
package com.mg175.mg.mogu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.mg175.mg.mogu.R;

public class FreeSnatchActivity$$ViewBinder<T extends FreeSnatchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from source,
     * so a layout missing any of these ids stops binding instead of leaving a field null. castView
     * then converts to whatever type the field declares, for example FrameLayout for fl_back and
     * ViewPager for act_free_snatch_vp.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused, and each pair of lines below first finds a view and
        // then assigns it to one field.
        View view;
        view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
        target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
        view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
        target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
        target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
        view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
        target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
        view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
        view = finder.findRequiredView(source, R.id.act_free_snatch_fl_pic, "field 'actFreeSnatchFlPic'");
        target.actFreeSnatchFlPic = finder.castView(view, R.id.act_free_snatch_fl_pic, "field 'actFreeSnatchFlPic'");
        view = finder.findRequiredView(source, R.id.act_free_snatch_fl_shop, "field 'actFreeSnatchFlShop'");
        target.actFreeSnatchFlShop = finder.castView(view, R.id.act_free_snatch_fl_shop, "field 'actFreeSnatchFlShop'");
        view = finder.findRequiredView(source, R.id.act_free_snatch_tabs, "field 'actFreeSnatchTabs'");
        target.actFreeSnatchTabs = finder.castView(view, R.id.act_free_snatch_tabs, "field 'actFreeSnatchTabs'");
        view = finder.findRequiredView(source, R.id.act_free_snatch_vp, "field 'actFreeSnatchVp'");
        target.actFreeSnatchVp = finder.castView(view, R.id.act_free_snatch_vp, "field 'actFreeSnatchVp'");
    }

    /**
     * Drops every reference that bind set, so the target stops holding views of the inflated
     * layout. Afterwards these fields read as null until bind runs again, and the activity's tab
     * and page listeners handle that case by looking the views up again.
     */
    @Override
    public void unbind(T target) {
        target.homeIvXz = null;
        target.homeIvSs = null;
        target.back = null;
        target.homeTvSousuo = null;
        target.homeTvFl = null;
        target.homeLlTitle = null;
        target.homeFlIvXz = null;
        target.homeFlIvSs = null;
        target.flBack = null;
        target.actFreeSnatchFlPic = null;
        target.actFreeSnatchFlShop = null;
        target.actFreeSnatchTabs = null;
        target.actFreeSnatchVp = null;
    }
}
