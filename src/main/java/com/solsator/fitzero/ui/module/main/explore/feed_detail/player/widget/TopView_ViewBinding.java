/*
 * Binds three child views of a TopView to its fields by id and clears them again on unbind. The
 * constructor must run before those fields are read, and unbind may run only once per binding,
 * since the stored target is nulled and a second call throws.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class TopView_ViewBinding implements Unbinder {
  private TopView target;

  @UiThread
  public TopView_ViewBinding(TopView target) {
    // TopView is itself the view tree to search, so it serves as both the target and the lookup
    // root.
    this(target, target);
  }

  @UiThread
  public TopView_ViewBinding(TopView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.mTitleIvBack = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mFlTopOperator = Utils.findRequiredViewAsType(source, R.id.fl_top_operator, "field 'mFlTopOperator'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mFlTopOperator = null;
  }
}
