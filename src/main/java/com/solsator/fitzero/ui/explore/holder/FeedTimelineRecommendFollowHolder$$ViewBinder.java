/*
 * Attaches the recommended-follow card's three views to a FeedTimelineRecommendFollowHolder.
 * Clicks on both the see-more text and the root layout go to the holder's single onClick, which
 * receives the clicked view. unbind clears the three stored fields.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedTimelineRecommendFollowHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimelineRecommendFollowHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_see_more, "field 'mTvSeeMore' and method 'onClick'");
    target.mTvSeeMore = finder.castView(view, R.id.tv_see_more, "field 'mTvSeeMore'");
    // The listener passes the clicked view p0 on, and onClick takes its Context from it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view gets no click handler. It only has to be in the holder's field before the holder's
    // constructor registers its empty listener on it.
    view = finder.findRequiredView(source, R.id.scrolling_recommend_follow_view, "field 'mScrollingRecommendFollowView'");
    target.mScrollingRecommendFollowView = finder.castView(view, R.id.scrolling_recommend_follow_view, "field 'mScrollingRecommendFollowView'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = finder.castView(view, R.id.ll_root_view, "field 'mLlRootView'");
    // Same handler as the see-more text, so a tap anywhere on the card behaves the same as tapping
    // see-more.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvSeeMore = null;
    target.mScrollingRecommendFollowView = null;
    target.mLlRootView = null;
  }
}
