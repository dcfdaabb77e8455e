/*
 * Fills the fragment's list and empty-text fields from the inflated layout and clears them again.
 * bind requires each id to exist in source and casts the found view to the field's type.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.view.ListViewPlus;

public class PlatformExpenseFragemet$$ViewBinder<T extends PlatformExpenseFragemet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_game_expense_lvp, "field 'fragmentGameExpenseLvp'");
    target.fragmentGameExpenseLvp = (ListViewPlus) finder.castView(view, R.id.fragment_game_expense_lvp, "field 'fragmentGameExpenseLvp'");
    view = (View) finder.findRequiredView(source, R.id.fragment_game_expense_tv, "field 'fragmentGameExpenseTv'");
    target.fragmentGameExpenseTv = (TextView) finder.castView(view, R.id.fragment_game_expense_tv, "field 'fragmentGameExpenseTv'");
  }

  /**
   * Once both fields are null, the fragment must check the list view for null before touching it
   * after its view is gone.
   */
  @Override public void unbind(T target) {
    target.fragmentGameExpenseLvp = null;
    target.fragmentGameExpenseTv = null;
  }
}
