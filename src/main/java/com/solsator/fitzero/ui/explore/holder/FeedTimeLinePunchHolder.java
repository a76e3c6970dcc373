/*
 * Shows a timeline card for a punch entry. The base holder fills the shared parts, then the
 * location line and the punch text are filled from the item's meta. Tapping the punch text row or
 * the card root opens the feed detail screen for the bound item. Timeline events received over the
 * Otto bus are passed on to the base handler.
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
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchHolder extends FeedTimeLineBaseHolder implements PunchRichTextView
        .PunchRichClickAnalytics {

    @Bind(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;

    @Bind(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    public FeedTimeLinePunchHolder(View itemView) {
        super(itemView);
        // Binding comes after super, so the fields bindItem uses are set at creation; a missing id
        // fails here rather than at bind time.
        ButterKnife.bind(this, itemView);
    }

    public static FeedTimeLinePunchHolder create(Context context, ViewGroup parent) {

        // attachToRoot is false: the list attaches the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_time_line_punch, parent, false);

        return new FeedTimeLinePunchHolder(view);
    }

    @Override
    public void bindItem(FeedTimeLineItemModel item) {
        super.bindItem(item);
        mTimelineShowLocationView.setLocationName(item.getMeta().getAddress());
        // The holder passes itself as the PunchRichClickAnalytics callback, and its
        // getClickLocation returns null.
        mFeedTimeLinePunchTextView.bindFeedItem(item, this);
    }

    @OnClick({R.id.punchTextLinearLayout, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        FeedDetailActivity.start(itemView.getContext(), feedItem.getFeedUid(), getPageLocation(), getAdapterPosition());
    }


    @Override
    public String getClickLocation() {
        return null;
    }

    @Subscribe
    public void onTimeLineEvent(FeedTimeLineEvent event) {
        onTimelineEvent(event);
    }

}
