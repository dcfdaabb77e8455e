/*
 * Binds the fragment's views for ButterKnife. bind looks up the list and the image in source,
 * casts them into the target's fields, and sends clicks on the image to target.onClick() through a
 * debouncing listener. unbind nulls both fields so the fragment stops holding views once they are
 * destroyed.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class AppTaskFramgent$$ViewBinder<T extends AppTaskFramgent> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_game_task_lv, "field 'fragmentGameTaskLv'");
        target.fragmentGameTaskLv = finder.castView(view, R.id.fragment_game_task_lv, "field 'fragmentGameTaskLv'");
        // findRequiredView throws when the id is absent, so a layout without either view fails at
        // bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.home_qq, "field 'fragmentGameTaskQq' and method 'onClick'");
        target.fragmentGameTaskQq = finder.castView(view, R.id.home_qq, "field 'fragmentGameTaskQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.fragmentGameTaskLv = null;
        target.fragmentGameTaskQq = null;
    }
}
