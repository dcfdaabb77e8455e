/*
 * Wires SeekFragment to its layout. bind looks up each of sixteen views by resource id, casts it
 * to the type of the matching field and stores it in the fragment. Five of those views also get a
 * click listener that forwards to the fragment's single onClick. unbind clears the same sixteen
 * fields, so fragment code that null-checks these fields sees null from then on. bind must run
 * before the fragment touches any of these fields, and unbind pairs with it when the view is torn
 * down.
 */
package com.mg175.mg.mogu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

/**
 * The type parameter lets one binder fill SeekFragment or any subclass of it, because it only
 * writes fields declared on SeekFragment and calls its onClick.
 */
public class SeekFragment$$ViewBinder<T extends SeekFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * with the quoted field name in the message instead of leaving a null field behind. castView
   * then checks the found view against the field's declared type. source is the inflated root view
   * handed in by the fragment's bind call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_seek_back, "field 'actSeekBack'");
    target.actSeekBack = finder.castView(view, R.id.act_seek_back, "field 'actSeekBack'");
    view = finder.findRequiredView(source, R.id.act_seek_ed_name, "field 'actSeekEdName'");
    target.actSeekEdName = finder.castView(view, R.id.act_seek_ed_name, "field 'actSeekEdName'");
    view = finder.findRequiredView(source, R.id.act_seek_sousy, "field 'actSeekSousy'");
    target.actSeekSousy = finder.castView(view, R.id.act_seek_sousy, "field 'actSeekSousy'");
    view = finder.findRequiredView(source, R.id.act_seek_clear, "field 'actSeekClear' and method 'onClick'");
    target.actSeekClear = finder.castView(view, R.id.act_seek_clear, "field 'actSeekClear'");
    // The clicked view itself is passed on, so onClick must tell the five clickable views apart by
    // id. The debouncing base class lets a click through only when no earlier click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_seek_ll, "field 'actSeekLl'");
    target.actSeekLl = finder.castView(view, R.id.act_seek_ll, "field 'actSeekLl'");
    view = finder.findRequiredView(source, R.id.act_seek_content, "field 'actSeekContent'");
    target.actSeekContent = finder.castView(view, R.id.act_seek_content, "field 'actSeekContent'");
    view = finder.findRequiredView(source, R.id.act_seek_result, "field 'actSeekResult'");
    target.actSeekResult = finder.castView(view, R.id.act_seek_result, "field 'actSeekResult'");
    view = finder.findRequiredView(source, R.id.item_seek_moudle_gv, "field 'itemSeekMoudleGv'");
    target.itemSeekMoudleGv = finder.castView(view, R.id.item_seek_moudle_gv, "field 'itemSeekMoudleGv'");
    view = finder.findRequiredView(source, R.id.act_seek_record_container, "field 'actSeekRecordContainer'");
    target.actSeekRecordContainer = finder.castView(view, R.id.act_seek_record_container, "field 'actSeekRecordContainer'");
    view = finder.findRequiredView(source, R.id.act_seek_ed_clear, "field 'actSeekEdClear' and method 'onClick'");
    target.actSeekEdClear = finder.castView(view, R.id.act_seek_ed_clear, "field 'actSeekEdClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_seek_null, "field 'actSeekNull' and method 'onClick'");
    target.actSeekNull = finder.castView(view, R.id.act_seek_null, "field 'actSeekNull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_fl_seek_back, "field 'actFlSeekBack' and method 'onClick'");
    target.actFlSeekBack = finder.castView(view, R.id.act_fl_seek_back, "field 'actFlSeekBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_fl_seek_sousy, "field 'actFlSeekSousy' and method 'onClick'");
    target.actFlSeekSousy = finder.castView(view, R.id.act_fl_seek_sousy, "field 'actFlSeekSousy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_seek_sv, "field 'actSeekSv'");
    target.actSeekSv = finder.castView(view, R.id.act_seek_sv, "field 'actSeekSv'");
    view = finder.findRequiredView(source, R.id.act_seek_fl, "field 'actSeekFl'");
    target.actSeekFl = finder.castView(view, R.id.act_seek_fl, "field 'actSeekFl'");
    view = finder.findRequiredView(source, R.id.act_seek_pb, "field 'actSeekPb'");
    target.actSeekPb = finder.castView(view, R.id.act_seek_pb, "field 'actSeekPb'");
  }

  /**
   * Nulls every field that bind set, in the same order, so fragment code guarded by null checks
   * stops touching the views. Only the fields are cleared here; the click listeners set in bind
   * are left on the views.
   */
  @Override public void unbind(T target) {
    target.actSeekBack = null;
    target.actSeekEdName = null;
    target.actSeekSousy = null;
    target.actSeekClear = null;
    target.actSeekLl = null;
    target.actSeekContent = null;
    target.actSeekResult = null;
    target.itemSeekMoudleGv = null;
    target.actSeekRecordContainer = null;
    target.actSeekEdClear = null;
    target.actSeekNull = null;
    target.actFlSeekBack = null;
    target.actFlSeekSousy = null;
    target.actSeekSv = null;
    target.actSeekFl = null;
    target.actSeekPb = null;
  }
}
