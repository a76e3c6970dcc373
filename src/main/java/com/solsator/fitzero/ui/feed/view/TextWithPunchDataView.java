/*
 * Shows a text feed entry together with its punch data. It uses the same item_feed_detail_text
 * layout as TextDetailView and fills it in the same way, but makes the punch block visible and
 * binds the feed's punch details into it. The view passes itself as the PunchRichClickAnalytics
 * callback, so click analytics from the punch text read getClickLocation here, which returns null.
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

public class TextWithPunchDataView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery>, PunchRichTextView.PunchRichClickAnalytics {

    @Bind(R.id.feed_detail_text_comment)
    RichTextView mFeedDetailTextComment;
    @Bind(R.id.feed_detail_punch)
    LinearLayout mFeedDetailPunch;
    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @Bind(R.id.tslv_location)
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
    View createContentView(FrameLayout container) {
        // Inflated with no parent, so attaching the view to a container is left to the caller.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_text, null);
    }

    @Override
    public String getClickLocation() {
        return null;
    }

    @Override
    public void bindData(FeedDetailQuery data, String aliyunUrl) {
        // The base binding runs first. The punch binding below reads the inherited query field
        // rather than the data argument.
        super.bindData(data);
        mTimelineShowLocationView.setLocationName(data.getFeed().getMeta().getAddress());
        mFeedDetailTextComment.setTextForHtmlContent(data.getFeed().getMeta().getText());
        // The block is shown because the shared layout also serves text-only posts, where it is
        // hidden.
        mFeedDetailPunch.setVisibility(VISIBLE);
        // The inherited query's feed is bound, and this view is passed as the click-analytics
        // callback.
        mFeedDetailPunchTextView.bindFeedItem(query.getFeed(), this);
    }
}
