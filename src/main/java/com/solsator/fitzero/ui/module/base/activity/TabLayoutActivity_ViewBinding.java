/*
 * Connects TabLayoutActivity to its tab strip, pager, title text and empty view, and routes clicks
 * on the back image to onBackClick. Each view is found by id in the source view and type-checked.
 * A missing view fails with the quoted field or method name. unbind nulls the four fields,
 * detaches the click listener and can run only once.
 */
package com.solsator.fitzero.ui.module.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.EmptyView;

public class TabLayoutActivity_ViewBinding implements Unbinder {
  private TabLayoutActivity target;

  private View titleIvBackView;

  @UiThread
  public TabLayoutActivity_ViewBinding(TabLayoutActivity target) {
    // With no source given, views are searched in the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabLayoutActivity_ViewBinding(final TabLayoutActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_more_tab_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_more_tab_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    // The back image has no field in the activity, so it is found only to attach the click
    // handler, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onBackClick'");
    titleIvBackView = view;
    // The debouncing listener forwards clicks to onBackClick and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutActivity target = this.target;
    // Clearing the target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitleTvText = null;
    target.mEmptyView = null;

    // Removing the listener drops the captured target, so the back view no longer keeps the
    // activity reachable.
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}
