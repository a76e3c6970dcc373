/*
 * Wires SearchFriendsHolder's fields to its views the way ButterKnife does. The constructor finds
 * each view by id and assigns it to the holder's package-visible fields. unbind nulls those fields
 * so the holder stops referencing the views, and it may run only once.
 */
package com.solsator.fitzero.ui.module.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.follow.FollowButton;
import com.solsator.fitzero.ui.module.search.widget.SpecialColorTextView;
import com.solsator.fitzero.ui.widget.AvatarView;

public class SearchFriendsHolder_ViewBinding implements Unbinder {
  private SearchFriendsHolder target;

  @UiThread
  public SearchFriendsHolder_ViewBinding(SearchFriendsHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that message.
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar_view, "field 'mUserAvatarView'", AvatarView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", SpecialColorTextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", TextView.class);
    target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    target.mViewRecommendItemFollow = Utils.findRequiredViewAsType(source, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendsHolder target = this.target;
    // The first call clears target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarView = null;
    target.mUsername = null;
    target.mSignature = null;
    target.mLlUserInfo = null;
    target.mViewRecommendItemFollow = null;
  }
}
