/*
 * Links each of the feed holder's seven view fields to a view found by id in the item layout, and
 * gives the heart frame and the user-info row click listeners that call the holder's onClick and
 * onUserInfoClick. bind finds each required view, casts it to the field's type and stores it in
 * the field, and unbind sets every field back to null. Each description string names the field,
 * and the method where there is one, so that a failed lookup can report what it was looking for.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

@SuppressWarnings("unchecked")
public class ScrollingFriendLikedFeedsView$FeedHolder$$ViewBinder<T extends ScrollingFriendLikedFeedsView.FeedHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id instead of handing back null, so every field is
        // non-null once bind returns.
        view = finder.findRequiredView(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
        target.mUserIconAvatarView = finder.castView(view, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.fl_heart_view, "field 'mFlHeartView' and method 'onClick'");
        target.mFlHeartView = finder.castView(view, R.id.fl_heart_view, "field 'mFlHeartView'");
        // The debouncing listener drops a click that comes too soon after another, so a quick
        // double tap on the heart opens one detail screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The found view is both stored in mLlUserInfo and given the listener, so a tap anywhere
        // on that row reaches onUserInfoClick.
        view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo' and method 'onUserInfoClick'");
        target.mLlUserInfo = finder.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUserInfoClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_friend_like_feed, "field 'mImgFriendLikeFeed'");
        target.mImgFriendLikeFeed = finder.castView(view, R.id.img_friend_like_feed, "field 'mImgFriendLikeFeed'");
        view = finder.findRequiredView(source, R.id.iv_feed_type, "field 'mIvFeedType'");
        target.mIvFeedType = finder.castView(view, R.id.iv_feed_type, "field 'mIvFeedType'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the order bind set them, which drops the holder's references to the
        // item views.
        target.mUserIconAvatarView = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mFlHeartView = null;
        target.mLlUserInfo = null;
        target.mImgFriendLikeFeed = null;
        target.mIvFeedType = null;
    }
}
