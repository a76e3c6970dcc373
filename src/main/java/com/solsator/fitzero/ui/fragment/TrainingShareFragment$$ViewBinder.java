/*
 * Looks up each view that TrainingShareFragment needs inside the source passed to bind, casts it
 * to the type of the matching field and stores it there. It then gives each of the three share
 * buttons a click listener that forwards to the fragment's onClick. Every lookup is required, so a
 * layout lacking any of these ids fails inside bind rather than leaving a null field. The fragment
 * calls bind from onCreateDialog with the dialog as source, and calls unbind from onDestroyView,
 * which clears the seven view fields but leaves the button listeners on their views.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainingShareFragment$$ViewBinder<T extends TrainingShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field or method in the error that is raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.training_minute, "field 'mTrainingResultMinute'");
    target.mTrainingResultMinute = finder.castView(view, R.id.training_minute, "field 'mTrainingResultMinute'");
    view = finder.findRequiredView(source, R.id.training_days, "field 'mTrainingResultDays'");
    target.mTrainingResultDays = finder.castView(view, R.id.training_days, "field 'mTrainingResultDays'");
    view = finder.findRequiredView(source, R.id.training_punch_days, "field 'mTrainingResultPunchDays'");
    target.mTrainingResultPunchDays = finder.castView(view, R.id.training_punch_days, "field 'mTrainingResultPunchDays'");
    view = finder.findRequiredView(source, R.id.training_calorie, "field 'mTrainingResultCalorie'");
    target.mTrainingResultCalorie = finder.castView(view, R.id.training_calorie, "field 'mTrainingResultCalorie'");
    view = finder.findRequiredView(source, R.id.training_medal, "field 'mTrainingResultMedal'");
    target.mTrainingResultMedal = finder.castView(view, R.id.training_medal, "field 'mTrainingResultMedal'");
    view = finder.findRequiredView(source, R.id.share_user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.share_user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.share_username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.share_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.share_feed_to_moment, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // runs its re-enable step, so a quick double tap on a share button reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.share_feed_to_weibo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.share_feed_to_qzone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the view fields are nulled; avatarBitmap, userResult and shareHelper in the fragment keep
   * their values.
   */
  @Override public void unbind(T target) {
    target.mTrainingResultMinute = null;
    target.mTrainingResultDays = null;
    target.mTrainingResultPunchDays = null;
    target.mTrainingResultCalorie = null;
    target.mTrainingResultMedal = null;
    target.mUserAvatar = null;
    target.mUserName = null;
  }
}
