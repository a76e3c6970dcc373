/*
 * Looks up each view the follow-alert holder needs by resource id inside the given source, casts
 * it to the field's declared type and stores it on the target. It then wires a debounced click on
 * the root row to the holder's followClick. findRequiredView fails with the description string
 * when a view is absent, so the layout must contain every id listed here. unbind clears the same
 * six fields so the holder no longer references the views.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class AlertListFollowHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AlertListFollowHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description text is what ends up in the error when the id is missing, so it names
        // the field that could not be bound.
        view = finder.findRequiredView(source, R.id.alert_list_follow_avatar, "field 'mAlertListFollowAvatar'");
        target.mAlertListFollowAvatar = finder.castView(view, R.id.alert_list_follow_avatar,
                "field 'mAlertListFollowAvatar'");
        view = finder.findRequiredView(source, R.id.alert_list_follow_username, "field 'mAlertListFollowUsername'");
        target.mAlertListFollowUsername = finder.castView(view, R.id.alert_list_follow_username,
                "field 'mAlertListFollowUsername'");
        view = finder.findRequiredView(source, R.id.alert_list_follow_time, "field 'mAlertListFollowTime'");
        target.mAlertListFollowTime = finder.castView(view, R.id.alert_list_follow_time,
                "field 'mAlertListFollowTime'");
        view = finder.findRequiredView(source, R.id.view_item_notification_follow, "field 'mViewItemNotificationFollow'");
        target.mViewItemNotificationFollow = finder.castView(view, R.id.view_item_notification_follow,
                "field 'mViewItemNotificationFollow'");
        view = finder.findRequiredView(source, R.id.alert_list_follow_user_layout, "field 'mAlertListFollowUserLayout'");
        target.mAlertListFollowUserLayout = finder.castView(view, R.id.alert_list_follow_user_layout,
                "field 'mAlertListFollowUserLayout'");
        // The description names both the field and the click method because this one lookup feeds
        // both bindings.
        view = finder.findRequiredView(source, R.id.alert_list_follow_root, "field 'mAlertListFollowRoot' and method 'followClick'");
        target.mAlertListFollowRoot = finder.castView(view, R.id.alert_list_follow_root,
                "field 'mAlertListFollowRoot'");
        // The debouncing listener ignores further clicks that arrive in quick succession, so a
        // burst of taps on the row opens the profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.followClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbinding only clears the view fields; the click listener stays attached to the root
        // view itself.
        target.mAlertListFollowAvatar = null;
        target.mAlertListFollowUsername = null;
        target.mAlertListFollowTime = null;
        target.mViewItemNotificationFollow = null;
        target.mAlertListFollowUserLayout = null;
        target.mAlertListFollowRoot = null;
    }
}
