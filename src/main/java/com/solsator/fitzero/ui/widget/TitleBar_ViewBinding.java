/*
 * Binds TitleBar's two button containers and two icons to views found by id under a source view,
 * and clears them in unbind. The one-argument constructor uses the TitleBar itself as the source.
 */
package com.solsator.fitzero.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  @UiThread
  public TitleBar_ViewBinding(TitleBar target) {
    this(target, target);
  }

  @UiThread
  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in the message.
    target.mFlTitleBarBtnLeft = Utils.findRequiredViewAsType(source, R.id.fl_title_bar_btn_left, "field 'mFlTitleBarBtnLeft'", FrameLayout.class);
    target.mIvTitleBarIcLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_ic_left, "field 'mIvTitleBarIcLeft'", ImageView.class);
    target.mFlTitleBarBtnRight = Utils.findRequiredViewAsType(source, R.id.fl_title_bar_btn_right, "field 'mFlTitleBarBtnRight'", FrameLayout.class);
    target.mIvTitleBarIcRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_ic_right, "field 'mIvTitleBarIcRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call
    // fails the check above.
    this.target = null;

    target.mFlTitleBarBtnLeft = null;
    target.mIvTitleBarIcLeft = null;
    target.mFlTitleBarBtnRight = null;
    target.mIvTitleBarIcRight = null;
  }
}
