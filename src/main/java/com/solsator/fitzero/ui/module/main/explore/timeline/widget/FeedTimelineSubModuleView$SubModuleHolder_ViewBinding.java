/*
 * Connects a SubModuleHolder's views and routes taps on four of them to the holder's handler
 * methods. Each view that also has a handler is found as a plain View, cast to its field type,
 * kept in a private field, and given a DebouncingOnClickListener that calls the holder. The avatar
 * and the user-info row both go to onUserInfoClick, the heart frame goes to onClick, and the like
 * icon goes to onClickLike. unbind sets the holder's fields to null, then removes those four
 * listeners and drops the kept views.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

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
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class FeedTimelineSubModuleView$SubModuleHolder_ViewBinding implements Unbinder {
  private FeedTimelineSubModuleView.SubModuleHolder target;

  /**
   * These references exist only so unbind can remove the listeners after the holder's own fields
   * are already null.
   */
  private View viewUserIconAvatarView;
  private View viewFlHeartView;
  private View viewLlUserInfo;
  private View viewIvLike;

  @UiThread
  public FeedTimelineSubModuleView$SubModuleHolder_ViewBinding(FeedTimelineSubModuleView.SubModuleHolder target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView' and method 'onUserInfoClick'");
    target.mUserIconAvatarView = Utils.castView(view, R.id.userIconAvatarView, "field 'mUserIconAvatarView'", AvatarView.class);
    viewUserIconAvatarView = view;
    // The debouncing listener filters out rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target here is the captured constructor parameter, not this.target, so the listener
        // keeps reaching the holder until unbind removes it.
        target.onUserInfoClick(clickedView);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_heart_view, "field 'mFlHeartView' and method 'onClick'");
    target.mFlHeartView = Utils.castView(view, R.id.fl_heart_view, "field 'mFlHeartView'", FrameLayout.class);
    viewFlHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo' and method 'onUserInfoClick'");
    target.mLlUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    viewLlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserInfoClick(clickedView);
      }
    });
    target.mImgFriendLikeFeed = Utils.findRequiredViewAsType(source, R.id.img_friend_like_feed, "field 'mImgFriendLikeFeed'", ExImageView.class);
    target.mIvFeedType = Utils.findRequiredViewAsType(source, R.id.iv_feed_type, "field 'mIvFeedType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onClickLike'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLike(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTimelineSubModuleView.SubModuleHolder target = this.target;
    // The same once-only guard applies: a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconAvatarView = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mFlHeartView = null;
    target.mLlUserInfo = null;
    target.mImgFriendLikeFeed = null;
    target.mIvFeedType = null;
    target.mIvLike = null;

    // The views can no longer be reached through the holder at this point, so the kept references
    // are used to detach each listener.
    viewUserIconAvatarView.setOnClickListener(null);
    viewUserIconAvatarView = null;
    viewFlHeartView.setOnClickListener(null);
    viewFlHeartView = null;
    viewLlUserInfo.setOnClickListener(null);
    viewLlUserInfo = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
  }
}
