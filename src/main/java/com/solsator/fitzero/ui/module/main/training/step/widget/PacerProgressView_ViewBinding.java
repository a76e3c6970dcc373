/*
 * Connects PacerProgressView's annotated fields and click handlers to the views in its inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It also keeps the two clickable views so their listeners can be detached later.
 * unbind reverses all of this and may be called only once.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class PacerProgressView_ViewBinding implements Unbinder {
  private PacerProgressView target;

  private View tvTargetView;
  private View tvStepCountWrongView;

  @UiThread
  public PacerProgressView_ViewBinding(PacerProgressView target) {
    // The target view is also the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public PacerProgressView_ViewBinding(final PacerProgressView target, View source) {
    this.target = target;

    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", FontTextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", FontTextView.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // click wiring. The description string names both in any error about a missing view.
    View view = Utils.findRequiredView(source, R.id.tv_target, "field 'mTvTarget' and method 'onClickTarget'");
    target.mTvTarget = Utils.castView(view, R.id.tv_target, "field 'mTvTarget'", TextView.class);
    tvTargetView = view;
    // Clicks go through a debouncing listener so that rapid repeat taps do not open the goal
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTarget(p0);
      }
    });
    target.mRiseNumberTextView = Utils.findRequiredViewAsType(source, R.id.rise_number_step_count, "field 'mRiseNumberTextView'", RiseNumberTextView.class);
    target.mTvTodayStepCount = Utils.findRequiredViewAsType(source, R.id.tv_today_step_count, "field 'mTvTodayStepCount'", TextView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'mCircleProgressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.tv_step_count_wrong, "field 'mTvStepCountWrong' and method 'onClickStepCountWrong'");
    target.mTvStepCountWrong = Utils.castView(view, R.id.tv_step_count_wrong, "field 'mTvStepCountWrong'", TextView.class);
    tvStepCountWrongView = view;
    // This uses the same debounced click wiring as the target label, here forwarding to
    // onClickStepCountWrong.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStepCountWrong(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PacerProgressView target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDistance = null;
    target.mTvCalories = null;
    target.mTvTarget = null;
    target.mRiseNumberTextView = null;
    target.mTvTodayStepCount = null;
    target.mCircleProgressView = null;
    // Clearing the fields lets the view's own null checks detect the unbound state.
    target.mTvStepCountWrong = null;

    // Detaching the listeners drops their captured reference to the target view.
    tvTargetView.setOnClickListener(null);
    tvTargetView = null;
    tvStepCountWrongView.setOnClickListener(null);
    tvStepCountWrongView = null;
  }
}
