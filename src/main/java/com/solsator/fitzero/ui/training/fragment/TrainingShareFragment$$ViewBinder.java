/*
 * Connects the share dialog's views to a TrainingShareFragment. bind looks up each view by
 * resource id through the Finder, casts it to the field's type and stores it on the target. It
 * then gives the three share buttons debounced click listeners, and each of them forwards to
 * target.onClick, which tells the buttons apart by view id. unbind clears the seven stored view
 * fields so the target no longer holds the views, but it leaves the listeners on the views.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class TrainingShareFragment$$ViewBinder<T extends com.solsator.fitzero.ui.training.fragment.TrainingShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from the source,
    // and castView does the same if the view is not of the expected type, so a layout change fails
    // loudly here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.training_minute, "field 'mTrainingResultMinute'");
    target.mTrainingResultMinute = finder.<TextView>castView(view, R.id.training_minute, "field 'mTrainingResultMinute'");
    view = finder.findRequiredView(source, R.id.training_days, "field 'mTrainingResultDays'");
    target.mTrainingResultDays = finder.<TextView>castView(view, R.id.training_days, "field 'mTrainingResultDays'");
    view = finder.findRequiredView(source, R.id.training_punch_days, "field 'mTrainingResultPunchDays'");
    target.mTrainingResultPunchDays = finder.<TextView>castView(view, R.id.training_punch_days, "field 'mTrainingResultPunchDays'");
    view = finder.findRequiredView(source, R.id.training_calorie, "field 'mTrainingResultCalorie'");
    target.mTrainingResultCalorie = finder.<TextView>castView(view, R.id.training_calorie, "field 'mTrainingResultCalorie'");
    view = finder.findRequiredView(source, R.id.training_medal, "field 'mTrainingResultMedal'");
    target.mTrainingResultMedal = finder.<TextView>castView(view, R.id.training_medal, "field 'mTrainingResultMedal'");
    view = finder.findRequiredView(source, R.id.share_user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.<AvatarView>castView(view, R.id.share_user_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.share_username, "field 'mUserName'");
    target.mUserName = finder.<TextView>castView(view, R.id.share_username, "field 'mUserName'");
    // The three listeners are identical and pass the clicked view through, so adding a share
    // button means adding a block here and a case in the target's switch.
    view = finder.findRequiredView(source, R.id.share_feed_to_moment, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // shares.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.share_feed_to_weibo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.share_feed_to_qzone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; nothing here detaches the click listeners, which stay on
    // the views.
    target.mTrainingResultMinute = null;
    target.mTrainingResultDays = null;
    target.mTrainingResultPunchDays = null;
    target.mTrainingResultCalorie = null;
    target.mTrainingResultMedal = null;
    target.mUserAvatar = null;
    target.mUserName = null;
  }
}
