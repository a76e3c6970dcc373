/*
 * Wires PunchShareView to its layout: bind looks up six TextViews by id inside the inflated root
 * and stores them in the view holder's package-private fields, and unbind sets those fields back
 * to null. ButterKnife finds this binder through its class name, which is the holder's nested name
 * followed by $$ViewBinder, so renaming either class breaks the lookup. PunchShareView's
 * constructor triggers bind through ButterKnife.bind.
 */
package com.solsator.fitzero.util;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PunchShareBitmap2$PunchShareView$$ViewBinder<T extends PunchShareBitmap2.PunchShareView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root View that PunchShareView inflated, and each lookup searches inside it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks the id, findRequiredView fails, and the quoted field text names the
    // field in the error. castView then converts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'mTvSubjectName'");
    target.mTvSubjectName = finder.castView(view, R.id.tv_subject_name, "field 'mTvSubjectName'");
    view = finder.findRequiredView(source, R.id.tv_training_count, "field 'mTvTrainingCount'");
    target.mTvTrainingCount = finder.castView(view, R.id.tv_training_count, "field 'mTvTrainingCount'");
    view = finder.findRequiredView(source, R.id.tv_training_duration, "field 'mTvTrainingDuration'");
    target.mTvTrainingDuration = finder.castView(view, R.id.tv_training_duration, "field 'mTvTrainingDuration'");
    view = finder.findRequiredView(source, R.id.tv_training_calories, "field 'mTvTrainingCalories'");
    target.mTvTrainingCalories = finder.castView(view, R.id.tv_training_calories, "field 'mTvTrainingCalories'");
    view = finder.findRequiredView(source, R.id.tv_punch_days, "field 'mTvPunchDays'");
    target.mTvPunchDays = finder.castView(view, R.id.tv_punch_days, "field 'mTvPunchDays'");
    view = finder.findRequiredView(source, R.id.tv_saying, "field 'mTvSaying'");
    target.mTvSaying = finder.castView(view, R.id.tv_saying, "field 'mTvSaying'");
  }

  /**
   * Drops the view references so the holder no longer keeps the layout alive.
   */
  @Override public void unbind(T target) {
    target.mTvSubjectName = null;
    target.mTvTrainingCount = null;
    target.mTvTrainingDuration = null;
    target.mTvTrainingCalories = null;
    target.mTvPunchDays = null;
    target.mTvSaying = null;
  }
}
