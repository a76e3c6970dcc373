/*
 * Looks up InterestedFriendsHolder's five views by id and routes clicks on ll_user_info to
 * onClickUserInfo through a debouncing listener that drops rapid repeat clicks. unbind nulls the
 * fields and removes that listener, and may run only once.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.around_user.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class InterestedFriendsHolder_ViewBinding implements Unbinder {
  private InterestedFriendsHolder target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View llUserInfoView;

  @UiThread
  public InterestedFriendsHolder_ViewBinding(final InterestedFriendsHolder target, View source) {
    this.target = target;

    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", TextView.class);
    target.mViewRecommendItemFollow = Utils.findRequiredViewAsType(source, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'", FollowButton.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", FeedImagesLayout.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar_view, "field 'mUserAvatarView'", AvatarView.class);
    View view;
    // The error text names the handler method, so a layout without ll_user_info fails when the
    // binding is built.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClickUserInfo'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestedFriendsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsername = null;
    target.mSignature = null;
    target.mViewRecommendItemFollow = null;
    target.mImageLayout = null;
    target.mUserAvatarView = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
  }
}
