/*
 * Binds the shared views of a feed timeline card to a FeedTimeLineBaseHolder and later releases
 * them. The constructor looks up each view by id in the source view and stores it in the holder's
 * field. Butter Knife's required lookups fail at bind time if an id is missing or the view has the
 * wrong type. It also wires debounced click handlers that call like() and comment(), and reads
 * four strings from resources. unbind may run only once: it nulls the view fields, detaches both
 * listeners and drops the binding's own references, and subclass bindings call it after clearing
 * their own fields.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class FeedTimeLineBaseHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private FeedTimeLineBaseHolder target;

  /**
   * Kept only so unbind can remove the click listener from the like container.
   */
  private View likeLinearLayoutView;

  /**
   * Kept only so unbind can remove the click listener from the comment container.
   */
  private View commentLinearLayoutView;

  @UiThread
  public FeedTimeLineBaseHolder_ViewBinding(final FeedTimeLineBaseHolder target, View source) {
    this.target = target;

    // Temporary for the two views that need both a field and a click listener, so each is looked
    // up once and used for both.
    View view;
    target.mUserDescTextView = Utils.findRequiredViewAsType(source, R.id.userDescTextView, "field 'mUserDescTextView'", LinearLayout.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'mTimeTextView'", TextView.class);
    target.mTimeFrameLayout = Utils.findRequiredViewAsType(source, R.id.timeFrameLayout, "field 'mTimeFrameLayout'", FrameLayout.class);
    target.mUserIconAvatarView = Utils.findRequiredViewAsType(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'", AvatarView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'mUserNameTextView'", TextView.class);
    target.mFeedCreateTimeTextView = Utils.findRequiredViewAsType(source, R.id.feedCreateTimeTextView, "field 'mFeedCreateTimeTextView'", TextView.class);
    target.mUserInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLinearLayout, "field 'mUserInfoLinearLayout'", LinearLayout.class);
    target.mLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.likeCountTextView, "field 'mLikeCountTextView'", TextView.class);
    target.mLikeImageView = Utils.findRequiredViewAsType(source, R.id.likeImageView, "field 'mLikeImageView'", ImageView.class);
    target.mCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.commentCountTextView, "field 'mCommentCountTextView'", TextView.class);
    // Looked up as a plain View first because the same object also receives a listener; the
    // message names both the field and the method so a missing-id error points at both uses.
    view = Utils.findRequiredView(source, R.id.likeLinearLayout, "field 'mLikeLinearLayout' and method 'like'");
    target.mLikeLinearLayout = Utils.castView(view, R.id.likeLinearLayout, "field 'mLikeLinearLayout'", LinearLayout.class);
    likeLinearLayoutView = view;
    // The debouncing listener stops a burst of rapid taps from each calling like(); a programmatic
    // performClick on this view also lands here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted;
    // mRootViewLinearLayout below is handled the same way.
    target.mCommentDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'mCommentDivider'");
    view = Utils.findRequiredView(source, R.id.commentLinearLayout, "field 'mCommentLinearLayout' and method 'comment'");
    target.mCommentLinearLayout = Utils.castView(view, R.id.commentLinearLayout, "field 'mCommentLinearLayout'", LinearLayout.class);
    commentLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mLayoutCardContent = Utils.findRequiredViewAsType(source, R.id.layout_card_content, "field 'mLayoutCardContent'", LinearLayout.class);
    target.mRootViewLinearLayout = Utils.findRequiredView(source, R.id.rootViewLinearLayout, "field 'mRootViewLinearLayout'");
    target.mTvNearbyFeedCity = Utils.findRequiredViewAsType(source, R.id.tv_nearby_feed_city, "field 'mTvNearbyFeedCity'", TextView.class);
    target.mLlFuncRootView = Utils.findRequiredViewAsType(source, R.id.ll_func_root_iew, "field 'mLlFuncRootView'", LinearLayout.class);
    target.mFeedFromWhereIcon = Utils.findRequiredViewAsType(source, R.id.feed_from_where_icon, "field 'mFeedFromWhereIcon'", ImageView.class);
    target.mFeedFromWhereText = Utils.findRequiredViewAsType(source, R.id.feed_from_where_text, "field 'mFeedFromWhereText'", TextView.class);
    target.mFeedFromWhereTitle = Utils.findRequiredViewAsType(source, R.id.feed_from_where_title, "field 'mFeedFromWhereTitle'", LinearLayout.class);
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mFollowButton = Utils.findRequiredViewAsType(source, R.id.follow_view, "field 'mFollowButton'", FollowButton.class);
    target.mFeedRank = Utils.findRequiredViewAsType(source, R.id.feed_rank, "field 'mFeedRank'", ImageView.class);
    // The strings are resolved once, from the item view's own context, so they use that context's
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExperienceShareStr = res.getString(R.string.experience_share);
    target.mSelectedRecommendStr = res.getString(R.string.selected_recommend);
    target.mOnlyYourselfVisibleStr = res.getString(R.string.only_yourself_visible);
    target.mFromFriendFavStr = res.getString(R.string.from_friend_fav);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTimeLineBaseHolder target = this.target;
    // A second call fails loudly instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the four string fields set in the constructor keep their
    // values.
    target.mUserDescTextView = null;
    target.mTimeTextView = null;
    target.mTimeFrameLayout = null;
    target.mUserIconAvatarView = null;
    target.mUserNameTextView = null;
    target.mFeedCreateTimeTextView = null;
    target.mUserInfoLinearLayout = null;
    target.mLikeCountTextView = null;
    target.mLikeImageView = null;
    target.mCommentCountTextView = null;
    target.mLikeLinearLayout = null;
    target.mCommentDivider = null;
    target.mCommentLinearLayout = null;
    target.mLlShare = null;
    target.mLayoutCardContent = null;
    target.mRootViewLinearLayout = null;
    target.mTvNearbyFeedCity = null;
    target.mLlFuncRootView = null;
    target.mFeedFromWhereIcon = null;
    target.mFeedFromWhereText = null;
    target.mFeedFromWhereTitle = null;
    target.mTvShareNum = null;
    target.mFollowButton = null;
    target.mFeedRank = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // the holder; the saved views are then dropped.
    likeLinearLayoutView.setOnClickListener(null);
    likeLinearLayoutView = null;
    commentLinearLayoutView.setOnClickListener(null);
    commentLinearLayoutView = null;
  }
}
