/*
 * Shows one follow notification row: the avatar, username and relative time of the notifying user,
 * a follow button for that user, and a row tap that opens their profile. bindNotification stores
 * the NotificationResult and fills the views. The button's listener updates that stored object and
 * posts a FollowEvent on the main-thread bus, and onFollowEvent applies events with the same uid
 * back onto the button. The stored notification is shared by followClick, onFollowEvent and the
 * button listener, so bindNotification must run before any of them. release detaches the button.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.model.NotificationResult;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.button.FollowButton;
import com.squareup.otto.Subscribe;

public class AlertListFollowHolder extends BaseHolder {

    @Bind(R.id.alert_list_follow_avatar)
    AvatarView mAlertListFollowAvatar;
    @Bind(R.id.alert_list_follow_username)
    TextView mAlertListFollowUsername;
    @Bind(R.id.alert_list_follow_time)
    TextView mAlertListFollowTime;
    @Bind(R.id.view_item_notification_follow)
    FollowButton mViewItemNotificationFollow;
    @Bind(R.id.alert_list_follow_user_layout)
    LinearLayout mAlertListFollowUserLayout;
    @Bind(R.id.alert_list_follow_root)
    LinearLayout mAlertListFollowRoot;

    private NotificationResult notification;

    /**
     * Casts without checking, so any data that is not a NotificationResult throws
     * ClassCastException here.
     */
    @Override
    public void bindData(Object data) {
        bindNotification((NotificationResult) data);
    }

    public AlertListFollowHolder(@NonNull View itemView) {
        super(itemView);
        // Binding in the constructor sets every @Bind field before the first bind call reads them.
        ButterKnife.bind(this, itemView);
    }

    public static AlertListFollowHolder create(Context context, ViewGroup viewGroup) {
        // Inflating with attachToRoot false gives the item the parent's layout params without
        // adding it, leaving the list to attach it.
        return new AlertListFollowHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_follow, viewGroup, false));
    }

    public void bindNotification(NotificationResult notification) {
        // A null item is ignored, so the views and the stored notification keep whatever was bound
        // before.
        if (notification == null) {
            return;
        }

        this.notification = notification;

        mAlertListFollowAvatar.setAvatar(null, notification.avatar, notification.verify);
        mAlertListFollowUsername.setText(notification.username);
        mAlertListFollowTime.setText(TimeUtils.getFeedTime(notification.created_at));

        // The button is drawn from the notification's current following and follower flags for
        // this uid.
        mViewItemNotificationFollow.bindUser(notification.uid, notification.isFollowing(), notification.isFollower());
        // The listener is replaced on every bind and reads the notification field at call time, so
        // after a rebind it acts on the newly bound item.
        mViewItemNotificationFollow.setOnFollowViewListener(new FollowButton.FollowViewListener() {
            @Override
            public void onFollowRequested() {
                // The model is updated before the event is posted, and the event carries the
                // follower flag unchanged because only the following side was toggled.
                AlertListFollowHolder.this.notification.setIsFollowing(true);
                BusUtils.mainThreadPost(new FollowEvent(AlertListFollowHolder.this.notification.uid, true, AlertListFollowHolder.this.notification.isFollower()));
            }

            @Override
            public void onUnfollowRequested() {
                AlertListFollowHolder.this.notification.setIsFollowing(false);
                BusUtils.mainThreadPost(new FollowEvent(AlertListFollowHolder.this.notification.uid, false, AlertListFollowHolder.this.notification.isFollower()));
            }
        });
    }

    @OnClick(R.id.alert_list_follow_root)
    public void followClick() {
        // Reads the uid from the stored notification, so a tap before any non-null bind has
        // nothing to read.
        ProfileActivity.start(itemView.getContext(), notification.uid);
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Events for other users are skipped; only a uid that equals this row's uid updates the
        // model and redraws the button.
        if (notification.uid.equals(event.uid)) {
            notification.setIsFollowing(event.isFollowing);
            mViewItemNotificationFollow.bindUser(event.uid, event.isFollowing, event.isFollower);
        }
    }

    public void release() {
        // The null check covers calls made after unbind has cleared the field.
        if (mViewItemNotificationFollow != null) {
            mViewItemNotificationFollow.detach();
        }
    }
}
