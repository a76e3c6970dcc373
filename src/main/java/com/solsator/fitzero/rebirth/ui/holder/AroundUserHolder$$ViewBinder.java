/*
 * Wires an AroundUserHolder to its item view. bind assigns six required views to the holder's
 * fields. Clicks on the follow button go to followUser, and clicks on the user info layout go to
 * jumpProfileFragment with the clicked view. unbind clears the same fields. A missing id or a view
 * of the wrong type throws during binding, naming the field in the message.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.AroundUserImageLayout;
import com.solsator.fitzero.rebirth.ui.widget.FollowView;
import com.solsator.fitzero.ui.view.UserAvatarImageView;

public class AroundUserHolder$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.holder.AroundUserHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each lookup, so each listener is attached right after the lookup
   * of its own view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uai_around_user, "field 'mUaiAroundUser'");
    target.mUaiAroundUser = finder.castView(view, R.id.uai_around_user, "field 'mUaiAroundUser'");
    view = finder.findRequiredView(source, R.id.tv_around_user_name, "field 'mTvAroundUserName'");
    target.mTvAroundUserName = finder.castView(view, R.id.tv_around_user_name, "field 'mTvAroundUserName'");
    view = finder.findRequiredView(source, R.id.tv_around_user_distance, "field 'mTvAroundUserDistance'");
    target.mTvAroundUserDistance = finder.castView(view, R.id.tv_around_user_distance, "field 'mTvAroundUserDistance'");
    view = finder.findRequiredView(source, R.id.auil_around_user_holder_image_layout, "field 'mAuilAroundUserHolderImageLayout'");
    target.mAuilAroundUserHolderImageLayout = finder.castView(view, R.id.auil_around_user_holder_image_layout, "field 'mAuilAroundUserHolderImageLayout'");
    view = finder.findRequiredView(source, R.id.view_around_user_holder_follow, "field 'mViewAroundUserHolderFollow' and method 'followUser'");
    target.mViewAroundUserHolderFollow = finder.castView(view, R.id.view_around_user_holder_follow, "field 'mViewAroundUserHolderFollow'");
    // The debounce ignores repeat clicks until the main looper re-enables it, so a double tap
    // sends one follow request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.followUser();
        }
      });
    view = finder.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout' and method 'jumpProfileFragment'");
    target.mUserInfoLayout = finder.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'");
    // This handler gets the clicked view because it opens the profile with that view's context;
    // the follow handler takes no argument.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.jumpProfileFragment(v);
        }
      });
  }

  /**
   * Only fields are nulled; both click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.mUaiAroundUser = null;
    target.mTvAroundUserName = null;
    target.mTvAroundUserDistance = null;
    target.mAuilAroundUserHolderImageLayout = null;
    target.mViewAroundUserHolderFollow = null;
    target.mUserInfoLayout = null;
  }
}
