/*
 * Shows a punch alert that also carries text. It binds like the punch-only holder: base parts
 * first, then a FeedTimeLineItemModel of message type and meta goes to the punch view, with this
 * holder as the analytics callback. It then renders the meta text as HTML in the comment view.
 * getClickLocation answers the callback with null.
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
import com.solsator.fitzero.ui.widget.CommentRichTextView;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;

public class AlertListPunchTextHolder extends AlertListBaseHolder implements PunchRichTextView.PunchRichClickAnalytics {


    @Bind(R.id.alert_feed_punch_textView)
    FeedTimeLinePunchTextView mAlertFeedPunchTextView;
    @Bind(R.id.alert_feed_text_comment)
    CommentRichTextView mAlertFeedTextComment;
    private View.OnClickListener clickListener;
    private int position;

    @Override
    public void bindData(Object data) {
        // Casts without checking, so data that is not AlertLists throws ClassCastException.
        bindAlert((AlertLists) data);
    }

    public AlertListPunchTextHolder(@NonNull View itemView, int position, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.position = position;
        this.clickListener = clickListener;
    }

    public static AlertListPunchTextHolder create(Context context, ViewGroup viewGroup, int position, View.OnClickListener clickListener) {
        return new AlertListPunchTextHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_list_punch_text, viewGroup, false), position, clickListener);
    }

    @Override
    public void bindAlert(AlertLists alert) {
        // The base bind runs first, so the shared alert views are filled before the punch and text
        // views.
        super.bindItem(alert, position, clickListener);
        // The model is rebuilt on every bind from the current alert, so no state is carried over
        // from a previous row.
        FeedTimeLineItemModel feedItem = new FeedTimeLineItemModel(alert.getMsgType(), alert.getMeta());
        mAlertFeedPunchTextView.bindFeedItem(feedItem, this);//绑定数据，显示打卡
        mAlertFeedTextComment.setTextForHtmlContent(alert.getMeta().getText());//显示文本内容
    }

    @Override
    public String getClickLocation() {
        // Always returns null as the click location given to the punch view.
        return null;
    }
}
