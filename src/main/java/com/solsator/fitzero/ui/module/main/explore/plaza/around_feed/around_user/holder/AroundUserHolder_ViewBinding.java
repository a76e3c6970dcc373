/*
 * View binding for AroundUserHolder. The constructor looks up each view in the inflated row,
 * assigns it to the holder's fields and attaches debounced click listeners that forward to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners.
 * References to the two clickable views are kept so that unbind can remove their listeners.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class AroundUserHolder_ViewBinding implements Unbinder {
  private AroundUserHolder target;

  private View avUserAvatarView;
  private View llUserInfoContainerView;

  @UiThread
  public AroundUserHolder_ViewBinding(final AroundUserHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // the layout. A layout edit that drops a view therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.av_user_avatar, "field 'mAvUserAvatar' and method 'onViewClicked'");
    target.mAvUserAvatar = Utils.castView(view, R.id.av_user_avatar, "field 'mAvUserAvatar'", AvatarView.class);
    avUserAvatarView = view;
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so a quick double tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAroundUserName = Utils.findRequiredViewAsType(source, R.id.tv_around_user_name, "field 'mTvAroundUserName'", TextView.class);
    target.mTvAroundUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_around_user_distance, "field 'mTvAroundUserDistance'", TextView.class);
    target.mFbFollowButton = Utils.findRequiredViewAsType(source, R.id.fb_follow_button, "field 'mFbFollowButton'", FollowButton.class);
    view = Utils.findRequiredView(source, R.id.ll_user_info_container, "field 'mLlUserInfoContainer' and method 'onViewClicked'");
    target.mLlUserInfoContainer = Utils.castView(view, R.id.ll_user_info_container, "field 'mLlUserInfoContainer'", LinearLayout.class);
    llUserInfoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mFilFeedImages = Utils.findRequiredViewAsType(source, R.id.fil_feed_images, "field 'mFilFeedImages'", FeedImagesLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AroundUserHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvUserAvatar = null;
    target.mTvAroundUserName = null;
    target.mTvAroundUserDistance = null;
    target.mFbFollowButton = null;
    target.mLlUserInfoContainer = null;
    target.mSpace = null;
    target.mFilFeedImages = null;

    // Clearing the listeners removes the anonymous listeners' references to the holder.
    avUserAvatarView.setOnClickListener(null);
    avUserAvatarView = null;
    llUserInfoContainerView.setOnClickListener(null);
    llUserInfoContainerView = null;
  }
}
