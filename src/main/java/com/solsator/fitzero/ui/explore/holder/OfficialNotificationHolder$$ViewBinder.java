/*
 * Wires the notification row's six views into the holder's fields and clears them again on unbind.
 * Each lookup finds the view by id inside the source view and casts it to the field's declared
 * type. The quoted field name is only used in the error raised when the id is missing or the type
 * does not match.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class OfficialNotificationHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.OfficialNotificationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the layout lacks this id, so every id here must exist in the
    // inflated row layout. The holder's constructor attaches its click listeners to these fields
    // right after binding.
    target.mNotificationTime = finder.castView((View) finder.findRequiredView(source, R.id.notification_time, "field 'mNotificationTime'"), R.id.notification_time, "field 'mNotificationTime'");
    target.mOfficialNotificationDes = finder.castView((View) finder.findRequiredView(source, R.id.Official_notification_des, "field 'mOfficialNotificationDes'"), R.id.Official_notification_des, "field 'mOfficialNotificationDes'");
    target.mOfficialDetail = finder.castView((View) finder.findRequiredView(source, R.id.Official_detail, "field 'mOfficialDetail'"), R.id.Official_detail, "field 'mOfficialDetail'");
    target.mOfficialNotificationImage = finder.castView((View) finder.findRequiredView(source, R.id.Official_notification__image, "field 'mOfficialNotificationImage'"), R.id.Official_notification__image, "field 'mOfficialNotificationImage'");
    target.mOfficialAvatarBadge = finder.castView((View) finder.findRequiredView(source, R.id.Official_avatar_badge, "field 'mOfficialAvatarBadge'"), R.id.Official_avatar_badge, "field 'mOfficialAvatarBadge'");
    target.alertOfficialNotification = finder.castView((View) finder.findRequiredView(source, R.id.alert_official_notification, "field 'alertOfficialNotification'"), R.id.alert_official_notification, "field 'alertOfficialNotification'");
  }

  /**
   * After this runs, the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mNotificationTime = null;
    target.mOfficialNotificationDes = null;
    target.mOfficialDetail = null;
    target.mOfficialNotificationImage = null;
    target.mOfficialAvatarBadge = null;
    target.alertOfficialNotification = null;
  }
}
