/*
 * Copies the views of the payment layout into the fields of a PayIndentFramgent and wires three of
 * them to its onViewClicked handler. bind looks up each view by resource id in the given source,
 * casts it to the field's type and stores it. The record, chit and submit views also get a click
 * listener that forwards to onViewClicked. unbind clears the same twelve fields so the target
 * stops holding the views.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class PayIndentFramgent$$ViewBinder<T extends PayIndentFramgent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; it is reassigned before each listener is
    // attached, so each listener lands on the view found just before it.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv, "field 'fragmentPayIndentTv'");
    target.fragmentPayIndentTv = finder.castView(view, R.id.fragment_pay_indent_tv, "field 'fragmentPayIndentTv'");
    // The description also names the method, because this view feeds both a field and a click
    // binding, so a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_record, "field 'fragmentPayIndentTvRecord' and method 'onViewClicked'");
    target.fragmentPayIndentTvRecord = finder.castView(view, R.id.fragment_pay_indent_tv_record, "field 'fragmentPayIndentTvRecord'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id, which lets all three listeners
        // share that one method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_num, "field 'fragmentPayIndentTvNum'");
    target.fragmentPayIndentTvNum = finder.castView(view, R.id.fragment_pay_indent_tv_num, "field 'fragmentPayIndentTvNum'");
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_chit, "field 'fragmentPayIndentTvChit' and method 'onViewClicked'");
    target.fragmentPayIndentTvChit = finder.castView(view, R.id.fragment_pay_indent_tv_chit, "field 'fragmentPayIndentTvChit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_lose, "field 'fragmentPayIndentTvLose'");
    target.fragmentPayIndentTvLose = finder.castView(view, R.id.fragment_pay_indent_tv_lose, "field 'fragmentPayIndentTvLose'");
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_new_money, "field 'fragmentPayIndentTvNewMoney'");
    target.fragmentPayIndentTvNewMoney = finder.castView(view, R.id.fragment_pay_indent_tv_new_money, "field 'fragmentPayIndentTvNewMoney'");
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_raw_money, "field 'fragmentPayIndentTvRawMoney'");
    target.fragmentPayIndentTvRawMoney = finder.castView(view, R.id.fragment_pay_indent_tv_raw_money, "field 'fragmentPayIndentTvRawMoney'");
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_submit, "field 'fragmentPayIndentTvSubmit' and method 'onViewClicked'");
    target.fragmentPayIndentTvSubmit = finder.castView(view, R.id.fragment_pay_indent_tv_submit, "field 'fragmentPayIndentTvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_des, "field 'fragmentPayIndentTvDes'");
    target.fragmentPayIndentTvDes = finder.castView(view, R.id.fragment_pay_indent_tv_des, "field 'fragmentPayIndentTvDes'");
    // The account and amount inputs are cast to ClearEditText, matching the declared type of their
    // fields.
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_cet_account, "field 'fragmentPayIndentCetAccount'");
    target.fragmentPayIndentCetAccount = finder.castView(view, R.id.fragment_pay_indent_cet_account, "field 'fragmentPayIndentCetAccount'");
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_cet_money, "field 'fragmentPayIndentCetMoney'");
    target.fragmentPayIndentCetMoney = finder.castView(view, R.id.fragment_pay_indent_cet_money, "field 'fragmentPayIndentCetMoney'");
    view = finder.findRequiredView(source, R.id.fragment_pay_indent_tv_original_lose, "field 'fragmentPayIndentTvOriginalLose'");
    target.fragmentPayIndentTvOriginalLose = finder.castView(view, R.id.fragment_pay_indent_tv_original_lose, "field 'fragmentPayIndentTvOriginalLose'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentPayIndentTv = null;
    target.fragmentPayIndentTvRecord = null;
    target.fragmentPayIndentTvNum = null;
    target.fragmentPayIndentTvChit = null;
    target.fragmentPayIndentTvLose = null;
    target.fragmentPayIndentTvNewMoney = null;
    target.fragmentPayIndentTvRawMoney = null;
    target.fragmentPayIndentTvSubmit = null;
    target.fragmentPayIndentTvDes = null;
    target.fragmentPayIndentCetAccount = null;
    target.fragmentPayIndentCetMoney = null;
    target.fragmentPayIndentTvOriginalLose = null;
  }
}
