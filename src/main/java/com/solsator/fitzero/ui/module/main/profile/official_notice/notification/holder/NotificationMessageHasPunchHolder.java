/*
 * Notification holder for messages about a feed post shown with a punch view: after the base
 * header and text it fills the punch view and the post's HTML text. The punch view reads a
 * FeedTimeLineItemModelWrapper that is built on each bind from the message type and meta, so meta
 * must be present.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class NotificationMessageHasPunchHolder extends NotificationMessageBaseHolder {

    @BindView(R.id.tv_feed_text)
    RichTextView mTvFeedText;

    @BindView(R.id.ptv_punch_feed)
    FeedTimeLinePunchTextView mPtvPunchFeed;

    public NotificationMessageHasPunchHolder(@NonNull View itemView, NotificationMessageItemModel.MessageType messageType) {
        super(itemView, messageType);
        ButterKnife.bind(this, itemView);
    }

    public static NotificationMessageHasPunchHolder create(ViewGroup parent, NotificationMessageItemModel.MessageType messageType) {
        // Each holder kind inflates its own layout; the message type is passed through so the base
        // switch picks the right text.
        return new NotificationMessageHasPunchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_message_has_punch, parent, false), messageType);
    }

    @Override
    public void onBind(NotificationMessageItemModel data) {
        super.onBind(data);
        //实例feed模型
        mPtvPunchFeed.setFeedTimeLineItemModel(new FeedTimeLineItemModelWrapper(data.getMsgType(), data.getMeta()));
        mTvFeedText.setTextForHtmlContent(data.getMeta().getText());
    }
}
