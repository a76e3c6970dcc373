/*
 * Connects a FeedTimeLineBaseHolder to its item layout through ButterKnife. bind finds each
 * required view id under source, casts it to the field's type and stores it on the holder. unbind
 * sets those same fields back to null. The like and comment rows also get debounced click
 * listeners that call the holder's like() and comment(); no other view gets a listener here. bind
 * must run before the holder touches any of these fields, because bindItem and the click handlers
 * read them directly.
 */
package com.solsator.fitzero.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.UserAvatarImageView;

/**
 * Works for any T that extends FeedTimeLineBaseHolder, but writes only fields declared on the base
 * holder, so views a subclass adds are left for it to bind.
 */
public class FeedTimeLineBaseHolder$$ViewBinder<T extends FeedTimeLineBaseHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which in ButterKnife throws when the id is absent
   * under source. The quoted description names the field, and the method where a click is bound,
   * in that error, so a layout missing any of these ids fails here rather than later in bindItem.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field type. If the layout holds a different
    // widget class under this id, it reports the same description.
    target.mTimeTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.timeTextView, "field 'mTimeTextView'"), R.id.timeTextView, "field 'mTimeTextView'");
    target.mTimeFrameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.timeFrameLayout, "field 'mTimeFrameLayout'"), R.id.timeFrameLayout, "field 'mTimeFrameLayout'");
    target.mUserIconAvatarView = (UserAvatarImageView) finder.castView((View) finder.findRequiredView(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'"), R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
    target.mUserNameTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.userNameTextView, "field 'mUserNameTextView'"), R.id.userNameTextView, "field 'mUserNameTextView'");
    target.mFeedCreateTimeTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.feedCreateTimeTextView, "field 'mFeedCreateTimeTextView'"), R.id.feedCreateTimeTextView, "field 'mFeedCreateTimeTextView'");
    target.mUserInfoLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.userInfoLinearLayout, "field 'mUserInfoLinearLayout'"), R.id.userInfoLinearLayout, "field 'mUserInfoLinearLayout'");
    target.mFeedTimeLineIsSelected = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.feed_time_line_is_selected, "field 'mFeedTimeLineIsSelected'"), R.id.feed_time_line_is_selected, "field 'mFeedTimeLineIsSelected'");
    target.mLikeCountTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.likeCountTextView, "field 'mLikeCountTextView'"), R.id.likeCountTextView, "field 'mLikeCountTextView'");
    target.mLikeImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.likeImageView, "field 'mLikeImageView'"), R.id.likeImageView, "field 'mLikeImageView'");
    target.mCommentCountTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commentCountTextView, "field 'mCommentCountTextView'"), R.id.commentCountTextView, "field 'mCommentCountTextView'");
    // The like and comment rows are kept in a local, so the one view instance both fills the field
    // and receives the click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.likeLinearLayout, "field 'mLikeLinearLayout' and method 'like'");
    target.mLikeLinearLayout = (LinearLayout) finder.castView(view, R.id.likeLinearLayout, "field 'mLikeLinearLayout'");
    // DebouncingOnClickListener ignores a click that follows a previous debounced click too
    // closely, so a fast double tap starts only one like(). like() also disables this row while
    // its request runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        // Runs on the main thread from the click. like() reads the holder's current feedItem to
        // choose between liking and unliking.
        target.like();
      }
    });
    // The comment row is bound the same way as the like row, but its click only opens the feed
    // detail through comment(). It sends no request and disables nothing.
    view = (View) finder.findRequiredView(source, R.id.commentLinearLayout, "field 'mCommentLinearLayout' and method 'comment'");
    target.mCommentLinearLayout = (LinearLayout) finder.castView(view, R.id.commentLinearLayout, "field 'mCommentLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.comment();
      }
    });
    // The share row is bound as a field only; no click listener is attached to it here.
    target.mShareLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shareLinearLayout, "field 'mShareLinearLayout'"), R.id.shareLinearLayout, "field 'mShareLinearLayout'");
    target.mLayoutCardContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_card_content, "field 'mLayoutCardContent'"), R.id.layout_card_content, "field 'mLayoutCardContent'");
    // Stored as a plain View, so this id needs no castView check.
    target.mRootViewLinearLayout = (View) finder.findRequiredView(source, R.id.rootViewLinearLayout, "field 'mRootViewLinearLayout'");
    // The nearby-header views are looked up even when the card shows the standard header, so the
    // layout must contain both header variants.
    target.mUaiNearbyFeedAvatar = (UserAvatarImageView) finder.castView((View) finder.findRequiredView(source, R.id.uai_nearby_feed_avatar, "field 'mUaiNearbyFeedAvatar'"), R.id.uai_nearby_feed_avatar, "field 'mUaiNearbyFeedAvatar'");
    target.mTvNearbyFeedUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nearby_feed_username, "field 'mTvNearbyFeedUsername'"), R.id.tv_nearby_feed_username, "field 'mTvNearbyFeedUsername'");
    target.mTvNearbyFeedCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nearby_feed_city, "field 'mTvNearbyFeedCity'"), R.id.tv_nearby_feed_city, "field 'mTvNearbyFeedCity'");
    target.mTvNearbyFeedCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nearby_feed_create_time, "field 'mTvNearbyFeedCreateTime'"), R.id.tv_nearby_feed_create_time, "field 'mTvNearbyFeedCreateTime'");
    target.mImageNearbyIsSelected = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_nearby_is_selected, "field 'mImageNearbyIsSelected'"), R.id.img_nearby_is_selected, "field 'mImageNearbyIsSelected'");
    target.mLlNearbyFeedUserinfoRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_nearby_feed_userinfo_root_view, "field 'mLlNearbyFeedUserinfoRootView'"), R.id.ll_nearby_feed_userinfo_root_view, "field 'mLlNearbyFeedUserinfoRootView'");
    target.mLlFavFromFriend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fav_from_friend, "field 'mLlFavFromFriend'"), R.id.ll_fav_from_friend, "field 'mLlFavFromFriend'");
    target.mLlFuncRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_func_root_iew, "field 'mLlFuncRootView'"), R.id.ll_func_root_iew, "field 'mLlFuncRootView'");
  }

  /**
   * Clears every field set in bind, in the same order. The click listeners on the like and comment
   * rows stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTimeTextView = null;
    target.mTimeFrameLayout = null;
    target.mUserIconAvatarView = null;
    target.mUserNameTextView = null;
    target.mFeedCreateTimeTextView = null;
    target.mUserInfoLinearLayout = null;
    target.mFeedTimeLineIsSelected = null;
    target.mLikeCountTextView = null;
    target.mLikeImageView = null;
    target.mCommentCountTextView = null;
    target.mLikeLinearLayout = null;
    target.mCommentLinearLayout = null;
    target.mShareLinearLayout = null;
    target.mLayoutCardContent = null;
    target.mRootViewLinearLayout = null;
    target.mUaiNearbyFeedAvatar = null;
    target.mTvNearbyFeedUsername = null;
    target.mTvNearbyFeedCity = null;
    target.mTvNearbyFeedCreateTime = null;
    target.mImageNearbyIsSelected = null;
    target.mLlNearbyFeedUserinfoRootView = null;
    target.mLlFavFromFriend = null;
    target.mLlFuncRootView = null;
  }
}
