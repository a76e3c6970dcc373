/*
 * Shows a text feed in the detail screen together with its punch block and location. getFeedView
 * supplies the inflated layout for the base view, and bindData fills the bound widgets from one
 * FeedTimeLineItemModelWrapper. The punch section is always made visible.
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

/**
 * TextWithPunchDataView_ViewBinding assigns the fields below, and it needs every one of these ids
 * to exist in the inflated layout.
 */
public class TextWithPunchDataView extends FeedDetailBaseView implements FeedDetailView<FeedTimeLineItemModelWrapper> {

    @BindView(R.id.feed_detail_text_comment)
    RichTextView mFeedDetailTextComment;
    @BindView(R.id.feed_detail_punch)
    LinearLayout mFeedDetailPunch;
    @BindView(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @BindView(R.id.tslv_location)
    TimelineShowLocationView mTimelineShowLocationView;

    public TextWithPunchDataView(Context context) {
        super(context);
    }

    public TextWithPunchDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithPunchDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getFeedView(FrameLayout parent) {
        // The layout is inflated with attachToRoot false, so the caller decides when to add the
        // view to parent.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_text, parent, false);
    }

    @Override
    public void bindData(FeedTimeLineItemModelWrapper data, String fromWhere) {
        // The base class binds its shared parts before the text-specific widgets are filled.
        super.bindData(data);

        mTimelineShowLocationView.setLocationName(data.getAddress());

        //文字信息
        mFeedDetailTextComment.setTextForHtmlContent(data.getMeta().getText());

        // The punch block is shown on every bind, and fromWhere is not used.
        mFeedDetailPunch.setVisibility(View.VISIBLE);
        mFeedDetailPunchTextView.setFeedTimeLineItemModel(mFeedTimeLineItemModelWrapper);
    }

}
