/*
 * Looks up the three views of the empty-comment holder by id and stores them in its fields, with
 * each one cast to its field's type. unbind sets the three fields back to null. If an id is
 * missing, findRequiredView fails and the quoted text names the field.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedEmptyHolder$$ViewBinder<T extends FeedEmptyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type, RelativeLayout here, and fails on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.feed_detail_comment_empty, "field 'mFeedDetailCommentEmpty'");
    target.mFeedDetailCommentEmpty = finder.castView(view, R.id.feed_detail_comment_empty, "field 'mFeedDetailCommentEmpty'");
    view = finder.findRequiredView(source, R.id.feed_comment_title_text, "field 'mFeedCommentTitleText'");
    target.mFeedCommentTitleText = finder.castView(view, R.id.feed_comment_title_text, "field 'mFeedCommentTitleText'");
    view = finder.findRequiredView(source, R.id.feed_comment_all_title, "field 'mFeedCommentAllTitle'");
    target.mFeedCommentAllTitle = finder.castView(view, R.id.feed_comment_all_title, "field 'mFeedCommentAllTitle'");
  }

  /**
   * Sets exactly the fields that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.mFeedDetailCommentEmpty = null;
    target.mFeedCommentTitleText = null;
    target.mFeedCommentAllTitle = null;
  }
}
