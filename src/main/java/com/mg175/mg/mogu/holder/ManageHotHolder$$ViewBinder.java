/*
 * Binds the views of the hot-games header layout into a ManageHotHolder and clears them again.
 * bind looks up each view by id under the given source, casts it to the field's type and stores it
 * on the target. The four slot containers also get a click listener that forwards to the holder's
 * onClick. unbind nulls every field that bind set. bind has to run before the holder touches any
 * of these fields.
 */
package com.mg175.mg.mogu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mg175.mg.mogu.R;

public class ManageHotHolder$$ViewBinder<T extends ManageHotHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when the id is not found under
   * source, so every id used here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_manage_grid_iv0, "field 'actManageGridIv0'");
    target.actManageGridIv0 = finder.castView(view, R.id.act_manage_grid_iv0, "field 'actManageGridIv0'");
    view = finder.findRequiredView(source, R.id.act_manage_grid_tv0, "field 'actManageGridTv0'");
    target.actManageGridTv0 = finder.castView(view, R.id.act_manage_grid_tv0, "field 'actManageGridTv0'");
    // The description names both the field and onClick because this one lookup feeds both the
    // field assignment and the click listener set just below.
    view = finder.findRequiredView(source, R.id.act_manage_grid_ll0, "field 'actManageGridLl0' and method 'onClick'");
    target.actManageGridLl0 = finder.castView(view, R.id.act_manage_grid_ll0, "field 'actManageGridLl0'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, then passes the
    // view to onClick, which tells the four slots apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.act_manage_grid_iv1, "field 'actManageGridIv1'");
    target.actManageGridIv1 = finder.castView(view, R.id.act_manage_grid_iv1, "field 'actManageGridIv1'");
    view = finder.findRequiredView(source, R.id.act_manage_grid_tv1, "field 'actManageGridTv1'");
    target.actManageGridTv1 = finder.castView(view, R.id.act_manage_grid_tv1, "field 'actManageGridTv1'");
    view = finder.findRequiredView(source, R.id.act_manage_grid_ll1, "field 'actManageGridLl1' and method 'onClick'");
    target.actManageGridLl1 = finder.castView(view, R.id.act_manage_grid_ll1, "field 'actManageGridLl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.act_manage_grid_iv2, "field 'actManageGridIv2'");
    target.actManageGridIv2 = finder.castView(view, R.id.act_manage_grid_iv2, "field 'actManageGridIv2'");
    view = finder.findRequiredView(source, R.id.act_manage_grid_tv2, "field 'actManageGridTv2'");
    target.actManageGridTv2 = finder.castView(view, R.id.act_manage_grid_tv2, "field 'actManageGridTv2'");
    view = finder.findRequiredView(source, R.id.act_manage_grid_ll2, "field 'actManageGridLl2' and method 'onClick'");
    target.actManageGridLl2 = finder.castView(view, R.id.act_manage_grid_ll2, "field 'actManageGridLl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.act_manage_grid_iv3, "field 'actManageGridIv3'");
    target.actManageGridIv3 = finder.castView(view, R.id.act_manage_grid_iv3, "field 'actManageGridIv3'");
    view = finder.findRequiredView(source, R.id.act_manage_grid_tv3, "field 'actManageGridTv3'");
    target.actManageGridTv3 = finder.castView(view, R.id.act_manage_grid_tv3, "field 'actManageGridTv3'");
    view = finder.findRequiredView(source, R.id.act_manage_grid_ll3, "field 'actManageGridLl3' and method 'onClick'");
    target.actManageGridLl3 = finder.castView(view, R.id.act_manage_grid_ll3, "field 'actManageGridLl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title text view is bound but gets no listener; the holder changes it only through
    // setText, setTextColor and setBack.
    view = finder.findRequiredView(source, R.id.act_manage_grid_tv, "field 'actManageGridTv'");
    target.actManageGridTv = finder.castView(view, R.id.act_manage_grid_tv, "field 'actManageGridTv'");
  }

  /**
   * Once these fields are null, the holder's title setters skip their work because they check
   * actManageGridTv for null.
   */
  @Override public void unbind(T target) {
    target.actManageGridIv0 = null;
    target.actManageGridTv0 = null;
    target.actManageGridLl0 = null;
    target.actManageGridIv1 = null;
    target.actManageGridTv1 = null;
    target.actManageGridLl1 = null;
    target.actManageGridIv2 = null;
    target.actManageGridTv2 = null;
    target.actManageGridLl2 = null;
    target.actManageGridIv3 = null;
    target.actManageGridTv3 = null;
    target.actManageGridLl3 = null;
    target.actManageGridTv = null;
  }
}
