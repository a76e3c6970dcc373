/*
 * Looks up AddFriendHolder's five row views by id and assigns them to the holder's fields, then
 * clears them again on unbind. unbind may run only once; a second call throws because target is
 * already null.
 */
package com.solsator.fitzero.ui.module.main.profile.add_friend.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.add_friend.widget.InviteButton;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.widget.AvatarView;

public final class AddFriendHolder_ViewBinding implements Unbinder {
  private AddFriendHolder target;

  @UiThread
  public AddFriendHolder_ViewBinding(AddFriendHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so a mismatched layout fails when the holder is built.
    target.mUvivUserAvatar = Utils.findRequiredViewAsType(source, R.id.uviv_user_avatar, "field 'mUvivUserAvatar'", AvatarView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'mTvUserDesc'", TextView.class);
    target.mFvFollow = Utils.findRequiredViewAsType(source, R.id.fv_follow, "field 'mFvFollow'", FollowButton.class);
    target.mInviteButton = Utils.findRequiredViewAsType(source, R.id.invite_view, "field 'mInviteButton'", InviteButton.class);
  }

  @Override
  public void unbind() {
    AddFriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the null check and throw.
    this.target = null;

    target.mUvivUserAvatar = null;
    target.mTvUsername = null;
    target.mTvUserDesc = null;
    target.mFvFollow = null;
    target.mInviteButton = null;
  }
}
