/*
 * Generated by ButterKnife for GameTaskHotHolder. It binds thirteen views: four slots made of an
 * image, a text and a layout container, plus one separate text. Each of the four containers gets a
 * click listener that forwards to the holder's onClick. unbind nulls all thirteen fields.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class GameTaskHotHolder$$ViewBinder<T extends GameTaskHotHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id in source, and the same description string is used for both the
     * lookup error and the cast error. The target is final so that the anonymous listeners below
     * can call into it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_manage_grid_iv0, "field 'actManageGridIv0'");
        target.actManageGridIv0 = finder.castView(view, R.id.act_manage_grid_iv0, "field 'actManageGridIv0'");
        view = finder.findRequiredView(source, R.id.act_manage_grid_tv0, "field 'actManageGridTv0'");
        target.actManageGridTv0 = finder.castView(view, R.id.act_manage_grid_tv0, "field 'actManageGridTv0'");
        // The description names both the field and the onClick method, because this container
        // backs both bindings. A missing id is reported with both names.
        view = finder.findRequiredView(source, R.id.act_manage_grid_ll0, "field 'actManageGridLl0' and method 'onClick'");
        target.actManageGridLl0 = finder.castView(view, R.id.act_manage_grid_ll0, "field 'actManageGridLl0'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous
        // one is still pending. Each container's clicks reach target.onClick with the clicked
        // view, and onClick tells the slots apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Slots 1 to 3 repeat the pattern of slot 0 with their own ids.
        view = finder.findRequiredView(source, R.id.act_manage_grid_iv1, "field 'actManageGridIv1'");
        target.actManageGridIv1 = finder.castView(view, R.id.act_manage_grid_iv1, "field 'actManageGridIv1'");
        view = finder.findRequiredView(source, R.id.act_manage_grid_tv1, "field 'actManageGridTv1'");
        target.actManageGridTv1 = finder.castView(view, R.id.act_manage_grid_tv1, "field 'actManageGridTv1'");
        view = finder.findRequiredView(source, R.id.act_manage_grid_ll1, "field 'actManageGridLl1' and method 'onClick'");
        target.actManageGridLl1 = finder.castView(view, R.id.act_manage_grid_ll1, "field 'actManageGridLl1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.act_manage_grid_iv2, "field 'actManageGridIv2'");
        target.actManageGridIv2 = finder.castView(view, R.id.act_manage_grid_iv2, "field 'actManageGridIv2'");
        view = finder.findRequiredView(source, R.id.act_manage_grid_tv2, "field 'actManageGridTv2'");
        target.actManageGridTv2 = finder.castView(view, R.id.act_manage_grid_tv2, "field 'actManageGridTv2'");
        view = finder.findRequiredView(source, R.id.act_manage_grid_ll2, "field 'actManageGridLl2' and method 'onClick'");
        target.actManageGridLl2 = finder.castView(view, R.id.act_manage_grid_ll2, "field 'actManageGridLl2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.act_manage_grid_iv3, "field 'actManageGridIv3'");
        target.actManageGridIv3 = finder.castView(view, R.id.act_manage_grid_iv3, "field 'actManageGridIv3'");
        view = finder.findRequiredView(source, R.id.act_manage_grid_tv3, "field 'actManageGridTv3'");
        target.actManageGridTv3 = finder.castView(view, R.id.act_manage_grid_tv3, "field 'actManageGridTv3'");
        view = finder.findRequiredView(source, R.id.act_manage_grid_ll3, "field 'actManageGridLl3' and method 'onClick'");
        target.actManageGridLl3 = finder.castView(view, R.id.act_manage_grid_ll3, "field 'actManageGridLl3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The separate text view has no click binding; the holder changes it through setText,
        // setTextColor and setBack.
        view = finder.findRequiredView(source, R.id.act_manage_grid_tv, "field 'actManageGridTv'");
        target.actManageGridTv = finder.castView(view, R.id.act_manage_grid_tv, "field 'actManageGridTv'");
    }

    /**
     * Only the holder's fields are cleared here. The click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.actManageGridIv0 = null;
        target.actManageGridTv0 = null;
        target.actManageGridLl0 = null;
        target.actManageGridIv1 = null;
        target.actManageGridTv1 = null;
        target.actManageGridLl1 = null;
        target.actManageGridIv2 = null;
        target.actManageGridTv2 = null;
        target.actManageGridLl2 = null;
        target.actManageGridIv3 = null;
        target.actManageGridTv3 = null;
        target.actManageGridLl3 = null;
        target.actManageGridTv = null;
    }
}
