/*
 * Shows a text-only feed item. After the base binding, it sets the location name and the meta's
 * HTML text on every bind. A click on the card root opens the feed detail screen for this item and
 * position. Three Otto subscribers pass timeline, share and recommend events to the base holder's
 * updaters.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedShareEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedTimeLineTextHolder extends FeedTimeLineBaseHolder {

    @BindView(R.id.text)
    RichTextView mText;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    public FeedTimeLineTextHolder(View itemView) {
        super(itemView);
        // Passing this compiles because the base holder implements the rich-text click listener
        // type.
        mText.setOnRichTextClickListener(this);
    }

    /**
     * Returns the base type, so callers see it only as a FeedTimeLineBaseHolder.
     */
    public static FeedTimeLineBaseHolder create(ViewGroup parent) {
        return new FeedTimeLineTextHolder(createView(parent, R.layout.item_feed_time_line_text));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        super.onBind(data);

        mTimelineShowLocationView.setLocationName(data.getAddress());
        // Unlike the running card, this does not check for empty text; whatever the meta holds is
        // passed to the rich text view as-is.
        mText.setTextForHtmlContent(data.getMeta().getText());
    }

    @OnClick(R.id.rootViewLinearLayout)
    public void jumpFeedDetail() {
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    /**
     * Otto picks the overload by event class, so each handler gets only its own events while the
     * holder is registered.
     */
    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        changeCommentCountAndLikeCount(feedTimeLineEvent);
    }

    @Subscribe
    public void onEvent(FeedShareEvent event) {
        updateShareCount(event);
    }

    @Subscribe
    public void onEvent(FeedRecommEvent event) {
        updateRecommendState(event);
    }
}
