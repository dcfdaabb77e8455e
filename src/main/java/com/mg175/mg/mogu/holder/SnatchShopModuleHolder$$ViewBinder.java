/*
 * Binds the holder's views from the layout and routes clicks on its four text buttons to the
 * holder's onClick. bind looks up each required view by id, stores it in the matching holder
 * field, and attaches a click listener where one is declared. unbind clears the same seven fields
 * so the holder stops referencing the views. bind must run before the holder uses any of these
 * fields.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class SnatchShopModuleHolder$$ViewBinder<T extends SnatchShopModuleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field and method if the id is missing
        // from the inflated layout, so a layout change shows up at bind time rather than as a null
        // field later.
        view = (View) finder.findRequiredView(source, R.id.item_snatch_shop_tv_snatch, "field 'itemSnatchShopTvSnatch' and method 'onClick'");
        target.itemSnatchShopTvSnatch = finder.castView(view, R.id.item_snatch_shop_tv_snatch, "field 'itemSnatchShopTvSnatch'");
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach the holder.
        // All four buttons share the holder's single onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_snatch_shop_tv_baby, "field 'itemSnatchShopTvBaby' and method 'onClick'");
        target.itemSnatchShopTvBaby = finder.castView(view, R.id.item_snatch_shop_tv_baby, "field 'itemSnatchShopTvBaby'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_snatch_shop_tv_task, "field 'itemSnatchShopTvTask' and method 'onClick'");
        target.itemSnatchShopTvTask = finder.castView(view, R.id.item_snatch_shop_tv_task, "field 'itemSnatchShopTvTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_snatch_shop_tv_strategy, "field 'itemSnatchShopTvStrategy' and method 'onClick'");
        target.itemSnatchShopTvStrategy = finder.castView(view, R.id.item_snatch_shop_tv_strategy, "field 'itemSnatchShopTvStrategy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three views are bound without click listeners, because only the four buttons
        // above are declared in the holder's @OnClick.
        view = (View) finder.findRequiredView(source, R.id.item_snatch_shop_tv_ts, "field 'itemSnatchShopTvTs'");
        target.itemSnatchShopTvTs = finder.castView(view, R.id.item_snatch_shop_tv_ts, "field 'itemSnatchShopTvTs'");
        view = (View) finder.findRequiredView(source, R.id.item_snatch_shop_ll, "field 'itemSnatchShopLl'");
        target.itemSnatchShopLl = finder.castView(view, R.id.item_snatch_shop_ll, "field 'itemSnatchShopLl'");
        view = (View) finder.findRequiredView(source, R.id.item_snatch_shop_v, "field 'itemSnatchShopV'");
        // No castView is needed here because the field is declared as a plain View.
        target.itemSnatchShopV = view;
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the holder does not keep the view tree alive after
        // unbinding.
        target.itemSnatchShopTvSnatch = null;
        target.itemSnatchShopTvBaby = null;
        target.itemSnatchShopTvTask = null;
        target.itemSnatchShopTvStrategy = null;
        target.itemSnatchShopTvTs = null;
        target.itemSnatchShopLl = null;
        target.itemSnatchShopV = null;
    }
}
