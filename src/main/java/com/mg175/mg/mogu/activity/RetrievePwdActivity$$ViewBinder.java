/*
 * Wires the password-retrieval screen's views into RetrievePwdActivity. bind looks up each
 * required view in source by resource ID, casts it to the field's type and stores it on the
 * target. For the two send entries, the phone entry and the QQ entry, it also installs a click
 * listener that forwards to target.onClick. unbind clears the same twelve fields. bind must run on
 * an inflated layout before any field is read, and unbind releases the activity's references to
 * those views afterwards.
 */
package com.mg175.mg.mogu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class RetrievePwdActivity$$ViewBinder<T extends RetrievePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an ID is absent from source, and the quoted description names the
   * field (and method) in that error message, so every ID listed here must exist in the layout
   * passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused so each listener is attached to the same view that was just
    // cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'homeIvMe'");
    target.homeIvMe = finder.castView(view, R.id.back, "field 'homeIvMe'");
    view = finder.findRequiredView(source, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    target.homeTvSousuo = finder.castView(view, R.id.home_tv_sousuo, "field 'homeTvSousuo'");
    view = finder.findRequiredView(source, R.id.home_iv_xz, "field 'homeIvXz'");
    target.homeIvXz = finder.castView(view, R.id.home_iv_xz, "field 'homeIvXz'");
    view = finder.findRequiredView(source, R.id.home_ll_title, "field 'homeLlTitle'");
    target.homeLlTitle = finder.castView(view, R.id.home_ll_title, "field 'homeLlTitle'");
    view = finder.findRequiredView(source, R.id.act_retrieve_content, "field 'actRetrieveContent'");
    target.actRetrieveContent = finder.castView(view, R.id.act_retrieve_content, "field 'actRetrieveContent'");
    view = finder.findRequiredView(source, R.id.act_retrieve_send1, "field 'actRetrieveSend1' and method 'onClick'");
    target.actRetrieveSend1 = finder.castView(view, R.id.act_retrieve_send1, "field 'actRetrieveSend1'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, and
    // target.onClick then applies its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same forwarding as above, because all four clickable views share target.onClick, which tells
    // them apart by view ID.
    view = finder.findRequiredView(source, R.id.act_retrieve_send2, "field 'actRetrieveSend2' and method 'onClick'");
    target.actRetrieveSend2 = finder.castView(view, R.id.act_retrieve_send2, "field 'actRetrieveSend2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dial entry is also the visible underlined number, so tapping the text itself starts the
    // call flow.
    view = finder.findRequiredView(source, R.id.act_retrieve_phone, "field 'actRetrievePhone' and method 'onClick'");
    target.actRetrievePhone = finder.castView(view, R.id.act_retrieve_phone, "field 'actRetrievePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The QQ entry forwards the same way, and onClick decides whether QQ is installed.
    view = finder.findRequiredView(source, R.id.act_retrieve_qq, "field 'actRetrieveQq' and method 'onClick'");
    target.actRetrieveQq = finder.castView(view, R.id.act_retrieve_qq, "field 'actRetrieveQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two carrier labels below are display-only, so they get fields but no listener.
    view = finder.findRequiredView(source, R.id.act_retrieve_yd_phone, "field 'actRetrieveYdPhone'");
    target.actRetrieveYdPhone = finder.castView(view, R.id.act_retrieve_yd_phone, "field 'actRetrieveYdPhone'");
    view = finder.findRequiredView(source, R.id.act_retrieve_lt_phone, "field 'actRetrieveLtPhone'");
    target.actRetrieveLtPhone = finder.castView(view, R.id.act_retrieve_lt_phone, "field 'actRetrieveLtPhone'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'flBack'");
    target.flBack = finder.castView(view, R.id.fl_back, "field 'flBack'");
  }

  /**
   * Only the fields are nulled here, and listeners set in bind stay on the views, which are
   * released together with the layout.
   */
  @Override public void unbind(T target) {
    target.homeIvMe = null;
    target.homeTvSousuo = null;
    target.homeIvXz = null;
    target.homeLlTitle = null;
    target.actRetrieveContent = null;
    target.actRetrieveSend1 = null;
    target.actRetrieveSend2 = null;
    target.actRetrievePhone = null;
    target.actRetrieveQq = null;
    target.actRetrieveYdPhone = null;
    target.actRetrieveLtPhone = null;
    target.flBack = null;
  }
}
