/*
 * Connects the friend-liked module's see-more view and its scrolling feed list to a
 * FeedTimeLineFriendLikedHolder. Clicks on both the see-more view and the root layout go to the
 * holder's single onClick. There is no base binder, so bind and unbind cover only these views.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import com.solsator.fitzero.R;

public class FeedTimeLineFriendLikedHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FeedTimeLineFriendLikedHolder> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {


    View view;
    view = finder.findRequiredView(source, R.id.tv_see_more, "field 'mTvSeeMore' and method 'onClick'");
    // The view is stored as a plain View without a cast, matching the field's type.
    target.mTvSeeMore = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrolling_friend_liked_feeds_view, "field 'mScrollingFriendLikedFeedsView'");
    target.mScrollingFriendLikedFeedsView = finder.castView(view, R.id.scrolling_friend_liked_feeds_view, "field 'mScrollingFriendLikedFeedsView'");

    // The root layout is looked up only for its click; the holder's onClick decides from the item
    // whether anything happens.
    view = finder.findRequiredView(source, R.id.ll_root_view, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvSeeMore = null;

    target.mScrollingFriendLikedFeedsView = null;

  }
}
