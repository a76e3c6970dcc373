/*
 * Binds the one scrolling topics view of the topic holder; unlike the feed binders it has no base
 * binder, and unbind just clears that field.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ScrollingTopicsView;

public class FeedTimeLineTopicHolder$$ViewBinder<T extends FeedTimeLineTopicHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Fails with the quoted description when the id is missing or the view is not a
        // ScrollingTopicsView.
        target.mStvFeedTimeLineTopic = (ScrollingTopicsView) finder.castView(
                (View) finder.findRequiredView(source, R.id.stv_feed_time_line_topic, "field 'mStvFeedTimeLineTopic'"),
                R.id.stv_feed_time_line_topic, "field 'mStvFeedTimeLineTopic'"
        );
    }

    @Override
    public void unbind(T target) {
        target.mStvFeedTimeLineTopic = null;
    }
}
