/*
 * Binds the steps-goal screen's title widgets, current-goal and average-steps text, and goal
 * picker wheel onto StepsGoalActivity fields. unbind clears them again. No click listeners are
 * attached here, so unbind only nulls fields and keeps no extra view references. The constructor
 * must run before unbind, and unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.step.widget.wheelView.StepsGoalWheelView;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class StepsGoalActivity_ViewBinding implements Unbinder {
  private StepsGoalActivity target;

  @UiThread
  public StepsGoalActivity_ViewBinding(StepsGoalActivity target) {
    // Searches the whole window's view tree, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepsGoalActivity_ViewBinding(StepsGoalActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks that it is of the stated type. A missing id or a
    // wrong widget type fails at bind time, with the quoted field name in the message.
    target.mTitleIvBack = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mActionText1 = Utils.findRequiredViewAsType(source, R.id.action_text_1, "field 'mActionText1'", TextView.class);
    target.mTvCurrentGoal = Utils.findRequiredViewAsType(source, R.id.tv_current_goal, "field 'mTvCurrentGoal'", FontTextView.class);
    target.mTvAverageStepsNumber = Utils.findRequiredViewAsType(source, R.id.tv_average_steps, "field 'mTvAverageStepsNumber'", TextView.class);
    target.mStepsGoalPicker = Utils.findRequiredViewAsType(source, R.id.steps_goal_picker, "field 'mStepsGoalPicker'", StepsGoalWheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepsGoalActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mActionText1 = null;
    target.mTvCurrentGoal = null;
    target.mTvAverageStepsNumber = null;
    target.mStepsGoalPicker = null;
  }
}
