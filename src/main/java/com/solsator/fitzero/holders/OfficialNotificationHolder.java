/*
 * Shows one official notification as a list row and handles taps on it. create inflates the row
 * layout, and the constructor binds the views and registers itself as click listener for three of
 * them. bindAlert, or bindData, which casts to AlertOfficial, fills the row and keeps the alert
 * for later clicks. A tap logs the alert's name, records its id as read, follows the link in its
 * custom HTML when one is present and hides the unread badge.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.AlertOfficial;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.ui.view.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.SquareDraweeView;
import com.solsator.fitzero.util.JumpUtils;
import com.solsator.fitzero.util.LinkInAppUtils;
import com.solsator.fitzero.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OfficialNotificationHolder extends BaseHolder implements View.OnClickListener {

  @Bind(R.id.Official_detail)
  TextView mOfficialDetail;
  @Bind(R.id.notification_time)
  TextView mNotificationTime;
  @Bind(R.id.Official_notification_des)
  RichTextView mOfficialNotificationDes;
  @Bind(R.id.Official_notification__image)
  SquareDraweeView mOfficialNotificationImage;
  @Bind(R.id.alert_official_notification)
  LinearLayout alertOfficialNotification;
  @Bind(R.id.Official_avatar_badge)
  ImageView mOfficialAvatarBadge;

  /**
   * Last alert passed to bindAlert; onClick reads it, so clicks rely on a bind having happened
   * first.
   */
  private AlertOfficial alertOfficial;

  @Override
  public void bindData(@NonNull Object data) {
    // Data that is not an AlertOfficial fails this cast with a ClassCastException.
    bindAlert((AlertOfficial) data);
  }

  public OfficialNotificationHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    alertOfficialNotification.setOnClickListener(this);
    mOfficialDetail.setOnClickListener(this);
    mOfficialNotificationDes.setOnClickListener(this);

  }

  public static OfficialNotificationHolder create(Context context, ViewGroup parent) {
    View contentView = LayoutInflater.from(context)
        .inflate(R.layout.item_alert_official_notification, parent, false);
    return new OfficialNotificationHolder(contentView);
  }

  public void bindAlert(@NonNull AlertOfficial alertOfficial) {
    this.alertOfficial = alertOfficial;
    // The badge is hidden only for an id already recorded as read; otherwise it is shown.
    if (NoticeUnreadCountUtils.judgmentOfficialMessageHasRead(alertOfficial.getId())) {
      // INVISIBLE keeps the badge's space, so the row does not shift between read and unread
      // states.
      mOfficialAvatarBadge.setVisibility(View.INVISIBLE);
    } else {
      mOfficialAvatarBadge.setVisibility(View.VISIBLE);
    }
    mNotificationTime.setText(TimeUtils.getFeedTime(alertOfficial.getCreatedAt()));
    if (!TextUtils.isEmpty(alertOfficial.getImage())) {
      mOfficialNotificationImage.setVisibility(View.VISIBLE);
      // Width and height both use the screen width, so on a 1080-pixel screen a 1080 by 1080 image
      // is requested.
      ImageLoader.displayImage(mOfficialNotificationImage, alertOfficial.getImage(),
          ResourceUtils.getScreenWidth(), ResourceUtils.getScreenWidth());
    } else {
      // GONE removes the image's space when the URL is null or empty, unlike the badge, which only
      // becomes invisible.
      mOfficialNotificationImage.setVisibility(View.GONE);
    }

    mOfficialNotificationDes.setTextForHtmlContent(alertOfficial.getContent());
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      // All three ids fall through to the same handling, so tapping the whole row, the text or the
      // detail label behaves alike; any other id does nothing.
      case R.id.alert_official_notification:
      case R.id.Official_notification_des:
      case R.id.Official_detail:
        Analytics.getInstance().onEvent(v.getContext(), "notice_official_click", alertOfficial.getName());
        // The id is saved before the link is followed, so it is recorded whether or not a link
        // exists.
        NoticeUnreadCountUtils.saveHasReadOfficialMessageId(alertOfficial.getId());
        if (LinkInAppUtils.hasLink(alertOfficial.getCustom())) {
          JumpUtils.jump(itemView.getContext(),
              LinkInAppUtils.getUrlFromHtml(alertOfficial.getCustom()));
        }
        // Hiding the badge here updates the row at once, without waiting for the next bindAlert.
        mOfficialAvatarBadge.setVisibility(View.INVISIBLE);

        break;
      default:
        break;

    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
