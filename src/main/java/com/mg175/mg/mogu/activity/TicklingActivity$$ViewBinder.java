/*
 * Binds the feedback screen's views into a TicklingActivity. bind looks up each of the 18 views by
 * id in source, casts it and stores it in the matching field of target. It also routes clicks on
 * the commit and picture views to target.onClick. unbind sets the same 18 fields back to null.
 * Each id must exist in the layout passed as source, because each lookup is a required one.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class TicklingActivity$$ViewBinder<T extends TicklingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent, and the quoted description names the field
   * in that error. A layout lacking any of these ids therefore stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field homeIvMe is filled from R.id.back, so the field name and the id differ. A rename
    // of either must keep this pair and the @Bind in the activity in step.
    view = finder.findRequiredView(source, R.id.back, "field 'homeIvMe'");
    target.homeIvMe = finder.castView(view, R.id.back, "field 'homeIvMe'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_tick_content, "field 'actTickContent'");
    target.actTickContent = finder.castView(view, R.id.act_tick_content, "field 'actTickContent'");
    view = finder.findRequiredView(source, R.id.act_tick_contacts, "field 'actTickContacts'");
    target.actTickContacts = finder.castView(view, R.id.act_tick_contacts, "field 'actTickContacts'");
    // The description also names onClick because this view gets a click listener below as well as
    // being stored in a field.
    view = finder.findRequiredView(source, R.id.act_tick_commit, "field 'actTickCommit' and method 'onClick'");
    target.actTickCommit = finder.castView(view, R.id.act_tick_commit, "field 'actTickCommit'");
    // DebouncingOnClickListener drops a click that follows another one too closely, before
    // target.onClick even runs. onClick then applies its own CommonUtils.isFastDoubleClick check
    // on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
    // The picture button gets the same debounced routing, so onClick must tell the two views apart
    // by id.
    view = finder.findRequiredView(source, R.id.act_tick_pic, "field 'actTickPic' and method 'onClick'");
    target.actTickPic = finder.castView(view, R.id.act_tick_pic, "field 'actTickPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    target.homeFlIvXz = finder.castView(view, R.id.home_fl_iv_xz, "field 'homeFlIvXz'");
    view = finder.findRequiredView(source, R.id.home_iv_ss, "field 'homeIvSs'");
    target.homeIvSs = finder.castView(view, R.id.home_iv_ss, "field 'homeIvSs'");
    view = finder.findRequiredView(source, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    target.homeFlIvSs = finder.castView(view, R.id.home_fl_iv_ss, "field 'homeFlIvSs'");
    view = finder.findRequiredView(source, R.id.home_down_size, "field 'homeDownSize'");
    target.homeDownSize = finder.castView(view, R.id.home_down_size, "field 'homeDownSize'");
    view = finder.findRequiredView(source, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    target.itemHomeTvGame = finder.castView(view, R.id.item_home_tv_game, "field 'itemHomeTvGame'");
    view = finder.findRequiredView(source, R.id.item_home_ll, "field 'itemHomeLl'");
    target.itemHomeLl = finder.castView(view, R.id.item_home_ll, "field 'itemHomeLl'");
    view = finder.findRequiredView(source, R.id.home_tv_fl, "field 'homeTvFl'");
    target.homeTvFl = finder.castView(view, R.id.home_tv_fl, "field 'homeTvFl'");
    view = finder.findRequiredView(source, R.id.act_tick_pb, "field 'actTickPb'");
    target.actTickPb = finder.castView(view, R.id.act_tick_pb, "field 'actTickPb'");
  }

  /**
   * After unbind, any code that reads these fields sees null. The activity's null checks on
   * actTickPb in the key handler and the network callbacks depend on this.
   */
  @Override public void unbind(T target) {
    target.homeIvMe = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.actTickContent = null;
    target.actTickContacts = null;
    target.actTickCommit = null;
    target.gridView = null;
    target.flBack = null;
    target.actTickPic = null;
    target.homeFlIvXz = null;
    target.homeIvSs = null;
    target.homeFlIvSs = null;
    target.homeDownSize = null;
    target.itemHomeTvGame = null;
    target.itemHomeLl = null;
    target.homeTvFl = null;
    target.actTickPb = null;
  }
}
