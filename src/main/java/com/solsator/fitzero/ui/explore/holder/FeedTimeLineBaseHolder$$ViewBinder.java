/*
 * Connects a FeedTimeLineBaseHolder's fields to the views in its row layout, looked up by resource
 * id, and attaches click handlers to the like, comment and recommend rows. bind searches the given
 * context through the Finder. castView checks each found view against the type of the field that
 * receives it. The quoted field description is used only to build the error raised when a required
 * view is missing or has the wrong type. unbind clears the same fields, so the holder stops
 * referring to the views.
 */
package com.solsator.fitzero.ui.explore.holder;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

/**
 * T may be FeedTimeLineBaseHolder or any subclass, so one binder fills the inherited fields of
 * every concrete holder.
 */
public class FeedTimeLineBaseHolder$$ViewBinder<T extends FeedTimeLineBaseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object context) {
        // findRequiredView fails at once when the id is absent from the layout, so a missing view
        // is caught when binding and not later as a null field.
        target.mTimeTextView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.timeTextView, "field 'mTimeTextView'"), R.id.timeTextView, "field 'mTimeTextView'");
        target.mTimeFrameLayout = finder.castView((android.view.View) finder.findRequiredView(context, R.id.timeFrameLayout, "field 'mTimeFrameLayout'"), R.id.timeFrameLayout, "field 'mTimeFrameLayout'");
        target.mUserIconAvatarView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.userIconAvatarView, "field 'mUserIconAvatarView'"), R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
        target.mUserNameTextView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.userNameTextView, "field 'mUserNameTextView'"), R.id.userNameTextView, "field 'mUserNameTextView'");
        target.mUserDescTextView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.userDescTextView, "field 'mUserDescTextView'"), R.id.userDescTextView, "field 'mUserDescTextView'");
        target.mFeedCreateTimeTextView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.feedCreateTimeTextView, "field 'mFeedCreateTimeTextView'"), R.id.feedCreateTimeTextView, "field 'mFeedCreateTimeTextView'");
        target.mUserInfoLinearLayout = finder.castView((android.view.View) finder.findRequiredView(context, R.id.userInfoLinearLayout, "field 'mUserInfoLinearLayout'"), R.id.userInfoLinearLayout, "field 'mUserInfoLinearLayout'");
        target.mLikeCountTextView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.likeCountTextView, "field 'mLikeCountTextView'"), R.id.likeCountTextView, "field 'mLikeCountTextView'");
        target.mLikeImageView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.likeImageView, "field 'mLikeImageView'"), R.id.likeImageView, "field 'mLikeImageView'");
        target.mCommentCountTextView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.commentCountTextView, "field 'mCommentCountTextView'"), R.id.commentCountTextView, "field 'mCommentCountTextView'");
        // One local view is reused for the three rows that need both a field and a click listener,
        // because the listener must be attached to the same view that was found.
        android.view.View view;
        view = (android.view.View) finder.findRequiredView(context, R.id.likeLinearLayout, "field 'mLikeLinearLayout' and method 'like'");
        target.mLikeLinearLayout = finder.castView(view, R.id.likeLinearLayout, "field 'mLikeLinearLayout'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // released, so a fast double tap sends one like request and not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.like();
            }
        });
        // mCommentDivider and mRootViewLinearLayout are declared as plain View, so no castView
        // check is needed and the found view is assigned directly.
        target.mCommentDivider = (android.view.View) finder.findRequiredView(context, R.id.comment_divider, "field 'mCommentDivider'");
        view = (android.view.View) finder.findRequiredView(context, R.id.commentLinearLayout, "field 'mCommentLinearLayout' and method 'comment'");
        target.mCommentLinearLayout = finder.castView(view, R.id.commentLinearLayout, "field 'mCommentLinearLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                // comment() takes no argument, so the clicked view is not passed on.
                target.comment();
            }
        });
        view = (android.view.View) finder.findRequiredView(context, R.id.recommendLinearLayout, "field 'mRecommendLinearLayout' and method 'recommendFeedOrNot'");
        target.mRecommendLinearLayout = finder.castView(view, R.id.recommendLinearLayout, "field 'mRecommendLinearLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                // recommendFeedOrNot receives the clicked view because it uses that view's context
                // to build its confirmation dialog.
                target.recommendFeedOrNot(view);
            }
        });
        ((FeedTimeLineBaseHolder) target).mLayoutCardContent = finder.castView((android.view.View) finder.findRequiredView(context, R.id.layout_card_content, "field 'mLayoutCardContent'"), R.id.layout_card_content, "field 'mLayoutCardContent'");
        target.mRootViewLinearLayout = (android.view.View) finder.findRequiredView(context, R.id.rootViewLinearLayout, "field 'mRootViewLinearLayout'");
        target.mTvNearbyFeedCity = finder.castView((android.view.View) finder.findRequiredView(context, R.id.tv_nearby_feed_city, "field 'mTvNearbyFeedCity'"), R.id.tv_nearby_feed_city, "field 'mTvNearbyFeedCity'");
        target.mLlFuncRootView = finder.castView((android.view.View) finder.findRequiredView(context, R.id.ll_func_root_iew, "field 'mLlFuncRootView'"), R.id.ll_func_root_iew, "field 'mLlFuncRootView'");
        target.mFeedFromWhereIcon = finder.castView((android.view.View) finder.findRequiredView(context, R.id.feed_from_where_icon, "field 'mFeedFromWhereIcon'"), R.id.feed_from_where_icon, "field 'mFeedFromWhereIcon'");
        target.mFeedFromWhereText = finder.castView((android.view.View) finder.findRequiredView(context, R.id.feed_from_where_text, "field 'mFeedFromWhereText'"), R.id.feed_from_where_text, "field 'mFeedFromWhereText'");
        target.mFeedFromWhereTitle = finder.castView((android.view.View) finder.findRequiredView(context, R.id.feed_from_where_title, "field 'mFeedFromWhereTitle'"), R.id.feed_from_where_title, "field 'mFeedFromWhereTitle'");
        target.mIvRecommend = finder.castView((android.view.View) finder.findRequiredView(context, R.id.iv_recommend, "field 'mIvRecommend'"), R.id.iv_recommend, "field 'mIvRecommend'");
        target.mTvRecommendNum = finder.castView((android.view.View) finder.findRequiredView(context, R.id.tv_recommend_num, "field 'mTvRecommendNum'"), R.id.tv_recommend_num, "field 'mTvRecommendNum'");
        // mFollowButton must be a FollowButton in the layout, or castView fails for the id
        // follow_view.
        target.mFollowButton = finder.castView((android.view.View) finder.findRequiredView(context, R.id.follow_view, "field 'mFollowButton'"), R.id.follow_view, "field 'mFollowButton'");
    }

    @Override
    public void unbind(T target) {
        // Each of the 24 fields set in bind is cleared here. The click listeners stay attached to
        // their views, and the views themselves are not changed.
        target.mTimeTextView = null;
        target.mTimeFrameLayout = null;
        target.mUserIconAvatarView = null;
        target.mUserNameTextView = null;
        target.mUserDescTextView = null;
        target.mFeedCreateTimeTextView = null;
        target.mUserInfoLinearLayout = null;
        target.mLikeCountTextView = null;
        target.mLikeImageView = null;
        target.mCommentCountTextView = null;
        target.mLikeLinearLayout = null;
        target.mCommentDivider = null;
        target.mCommentLinearLayout = null;
        target.mRecommendLinearLayout = null;
        ((FeedTimeLineBaseHolder) target).mLayoutCardContent = null;
        target.mRootViewLinearLayout = null;
        target.mTvNearbyFeedCity = null;
        target.mLlFuncRootView = null;
        target.mFeedFromWhereIcon = null;
        target.mFeedFromWhereText = null;
        target.mFeedFromWhereTitle = null;
        target.mIvRecommend = null;
        target.mTvRecommendNum = null;
        target.mFollowButton = null;
    }
}
