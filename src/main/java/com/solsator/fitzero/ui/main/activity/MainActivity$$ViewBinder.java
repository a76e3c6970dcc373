/*
 * Binds MainActivity's pager and tab widget fields from the layout through ButterKnife and clears
 * them on unbind. Both lookups are required, so a missing id or a mismatched type throws naming
 * the field. No listeners are attached here.
 */
package com.solsator.fitzero.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.MainTabLayout;
import com.solsator.fitzero.ui.widget.MainViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_main_pager, "field 'mVpMainPager'");
    target.mVpMainPager = finder.castView(view, R.id.vp_main_pager, "field 'mVpMainPager'");
    view = finder.findRequiredView(source, R.id.vu_main_tab, "field 'mVuMainTab'");
    target.mVuMainTab = finder.castView(view, R.id.vu_main_tab, "field 'mVuMainTab'");
  }

  /**
   * Nulls only the two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mVpMainPager = null;
    target.mVuMainTab = null;
  }
}
