/*
 * Shows a punch alert. The base holder binds the shared alert parts, then the alert's message type
 * and meta are wrapped in a FeedTimeLineItemModel and handed to the punch view. The holder passes
 * itself as the punch view's click analytics callback, and getClickLocation answers that callback.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AlertLists;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;

public class AlertListPunchHolder extends AlertListBaseHolder implements PunchRichTextView.PunchRichClickAnalytics {


    @Bind(R.id.alert_feed_punch_textView)
    FeedTimeLinePunchTextView mAlertFeedPunchTextView;
    private View.OnClickListener clickListener;
    private int position;

    @Override
    public void bindData(Object data) {
        // Casts without checking, so data that is not AlertLists throws ClassCastException.
        bindAlert((AlertLists) data);
    }

    public AlertListPunchHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListPunchHolder create(Context context, ViewGroup viewGroup, int position, View.OnClickListener clickListener) {
        return new AlertListPunchHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_punch, viewGroup, false), position, clickListener);
    }

    @Override
    public void bindAlert(AlertLists alert) {
        super.bindItem(alert, position, clickListener);
        // A new model is built on each bind from the alert's message type and meta, so no state is
        // kept between rows.
        FeedTimeLineItemModel feedItem = new FeedTimeLineItemModel(alert.getMsgType(), alert.getMeta());
        mAlertFeedPunchTextView.bindFeedItem(feedItem, this);//绑定数据，显示打卡
    }

    @Override
    public String getClickLocation() {
      // Always returns null as the click location given to the punch view.
      return null;
    }
}
