/*
 * Connects PlanHintView's four fields to views found by id in the source view and puts a
 * debouncing click listener on the confirm root that calls onClickConfirm. The confirm root is
 * also kept in view2131296660 so that unbind can remove its listener. unbind clears the target and
 * all the fields and throws if the bindings were already cleared.
 */
package com.solsator.fitzero.ui.module.main.training.plan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlanHintView_ViewBinding implements Unbinder {
  private PlanHintView target;

  private View view2131296660;

  @UiThread
  public PlanHintView_ViewBinding(PlanHintView target) {
    // With the target as its own source, the lookups search the custom view's own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public PlanHintView_ViewBinding(final PlanHintView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted text is used in
    // that error message.
    target.mTvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'mTvHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_confirm_root, "field 'mFlConfirmRoot' and method 'onClickConfirm'");
    target.mFlConfirmRoot = Utils.castView(view, R.id.fl_confirm_root, "field 'mFlConfirmRoot'", FrameLayout.class);
    view2131296660 = view;
    // Drops a click that arrives before the earlier click's reset has run, so a fast double tap
    // calls onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    target.mTvHintConfirm = Utils.findRequiredViewAsType(source, R.id.tv_hint_confirm, "field 'mTvHintConfirm'", TextView.class);
    target.mIvHintThumb = Utils.findRequiredViewAsType(source, R.id.iv_hint_thumb, "field 'mIvHintThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanHintView target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHintText = null;
    target.mFlConfirmRoot = null;
    target.mTvHintConfirm = null;
    target.mIvHintThumb = null;

    // Removing the listener stops the view from holding this binding and its target after unbind.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
