/*
 * Renders a check-in feed item without an image in the feed detail screen. It inflates the same
 * punch layout as the image variant but binds only the location view and the punch text view.
 * bindData sets just those two after the base bind; the layout's image, text and spacer views are
 * not touched in this class.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;

public class PunchWithoutImageView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;


    public PunchWithoutImageView(Context context) {
        super(context);
    }

    public PunchWithoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PunchWithoutImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflates the same layout as PunchWithImageView, unattached to the container.
     */
    @Override
    public View getFeedView(FrameLayout container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_punch, container, false);
    }

    /**
     * The base bindData runs first. Then the location name and the punch text both come from the
     * same item.
     */
    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        super.bindData(data);
        mTimelineShowLocationView.setLocationName(data.getAddress());
        mFeedDetailPunchTextView.setFeedTimeLineItemModel(data);
    }
}
