/*
 * Binds three views of an H5Fragemet's layout by resource id into its fields and routes clicks on
 * the home_qq image to the fragment's onClick. bind must run on the inflated layout before the
 * fragment reads those fields; unbind nulls the same three fields.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class H5Fragemet$$ViewBinder<T extends H5Fragemet> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_h5_lvp, "field 'fragmentH5Lvp'");
        target.fragmentH5Lvp = finder.castView(view, R.id.fragment_h5_lvp, "field 'fragmentH5Lvp'");
        view = finder.findRequiredView(source, R.id.fragment_h5_tv, "field 'fragmentH5Tv'");
        target.fragmentH5Tv = finder.castView(view, R.id.fragment_h5_tv, "field 'fragmentH5Tv'");
        view = finder.findRequiredView(source, R.id.home_qq, "field 'homeQq' and method 'onClick'");
        target.homeQq = finder.castView(view, R.id.home_qq, "field 'homeQq'");
        // The debouncing wrapper is what forwards the click, so rapid repeat taps reach onClick as
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fragment null-checks these fields after this runs.
        target.fragmentH5Lvp = null;
        target.fragmentH5Tv = null;
        target.homeQq = null;
    }
}
