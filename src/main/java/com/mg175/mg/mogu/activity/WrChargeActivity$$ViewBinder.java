/*
 * Binds the views of a WrChargeActivity to its annotated fields and releases them again. bind
 * looks up each view by id in the given source, casts it to the field's type and stores it, so the
 * fields are usable once bind returns. unbind nulls the same thirteen fields, so the activity no
 * longer holds the view tree. The two methods must list the same fields, and bind must run before
 * any code reads them.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

/**
 * The type parameter lets the same binder serve WrChargeActivity or any subclass, because it only
 * writes fields the subclass inherits.
 */
public class WrChargeActivity$$ViewBinder<T extends WrChargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each pair of lines finds one view by id and then casts it into
        // its field.
        View view;
        // findRequiredView throws when the id is not in the source layout, and the quoted field
        // text is what the error message names.
        view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
        target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
        view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
        view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
        target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
        view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.home_down_size, "field 'homeDownSize'");
        target.homeDownSize = finder.castView(view, R.id.home_down_size, "field 'homeDownSize'");
        view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
        target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
        view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
        view = finder.findRequiredView(source, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
        target.itemHomeTvGame = finder.castView(view, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
        view = finder.findRequiredView(source, R.id.item_home_ll, "field 'itemHomeLl'");
        target.itemHomeLl = finder.castView(view, R.id.item_home_ll, "field 'itemHomeLl'");
        view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
        target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
        view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
        target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
        // The WebView is bound here, and the activity's LoadUrl configures it right after binding,
        // so it must be set by then.
        view = finder.findRequiredView(source, R.id.act_web_change_wv, "field 'actWebChangeWv'");
        target.actWebChangeWv = finder.castView(view, R.id.act_web_change_wv, "field 'actWebChangeWv'");
    }


    /**
     * Clears exactly the fields set in bind, so none of them keeps the inflated layout reachable
     * after unbinding.
     */
    @Override
    public void unbind(T target)
    {
        target.homeIvXz = null;
        target.homeFlIvXz = null;
        target.homeIvSs = null;
        target.homeFlIvSs = null;
        target.back = null;
        target.homeDownSize = null;
        target.flBack = null;
        target.homeTvSousuo = null;
        target.itemHomeTvGame = null;
        target.itemHomeLl = null;
        target.homeTvFl = null;
        target.homeLlTitle = null;
        target.actWebChangeWv = null;
    }
}
