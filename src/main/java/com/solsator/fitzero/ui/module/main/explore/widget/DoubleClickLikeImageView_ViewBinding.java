/*
 * Binds the three child views of DoubleClickLikeImageView to its fields by id, and clears them
 * again on unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.DoubleClickImageView;

public class DoubleClickLikeImageView_ViewBinding implements Unbinder {
  private DoubleClickLikeImageView target;

  @UiThread
  public DoubleClickLikeImageView_ViewBinding(DoubleClickLikeImageView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public DoubleClickLikeImageView_ViewBinding(DoubleClickLikeImageView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name is used in
    // the error when it does not.
    target.mDcivImage = Utils.findRequiredViewAsType(source, R.id.dciv_image, "field 'mDcivImage'", DoubleClickImageView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mIvHeartbeat = Utils.findRequiredViewAsType(source, R.id.iv_heartbeat, "field 'mIvHeartbeat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleClickLikeImageView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDcivImage = null;
    target.mTvLabel = null;
    target.mIvHeartbeat = null;
  }
}
