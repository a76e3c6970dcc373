/*
 * Binds the retry-row helper's four fields to views inside its inflated row and wires two click
 * handlers. Each required view is found and cast to its field type. The delete icon's clicks call
 * deleteRetryCommentView and the resend icon's clicks call retrySendComment, both through
 * DebouncingOnClickListener. unbind nulls the fields but leaves the listeners attached to the
 * views.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedTimeLineFragment$RetryCommentViewFactory$$ViewBinder<T extends FeedTimeLineFragment.RetryCommentViewFactory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedImageSimpleDraweeView, "field 'mFeedImageSimpleDraweeView'");
    target.mFeedImageSimpleDraweeView = finder.castView(view, R.id.feedImageSimpleDraweeView, "field 'mFeedImageSimpleDraweeView'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.deleteCommentImageView, "field 'mDeleteCommentImageView' and method 'deleteRetryCommentView'");
    target.mDeleteCommentImageView = finder.castView(view, R.id.deleteCommentImageView, "field 'mDeleteCommentImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteRetryCommentView();
      }
    });
    view = finder.findRequiredView(source, R.id.retrySendCommentImageView, "field 'mRetrySendCommentImageView' and method 'retrySendComment'");
    target.mRetrySendCommentImageView = finder.castView(view, R.id.retrySendCommentImageView, "field 'mRetrySendCommentImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retrySendComment();
      }
    });
    view = finder.findRequiredView(source, R.id.commentDescTextView, "field 'mCommentDescTextView'");
    target.mCommentDescTextView = finder.castView(view, R.id.commentDescTextView, "field 'mCommentDescTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mFeedImageSimpleDraweeView = null;
    target.mDeleteCommentImageView = null;
    target.mRetrySendCommentImageView = null;
    target.mCommentDescTextView = null;
  }
}
