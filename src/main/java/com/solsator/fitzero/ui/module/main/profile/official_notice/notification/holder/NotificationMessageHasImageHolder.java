/*
 * Notification holder for messages tied to a feed post with a picture: after the base header and
 * text it loads a small version of the post's image and shows the post's HTML text below it. Both
 * the image URL and the text come from the message's meta, which must be present.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class NotificationMessageHasImageHolder extends NotificationMessageBaseHolder {

    @BindView(R.id.eiv_feed_image)
    ExImageView mEivFeedImage;

    @BindView(R.id.crtv_image_desc)
    RichTextView mCrtvImageDesc;


    public NotificationMessageHasImageHolder(@NonNull View itemView, NotificationMessageItemModel.MessageType messageType) {
        super(itemView, messageType);
        // Binds the image and caption views together with the inherited base views in one call.
        ButterKnife.bind(this, itemView);
    }

    public static NotificationMessageHasImageHolder create(ViewGroup parent, NotificationMessageItemModel.MessageType messageType) {
        // The message type passes through to the base class, whose switch picks the line of text
        // shown above the image.
        return new NotificationMessageHasImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_message_has_image, parent, false), messageType);
    }

    @Override
    public void onBind(NotificationMessageItemModel data) {
        // The base render runs first; the image and caption set below depend only on meta, not on
        // the message type.
        super.onBind(data);

        // 渲染状态图片
        mEivFeedImage.load(ImageType.FEED_MINI.formatUrl(data.getMeta().getImage()));

        if (!data.isOfficialAT() && !data.isFeedAT()) {
            mCrtvImageDesc.setTextForHtmlContent(data.getMeta().getText());
        } else {
            mCrtvImageDesc.setTextForHtmlContent(data.getMeta().getText());
        }
    }
}
