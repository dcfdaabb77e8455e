/*
 * Binds the two views of the task list layout onto a GameTaskDetailFramgent: bind finds each view
 * by id, casts it to its widget type and stores it in the target's field, and unbind sets both
 * fields back to null.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class GameTaskDetailFramgent$$ViewBinder<T extends GameTaskDetailFramgent> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.fragment_task_elv, "field 'fragmentTaskElv'");
        target.fragmentTaskElv = (ExpandableListView) finder.castView(view, R.id.fragment_task_elv, "field 'fragmentTaskElv'");
        view = (View) finder.findRequiredView(source, R.id.fragment_task_pb, "field 'fragmentTaskPb'");
        target.fragmentTaskPb = (ProgressBar) finder.castView(view, R.id.fragment_task_pb, "field 'fragmentTaskPb'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentTaskElv = null;
        target.fragmentTaskPb = null;
    }
}
