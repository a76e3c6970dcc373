/*
 * Binds the punch screen's views from a layout source onto fields of a CustomPunchActivity2 and
 * wires their click handlers. Unbind clears those fields again. Bind looks up each view by
 * resource id and stores it in the target, failing at once if a view is missing or has the wrong
 * type. Three views share the target's click(View) handler, while the share image calls a separate
 * no-argument handler. Unbind only resets fields.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class CustomPunchActivity2$$ViewBinder<T extends CustomPunchActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as an activity or a view. Each quoted description
   * becomes the error message when an id is absent or castView's cast fails, so every field type
   * must match its view in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mUaivAvatar = finder.castView(finder.findRequiredView(source, R.id.uaiv_avatar, "field 'mUaivAvatar'"), R.id.uaiv_avatar, "field 'mUaivAvatar'");
    target.mTvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
    View view;
    // The lookup is kept in a local so it can feed both the field and the listener. The close,
    // share and camera views all call click(v), so the activity must tell them apart by the view
    // passed, for example by its id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'click'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // A DebouncingOnClickListener drops a click that arrives before the main thread's next pass
    // after an earlier one. That gate is shared by every such listener, so a fast tap on close and
    // then share runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvSubjectName = finder.castView(finder.findRequiredView(source, R.id.tv_subject_name, "field 'mTvSubjectName'"), R.id.tv_subject_name, "field 'mTvSubjectName'");
    target.mTvTrainingCount = finder.castView(finder.findRequiredView(source, R.id.tv_training_count, "field 'mTvTrainingCount'"), R.id.tv_training_count, "field 'mTvTrainingCount'");
    target.mTvTrainingDuration = finder.castView(finder.findRequiredView(source, R.id.tv_training_duration, "field 'mTvTrainingDuration'"), R.id.tv_training_duration, "field 'mTvTrainingDuration'");
    target.mTvTrainingCalories = finder.castView(finder.findRequiredView(source, R.id.tv_training_calories, "field 'mTvTrainingCalories'"), R.id.tv_training_calories, "field 'mTvTrainingCalories'");
    target.mTvPunchDays = finder.castView(finder.findRequiredView(source, R.id.tv_punch_days, "field 'mTvPunchDays'"), R.id.tv_punch_days, "field 'mTvPunchDays'");
    target.mTvSaying = finder.castView(finder.findRequiredView(source, R.id.tv_saying, "field 'mTvSaying'"), R.id.tv_saying, "field 'mTvSaying'");
    target.mTvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
    target.mIvFunctionSpace = finder.castView(finder.findRequiredView(source, R.id.iv_function_space, "field 'mIvFunctionSpace'"), R.id.iv_function_space, "field 'mIvFunctionSpace'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'click'");
    target.mLlShare = finder.castView(view, R.id.ll_share, "field 'mLlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_camera, "field 'mLlCamera' and method 'click'");
    target.mLlCamera = finder.castView(view, R.id.ll_camera, "field 'mLlCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    // Unlike the three views above, this handler receives no view argument.
    view = finder.findRequiredView(source, R.id.shareImage, "field 'mShareImage' and method 'shareImageClick'");
    target.mShareImage = finder.castView(view, R.id.shareImage, "field 'mShareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareImageClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and still reference
   * the target.
   */
  @Override public void unbind(T target) {
    target.mUaivAvatar = null;
    target.mTvUsername = null;
    target.mIvClose = null;
    target.mTvSubjectName = null;
    target.mTvTrainingCount = null;
    target.mTvTrainingDuration = null;
    target.mTvTrainingCalories = null;
    target.mTvPunchDays = null;
    target.mTvSaying = null;
    target.mTvAuthor = null;
    target.mIvFunctionSpace = null;
    target.mLlShare = null;
    target.mLlCamera = null;
    target.mShareImage = null;
  }
}
