/*
 * Connects BlogCommentEmptyHolder's six @Bind fields to views in an inflated item layout, and
 * releases them again. bind looks up each id in source through the ButterKnife Finder and writes
 * the view straight into the holder's package-private field. unbind sets the same six fields back
 * to null.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class BlogCommentEmptyHolder$$ViewBinder<T extends BlogCommentEmptyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception carrying the quoted field description if the id is
   * absent from source, so a layout lacking any of these six ids cannot be bound. castView narrows
   * the found View to the field's declared type, such as EmptyView or LinearLayout, and fails the
   * same way on a mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.blog_comment_empty_view, "field 'mBlogCommentEmptyView'");
    target.mBlogCommentEmptyView = finder.castView(view, R.id.blog_comment_empty_view, "field 'mBlogCommentEmptyView'");
    // Both split-line fields are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.split_line_blue, "field 'mSplitLineBlue'");
    target.mSplitLineBlue = view;
    view = finder.findRequiredView(source, R.id.blog_comment_all_text, "field 'mBlogCommentAllText'");
    target.mBlogCommentAllText = finder.castView(view, R.id.blog_comment_all_text, "field 'mBlogCommentAllText'");
    view = finder.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitLine = view;
    view = finder.findRequiredView(source, R.id.blog_comment_all_title, "field 'mBlogCommentAllTitle'");
    target.mBlogCommentAllTitle = finder.castView(view, R.id.blog_comment_all_title, "field 'mBlogCommentAllTitle'");
    view = finder.findRequiredView(source, R.id.blog_comment_title_text, "field 'mBlogCommentTitleText'");
    target.mBlogCommentTitleText = finder.castView(view, R.id.blog_comment_title_text, "field 'mBlogCommentTitleText'");
  }

  /**
   * Nulls every field that bind filled, so the holder no longer references the layout's views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBlogCommentEmptyView = null;
    target.mSplitLineBlue = null;
    target.mBlogCommentAllText = null;
    target.mSplitLine = null;
    target.mBlogCommentAllTitle = null;
    target.mBlogCommentTitleText = null;
  }
}
