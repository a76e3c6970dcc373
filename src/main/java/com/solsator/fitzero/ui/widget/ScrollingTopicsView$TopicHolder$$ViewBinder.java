/*
 * Binds a topic card holder for ButterKnife: bind stores the image view and title view in the
 * holder's fields and puts a debounced click listener on the card root that calls the holder's
 * onClick, and unbind clears only those two fields.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ScrollingTopicsView$TopicHolder$$ViewBinder<T extends ScrollingTopicsView.TopicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_holder_scrolling_topic, "field 'mIvHolderScrollingTopic'");
    target.mIvHolderScrollingTopic = finder.castView(view, R.id.iv_holder_scrolling_topic, "field 'mIvHolderScrollingTopic'");
    view = finder.findRequiredView(source, R.id.tv_holder_scrolling_topics, "field 'mTvHolderScrollingTopics'");
    target.mTvHolderScrollingTopics = finder.castView(view, R.id.tv_holder_scrolling_topics, "field 'mTvHolderScrollingTopics'");
    // The root view is looked up only to attach the click listener, so no field holds it and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_holder_scrolling_topics_root, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mIvHolderScrollingTopic = null;
    target.mTvHolderScrollingTopics = null;
  }
}
