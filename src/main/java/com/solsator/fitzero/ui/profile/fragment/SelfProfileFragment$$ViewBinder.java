/*
 * Connects SelfProfileFragment's layout to its view fields and click handlers. bind finds each
 * view by id in source, casts it to the field's declared type and stores it on target. For the
 * nine clickable views it also attaches a debounced listener that calls the matching target
 * method. unbind clears the same twenty fields. bind must run after the view hierarchy exists and
 * before any field is read, and unbind only after the last use of those fields.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.fitzero.ui.widget.UserActivitiesView;

/**
 * Typed as T extends SelfProfileFragment so the same binding serves subclasses too; it writes the
 * fields directly, which works because they are package-private in the fragment.
 */
public class SelfProfileFragment$$ViewBinder<T extends SelfProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, holding each found view just long enough to cast
    // it and, where needed, attach a listener.
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, and
    // the quoted description names the field in that error, so a layout lacking any of these ids
    // fails here at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack'");
    // castView checks the found view against the field's type, so an id that points at the wrong
    // widget class fails at this line with the same field description.
    target.mTitleIvBack = finder.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'");
    view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitleTvText'");
    target.mTitleTvText = finder.castView(view, R.id.title_tv_text, "field 'mTitleTvText'");
    view = finder.findRequiredView(source, R.id.action_text_2, "field 'mActionText2'");
    target.mActionText2 = finder.castView(view, R.id.action_text_2, "field 'mActionText2'");
    view = finder.findRequiredView(source, R.id.action_image_2, "field 'mActionImage2'");
    target.mActionImage2 = finder.castView(view, R.id.action_image_2, "field 'mActionImage2'");
    view = finder.findRequiredView(source, R.id.action_text_1, "field 'mActionText1'");
    target.mActionText1 = finder.castView(view, R.id.action_text_1, "field 'mActionText1'");
    // The description names both a field and a method because this one view is stored in
    // mActionImage1 and also gets the click listener attached just below.
    view = finder.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'gotoAlertCenter'");
    target.mActionImage1 = finder.castView(view, R.id.action_image_1, "field 'mActionImage1'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // posted frame, so a fast double tap calls gotoAlertCenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAlertCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.fl_title_bar_container, "field 'mFlTitleBarContainer'");
    target.mFlTitleBarContainer = finder.castView(view, R.id.fl_title_bar_container, "field 'mFlTitleBarContainer'");
    view = finder.findRequiredView(source, R.id.av_user_avatar, "field 'mAvUserAvatar'");
    target.mAvUserAvatar = finder.castView(view, R.id.av_user_avatar, "field 'mAvUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    // Here too, one view is both a field and a click target; the listener calls gotoEditUserInfo.
    view = finder.findRequiredView(source, R.id.ll_user_name_container, "field 'mLlUserNameContainer' and method 'gotoEditUserInfo'");
    target.mLlUserNameContainer = finder.castView(view, R.id.ll_user_name_container, "field 'mLlUserNameContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoEditUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_info_container, "field 'mLlUserInfoContainer' and method 'gotoUserProfile'");
    target.mLlUserInfoContainer = finder.castView(view, R.id.ll_user_info_container, "field 'mLlUserInfoContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.bv_friend_number, "field 'mBvFriendNumber'");
    target.mBvFriendNumber = finder.castView(view, R.id.bv_friend_number, "field 'mBvFriendNumber'");
    // The close icon and the bind-phone container below get separate handlers: this one only
    // dismisses the prompt, while the container's handler opens binding.
    view = finder.findRequiredView(source, R.id.iv_close_bind_phone_container, "field 'mIvCloseBindPhoneContainer' and method 'closeBindPhoneContainer'");
    target.mIvCloseBindPhoneContainer = finder.castView(view, R.id.iv_close_bind_phone_container, "field 'mIvCloseBindPhoneContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBindPhoneContainer();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_phone_container, "field 'mRlBindPhoneContainer' and method 'gotoBindPhone'");
    target.mRlBindPhoneContainer = finder.castView(view, R.id.rl_bind_phone_container, "field 'mRlBindPhoneContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBindPhone();
      }
    });
    // No handler is attached to the activities view; its content arrives later through the
    // fragment's setBanners.
    view = finder.findRequiredView(source, R.id.uav_activities, "field 'mUserActivitiesView'");
    target.mUserActivitiesView = finder.castView(view, R.id.uav_activities, "field 'mUserActivitiesView'");
    view = finder.findRequiredView(source, R.id.ll_my_follow_container, "field 'mLlMyFollowContainer' and method 'gotoMyFollow'");
    target.mLlMyFollowContainer = finder.castView(view, R.id.ll_my_follow_container, "field 'mLlMyFollowContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_friends_container, "field 'mLlAddFriendsContainer' and method 'gotoAddFriends'");
    target.mLlAddFriendsContainer = finder.castView(view, R.id.ll_add_friends_container, "field 'mLlAddFriendsContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAddFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_favorite_container, "field 'mLlMyFavoriteContainer' and method 'gotoMyFavorite'");
    target.mLlMyFavoriteContainer = finder.castView(view, R.id.ll_my_favorite_container, "field 'mLlMyFavoriteContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_settings_container, "field 'mLlMySettingsContainer' and method 'gotoSettings'");
    target.mLlMySettingsContainer = finder.castView(view, R.id.ll_my_settings_container, "field 'mLlMySettingsContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettings();
      }
    });
  }

  /**
   * The fields are cleared in the same order they were bound.
   */
  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the listeners set in bind stay on their views and
    // still reach target through the captured final parameter until those views are released.
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mActionText2 = null;
    target.mActionImage2 = null;
    target.mActionText1 = null;
    target.mActionImage1 = null;
    target.mTitleView = null;
    target.mFlTitleBarContainer = null;
    target.mAvUserAvatar = null;
    target.mTvUserName = null;
    target.mLlUserNameContainer = null;
    target.mLlUserInfoContainer = null;
    target.mBvFriendNumber = null;
    target.mIvCloseBindPhoneContainer = null;
    target.mRlBindPhoneContainer = null;
    target.mUserActivitiesView = null;
    target.mLlMyFollowContainer = null;
    target.mLlAddFriendsContainer = null;
    target.mLlMyFavoriteContainer = null;
    target.mLlMySettingsContainer = null;
  }
}
