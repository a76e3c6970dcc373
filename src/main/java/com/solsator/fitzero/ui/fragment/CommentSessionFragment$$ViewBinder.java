/*
 * Binds CommentSessionFragment's swipe layout and recycler view by resource id into its fields,
 * and sets both fields to null on unbind. findRequiredView fails with the quoted field description
 * if a view is missing from the layout.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class CommentSessionFragment$$ViewBinder<T extends CommentSessionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_session_list_swipeRefreshLayout, "field 'mCommentSessionSwipeRefreshLayout'");
    target.mCommentSessionSwipeRefreshLayout = finder.castView(view, R.id.comment_session_list_swipeRefreshLayout, "field 'mCommentSessionSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_session_recl, "field 'mCommentSessionRecl'");
    target.mCommentSessionRecl = finder.castView(view, R.id.comment_session_recl, "field 'mCommentSessionRecl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fragment's null checks on the swipe layout prevent use of the released
    // view.
    target.mCommentSessionSwipeRefreshLayout = null;
    target.mCommentSessionRecl = null;
  }
}
