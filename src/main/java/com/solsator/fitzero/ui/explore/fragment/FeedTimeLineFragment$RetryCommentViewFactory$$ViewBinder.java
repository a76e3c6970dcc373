/*
 * Attaches one retry-comment row's four views to its RetryCommentViewFactory. Taps on the delete
 * icon go to deleteRetryCommentView, and taps on the resend icon go to retrySendComment. Both
 * handlers are DebouncingOnClickListener instances, so a second tap in quick succession is
 * ignored. unbind nulls the four view fields but leaves the click listeners on the views.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

public class FeedTimeLineFragment$RetryCommentViewFactory$$ViewBinder<T extends FeedTimeLineFragment.RetryCommentViewFactory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedImageSimpleDraweeView, "field 'mFeedImageSimpleDraweeView'");
    target.mFeedImageSimpleDraweeView = finder.castView(view, R.id.feedImageSimpleDraweeView, "field 'mFeedImageSimpleDraweeView'");
    view = finder.findRequiredView(source, R.id.deleteCommentImageView, "field 'mDeleteCommentImageView' and method 'deleteRetryCommentView'");
    target.mDeleteCommentImageView = finder.castView(view, R.id.deleteCommentImageView, "field 'mDeleteCommentImageView'");
    // The anonymous listener captures target, which is declared final above. A tap therefore
    // always reaches the factory instance that this row was built with, and that instance stays
    // reachable for as long as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteRetryCommentView();
      }
    });
    view = finder.findRequiredView(source, R.id.retrySendCommentImageView, "field 'mRetrySendCommentImageView' and method 'retrySendComment'");
    target.mRetrySendCommentImageView = finder.castView(view, R.id.retrySendCommentImageView, "field 'mRetrySendCommentImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retrySendComment();
      }
    });
    // The description text view gets a field only and no click handler.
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
