/*
 * Copies the five views of a search-friends row into the holder's fields in bind, finding each one
 * by resource id, and sets those same fields back to null in unbind. The quoted field names serve
 * only as labels in failure messages.
 */
package com.solsator.fitzero.ui.profile.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.SpecialColorTextView;
import com.solsator.fitzero.ui.widget.button.FollowButton;

public class SearchFriendsHolder$$ViewBinder<T extends SearchFriendsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when source has no view with this id. castView
    // then converts the view to the field's declared type, so a layout whose view class differs
    // fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.user_avatar_view, "field 'mUserAvatarView'");
    target.mUserAvatarView = finder.castView(view, R.id.user_avatar_view, "field 'mUserAvatarView'");
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
    target.mLlUserInfo = finder.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'");
    view = finder.findRequiredView(source, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
    target.mViewRecommendItemFollow = finder.castView(view, R.id.view_recommend_item_follow, "field 'mViewRecommendItemFollow'");
  }

  @Override public void unbind(T target) {
    target.mUserAvatarView = null;
    target.mUsername = null;
    target.mSignature = null;
    target.mLlUserInfo = null;
    target.mViewRecommendItemFollow = null;
  }
}
