/*
 * Looks up the retry text view in a RetryView's layout and stores it in mTvRetry. unbind() nulls
 * it and throws if called a second time.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class RetryView_ViewBinding implements Unbinder {
  private RetryView target;

  @UiThread
  public RetryView_ViewBinding(RetryView target) {
    this(target, target);
  }

  @UiThread
  public RetryView_ViewBinding(RetryView target, View source) {
    this.target = target;

    // Throws when tv_retry is missing or is not a TextView.
    target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRetry = null;
  }
}
