/*
 * Looks up the last-frame image view inside a FirstFrameView and stores it in the view's field;
 * unbind() nulls that field again and may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class FirstFrameView_ViewBinding implements Unbinder {
  private FirstFrameView target;

  @UiThread
  public FirstFrameView_ViewBinding(FirstFrameView target) {
    // The view itself is the root searched for its child.
    this(target, target);
  }

  @UiThread
  public FirstFrameView_ViewBinding(FirstFrameView target, View source) {
    this.target = target;

    // Throws when the layout lacks iv_last_frame or that view is not an ImageView.
    target.mIvLastFrame = Utils.findRequiredViewAsType(source, R.id.iv_last_frame, "field 'mIvLastFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFrameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLastFrame = null;
  }
}
