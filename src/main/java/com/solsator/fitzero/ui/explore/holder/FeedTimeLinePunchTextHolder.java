/*
 * Shows a timeline card for a text-only punch entry. bindItem lets the base holder fill the shared
 * parts, then sets the location name and renders the meta text as HTML in the rich text view. It
 * also binds the punch text row, passing the holder as the analytics callback. Taps on the punch
 * text row or the card root open the feed detail screen. Otto timeline events go to the base
 * handler.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchTextHolder extends FeedTimeLineBaseHolder implements PunchRichTextView
        .PunchRichClickAnalytics {

    @Bind(R.id.text)
    RichTextView mText;

    @Bind(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;

    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    public FeedTimeLinePunchTextHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The holder is the rich text view's click listener, registered once here rather than on
        // every bind.
        mText.setOnRichTextClickListener(this);
    }

    public static FeedTimeLinePunchTextHolder create(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_punch_text, parent, false);

        return new FeedTimeLinePunchTextHolder(view);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel item) {
        super.bindItem(item);
        MetaModel meta = item.getMeta();

        mTimelineShowLocationView.setLocationName(item.getMeta().getAddress());

        // Unlike the image card, the text is set without an emptiness check, and no block is
        // hidden.
        mText.setTextForHtmlContent(meta.getText());

        mFeedTimeLinePunchTextView.bindFeedItem(item, this);
    }

    @OnClick({R.id.punchTextLinearLayout, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition());
    }

    @Override
    public String getClickLocation() {
        // Returns null as its click location for the analytics callback.
        return null;
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        onTimelineEvent(event);
    }
}
