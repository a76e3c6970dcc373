/*
 * Connects the four SimpleUserViewHolder view fields to views in a row. The constructor finds each
 * view by id in source, checks its type and assigns it to the holder. unbind later clears the
 * holder's fields and can run only once.
 */
package com.solsator.fitzero.ui.module.main.profile.idols_fans.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public class SimpleUserViewHolder_ViewBinding implements Unbinder {
  private SimpleUserViewHolder target;

  @UiThread
  public SimpleUserViewHolder_ViewBinding(SimpleUserViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another type.
    target.mUvivUserAvatar = Utils.findRequiredViewAsType(source, R.id.uviv_user_avatar, "field 'mUvivUserAvatar'", AvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
    target.mFvFollow = Utils.findRequiredViewAsType(source, R.id.fv_follow, "field 'mFvFollow'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleUserViewHolder target = this.target;
    // A second unbind call throws because target was already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUvivUserAvatar = null;
    target.mTvUserName = null;
    target.mTvSignature = null;
    target.mFvFollow = null;
  }
}
