/*
 * Connects AddFriendHolder's five view fields to views found by ID in the item layout, and clears
 * them again. bind uses findRequiredView, so a layout lacking any of these IDs fails at bind time
 * with the field name in the message; castView converts each found view to the field's declared
 * type. unbind nulls the same five fields so the holder no longer references the views.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AddFriendHolder$$ViewBinder<T extends com.solsator.fitzero.ui.profile.holder.AddFriendHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uviv_user_avatar, "field 'mUvivUserAvatar'");
    target.mUvivUserAvatar = finder.castView(view, R.id.uviv_user_avatar, "field 'mUvivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_user_desc, "field 'mTvUserDesc'");
    target.mTvUserDesc = finder.castView(view, R.id.tv_user_desc, "field 'mTvUserDesc'");
    view = finder.findRequiredView(source, R.id.fv_follow, "field 'mFvFollow'");
    target.mFvFollow = finder.castView(view, R.id.fv_follow, "field 'mFvFollow'");
    view = finder.findRequiredView(source, R.id.invite_view, "field 'mInviteButton'");
    target.mInviteButton = finder.castView(view, R.id.invite_view, "field 'mInviteButton'");
  }

  @Override
  public void unbind(T target) {
    target.mUvivUserAvatar = null;
    target.mTvUsername = null;
    target.mTvUserDesc = null;
    target.mFvFollow = null;
    target.mInviteButton = null;
  }
}
