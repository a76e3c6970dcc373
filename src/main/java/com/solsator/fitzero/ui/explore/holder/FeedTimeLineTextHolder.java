/*
 * Shows a plain text feed in a timeline, with HTML text, a location and the shared base parts.
 * create inflates the layout and wraps it, the constructor binds the views and sets the holder as
 * the text's click listener, and bindItem fills both views from the item's meta. A click on the
 * root opens the feed detail page, and timeline events arriving over Otto are forwarded to
 * onTimelineEvent.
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
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

/**
 * 时间轴文本 Feed。
 */
public class FeedTimeLineTextHolder extends FeedTimeLineBaseHolder {

    @Bind(R.id.text)
    RichTextView mText;
    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    /**
     * Returns the base type, so callers can handle it like the other timeline holders.
     */
    public static FeedTimeLineBaseHolder create(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_text, parent, false);
        return new FeedTimeLineTextHolder(rootView);
    }

    public FeedTimeLineTextHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mText.setOnRichTextClickListener(this);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel feedItem) {
        super.bindItem(feedItem);
        // Both views are rewritten on each bind for recycled holders; the text is set without an
        // emptiness check, so whatever getText returns is rendered.
        mTimelineShowLocationView.setLocationName(feedItem.getMeta().getAddress());
        mText.setTextForHtmlContent(feedItem.getMeta().getText());
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        // Passes the feed uid, page location and adapter position; the position is
        // RecyclerView.NO_POSITION (-1) while adapter updates are pending.
        FeedDetailActivity.start(
                itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition()
        );
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        onTimelineEvent(event);
    }
}
