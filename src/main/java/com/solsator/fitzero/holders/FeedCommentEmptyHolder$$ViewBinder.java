/*
 * Connects FeedCommentEmptyHolder's three @Bind fields to views of its layout, and releases them.
 * bind resolves each id through the ButterKnife Finder and casts the view to the field's type.
 * unbind nulls all three.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedCommentEmptyHolder$$ViewBinder<T extends FeedCommentEmptyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view class makes the lookup fail with an exception quoting the field.
   * So feed_detail_comment_empty and feed_comment_all_title must be RelativeLayouts, and
   * feed_comment_title_text must be a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_detail_comment_empty, "field 'mFeedDetailCommentEmpty'");
    target.mFeedDetailCommentEmpty = finder.castView(view, R.id.feed_detail_comment_empty, "field 'mFeedDetailCommentEmpty'");
    view = finder.findRequiredView(source, R.id.feed_comment_title_text, "field 'mFeedCommentTitleText'");
    target.mFeedCommentTitleText = finder.castView(view, R.id.feed_comment_title_text, "field 'mFeedCommentTitleText'");
    view = finder.findRequiredView(source, R.id.feed_comment_all_title, "field 'mFeedCommentAllTitle'");
    target.mFeedCommentAllTitle = finder.castView(view, R.id.feed_comment_all_title, "field 'mFeedCommentAllTitle'");
  }

  @Override public void unbind(T target) {
    target.mFeedDetailCommentEmpty = null;
    target.mFeedCommentTitleText = null;
    target.mFeedCommentAllTitle = null;
  }
}
