/*
 * Connects the discount row's three views to the holder's fields. bind looks each id up in the
 * given source through ButterKnife's Finder, casts the view to the field's type and stores it on
 * the target. unbind sets the same three fields back to null.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class DetailSafeHolder$$ViewBinder<T extends DetailSafeHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error, so a layout without this id fails here instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.item_detail_safe_size, "field 'itemDetailSafeSize'");
        target.itemDetailSafeSize = finder.castView(view, R.id.item_detail_safe_size, "field 'itemDetailSafeSize'");
        view = finder.findRequiredView(source, R.id.item_detail_safe_agio, "field 'itemDetailSafeAgio'");
        target.itemDetailSafeAgio = finder.castView(view, R.id.item_detail_safe_agio, "field 'itemDetailSafeAgio'");
        view = finder.findRequiredView(source, R.id.item_detail_safe_ll, "field 'itemDetailSafeLl'");
        target.itemDetailSafeLl = finder.castView(view, R.id.item_detail_safe_ll, "field 'itemDetailSafeLl'");
    }

    /**
     * Only the field references are cleared; the views themselves are left as they are.
     */
    @Override public void unbind(T target) {
        target.itemDetailSafeSize = null;
        target.itemDetailSafeAgio = null;
        target.itemDetailSafeLl = null;
    }
}
