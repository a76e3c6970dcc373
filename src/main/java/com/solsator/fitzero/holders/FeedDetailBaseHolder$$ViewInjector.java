/*
 * Wires a FeedDetailBaseHolder to its layout: inject finds four views by id, casts each into the
 * matching holder field, and attaches click handlers to the comment count and the like button that
 * call commentEvent and like. reset clears the four fields again.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

// Generated code from Butter Knife. Do not modify!
public class FeedDetailBaseHolder$$ViewInjector<T extends com.solsator.fitzero.holders.FeedDetailBaseHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.feed_detail_like_number, "field 'mFeedDetailLikeNumber'");
    target.mFeedDetailLikeNumber = finder.castView(view, R.id.feed_detail_like_number, "field 'mFeedDetailLikeNumber'");
    view = finder.findRequiredView(source, R.id.feed_detail_comment_number, "field 'mFeedDetailCommentNumber' and method 'commentEvent'");
    target.mFeedDetailCommentNumber = finder.castView(view, R.id.feed_detail_comment_number, "field 'mFeedDetailCommentNumber'");
    // The listener is set straight after the lookup because view is reused and points at a
    // different view once reassigned.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commentEvent();
        }
      });
    view = finder.findRequiredView(source, R.id.feed_detail_like_image, "field 'mFeedDetailLikeImage'");
    target.mFeedDetailLikeImage = finder.castView(view, R.id.feed_detail_like_image, "field 'mFeedDetailLikeImage'");
    view = finder.findRequiredView(source, R.id.feed_detail_like_btn, "field 'mFeedDetailLikeBtn' and method 'like'");
    target.mFeedDetailLikeBtn = finder.castView(view, R.id.feed_detail_like_btn, "field 'mFeedDetailLikeBtn'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one is handled, so a
    // double tap does not call like twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.like();
        }
      });
  }

  /**
   * Drops the view references so the holder keeps none of the old layout's views.
   */
  @Override public void reset(T target) {
    target.mFeedDetailLikeNumber = null;
    target.mFeedDetailCommentNumber = null;
    target.mFeedDetailLikeImage = null;
    target.mFeedDetailLikeBtn = null;
  }
}
