/*
 * Wires PunchCalendarWelcomeActivity's continue button to its onClick method through a debouncing
 * listener, finding the view in the window's decor view by default. unbind removes that listener
 * and clears the references; a second call throws IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.training.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PunchCalendarWelcomeActivity_ViewBinding implements Unbinder {
  private PunchCalendarWelcomeActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View continueView;

  @UiThread
  public PunchCalendarWelcomeActivity_ViewBinding(PunchCalendarWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchCalendarWelcomeActivity_ViewBinding(final PunchCalendarWelcomeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
