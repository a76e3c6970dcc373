/*
 * Shows a notification row whose body is rich text. create inflates the row, and the constructor
 * passes the message type to the base holder and binds the text view. onBind fills the base
 * holder's shared parts, then hands the meta text to the view as HTML content.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.widget.RichTextView;

public class NotificationMessageHasTextHolder extends NotificationMessageBaseHolder {

    @BindView(R.id.tv_feed_text)
    RichTextView mTvFeedText;

    public NotificationMessageHasTextHolder(@NonNull View itemView,
        NotificationMessageItemModel.MessageType messageType) {
        super(itemView, messageType);
        ButterKnife.bind(this, itemView);
    }

    public static NotificationMessageHasTextHolder create(ViewGroup parent,
        NotificationMessageItemModel.MessageType messageType) {
        return new NotificationMessageHasTextHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_notification_message_has_text, parent, false),
            messageType);
    }

    @Override
    public void onBind(NotificationMessageItemModel data) {
        super.onBind(data);
        // The text is set on every bind, so a reused holder shows the current message's text.
        mTvFeedText.setTextForHtmlContent(data.getMeta().getText());
    }
}
