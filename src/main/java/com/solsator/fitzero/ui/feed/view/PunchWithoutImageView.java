/*
 * Shows a punch feed entry with no image block: bindData sets the location name and binds the
 * punch text view with this view as its analytics callback. It inflates the same layout as
 * PunchWithImageView but binds only two of its views.
 */
package com.solsator.fitzero.ui.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.FeedDetailQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.widget.FeedTimeLinePunchTextView;
import com.solsator.fitzero.ui.widget.PunchRichTextView;
import com.solsator.fitzero.ui.widget.TimelineShowLocationView;

public class PunchWithoutImageView extends FeedDetailBaseView implements FeedDetailBindable<FeedDetailQuery>, PunchRichTextView.PunchRichClickAnalytics{
    @Bind(R.id.feed_detail_punch_textView)
    FeedTimeLinePunchTextView mFeedDetailPunchTextView;
    @Bind(R.id.tslv_location)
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

    @Override
    View createContentView(FrameLayout parent) {
        // Parent is unused; the null root means the layout root's layout_ attributes are not
        // applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_feed_detail_punch, null);
    }


    @Override
    public String getClickLocation() {
        return null;
    }

    @Override
    public void bindData(FeedDetailQuery data, String source) {
        super.bindData(data);
        // Meta is fetched once; a feed whose getFeed() or getMeta() returns null throws
        // NullPointerException here or on the next line.
        MetaModel metaModel = data.getFeed().getMeta();
        mTimelineShowLocationView.setLocationName(metaModel.getAddress());
        mFeedDetailPunchTextView.bindFeedItem(data.getFeed(),this);
    }
}
