/*
 * Binds the search screen's views to the fields of a SeekActivity: bind looks up each of sixteen
 * view ids in source, casts the view to its field's type and stores it, and hooks five of those
 * views to the activity's single onClick. Unbind clears the same sixteen fields. Bind has to run
 * before the activity reads any of these fields, because until then they are null.
 */
package com.mg175.mg.mogu.activity;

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
 * 功能：搜索界面注解
 */
public class SeekActivity$$ViewBinder<T extends com.mg175.mg.mogu.activity.SeekActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This one local is reused for every lookup. The click listeners are attached to whatever
        // view it holds straight after that view's field is set.
        View view;
        view = finder.findRequiredView(source, R.id.act_seek_back, "field 'actSeekBack'");
        target.actSeekBack = finder.castView(view, R.id.act_seek_back, "field 'actSeekBack'");
        view = finder.findRequiredView(source, R.id.act_seek_ed_name, "field 'actSeekEdName'");
        target.actSeekEdName = finder.castView(view, R.id.act_seek_ed_name, "field 'actSeekEdName'");
        view = finder.findRequiredView(source, R.id.act_seek_sousy, "field 'actSeekSousy'");
        target.actSeekSousy = finder.castView(view, R.id.act_seek_sousy, "field 'actSeekSousy'");
        view = finder.findRequiredView(source, R.id.act_seek_clear, "field 'actSeekClear' and method 'onClick'");
        target.actSeekClear = finder.castView(view, R.id.act_seek_clear, "field 'actSeekClear'");
        // A DebouncingOnClickListener drops taps that come in too fast after one another. Every
        // wired view calls the same target.onClick, which tells them apart by view id.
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
        // The id and field name say grid, but the cast target is whatever type the field declares,
        // which in SeekActivity is a ScrollView.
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

    @Override
    public void unbind(T target) {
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
