/*
 * Binds the avatar, name, signature and follow button of a simple user row onto
 * SimpleUserViewHolder fields by id, each lookup required and cast to its field's type. unbind
 * sets the same four fields back to null, and no click listeners are attached here.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class SimpleUserViewHolder$$ViewBinder<T extends SimpleUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout missing any of these ids fails when the holder is constructed.
    view = finder.findRequiredView(source, R.id.uviv_user_avatar, "field 'mUvivUserAvatar'");
    target.mUvivUserAvatar = finder.castView(view, R.id.uviv_user_avatar, "field 'mUvivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tv_signature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.fv_follow, "field 'mFvFollow'");
    target.mFvFollow = finder.castView(view, R.id.fv_follow, "field 'mFvFollow'");
  }

  @Override
  public void unbind(T target) {
    target.mUvivUserAvatar = null;
    target.mTvUserName = null;
    target.mTvSignature = null;
    target.mFvFollow = null;
  }
}
