/*
 * Shows a punch alert as a list row. bindAlert wraps the alert's message type and meta in a
 * timeline item model and hands it to the punch text view. It passes the holder itself as that
 * view's PunchRichClickListener, so the view reports back through this holder.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.view.PunchRichTextView;

public class AlertListPunchHolder extends AlertListBaseHolder implements PunchRichTextView.PunchRichClickListener{

    @Bind(R.id.alert_feed_punch_textView)
    FeedTimeLinePunchTextView mAlertFeedPunchTextView;

    private int position;
    private View.OnClickListener clickListener;

    @Override
    public void bind(Object item) {
        // Casts the item, so an item that is not AlertLists throws.
        bindAlert((AlertLists) item);
    }

    public AlertListPunchHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListPunchHolder create(Context context, ViewGroup parent, int position,  View.OnClickListener clickListener) {
        return new AlertListPunchHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_punch, parent, false), position,  clickListener);
    }

    @Override
    public void bindAlert(AlertLists alertList) {
        super.bind(alertList, position, clickListener);
        // A new model is built on each bind from the message type and meta alone.
        FeedTimeLineItemModel feedTimeLineItemModel = new FeedTimeLineItemModel(alertList.getMsgType(), alertList.getMeta());
        mAlertFeedPunchTextView.setPunchModel(feedTimeLineItemModel, this);
    }

    @Override
    public String getAnalyticsTag() {
        // Supplies null as the analytics tag.
        return null;
    }

}
