/*
 * Connects MoreTabBaseActivity to its title bar, tab strip and pager. The constructor looks up
 * each view by id in the source view and writes it into the target's field. The lookup fails with
 * the quoted field name if a view is missing or has the wrong type. unbind clears those fields and
 * can run only once.
 */
package com.solsator.fitzero.ui.module.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.TitleBar;

public class MoreTabBaseActivity_ViewBinding implements Unbinder {
  private MoreTabBaseActivity target;

  @UiThread
  public MoreTabBaseActivity_ViewBinding(MoreTabBaseActivity target) {
    // With no source given, views are searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreTabBaseActivity_ViewBinding(MoreTabBaseActivity target, View source) {
    this.target = target;

    target.mTbMoreTabTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_more_tab_title_bar, "field 'mTbMoreTabTitleBar'", TitleBar.class);
    target.mTlMoreTabTab = Utils.findRequiredViewAsType(source, R.id.tl_more_tab_tab, "field 'mTlMoreTabTab'", TabLayout.class);
    target.mVpMoreTabPager = Utils.findRequiredViewAsType(source, R.id.vp_more_tab_pager, "field 'mVpMoreTabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTabBaseActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbMoreTabTitleBar = null;
    target.mTlMoreTabTab = null;
    target.mVpMoreTabPager = null;
  }
}
