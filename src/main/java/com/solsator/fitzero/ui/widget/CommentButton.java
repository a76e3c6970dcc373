/*
 * Shows a feed's comment count beside a comment icon and opens the feed's detail screen when
 * tapped. It observes a BaseFeed: setFeed swaps the observed feed and pushes the current count,
 * and each later notification from that feed re-renders the count through update. The origin
 * string given to setFromWhere is forwarded to the detail screen.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.BaseFeed;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Observable;
import java.util.Observer;

public class CommentButton extends AppCompatTextView implements View.OnClickListener, Observer {

    /**
     * Field initialisers run after super() returns but before initView, so this colour is ready
     * when initView applies it.
     */
    private final int textDeslColor = getResources().getColor(R.color.text_des);

    private String mFromWhere;

    private BaseFeed mFeed;

    public CommentButton(Context context) {
        this(context, null);
    }

    public CommentButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int padding = DisplayUtils.dp2px(getContext(), 10);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setLines(1);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_ic_feed_comment, 0, 0, 0);
        setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 6));
        setTextColor(textDeslColor);
        setTextSize(11);

        setOnClickListener(this);
    }

    public void showComment(int commentNum) {
        // Zero shows the fixed label instead of a number; any other value, for example 12, is
        // shown as "12".
        if (commentNum == 0) {
            setText("评论");
        } else {
            setText(String.valueOf(commentNum));
        }
    }

    // viewHolder 里面复用 View 时候处理
    public void setFeed(BaseFeed feed) {
        // Detaching from the previous feed stops a recycled view from reacting to changes on a
        // feed it no longer shows.
        if (mFeed != null) {
            mFeed.deleteObserver(this);
        }
        mFeed = feed;
        mFeed.addObserver(this);
        // Renders the new feed's count at once instead of waiting for its next notification.
        update(null, null);
    }

    @Override
    public void update(Observable observable, Object data) {
        // The notification arguments are ignored; the count is always re-read from the current
        // feed.
        if (mFeed != null) {
            showComment(mFeed.getCommentCount());
        }
    }

    public void onClick() {
        // Lets callers trigger the same navigation without a real click event.
        onClick(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Before any feed is set a click does nothing beyond the tracing calls.
        if (mFeed != null) {
            FeedDetailActivity.start(getContext(), mFeed.getFeedId(), getFromeWhere(), true, 0);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setFromWhere(String fromWhere) {
        mFromWhere = fromWhere;
    }

    public String getFromeWhere() {
        return mFromWhere;
    }
}
