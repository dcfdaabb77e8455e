/*
 * Wires the two views of ActivityFragemet from an inflated layout into its fields, and clears them
 * again on unbind.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class ActivityFragemet$$ViewBinder<T extends ActivityFragemet> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, and castView converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.fragment_activity_expense_lvp, "field 'fragmentGameExpenseLvp'");
        target.fragmentGameExpenseLvp = finder.castView(view, R.id.fragment_activity_expense_lvp, "field 'fragmentGameExpenseLvp'");
        view = finder.findRequiredView(source, R.id.fragment_activity_expense_tv, "field 'fragmentGameExpenseTv'");
        target.fragmentGameExpenseTv = finder.castView(view, R.id.fragment_activity_expense_tv, "field 'fragmentGameExpenseTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment test them for null after its view is gone.
        target.fragmentGameExpenseLvp = null;
        target.fragmentGameExpenseTv = null;
    }
}
