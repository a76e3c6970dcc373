/*
 * Shows a notification row for a video or blog: an image, a title and a description. create
 * inflates the row, and the constructor passes the message type to the base holder and binds the
 * three views. onBind fills the base holder's shared parts, then reads all three values from the
 * message's meta.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.widget.ExImageView;

public class NotificationMessageHasVideoOrBlogHolder extends NotificationMessageBaseHolder {

    @BindView(R.id.eiv_image)
    ExImageView mEivImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    public NotificationMessageHasVideoOrBlogHolder(@NonNull View itemView, NotificationMessageItemModel.MessageType messageType) {
        super(itemView, messageType);
        ButterKnife.bind(this, itemView);
    }

    public static NotificationMessageHasVideoOrBlogHolder create(ViewGroup parent, NotificationMessageItemModel.MessageType messageType) {
        return new NotificationMessageHasVideoOrBlogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_message_has_video_or_blog, parent, false), messageType);
    }

    @Override
    public void onBind(NotificationMessageItemModel data) {
        super.onBind(data);
        // The raw image value goes through ImageType.FEED_MINI.formatUrl before loading, so the
        // image view gets the URL built for that image type.
        mEivImage.load(ImageType.FEED_MINI.formatUrl(data.getMeta().getImage()));
        mTvTitle.setText(data.getMeta().getTitle());
        mTvDesc.setText(data.getMeta().getDescription());
    }
}
