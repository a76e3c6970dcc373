/*
 * Binds InterestedFriendsHolder's five view fields by ID and routes clicks on the user-info area
 * to onClickUserInfo. Every lookup is required, so a missing ID fails at bind time with the field
 * or method name in the message. The click goes through DebouncingOnClickListener, which ignores
 * further clicks until the first has been handled, so one quick double tap opens the profile once.
 * unbind clears the five fields but leaves the click listener on the view.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class InterestedFriendsHolder$$ViewBinder<T extends com.solsator.fitzero.ui.profile.holder.InterestedFriendsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
    target.mViewRecommendItemFollow = finder.castView(view, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mImageLayout = finder.castView(view, R.id.image_layout, "field 'mImageLayout'");
    view = finder.findRequiredView(source, R.id.user_avatar_view, "field 'mUserAvatarView'");
    target.mUserAvatarView = finder.castView(view, R.id.user_avatar_view, "field 'mUserAvatarView'");
    // The ll_user_info view is found only to attach the click listener; no field keeps a reference
    // to it.
    view = finder.findRequiredView(source, R.id.ll_user_info, "method 'onClickUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClickUserInfo(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mUsername = null;
    target.mSignature = null;
    target.mViewRecommendItemFollow = null;
    target.mImageLayout = null;
    target.mUserAvatarView = null;
  }
}
