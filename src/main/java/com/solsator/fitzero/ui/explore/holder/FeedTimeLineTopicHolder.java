/*
 * Shows a horizontally scrolling row of topics in the timeline and reports one analytics event per
 * swipe toward later topics. bindTopics hands the list to the view and attaches a scroll listener
 * that shares the scrollArmed flag with this holder. scrollToTop jumps the row back to its first
 * topic.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.ScrollingTopicsView;

import java.util.List;

public class FeedTimeLineTopicHolder extends BaseHolder {

    @Bind(R.id.stv_feed_time_line_topic)
    ScrollingTopicsView mStvFeedTimeLineTopic;

    /**
     * Starts false, so nothing is reported before the row has come to rest once. It is set true by
     * each idle state and cleared by the first leftward scroll after it.
     */
    private boolean scrollArmed;

    @Override
    public void bindData(Object data) {
        // data must be a List of Topic; the cast is unchecked, so wrong element types fail only
        // when they are used.
        bindTopics((List<Topic>) data);
    }

    public FeedTimeLineTopicHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FeedTimeLineTopicHolder create(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_feed_time_line_topic, parent, false);
        return new FeedTimeLineTopicHolder(rootView);
    }

    public void bindTopics(List<Topic> topics) {
        mStvFeedTimeLineTopic.setTopics(topics);
        mStvFeedTimeLineTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollArmed = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 每次滑动停下后，只在第一次向左滑动时上报
                if (dx > 0 && scrollArmed) {
                    // Example: after the row stops, a drag producing dx 12 and then dx 30 reports
                    // once, at dx 12. The next report needs another idle state first.
                    scrollArmed = false;
                    Analytics.EventBuilder
                            .create("发现 - 关注 - 话题入口 - 从右往左划")
                            .track();
                }
            }
        });
    }

    public void scrollToTop() {
        LogUtils.d("scrollToTopicStart");
        // scrollToPosition jumps straight to the first topic without animating.
        mStvFeedTimeLineTopic.getLayoutManager().scrollToPosition(0);
    }
}
