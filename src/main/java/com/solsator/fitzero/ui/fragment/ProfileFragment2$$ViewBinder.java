/*
 * Wires the profile fragment's layout into its fields and click handlers, and tears that wiring
 * down again. The fragment calls bind right after inflating its layout. Each step looks up one
 * view id in the source, casts it to the field's type and stores it on the target; clickable views
 * also get a debouncing listener that forwards to a handler method on the target. A seven-view
 * list is then built from ids already bound one by one. unbind later nulls every field that bind
 * set, which is why the fragment's null checks on its views treat the layout as gone.
 */
package com.solsator.fitzero.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.UserAvatarImageView;
import com.solsator.fitzero.ui.widget.viewgroup.viewpager.NonSwipeableViewPager;

/**
 * Generic over T so the same binder serves ProfileFragment2 and any subclass of it. It writes the
 * target's package-private fields directly, which only works because it sits in the same package.
 */
public class ProfileFragment2$$ViewBinder<T extends ProfileFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * The source here is the inflated root view passed to ButterKnife.bind. findRequiredView throws,
   * naming what its description string lists, when an id is absent from the layout. So removing
   * any of these ids breaks binding as soon as the view is created, not later when the field is
   * used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing-view error reports
    // everything that depended on this id. castView reports only the field when the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.bannerFrameLayout, "field 'mBannerFrameLayout' and method 'changeUserBanner'");
    target.mBannerFrameLayout = finder.castView(view, R.id.bannerFrameLayout, "field 'mBannerFrameLayout'");
    // This banner frame and the banner drawee view bound further down both forward to
    // changeUserBanner, so a tap on either acts the same. The debouncing listener drops clicks
    // that arrive while an earlier click is still inside its debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeUserBanner();
      }
    });
    // Display-only fields get no listener. Only ids whose description string also names a method
    // are made clickable.
    view = finder.findRequiredView(source, R.id.fansCountTextView, "field 'mFansCountTextView'");
    target.mFansCountTextView = finder.castView(view, R.id.fansCountTextView, "field 'mFansCountTextView'");
    // jumpFansList reads the bound user. That is why this layout is also in the switch list, which
    // the fragment keeps disabled until a user has been bound.
    view = finder.findRequiredView(source, R.id.fansCountLinearLayout, "field 'mFansCountLinearLayout' and method 'jumpFansList'");
    target.mFansCountLinearLayout = finder.castView(view, R.id.fansCountLinearLayout, "field 'mFansCountLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpFansList();
      }
    });
    view = finder.findRequiredView(source, R.id.followCountTextView, "field 'mFollowCountTextView'");
    target.mFollowCountTextView = finder.castView(view, R.id.followCountTextView, "field 'mFollowCountTextView'");
    // Same pattern as the fans layout, forwarding to jumpFollowList.
    view = finder.findRequiredView(source, R.id.followCountLinearLayout, "field 'mFollowCountLinearLayout' and method 'jumpFollowList'");
    target.mFollowCountLinearLayout = finder.castView(view, R.id.followCountLinearLayout, "field 'mFollowCountLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpFollowList();
      }
    });
    view = finder.findRequiredView(source, R.id.userInfoTextView, "field 'mUserInfoTextView'");
    target.mUserInfoTextView = finder.castView(view, R.id.userInfoTextView, "field 'mUserInfoTextView'");
    view = finder.findRequiredView(source, R.id.userDesc, "field 'mUserDesc'");
    target.mUserDesc = finder.castView(view, R.id.userDesc, "field 'mUserDesc'");
    view = finder.findRequiredView(source, R.id.userNameTextView, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.userNameTextView, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.addFriendFrameLayout, "field 'mAddFriendFrameLayout' and method 'jumpAddFriend'");
    target.mAddFriendFrameLayout = finder.castView(view, R.id.addFriendFrameLayout, "field 'mAddFriendFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpAddFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.settingFrameLayout, "field 'mSettingFrameLayout' and method 'jumpSetting'");
    target.mSettingFrameLayout = finder.castView(view, R.id.settingFrameLayout, "field 'mSettingFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.topToolBar, "field 'mTopToolBar'");
    target.mTopToolBar = finder.castView(view, R.id.topToolBar, "field 'mTopToolBar'");
    // This tab frame and the feed radio button bound below share jumpFeedTimeLineTab. The photos
    // frame and photos radio button share jumpPhotosTab in the same way.
    view = finder.findRequiredView(source, R.id.feedTimeLineTabFrameLayout, "field 'mFeedTimeLineTabFrameLayout' and method 'jumpFeedTimeLineTab'");
    target.mFeedTimeLineTabFrameLayout = finder.castView(view, R.id.feedTimeLineTabFrameLayout, "field 'mFeedTimeLineTabFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpFeedTimeLineTab();
      }
    });
    view = finder.findRequiredView(source, R.id.photosTabFrameLayout, "field 'mPhotosTabFrameLayout' and method 'jumpPhotosTab'");
    target.mPhotosTabFrameLayout = finder.castView(view, R.id.photosTabFrameLayout, "field 'mPhotosTabFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpPhotosTab();
      }
    });
    // Avatar taps go to changeUserInfo, which acts only on the signed-in user's own profile.
    view = finder.findRequiredView(source, R.id.userAvatarImageView, "field 'mUserAvatarImageView' and method 'changeUserInfo'");
    target.mUserAvatarImageView = finder.castView(view, R.id.userAvatarImageView, "field 'mUserAvatarImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.userBannerSimpleDraweeView, "field 'mUserBannerSimpleDraweeView' and method 'changeUserBanner'");
    target.mUserBannerSimpleDraweeView = finder.castView(view, R.id.userBannerSimpleDraweeView, "field 'mUserBannerSimpleDraweeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeUserBanner();
      }
    });
    // The follow button's handler starts a network request. The fragment also disables this button
    // itself for the length of that request, separately from the debouncer.
    view = finder.findRequiredView(source, R.id.userFollowStatusImageButton, "field 'mUserFollowStatusImageButton' and method 'changeUserFollowStatus'");
    target.mUserFollowStatusImageButton = finder.castView(view, R.id.userFollowStatusImageButton, "field 'mUserFollowStatusImageButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeUserFollowStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.backImageFrameLayout, "field 'mBackImageFrameLayout' and method 'goBack'");
    target.mBackImageFrameLayout = finder.castView(view, R.id.backImageFrameLayout, "field 'mBackImageFrameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack();
      }
    });
    // The radio group gets no listener. Tab changes come only through the frame and radio-button
    // click handlers, which call check on the group themselves.
    view = finder.findRequiredView(source, R.id.tabRadioGroup, "field 'mTabRadioGroup'");
    target.mTabRadioGroup = finder.castView(view, R.id.tabRadioGroup, "field 'mTabRadioGroup'");
    view = finder.findRequiredView(source, R.id.feedTimeLineTabRadioButton, "field 'mFeedTimeLineTabRadioButton' and method 'jumpFeedTimeLineTab'");
    target.mFeedTimeLineTabRadioButton = finder.castView(view, R.id.feedTimeLineTabRadioButton, "field 'mFeedTimeLineTabRadioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpFeedTimeLineTab();
      }
    });
    view = finder.findRequiredView(source, R.id.photosTabRadioButton, "field 'mPhotosTabRadioButton' and method 'jumpPhotosTab'");
    target.mPhotosTabRadioButton = finder.castView(view, R.id.photosTabRadioButton, "field 'mPhotosTabRadioButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpPhotosTab();
      }
    });
    view = finder.findRequiredView(source, R.id.userFollowStatusLinearLayout, "field 'mUserFollowStatusLinearLayout'");
    target.mUserFollowStatusLinearLayout = finder.castView(view, R.id.userFollowStatusLinearLayout, "field 'mUserFollowStatusLinearLayout'");
    view = finder.findRequiredView(source, R.id.userInfoSpaceInLinearLayout, "field 'mUserInfoSpaceInLinearLayout'");
    target.mUserInfoSpaceInLinearLayout = finder.castView(view, R.id.userInfoSpaceInLinearLayout, "field 'mUserInfoSpaceInLinearLayout'");
    view = finder.findRequiredView(source, R.id.changeUserBackgroundTextView, "field 'mChangeUserBackgroundTextView'");
    target.mChangeUserBackgroundTextView = finder.castView(view, R.id.changeUserBackgroundTextView, "field 'mChangeUserBackgroundTextView'");
    view = finder.findRequiredView(source, R.id.trainingDataRelativeLayout, "field 'mTrainingDataRelativeLayout'");
    target.mTrainingDataRelativeLayout = finder.castView(view, R.id.trainingDataRelativeLayout, "field 'mTrainingDataRelativeLayout'");
    view = finder.findRequiredView(source, R.id.cumulativeTrainingTextView, "field 'mCumulativeTrainingTextView'");
    target.mCumulativeTrainingTextView = finder.castView(view, R.id.cumulativeTrainingTextView, "field 'mCumulativeTrainingTextView'");
    view = finder.findRequiredView(source, R.id.fatBurningAmountTextView, "field 'mFatBurningAmountTextView'");
    target.mFatBurningAmountTextView = finder.castView(view, R.id.fatBurningAmountTextView, "field 'mFatBurningAmountTextView'");
    view = finder.findRequiredView(source, R.id.PunchAmountTextView, "field 'mPunchAmountTextView'");
    target.mPunchAmountTextView = finder.castView(view, R.id.PunchAmountTextView, "field 'mPunchAmountTextView'");
    // Bound here as a plain field; the fragment installs the pager's adapter after bind returns.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // Every id in this list was already looked up above, so it holds the same View objects as the
    // single fields, in the order of the fragment's annotation. It replaces the list the
    // fragment's field initializer created. The fragment then toggles the enabled state of all
    // seven views at once.
    target.mSwitchViews = ButterKnife.Finder.listOf(
      finder.<View>findRequiredView(source, R.id.feedTimeLineTabRadioButton, "field 'mSwitchViews'"), 
      finder.<View>findRequiredView(source, R.id.photosTabFrameLayout, "field 'mSwitchViews'"), 
      finder.<View>findRequiredView(source, R.id.photosTabRadioButton, "field 'mSwitchViews'"), 
      finder.<View>findRequiredView(source, R.id.fansCountLinearLayout, "field 'mSwitchViews'"), 
      finder.<View>findRequiredView(source, R.id.followCountLinearLayout, "field 'mSwitchViews'"), 
      finder.<View>findRequiredView(source, R.id.fansCountTextView, "field 'mSwitchViews'"), 
      finder.<View>findRequiredView(source, R.id.followCountTextView, "field 'mSwitchViews'"));
  }

  /**
   * Clears the fields so the destroyed layout's views can no longer be reached through the
   * fragment, though the listeners stay attached to those old views. The fragment calls this from
   * onDestroyView but stays registered for events, so its handlers test view fields for null.
   */
  @Override public void unbind(T target) {
    target.mBannerFrameLayout = null;
    target.mFansCountTextView = null;
    target.mFansCountLinearLayout = null;
    target.mFollowCountTextView = null;
    target.mFollowCountLinearLayout = null;
    target.mUserInfoTextView = null;
    target.mUserDesc = null;
    target.mUserNameTextView = null;
    target.mAddFriendFrameLayout = null;
    target.mSettingFrameLayout = null;
    target.mTopToolBar = null;
    target.mFeedTimeLineTabFrameLayout = null;
    target.mPhotosTabFrameLayout = null;
    target.mUserAvatarImageView = null;
    target.mUserBannerSimpleDraweeView = null;
    target.mUserFollowStatusImageButton = null;
    target.mBackImageFrameLayout = null;
    target.mTabRadioGroup = null;
    target.mFeedTimeLineTabRadioButton = null;
    target.mPhotosTabRadioButton = null;
    target.mUserFollowStatusLinearLayout = null;
    target.mUserInfoSpaceInLinearLayout = null;
    target.mChangeUserBackgroundTextView = null;
    target.mTrainingDataRelativeLayout = null;
    target.mCumulativeTrainingTextView = null;
    target.mFatBurningAmountTextView = null;
    target.mPunchAmountTextView = null;
    target.mViewPager = null;
    // The list is dropped as a whole; bindUser checks it for null before applying the enabled
    // setter.
    target.mSwitchViews = null;
  }
}
