/*
 * Shows a text-only feed entry in detail: the location name and the post's text rendered as HTML,
 * with the punch-data block hidden. It inflates the same item_feed_detail_text layout as
 * TextWithPunchDataView. It differs only in bindData, which hides the punch block instead of
 * filling it. Shared header and binding work comes from FeedDetailBaseView through super.bindData.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class TextDetailView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery>, PunchRichTextView.PunchRichClickAnalytics {

    @Bind(R.id.feed_detail_text_comment)
    RichTextView mFeedDetailTextComment;
    @Bind(R.id.feed_detail_punch)
    LinearLayout mFeedDetailPunch;
    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @Bind(R.id.tslv_location)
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

    @Override
    View createContentView(FrameLayout container) {
        // Inflated without a parent, so the caller attaches the view and the root's layout_
        // attributes are not applied against container.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_text, null);
    }

    @Override
    public String getClickLocation() {
        // null reports no click location for punch rich-text analytics.
        return null;
    }

    @Override
    public void bindData(FeedDetailQuery data, String aliyunUrl) {
        super.bindData(data);
        mTimelineShowLocationView.setLocationName(data.getFeed().getMeta().getAddress());
        // The meta text goes straight to setTextForHtmlContent, with no empty check, unlike the
        // running view.
        mFeedDetailTextComment.setTextForHtmlContent(data.getFeed().getMeta().getText());
        // The shared layout contains the punch block, so it is hidden here explicitly for plain
        // text posts.
        mFeedDetailPunch.setVisibility(GONE);
    }
}
