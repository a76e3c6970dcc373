/*
 * Connects MoreTabBaseFragment's annotated view fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package com.solsator.fitzero.ui.module.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.TitleBar;

public class MoreTabBaseFragment_ViewBinding implements Unbinder
{
  private MoreTabBaseFragment target;

  @UiThread
  public MoreTabBaseFragment_ViewBinding(MoreTabBaseFragment target, View source)
  {
    this.target = target;

    // Optional lookups give null when the id is absent, matching the @Nullable title bar and app
    // bar fields. The tab layout and pager use required lookups, which fail if the view is
    // missing.
    target.mTbMoreTabTitleBar = Utils.findOptionalViewAsType(source, R.id.tb_more_tab_title_bar, "field 'mTbMoreTabTitleBar'", TitleBar.class);
    target.mTlMoreTabTab = Utils.findRequiredViewAsType(source, R.id.tl_more_tab_tab, "field 'mTlMoreTabTab'", TabLayout.class);
    target.mVpMoreTabPager = Utils.findRequiredViewAsType(source, R.id.vp_more_tab_pager, "field 'mVpMoreTabPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MoreTabBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.mTbMoreTabTitleBar = null;
    target.mTlMoreTabTab = null;
    target.mVpMoreTabPager = null;
    target.mAppBarLayout = null;
  }
}
