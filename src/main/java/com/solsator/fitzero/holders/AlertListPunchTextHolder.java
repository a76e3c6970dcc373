/*
 * Shows a punch alert that also carries a comment. As in the plain punch row, it turns the message
 * type and meta into a timeline item model for the punch text view, with this holder as the
 * rich-text click listener. It also writes the meta text into a separate comment view. The
 * position and listener are fixed at construction and passed to the base bind each time.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.ui.view.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.view.PunchRichTextView;

public class AlertListPunchTextHolder extends AlertListBaseHolder implements PunchRichTextView.PunchRichClickListener {

    @Bind(R.id.alert_feed_punch_textView)
    FeedTimeLinePunchTextView mAlertFeedPunchTextView;
    @Bind(R.id.alert_feed_text_comment)
    TextView mAlertFeedTextComment;

    private int position;
    private View.OnClickListener clickListener;

    @Override
    public void bind(Object item) {
        // Items that are not AlertLists fail the cast.
        bindAlert((AlertLists) item);
    }

    public AlertListPunchTextHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListPunchTextHolder create(Context context, ViewGroup parent, int position,  View.OnClickListener clickListener) {
        // With attachToRoot false the parent supplies layout params, but the row is not added to
        // it here.
        return new AlertListPunchTextHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_punch_text, parent, false), position,  clickListener);
    }

    @Override
    public void bindAlert(AlertLists alertList) {
        super.bind(alertList, position, clickListener);
        FeedTimeLineItemModel feedTimeLineItemModel = new FeedTimeLineItemModel(alertList.getMsgType(), alertList.getMeta());
        mAlertFeedPunchTextView.setPunchModel(feedTimeLineItemModel, this);
        // The comment shows the meta text as plain text, with no HTML or sticker handling.
        mAlertFeedTextComment.setText(alertList.getMeta().getText());
    }

    @Override
    public String getAnalyticsTag() {
        // Returns null as the analytics tag.
        return null;
    }
}
