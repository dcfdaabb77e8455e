/*
 * Connects PurchaseAccountFragment to its inflated layout. bind looks up ten views by resource ID,
 * casts each to the type of the matching fragment field and stores it there, and unbind clears
 * those same fields. Only the game-selection row and the submit button get click listeners, and
 * both are routed into the fragment's single onClick, which tells them apart by view ID. bind must
 * run after the layout is inflated, and unbind once the view is destroyed.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

/**
 * The type bound on T lets the binder write the fragment's package-visible fields and call its
 * onClick, on the fragment or on any subclass of it.
 */
public class PurchaseAccountFragment$$ViewBinder<T extends PurchaseAccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these IDs makes ButterKnife
   * throw during binding instead of leaving a field null. The description string only names the
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_rl_game, "field 'fragmentPurchaseAccountRlGame' and method 'onClick'");
    target.fragmentPurchaseAccountRlGame = finder.castView(view, R.id.fragment_purchase_account_rl_game, "field 'fragmentPurchaseAccountRlGame'");
    // DebouncingOnClickListener ignores a repeat tap fired right after the previous one, so a fast
    // double tap on the row does not open the game picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_et_account, "field 'fragmentPurchaseAccountEtAccount'");
    target.fragmentPurchaseAccountEtAccount = finder.castView(view, R.id.fragment_purchase_account_et_account, "field 'fragmentPurchaseAccountEtAccount'");
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_et_area_clothing, "field 'fragmentPurchaseAccountEtAreaClothing'");
    target.fragmentPurchaseAccountEtAreaClothing = finder.castView(view, R.id.fragment_purchase_account_et_area_clothing, "field 'fragmentPurchaseAccountEtAreaClothing'");
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_et_money, "field 'fragmentPurchaseAccountEtMoney'");
    target.fragmentPurchaseAccountEtMoney = finder.castView(view, R.id.fragment_purchase_account_et_money, "field 'fragmentPurchaseAccountEtMoney'");
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_et_title, "field 'fragmentPurchaseAccountEtTitle'");
    target.fragmentPurchaseAccountEtTitle = finder.castView(view, R.id.fragment_purchase_account_et_title, "field 'fragmentPurchaseAccountEtTitle'");
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_et_des, "field 'fragmentPurchaseAccountEtDes'");
    target.fragmentPurchaseAccountEtDes = finder.castView(view, R.id.fragment_purchase_account_et_des, "field 'fragmentPurchaseAccountEtDes'");
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_gv, "field 'fragmentPurchaseAccountGv'");
    target.fragmentPurchaseAccountGv = finder.castView(view, R.id.fragment_purchase_account_gv, "field 'fragmentPurchaseAccountGv'");
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_btn, "field 'fragmentPurchaseAccountBtn' and method 'onClick'");
    target.fragmentPurchaseAccountBtn = finder.castView(view, R.id.fragment_purchase_account_btn, "field 'fragmentPurchaseAccountBtn'");
    // Uses the same debounced forwarding as the game row; the switch on the view ID inside onClick
    // decides that this is the submit path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_tv_name, "field 'fragmentPurchaseAccountTvName'");
    target.fragmentPurchaseAccountTvName = finder.castView(view, R.id.fragment_purchase_account_tv_name, "field 'fragmentPurchaseAccountTvName'");
    view = finder.findRequiredView(source, R.id.fragment_purchase_account_tv_money, "field 'fragmentPurchaseAccountTvMoney'");
    target.fragmentPurchaseAccountTvMoney = finder.castView(view, R.id.fragment_purchase_account_tv_money, "field 'fragmentPurchaseAccountTvMoney'");
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no reference to a view hierarchy that has
   * been torn down. The fragment calls this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.fragmentPurchaseAccountRlGame = null;
    target.fragmentPurchaseAccountEtAccount = null;
    target.fragmentPurchaseAccountEtAreaClothing = null;
    target.fragmentPurchaseAccountEtMoney = null;
    target.fragmentPurchaseAccountEtTitle = null;
    target.fragmentPurchaseAccountEtDes = null;
    target.fragmentPurchaseAccountGv = null;
    target.fragmentPurchaseAccountBtn = null;
    target.fragmentPurchaseAccountTvName = null;
    target.fragmentPurchaseAccountTvMoney = null;
  }
}
