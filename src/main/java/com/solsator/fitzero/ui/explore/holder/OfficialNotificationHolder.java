/*
 * Shows one official notification in a list row: its relative time, an optional image, an HTML
 * body and an unread badge. Tapping the row opens a link embedded in the notification. create
 * inflates the row layout, the constructor binds the views and registers clicks, and bindAlert
 * fills the views and keeps the alert for the click handler. Read state lives in the unread-count
 * helper: binding reads it to choose the badge, and a click writes it, so the badge stays hidden
 * when the row is recycled and bound again.
 */
package com.solsator.fitzero.ui.explore.holder;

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
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.image.ImageSize;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.common.util.LinkInAppUtils;
import com.solsator.fitzero.common.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.bean.model.AlertOfficial;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * @description 官方通知
 */
public class OfficialNotificationHolder extends BaseHolder implements View.OnClickListener {

    @Bind(R.id.notification_time) TextView mNotificationTime;
    @Bind(R.id.Official_notification_des) RichTextView mOfficialNotificationDes;
    @Bind(R.id.Official_detail) TextView mOfficialDetail;
    @Bind(R.id.Official_notification__image) ExImageView mOfficialNotificationImage;
    @Bind(R.id.Official_avatar_badge) ImageView mOfficialAvatarBadge;
    @Bind(R.id.alert_official_notification) LinearLayout alertOfficialNotification;
    /**
     * Alert last passed to bindAlert. onClick reads its id, name and custom field, so a click
     * relies on the row having been bound first.
     */
    private AlertOfficial alert;

    public OfficialNotificationHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The row, the detail label and the description share this listener and take the same
        // branch in onClick.
        alertOfficialNotification.setOnClickListener(this);
        mOfficialDetail.setOnClickListener(this);
        mOfficialNotificationDes.setOnClickListener(this);
        mOfficialNotificationImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public static OfficialNotificationHolder create(Context context, ViewGroup parent) {
        return new OfficialNotificationHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_official_notification, parent, false));
    }

    @Override
    public void bindData(@NonNull Object data) {
        bindAlert((AlertOfficial) data);
    }

    public void bindAlert(@NonNull AlertOfficial alert) {
        this.alert = alert;

        // INVISIBLE rather than GONE keeps the badge's space, so the row's layout is the same
        // whether or not the message has been read.
        if (NoticeUnreadCountUtils.judgmentOfficialMessageHasRead(alert.getId())){
            mOfficialAvatarBadge.setVisibility(View.INVISIBLE);
        } else {
            mOfficialAvatarBadge.setVisibility(View.VISIBLE);
        }

        String timeFeed = TimeUtils.getFeedTime(alert.getCreatedAt());
        mNotificationTime.setText(timeFeed);
        // A null or empty image path hides the image with GONE. Otherwise the path is built into a
        // URL at the large 1:1 feed size before loading.
        if (!TextUtils.isEmpty(alert.getImage())) {
            mOfficialNotificationImage.setVisibility(View.VISIBLE);
            mOfficialNotificationImage.loadImage(ImageSize.FEED_LARGE_1_1.buildUrl(alert.getImage()));
        } else {
            mOfficialNotificationImage.setVisibility(View.GONE);
        }
        mOfficialNotificationDes.setTextForHtmlContent(alert.getContent());
    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit hooks bracket the whole handler, so both run for every click,
        // including ids the switch does not match.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.alert_official_notification:
            case R.id.Official_notification_des:
            case R.id.Official_detail:
                // The message is marked read before any navigation, and the badge is then hidden
                // directly so this row updates without a rebind. Navigation only happens when the
                // custom field holds a link; the URL is extracted from that HTML and handed to the
                // jump helper.
                Analytics.EventBuilder.create("示例通知 - 点击")
                        .put("通知名称", alert.getName())
                        .send();
                NoticeUnreadCountUtils.saveHasReadOfficialMessageId(alert.getId());
                if (LinkInAppUtils.hasLink(alert.getCustom())) {

                    final String uri = LinkInAppUtils.getUrlFromHtml(alert.getCustom());

                    JumpUtils.jump(itemView.getContext(), uri);
                }
                mOfficialAvatarBadge.setVisibility(View.INVISIBLE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
