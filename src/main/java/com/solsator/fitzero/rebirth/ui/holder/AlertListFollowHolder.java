/*
 * Shows one follow notification as a list row. bind fills the avatar, name and relative time from
 * a NotificationResult and sets the follow button from whether that user is already followed.
 * Tapping the button sends a follow or unfollow request; on success a FollowEvent is posted on the
 * main thread. onFollowEvent, on any registered holder showing the same uid, updates its
 * notification and redraws the button. The click itself never changes the button. Tapping the row
 * opens the user's profile.
 */
package com.solsator.fitzero.rebirth.ui.holder;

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
import com.solsator.fitzero.bean.NotificationResult;
import com.solsator.fitzero.bean.event.FollowEvent;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.net.api.AccountApi;
import com.solsator.fitzero.rebirth.net.api.base.ApiCallback;
import com.solsator.fitzero.rebirth.net.api.base.ApiException;
import com.solsator.fitzero.rebirth.ui.widget.FollowView;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.TimeUtils;
import com.squareup.otto.Subscribe;

public class AlertListFollowHolder extends BaseViewHolder {

    @Bind(R.id.alert_list_follow_avatar)
    AvatarView mAlertListFollowAvatar;

    @Bind(R.id.alert_list_follow_username)
    TextView mAlertListFollowUsername;

    @Bind(R.id.alert_list_follow_time)
    TextView mAlertListFollowTime;

    @Bind(R.id.view_item_notification_follow)
    FollowView mViewItemNotificationFollow;

    @Bind(R.id.alert_list_follow_user_layout)
    LinearLayout mAlertListFollowUserLayout;

    @Bind(R.id.alert_list_follow_root)
    LinearLayout mAlertListFollowRoot;

    /**
     * Set by bind and read by every click and bus handler, so those handlers rely on bind having
     * run with a non-null item.
     */
    private NotificationResult notification;

    @Override
    public void bindItem(Object item) {
        // The adapter item must be a NotificationResult; any other type throws ClassCastException
        // here.
        bind((NotificationResult) item);
    }

    public AlertListFollowHolder(@NonNull View itemView) {
        super(itemView);
        // Views are looked up once per holder; a recycled holder keeps its views and only binds
        // new data.
        ButterKnife.bind(this, itemView);
    }

    public static AlertListFollowHolder create(Context context, ViewGroup parent) {
        View itemView =  LayoutInflater.from(context).inflate(R.layout.item_alert_list_follow, parent, false);
        return new AlertListFollowHolder(itemView);
    }

    public void bind(NotificationResult notification) {
        // A null item leaves the previous notification and views untouched, so the row keeps
        // whatever it last showed.
        if (notification == null) {
            return;
        }
        this.notification = notification;
        mAlertListFollowAvatar.setAvatar(notification.avatar, notification.getMedalType());
        mAlertListFollowUsername.setText(notification.username);
        mAlertListFollowTime.setText(TimeUtils.getFeedTime(notification.created_at));

        refreshFollowState();

    }

    private void refreshFollowState() {
        // FollowView receives 1 for followed and 0 for not followed; these are the only two values
        // used here.
        if (notification.isIdol()) {
            //已关注
            mViewItemNotificationFollow.setFollowState(1);
        } else {
            //未关注
            mViewItemNotificationFollow.setFollowState(0);
        }
    }

    @OnClick(R.id.view_item_notification_follow)
    public void itemClick() {
        // The choice comes from the cached relation, which changes only when a FollowEvent
        // arrives. A second tap before the first request succeeds sends the same request again.
        if (notification.isIdol()) {
            unfollow();
        } else {
            follow();
        }
    }

    private void unfollow() {
        AccountApi.ApiClient.unfollow(notification.uid)
                .setShowProgress(true)
                .subscribe(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void ignore) {
                        // The change is posted rather than applied directly, so every subscriber
                        // showing this uid, this holder included if registered, updates from the
                        // same event.
                        BusUtils.mainThreadPost(new FollowEvent(notification.uid, false));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Defers to the default ApiCallback failure handling; no state changes, so
                        // the button keeps its old state.
                        super.onFailure(e);
                    }
                });
    }

    private void follow() {
        AccountApi.ApiClient.follow(notification.uid)
                .setShowProgress(true)
                .subscribe(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void ignore) {
                        BusUtils.mainThreadPost(new FollowEvent(notification.uid, true));
                    }
                });
    }

    @OnClick(R.id.alert_list_follow_root)
    public void followClick() {
        // Uses the uid of the notification currently bound to this row.
        ProfileFragment2.launch(itemView.getContext(), notification.uid);
    }

    @Subscribe
    public void onFollowEvent (FollowEvent followEvent) {
        // Only holders bound to the event's uid react; if uid "42" is posted, rows for other users
        // ignore it.
        if (notification.uid.equals(followEvent.uid)) {
            // The relation is written into the notification object itself, so a later bind of that
            // same object shows the new state.
            notification.setRelation(followEvent.isAddFollow);
            refreshFollowState();
        }
    }
}
