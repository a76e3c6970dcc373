/*
 * Shows a notification row whose body is a punch-feed text view. create inflates the row, and the
 * constructor passes the view and message type to the base holder and binds the view field. onBind
 * lets the base holder fill its shared parts, then hands the message type and meta, wrapped
 * together, to the punch text view.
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

public class NotificationMessageHasPunchListHolder extends NotificationMessageBaseHolder {
    @BindView(R.id.ptv_punch_feed)
    FeedTimeLinePunchTextView mAlertFeedPunchTextView;
    private View.OnClickListener mListener;
    private int mAlertType;

    public NotificationMessageHasPunchListHolder(
        @NonNull View itemView, NotificationMessageItemModel.MessageType messageType) {
        super(itemView, messageType);
        ButterKnife.bind(this, itemView);
    }

    public static NotificationMessageHasPunchListHolder create(ViewGroup parent,
        NotificationMessageItemModel.MessageType messageType) {
        // Inflating with attachToRoot false returns the row unattached and uses the parent only
        // for its layout params.
        return new NotificationMessageHasPunchListHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_notification_message_has_punch_list, parent, false), messageType);
    }

    @Override
    public void onBind(NotificationMessageItemModel data) {
        super.onBind(data);
        // A fresh wrapper is built on each bind from this message's type and meta, so the view
        // always receives the current row's data.
        mAlertFeedPunchTextView.setFeedTimeLineItemModel(
            new FeedTimeLineItemModelWrapper(data.getMsgType(), data.getMeta()));
    }
}
