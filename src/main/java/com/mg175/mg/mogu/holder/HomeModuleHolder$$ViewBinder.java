/*
 * Wires a HomeModuleHolder to its inflated layout. bind looks up the five text entries by id,
 * stores each one in the holder's matching field, and sends every click on them to the holder's
 * single onClick, which tells them apart by view id. unbind clears those five fields again, so
 * bind must run first, and the target should not use the fields after unbind.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class HomeModuleHolder$$ViewBinder<T extends HomeModuleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so a changed id in item_home_moudle breaks binding right here.
    view = finder.findRequiredView(source, R.id.home_me_duobao, "field 'homeMeBao' and method 'onClick'");
    target.homeMeBao = finder.castView(view, R.id.home_me_duobao, "field 'homeMeBao'");
    // DebouncingOnClickListener lets one click through and drops a burst of repeated clicks, so a
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_me_kaifu, "field 'homeMeKaifu' and method 'onClick'");
    target.homeMeKaifu = finder.castView(view, R.id.home_me_kaifu, "field 'homeMeKaifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_me_xiaomi, "field 'homeMeXiaoMi' and method 'onClick'");
    target.homeMeXiaoMi = finder.castView(view, R.id.home_me_xiaomi, "field 'homeMeXiaoMi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_me_fenxiang, "field 'homeMeFenxiang' and method 'onClick'");
    target.homeMeFenxiang = finder.castView(view, R.id.home_me_fenxiang, "field 'homeMeFenxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_me_huodong, "field 'homeMeHuodong' and method 'onClick'");
    target.homeMeHuodong = finder.castView(view, R.id.home_me_huodong, "field 'homeMeHuodong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are released; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.homeMeBao = null;
    target.homeMeKaifu = null;
    target.homeMeXiaoMi = null;
    target.homeMeFenxiang = null;
    target.homeMeHuodong = null;
  }
}
