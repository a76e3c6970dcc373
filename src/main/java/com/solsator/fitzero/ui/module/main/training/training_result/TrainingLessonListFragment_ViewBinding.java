/*
 * Binds the four result views of TrainingLessonListFragment on top of the bindings its base class
 * makes, and clears them in unbind. The super constructor runs first so the base views are bound
 * before these. unbind clears this class's fields and then calls super.unbind.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class TrainingLessonListFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
  /**
   * Null after unbind, so a second unbind throws at the check below.
   */
  private TrainingLessonListFragment target;

  @UiThread
  public TrainingLessonListFragment_ViewBinding(TrainingLessonListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDurationTv'", TextView.class);
    target.mActionsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_actions_count, "field 'mActionsCountTv'", TextView.class);
    target.mCaloriesTv = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mCaloriesTv'", TextView.class);
    target.mRlTrainingResult = Utils.findRequiredViewAsType(source, R.id.rl_training_result, "field 'mRlTrainingResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TrainingLessonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDurationTv = null;
    target.mActionsCountTv = null;
    target.mCaloriesTv = null;
    target.mRlTrainingResult = null;

    // Called last so that the base bindings are released after this class's own fields.
    super.unbind();
  }
}
