/*
 * Shows a text-only punch entry: a rich text body, a punch text block and a location name, on top
 * of FeedTimeLineBaseHolder's shared views. onBind runs the base binding, then fills these views
 * from the wrapper and its meta model. Taps on the punch block or the row open the feed detail
 * screen. Otto events about comments, likes, shares and recommend state go to base helpers.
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
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.squareup.otto.Subscribe;

public class FeedTimeLinePunchTextHolder extends FeedTimeLineBaseHolder {

    @BindView(R.id.text)
    RichTextView mText;
    @BindView(R.id.feedTimeLinePunchTextView)
    FeedTimeLinePunchTextView mFeedTimeLinePunchTextView;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    public FeedTimeLinePunchTextHolder(View itemView) {
        super(itemView);
        // The holder passes itself as the rich text listener, a role it takes from its base class;
        // this is set once because the holder is reused across binds.
        mText.setOnRichTextClickListener(this);
    }

    public static FeedTimeLinePunchTextHolder create(ViewGroup parent) {
        return new FeedTimeLinePunchTextHolder(createView(parent, R.layout.item_feed_time_line_punch_text));
    }

    @Override
    public void onBind(FeedTimeLineItemModelWrapper data) {
        super.onBind(data);
        // The meta must not be null, because getText is called on it two lines later.
        MetaModel metaModel = data.getMeta();
        mTimelineShowLocationView.setLocationName(data.getAddress());
        // Unlike the story holder, the text is set here without checking for empty.
        mText.setTextForHtmlContent(metaModel.getText());
        mFeedTimeLinePunchTextView.setFeedTimeLineItemModel(data);
    }

    /**
     * A tap on the punch block and a tap on the whole row open the same detail screen.
     */
    @OnClick({R.id.punchTextLinearLayout, R.id.rootViewLinearLayout})
    public void jumpFeedDetail() {
        // The adapter position can be NO_POSITION (-1) while the row is being removed or is not
        // yet laid out.
        FeedDetailActivity.start(itemView.getContext(), mFeedTimeLineItemModel, getFeedDetailOpenFrom(), getAdapterPosition());
    }

    /**
     * Otto dispatches by parameter type, so each overload receives only its own event class.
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
