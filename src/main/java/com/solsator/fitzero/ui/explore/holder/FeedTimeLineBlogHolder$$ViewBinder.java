/*
 * Connects the blog timeline card's content layout and blog view to a FeedTimeLineBlogHolder, on
 * top of the base holder bindings. Clicks on the content layout go to onCardContentClick along
 * with the clicked view. unbind nulls the same two fields after the base unbind.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLineBlogHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBlogHolder> extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineBaseHolder$$ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);


    View view;
    // The content layout is both stored and made clickable; the clicked view is passed on so the
    // handler can get a Context from it.
    view = finder.findRequiredView(source, R.id.layout_card_content, "field 'mLayoutCardContent' and method 'onCardContentClick'");
    target.mLayoutCardContent = finder.castView(view, R.id.layout_card_content, "field 'mLayoutCardContent'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onCardContentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fbv_feed_time_line_blog_view, "field 'mFbvFeedTimeLineBlogView'");
    target.mFbvFeedTimeLineBlogView = finder.castView(view, R.id.fbv_feed_time_line_blog_view, "field 'mFbvFeedTimeLineBlogView'");

  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mLayoutCardContent = null;
    target.mFbvFeedTimeLineBlogView = null;

  }
}
