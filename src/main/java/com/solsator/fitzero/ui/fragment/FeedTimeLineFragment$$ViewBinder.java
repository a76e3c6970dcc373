/*
 * Connects the fragment's four layout-bound fields to views found in a source by resource id, and
 * clears them again. bind looks up each view with findRequiredView, casts it to the field's type
 * and passes a field description for lookup messages; unbind nulls the same four fields so the
 * fragment keeps no view references after its view is torn down.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedTimeLineFragment$$ViewBinder<T extends FeedTimeLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retryCommentLinearLayout, "field 'mRetryCommentLinearLayout'");
    target.mRetryCommentLinearLayout = finder.castView(view, R.id.retryCommentLinearLayout, "field 'mRetryCommentLinearLayout'");
    view = finder.findRequiredView(source, R.id.feedTimeLineRecyclerView, "field 'mFeedTimeLineRecyclerView'");
    target.mFeedTimeLineRecyclerView = finder.castView(view, R.id.feedTimeLineRecyclerView, "field 'mFeedTimeLineRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_feed_time_line_empty_view, "field 'mLlFeedTimeLineEmptyView'");
    target.mLlFeedTimeLineEmptyView = finder.castView(view, R.id.ll_feed_time_line_empty_view, "field 'mLlFeedTimeLineEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields that bind assigns, so any field added to bind also needs nulling
    // here.
    target.mRetryCommentLinearLayout = null;
    target.mFeedTimeLineRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLlFeedTimeLineEmptyView = null;
  }
}
