/*
 * Renders a text-only feed item in the feed detail screen. After the base bind, bindData sets the
 * location and the rich text comment from the item's meta, and it always hides the punch row.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.module.main.explore.timeline.widget.TimelineShowLocationView;
import com.solsator.fitzero.ui.widget.RichTextView;

public class TextDetailView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {


    @BindView(R.id.feed_detail_text_comment)
    RichTextView mFeedDetailTextComment;
    @BindView(R.id.feed_detail_punch)
    LinearLayout mFeedDetailPunch;
    @BindView(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;


    public TextDetailView(Context context) {
        super(context);
    }

    public TextDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Inflates the text layout, unattached to the container.
     */
    @Override
    public View getFeedView(FrameLayout container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_text, container, false);
    }

    /**
     * The base bindData runs first. Unlike the image views, the text is passed to
     * setTextForHtmlContent without an empty check.
     */
    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        super.bindData(data);
        mTimelineShowLocationView.setLocationName(data.getAddress());
        mFeedDetailTextComment.setTextForHtmlContent(data.getMeta().getText());
        // The punch row is set to GONE on every bind, so it takes no space for this item type.
        mFeedDetailPunch.setVisibility(GONE);
    }
}
