/*
 * Shows a timeline feed entry of the punch kind, made of a location name and a punch text block,
 * on top of the shared views and state of FeedTimeLineBaseHolder. onBind runs the base binding and
 * then fills the two views this holder adds. Taps open the feed detail screen for the bound item.
 * Otto events about comments, likes, shares and recommend state are handed to base helpers that
 * update the row.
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
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchHolder extends FeedTimeLineBaseHolder {

    @BindView(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    public FeedTimeLinePunchHolder(View itemView) {
        super(itemView);
    }

    public static FeedTimeLinePunchHolder create(ViewGroup parent) {
        return new FeedTimeLinePunchHolder(createView(parent, R.layout.item_feed_time_line_punch));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        // The base binding runs before the location and punch text are filled, and the detail jump
        // later reads mFeedTimeLineItemModel from the base class.
        super.onBind(data);
        mTimelineShowLocationView.setLocationName(data.getAddress());
        mFeedTimeLinePunchTextView.setFeedTimeLineItemModel(data);
    }

    /**
     * A tap on the punch text block and a tap on the whole row open the same detail screen.
     */
    @OnClick({R.id.punchTextLinearLayout, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        // The adapter position is passed along with the item; RecyclerView returns NO_POSITION
        // (-1) here while the row is being removed or is not yet laid out.
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    /**
     * Otto dispatches by parameter type, so each onEvent overload receives only its own event
     * class.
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
    public void onEvent(FeedRecommEvent event){
        updateRecommendState(event);
    }
}
