/*
 * Attaches the friend-liked feed card's views to a FriendLikeFeedHolder and wires three click
 * handlers. bind stores seven required views in the holder's fields. The like icon calls
 * onLikeBottonClick, the user-info row calls onUserInfoClick, and the root layout, which is not
 * kept in a field, calls onRootClick. unbind clears the seven fields so the holder no longer
 * references the views.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FriendLikeFeedHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.FriendLikeFeedHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each required lookup fails at bind time with the quoted field name when the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.img_friend_like_feed, "field 'mImgFriendLikeFeed'");
    target.mImgFriendLikeFeed = finder.castView(view, R.id.img_friend_like_feed, "field 'mImgFriendLikeFeed'");
    view = finder.findRequiredView(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
    target.mUserIconAvatarView = finder.castView(view, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onLikeBottonClick'");
    target.mIvLike = finder.castView(view, R.id.iv_like, "field 'mIvLike'");
    // Debounced, so a click that arrives before the previous one has been handled is dropped and
    // reaches the presenter only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLikeBottonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo' and method 'onUserInfoClick'");
    target.mLlUserInfo = finder.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'");
    // Passes the clicked row on, and onUserInfoClick takes its Context from it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUserInfoClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_feed_type, "field 'mIvFeedType'");
    target.mIvFeedType = finder.castView(view, R.id.iv_feed_type, "field 'mIvFeedType'");
    // The root layout only needs a listener; onRootClick takes no argument, so p0 is discarded.
    view = finder.findRequiredView(source, R.id.ll_root_view, "method 'onRootClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRootClick();
        }
      });
  }

  /**
   * Only the seven stored fields are cleared; the root layout was never stored.
   */
  @Override public void unbind(T target) {
    target.mImgFriendLikeFeed = null;
    target.mUserIconAvatarView = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mIvLike = null;
    target.mLlUserInfo = null;
    target.mIvFeedType = null;
  }
}
