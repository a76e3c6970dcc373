/*
 * Copies two values into a FeedTimeLineFragment after the parent binder has bound the shared list
 * fields: the retry-comment container from the view, and the item margin from resources. unbind
 * clears only the container reference.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.base.RecyclerViewFragment$$ViewBinder;

public class FeedTimeLineFragment$$ViewBinder<T extends FeedTimeLineFragment> extends RecyclerViewFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.retryCommentLinearLayout, "field 'mRetryCommentLinearLayout'");
    target.mRetryCommentLinearLayout = finder.castView(view, R.id.retryCommentLinearLayout, "field 'mRetryCommentLinearLayout'");
    // getDimensionPixelSize rounds the dimension to whole pixels.
    target.mFeedTimeLineMargin = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.feed_time_line_item_margin);
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRetryCommentLinearLayout = null;
  }
}
