/*
 * Wires an AlertListFollowHolder to its item view. bind looks up six required views, assigns them
 * to the holder's fields and attaches two click listeners, one calling itemClick and one calling
 * followClick. unbind nulls the same fields. Each lookup throws if the id is missing, using the
 * quoted field description in the message. castView checks the found view against the field's
 * type.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.widget.FollowView;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;

public class AlertListFollowHolder$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.holder.AlertListFollowHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each setOnClickListener call must follow its own
   * lookup directly, or the listener lands on the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alert_list_follow_avatar, "field 'mAlertListFollowAvatar'");
    target.mAlertListFollowAvatar = finder.castView(view, R.id.alert_list_follow_avatar, "field 'mAlertListFollowAvatar'");
    view = finder.findRequiredView(source, R.id.alert_list_follow_username, "field 'mAlertListFollowUsername'");
    target.mAlertListFollowUsername = finder.castView(view, R.id.alert_list_follow_username, "field 'mAlertListFollowUsername'");
    view = finder.findRequiredView(source, R.id.alert_list_follow_time, "field 'mAlertListFollowTime'");
    target.mAlertListFollowTime = finder.castView(view, R.id.alert_list_follow_time, "field 'mAlertListFollowTime'");
    view = finder.findRequiredView(source, R.id.view_item_notification_follow, "field 'mViewItemNotificationFollow' and method 'itemClick'");
    target.mViewItemNotificationFollow = finder.castView(view, R.id.view_item_notification_follow, "field 'mViewItemNotificationFollow'");
    // The debounce swallows further clicks until the main looper re-enables it. A rapid double tap
    // therefore calls itemClick once and sends one follow or unfollow request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.itemClick();
        }
      });
    view = finder.findRequiredView(source, R.id.alert_list_follow_user_layout, "field 'mAlertListFollowUserLayout'");
    target.mAlertListFollowUserLayout = finder.castView(view, R.id.alert_list_follow_user_layout, "field 'mAlertListFollowUserLayout'");
    // The root row gets its own listener, which opens the profile. The follow button inside it has
    // the separate listener above.
    view = finder.findRequiredView(source, R.id.alert_list_follow_root, "field 'mAlertListFollowRoot' and method 'followClick'");
    target.mAlertListFollowRoot = finder.castView(view, R.id.alert_list_follow_root, "field 'mAlertListFollowRoot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.followClick();
        }
      });
  }

  /**
   * Only the six fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mAlertListFollowAvatar = null;
    target.mAlertListFollowUsername = null;
    target.mAlertListFollowTime = null;
    target.mViewItemNotificationFollow = null;
    target.mAlertListFollowUserLayout = null;
    target.mAlertListFollowRoot = null;
  }
}
