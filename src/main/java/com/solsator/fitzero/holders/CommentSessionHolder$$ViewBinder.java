/*
 * Connects CommentSessionHolder's six @Bind fields to the views of a comment row, and clears them
 * again. bind resolves each id in source through the ButterKnife Finder, casts the view to the
 * field's type and assigns it. unbind nulls all six.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class CommentSessionHolder$$ViewBinder<T extends CommentSessionHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class makes findRequiredView or castView fail with an
   * exception naming the quoted field. Every one of these ids must therefore exist in the bound
   * layout with a matching class; for example, feed_comment_text must be a CommentRichTextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    target.mFeedDetailAvatar = finder.castView(view, R.id.feed_detail_avatar, "field 'mFeedDetailAvatar'");
    view = finder.findRequiredView(source, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    target.mFeedDetailUsername = finder.castView(view, R.id.feed_detail_username, "field 'mFeedDetailUsername'");
    view = finder.findRequiredView(source, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    target.mFeedDetailTime = finder.castView(view, R.id.feed_detail_time, "field 'mFeedDetailTime'");
    view = finder.findRequiredView(source, R.id.feed_detail_comment_like_btn, "field 'mFeedDetailCommentLikeBtn'");
    target.mFeedDetailCommentLikeBtn = finder.castView(view, R.id.feed_detail_comment_like_btn, "field 'mFeedDetailCommentLikeBtn'");
    view = finder.findRequiredView(source, R.id.feed_detail_comment_like_number, "field 'mFeedDetailCommentLikeNumber'");
    target.mFeedDetailCommentLikeNumber = finder.castView(view, R.id.feed_detail_comment_like_number, "field 'mFeedDetailCommentLikeNumber'");
    view = finder.findRequiredView(source, R.id.feed_comment_text, "field 'mFeedCommentText'");
    target.mFeedCommentText = finder.castView(view, R.id.feed_comment_text, "field 'mFeedCommentText'");
  }

  /**
   * Drops every view reference that bind set, leaving the holder detached from its layout.
   */
  @Override public void unbind(T target) {
    target.mFeedDetailAvatar = null;
    target.mFeedDetailUsername = null;
    target.mFeedDetailTime = null;
    target.mFeedDetailCommentLikeBtn = null;
    target.mFeedDetailCommentLikeNumber = null;
    target.mFeedCommentText = null;
  }
}
