/*
 * Binds the ad dialog's views to the fields of an AdDialogFragment and wires clicks, then undoes
 * both in unbind. The constructor finds each view by id in the source view, stores it in the
 * target's field, and points both the root layout and the close icon at onClickDismiss. The two
 * clickable views are also kept here so unbind can remove their listeners.
 */
package com.solsator.fitzero.ui.module.basic.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.DotPageIndicator;

public class AdDialogFragment_ViewBinding implements Unbinder {
  private AdDialogFragment target;

  private View rlAdRootView;
  private View ivAdCloseView;

  @UiThread
  public AdDialogFragment_ViewBinding(final AdDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_ad_root, "field 'mRlAdRoot' and method 'onClickDismiss'");
    target.mRlAdRoot = Utils.castView(view, R.id.rl_ad_root, "field 'mRlAdRoot'", RelativeLayout.class);
    // Kept so unbind can remove this listener later.
    rlAdRootView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled. A tap anywhere on the root layout dismisses the dialog, the same as the close icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDismiss();
      }
    });
    target.mVpAdPagers = Utils.findRequiredViewAsType(source, R.id.vp_ad_pagers, "field 'mVpAdPagers'", ViewPager.class);
    target.mVuAdIndicator = Utils.findRequiredViewAsType(source, R.id.vu_ad_indicator, "field 'mVuAdIndicator'", DotPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'mIvAdClose' and method 'onClickDismiss'");
    target.mIvAdClose = Utils.castView(view, R.id.iv_ad_close, "field 'mIvAdClose'", ImageView.class);
    ivAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAdRoot = null;
    target.mVpAdPagers = null;
    target.mVuAdIndicator = null;
    target.mIvAdClose = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment.
    rlAdRootView.setOnClickListener(null);
    rlAdRootView = null;
    ivAdCloseView.setOnClickListener(null);
    ivAdCloseView = null;
  }
}
