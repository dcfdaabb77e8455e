/*
 * Connects the view fields of ExpenseCalendarActivity to the views of its inflated layout,
 * following ButterKnife's generated-binder pattern. bind runs a two-step lookup for each of the
 * fourteen fields: it finds the view by resource id inside source, then casts it to the field's
 * declared type and assigns it to target. unbind sets the same fourteen fields back to null. The
 * activity reaches bind by calling ButterKnife.bind(this, inflate), so source is the inflated
 * layout rather than the activity window.
 */
package com.mg175.mg.mogu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.mg175.mg.mogu.R;

/**
 * The type bound keeps T at ExpenseCalendarActivity or a subclass, so the package-visible fields
 * can be assigned directly without reflection.
 */
public class ExpenseCalendarActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.ExpenseCalendarActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string only names the field in ButterKnife's error message; it must match the
        // field it describes.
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
        view = finder.findRequiredView(source, R.id.act_expense_calendar_tabs, "field 'actExpenseCalendarTabs'");
        target.actExpenseCalendarTabs = finder.castView(view, R.id.act_expense_calendar_tabs, "field 'actExpenseCalendarTabs'");
        view = finder.findRequiredView(source, R.id.act_expense_calendar_vp, "field 'actExpenseCalendarVp'");
        target.actExpenseCalendarVp = finder.castView(view, R.id.act_expense_calendar_vp, "field 'actExpenseCalendarVp'");
    }

    /**
     * After this runs, any later use of these fields in the activity, including its listeners,
     * sees null, which is why the activity's callbacks check the pager and tab fields before using
     * them.
     */
    @Override
    public void unbind(T target) {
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
        target.actExpenseCalendarTabs = null;
        target.actExpenseCalendarVp = null;
    }
}
