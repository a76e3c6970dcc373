/*
 * Connects the views of a punch-card layout to the fields of a FeedTimeLinePunchTextView, and
 * later disconnects them. The two-argument constructor looks up each view by resource id in the
 * source view, checks that it has the expected class, and stores it directly in the matching field
 * of the target. unbind sets the same ten fields to null and drops the target reference. unbind is
 * valid only after construction and only once.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class FeedTimeLinePunchTextView_ViewBinding implements Unbinder {
  private FeedTimeLinePunchTextView target;

  @UiThread
  public FeedTimeLinePunchTextView_ViewBinding(FeedTimeLinePunchTextView target) {
    // The target is also the view that gets searched, so its own hierarchy must already contain
    // every id below.
    this(target, target);
  }

  @UiThread
  public FeedTimeLinePunchTextView_ViewBinding(FeedTimeLinePunchTextView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong class; the quoted field
    // name appears in that error message.
    target.mPunchRichTextView = Utils.findRequiredViewAsType(source, R.id.punchRichTextView, "field 'mPunchRichTextView'", RichTextView.class);
    target.mIvCategoryExperience = Utils.findRequiredViewAsType(source, R.id.iv_category_experience, "field 'mIvCategoryExperience'", ImageView.class);
    target.mLlPunchTrainingRoot = Utils.findRequiredViewAsType(source, R.id.ll_punch_training_root, "field 'mLlPunchTrainingRoot'", LinearLayout.class);
    target.mLlPunchTrainingActionsRoot = Utils.findRequiredViewAsType(source, R.id.ll_punch_training_actions_root, "field 'mLlPunchTrainingActionsRoot'", LinearLayout.class);
    target.mTvPunchTrainingActions = Utils.findRequiredViewAsType(source, R.id.tv_punch_training_actions, "field 'mTvPunchTrainingActions'", FontTextView.class);
    target.mTvPunchTrainingMinutes = Utils.findRequiredViewAsType(source, R.id.tv_punch_training_minutes, "field 'mTvPunchTrainingMinutes'", FontTextView.class);
    target.mTvPunchTrainingCalories = Utils.findRequiredViewAsType(source, R.id.tv_punch_training_calories, "field 'mTvPunchTrainingCalories'", FontTextView.class);
    target.mTvPunchTrainingActionsDes = Utils.findRequiredViewAsType(source, R.id.tv_punch_training_actions_des, "field 'mTvPunchTrainingActionsDes'", TextView.class);
    target.mTvPunchTrainingMinutesDes = Utils.findRequiredViewAsType(source, R.id.tv_punch_training_minutes_des, "field 'mTvPunchTrainingMinutesDes'", TextView.class);
    target.mTvPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_count, "field 'mTvPunchCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTimeLinePunchTextView target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding holds nothing once unbind
    // returns.
    this.target = null;

    target.mPunchRichTextView = null;
    target.mIvCategoryExperience = null;
    target.mLlPunchTrainingRoot = null;
    target.mLlPunchTrainingActionsRoot = null;
    target.mTvPunchTrainingActions = null;
    target.mTvPunchTrainingMinutes = null;
    target.mTvPunchTrainingCalories = null;
    target.mTvPunchTrainingActionsDes = null;
    target.mTvPunchTrainingMinutesDes = null;
    target.mTvPunchCount = null;
  }
}
