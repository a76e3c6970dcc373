/*
 * Binds the views of a CustomPunchActivity2 layout to the activity's fields and wires their click
 * handlers. bind looks up each view by resource id in the source, casts it to the field's declared
 * type and stores it on the target. Four of the views also get a debounced click listener that
 * calls back into the target. unbind nulls every field that bind set, but the listeners stay
 * attached to the views. The description strings only label the field or method in the error
 * raised when a view is missing or has the wrong type.
 */
package com.solsator.fitzero.ui.training.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.UserAvatarImageView;

public class CustomPunchActivity2$$ViewBinder<T extends CustomPunchActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every field
    // assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.uaiv_avatar, "field 'mUaivAvatar'");
    target.mUaivAvatar = finder.castView(view, R.id.uaiv_avatar, "field 'mUaivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    // The close button fills a field and also routes its clicks to click(View), passing the tapped
    // view so the target can tell which control fired.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'click'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // A DebouncingOnClickListener drops a second click that arrives before the first one's posted
    // re-enable has run, so a fast double tap calls click only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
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
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.iv_function_space, "field 'mIvFunctionSpace'");
    target.mIvFunctionSpace = finder.castView(view, R.id.iv_function_space, "field 'mIvFunctionSpace'");
    // The share and camera containers use the same click(View) handler as the close button, so the
    // target must branch on the view it receives.
    view = finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'click'");
    target.mLlShare = finder.castView(view, R.id.ll_share, "field 'mLlShare'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_camera, "field 'mLlCamera' and method 'click'");
    target.mLlCamera = finder.castView(view, R.id.ll_camera, "field 'mLlCamera'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
    // Unlike the other three listeners, this one calls shareImageClick with no argument, so the
    // clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.shareImage, "field 'mShareImage' and method 'shareImageClick'");
    target.mShareImage = finder.castView(view, R.id.shareImage, "field 'mShareImage'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.shareImageClick();
          }
        });
  }

  /**
   * Only the fields are cleared; the anonymous listeners captured target and keep referencing it
   * for as long as their views exist.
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
