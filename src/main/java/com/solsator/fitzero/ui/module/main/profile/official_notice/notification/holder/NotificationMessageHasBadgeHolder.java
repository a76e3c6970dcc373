/*
 * Notification holder for messages that carry a badge: after the base header and message text, it
 * loads the badge image and fills its name and rank lines from the message's meta. It inflates its
 * own layout, which must also contain every view the base class binds.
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
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.widget.ExImageView;

public class NotificationMessageHasBadgeHolder extends NotificationMessageBaseHolder {

    @BindView(R.id.eiv_badge)
    ExImageView mEivBadge;

    @BindView(R.id.tv_badge_desc)
    TextView mTvBadgeDesc;

    @BindView(R.id.tv_unlock_badge_rank)
    TextView mTvUnlockBadgeRank;

    public NotificationMessageHasBadgeHolder(@NonNull View itemView, NotificationMessageItemModel.MessageType messageType) {
        super(itemView, messageType);
        // One call binds both this class's fields and the inherited base fields, through the
        // subclass binding.
        ButterKnife.bind(this, itemView);
    }

    public static NotificationMessageHasBadgeHolder create(ViewGroup parent, NotificationMessageItemModel.MessageType messageType) {
        return new NotificationMessageHasBadgeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_message_has_badge, parent, false), messageType);
    }

    @Override
    public void onBind(NotificationMessageItemModel data) {
        // Runs first so the shared header and type text are set before the badge parts.
        super.onBind(data);
        // 渲染勋章图标
        mEivBadge.load(ImageType.BADGE.formatUrl(data.getMeta().getImage()));
        // The format string comes from resources and takes the badge name; the next line does the
        // same with the rank. getMeta must return a value for badge messages.
        mTvBadgeDesc.setText(String.format(GlobalConfig.getString(itemView.getContext(), R.string.feed_detail_medal_des), data.getMeta().getName()));
        mTvUnlockBadgeRank.setText(String.format(GlobalConfig.getString(itemView.getContext(), R.string.feed_detail_medal_rank), data.getMeta().getRank()));
    }
}
