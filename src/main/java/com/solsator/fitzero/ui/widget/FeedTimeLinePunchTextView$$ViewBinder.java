/*
 * Binds the nine view fields of a FeedTimeLinePunchTextView by resource id and releases them
 * again, following the ButterKnife ViewBinder contract behind ButterKnife.bind(this, view) in that
 * class.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedTimeLinePunchTextView$$ViewBinder<T extends FeedTimeLinePunchTextView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated child passed to ButterKnife.bind, so every id must exist in that
   * layout; findRequiredView throws otherwise and names the field in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.punchRichTextView, "field 'mPunchRichTextView'");
    // castView casts each view to its field's declared type. The punch text id must therefore be a
    // PunchRichTextView and the three tv_punch_training number ids must be FontTextView, or
    // binding fails.
    target.mPunchRichTextView = finder.castView(view, R.id.punchRichTextView, "field 'mPunchRichTextView'");
    view = finder.findRequiredView(source, R.id.iv_category_experience, "field 'mIvCategoryExperience'");
    target.mIvCategoryExperience = finder.castView(view, R.id.iv_category_experience, "field 'mIvCategoryExperience'");
    view = finder.findRequiredView(source, R.id.ll_punch_training_root, "field 'mLlPunchTrainingRoot'");
    target.mLlPunchTrainingRoot = finder.castView(view, R.id.ll_punch_training_root, "field 'mLlPunchTrainingRoot'");
    view = finder.findRequiredView(source, R.id.ll_punch_training_actions_root, "field 'mLlPunchTrainingActionsRoot'");
    target.mLlPunchTrainingActionsRoot = finder.castView(view, R.id.ll_punch_training_actions_root, "field 'mLlPunchTrainingActionsRoot'");
    view = finder.findRequiredView(source, R.id.tv_punch_training_actions, "field 'mTvPunchTrainingActions'");
    target.mTvPunchTrainingActions = finder.castView(view, R.id.tv_punch_training_actions, "field 'mTvPunchTrainingActions'");
    view = finder.findRequiredView(source, R.id.tv_punch_training_minutes, "field 'mTvPunchTrainingMinutes'");
    target.mTvPunchTrainingMinutes = finder.castView(view, R.id.tv_punch_training_minutes, "field 'mTvPunchTrainingMinutes'");
    view = finder.findRequiredView(source, R.id.tv_punch_training_calories, "field 'mTvPunchTrainingCalories'");
    target.mTvPunchTrainingCalories = finder.castView(view, R.id.tv_punch_training_calories, "field 'mTvPunchTrainingCalories'");
    // The two descriptor TextViews bound last are the ones that setPunchTrainingActionsDes and
    // setPunchTrainingMinutesDes relabel.
    view = finder.findRequiredView(source, R.id.tv_punch_training_actions_des, "field 'mTvPunchTrainingActionsDes'");
    target.mTvPunchTrainingActionsDes = finder.castView(view, R.id.tv_punch_training_actions_des, "field 'mTvPunchTrainingActionsDes'");
    view = finder.findRequiredView(source, R.id.tv_punch_training_minutes_des, "field 'mTvPunchTrainingMinutesDes'");
    target.mTvPunchTrainingMinutesDes = finder.castView(view, R.id.tv_punch_training_minutes_des, "field 'mTvPunchTrainingMinutesDes'");
  }

  /**
   * Sets all nine fields back to null, in the same order as bind, so the target holds no
   * references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.mPunchRichTextView = null;
    target.mIvCategoryExperience = null;
    target.mLlPunchTrainingRoot = null;
    target.mLlPunchTrainingActionsRoot = null;
    target.mTvPunchTrainingActions = null;
    target.mTvPunchTrainingMinutes = null;
    target.mTvPunchTrainingCalories = null;
    target.mTvPunchTrainingActionsDes = null;
    target.mTvPunchTrainingMinutesDes = null;
  }
}
