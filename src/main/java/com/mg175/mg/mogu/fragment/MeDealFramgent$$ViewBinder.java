/*
 * Binds the tab strip and ViewPager of the deal layout into a MeDealFramgent and clears both
 * fields on unbind; no click handlers are attached. bind fails with the field's name if either
 * view id is missing from the layout.
 */
package com.mg175.mg.mogu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.mg175.mg.mogu.R;

public class MeDealFramgent$$ViewBinder<T extends MeDealFramgent> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_me_deal_tabs, "field 'fragmentMeDealTabs'");
    target.fragmentMeDealTabs = finder.castView(view, R.id.fragment_me_deal_tabs, "field 'fragmentMeDealTabs'");
    view = finder.findRequiredView(source, R.id.fragment_me_deal_vp, "field 'fragmentMeDealVp'");
    target.fragmentMeDealVp = finder.castView(view, R.id.fragment_me_deal_vp, "field 'fragmentMeDealVp'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentMeDealTabs = null;
    target.fragmentMeDealVp = null;
  }
}
