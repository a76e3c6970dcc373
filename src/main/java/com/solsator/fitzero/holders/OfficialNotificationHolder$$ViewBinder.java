/*
 * Connects an OfficialNotificationHolder to its six child views and later releases them. bind
 * looks up each view by id in the given source, casts it to the field's declared type and assigns
 * it, and unbind sets the same six fields back to null, so the holder must not use them after
 * unbinding.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;

public class OfficialNotificationHolder$$ViewBinder<T extends OfficialNotificationHolder>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * instead of leaving a null field; the quoted field name only labels that failure message, and
   * castView fails the same way if the view is not the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notification_time, "field 'mNotificationTime'");
    target.mNotificationTime = finder.castView(view, R.id.notification_time, "field 'mNotificationTime'");
    view = finder.findRequiredView(source, R.id.Official_notification_des, "field 'mOfficialNotificationDes'");
    target.mOfficialNotificationDes = finder.castView(view, R.id.Official_notification_des, "field 'mOfficialNotificationDes'");
    view = finder.findRequiredView(source, R.id.Official_detail, "field 'mOfficialDetail'");
    target.mOfficialDetail = finder.castView(view, R.id.Official_detail, "field 'mOfficialDetail'");
    view = finder.findRequiredView(source, R.id.Official_notification__image, "field 'mOfficialNotificationImage'");
    target.mOfficialNotificationImage = finder.castView(view, R.id.Official_notification__image, "field 'mOfficialNotificationImage'");
    view = finder.findRequiredView(source, R.id.Official_avatar_badge, "field 'mOfficialAvatarBadge'");
    target.mOfficialAvatarBadge = finder.castView(view, R.id.Official_avatar_badge, "field 'mOfficialAvatarBadge'");
    view = finder.findRequiredView(source, R.id.alert_official_notification, "field 'alertOfficialNotification'");
    target.alertOfficialNotification = finder.castView(view, R.id.alert_official_notification, "field 'alertOfficialNotification'");
  }

  /**
   * Only the fields are cleared; the click listeners the holder set on these views stay attached
   * to them.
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
