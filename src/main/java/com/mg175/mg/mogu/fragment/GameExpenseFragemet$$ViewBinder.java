/*
 * Binds the fragment's two view fields from the inflated layout: bind looks up each id as a
 * required view and casts it into the matching field, and unbind clears both fields so the views
 * are no longer held.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mg175.mg.mogu.R;

public class GameExpenseFragemet$$ViewBinder<T extends com.mg175.mg.mogu.fragment.GameExpenseFragemet> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_game_expense_lvp, "field 'fragmentGameExpenseLvp'");
    target.fragmentGameExpenseLvp = finder.castView(view, R.id.fragment_game_expense_lvp, "field 'fragmentGameExpenseLvp'");
    view = finder.findRequiredView(source, R.id.fragment_game_expense_tv, "field 'fragmentGameExpenseTv'");
    target.fragmentGameExpenseTv = finder.castView(view, R.id.fragment_game_expense_tv, "field 'fragmentGameExpenseTv'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView.
    target.fragmentGameExpenseLvp = null;
    target.fragmentGameExpenseTv = null;
  }
}
