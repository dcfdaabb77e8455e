/*
 * ButterKnife binder that fills the fragment's ExpandableListView and ProgressBar fields from the
 * inflated layout by id, and nulls them again on unbind.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class AppTaskDetailFramgent$$ViewBinder<T extends AppTaskDetailFramgent> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing, so both ids must stay in the bound layout;
     * castView types each view for its field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_task_elv, "field 'fragmentTaskElv'");
        target.fragmentTaskElv = finder.castView(view, R.id.fragment_task_elv, "field 'fragmentTaskElv'");
        view = finder.findRequiredView(source, R.id.fragment_task_pb, "field 'fragmentTaskPb'");
        target.fragmentTaskPb = finder.castView(view, R.id.fragment_task_pb, "field 'fragmentTaskPb'");
    }

    /**
     * Reached through ButterKnife.unbind in onDestroyView; the fragment's later null checks on
     * fragmentTaskPb depend on this.
     */
    @Override public void unbind(T target) {
        target.fragmentTaskElv = null;
        target.fragmentTaskPb = null;
    }
}
