/*
 * Wires a badge detail activity to its layout. Six view fields are looked up by id and assigned,
 * and two views get click handlers that call the activity's shareBadge and closeBadgeDetail. The
 * handlers are DebouncingOnClickListener instances, which ignore a repeat click that arrives
 * before the previous click's re-enable has run. The views carrying listeners are kept in fields
 * so unbind can detach the listeners after nulling the activity's fields. A second unbind throws.
 */
package com.solsator.fitzero.ui.module.main.profile.badge.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.badge.detail.widget.RotatingHaloView;
import com.viewpagerindicator.CirclePageIndicator;

public class BadgeDetailActivity_ViewBinding implements Unbinder {
  private BadgeDetailActivity target;

  /**
   * Kept only so unbind can remove the share click listener; the activity's own mIvShare is
   * cleared separately.
   */
  private View viewIvShare;

  private View viewFlRootView;

  @UiThread
  public BadgeDetailActivity_ViewBinding(BadgeDetailActivity target) {
    // Searches from the window's decor view, so this must run after the activity's layout is set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeDetailActivity_ViewBinding(final BadgeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRhvHaloBackground = Utils.findRequiredViewAsType(source, R.id.rhv_halo_background, "field 'mRhvHaloBackground'", RotatingHaloView.class);
    target.mLlBadgeDetail = Utils.findRequiredViewAsType(source, R.id.ll_badge_detail, "field 'mLlBadgeDetail'", LinearLayout.class);
    // The share icon is both a field and a click source, and the description names both uses so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'shareBadge'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareBadge();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mCpiIndicator = Utils.findRequiredViewAsType(source, R.id.cpi_indicator, "field 'mCpiIndicator'", CirclePageIndicator.class);
    // The root layout is bound only for its click; no activity field receives it, and its handler
    // closes the detail.
    view = Utils.findRequiredView(source, R.id.fl_root_view, "method 'closeBadgeDetail'");
    viewFlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBadgeDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRhvHaloBackground = null;
    target.mLlBadgeDetail = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mVpPager = null;
    target.mCpiIndicator = null;

    // The listeners capture target, so they are removed here to stop the views from keeping the
    // activity reachable after unbind.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewFlRootView.setOnClickListener(null);
    viewFlRootView = null;
  }
}
