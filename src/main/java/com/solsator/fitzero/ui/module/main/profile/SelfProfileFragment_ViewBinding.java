/*
 * Connects SelfProfileFragment to its inflated layout using ButterKnife. The constructor looks up
 * each view by id, stores it in the fragment's fields, attaches debounced click listeners that
 * forward to fragment methods, and reads colors and pixel sizes from resources. unbind reverses
 * this by clearing the fragment's view fields and every listener, and it may run only once per
 * binding. The private View fields exist so that unbind can reach clickable views, including those
 * the fragment keeps no field for.
 */
package com.solsator.fitzero.ui.module.main.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
import com.solsator.fitzero.ui.module.main.profile.data_center.widget.PieChartAccumulateView;
import com.solsator.fitzero.ui.module.main.profile.widget.UserActivitiesView;
import com.solsator.fitzero.ui.widget.AvatarView;

public class SelfProfileFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SelfProfileFragment target;

  /**
   * Each of these View fields keeps a clickable view only so that unbind can detach its listener.
   * Several of them, such as userGroupView, have no matching field on the fragment.
   */
  private View actionImage1View;

  private View ivCloseBindPhoneContainerView;

  private View bindGroupView;

  private View llMyBadgesView;

  private View llFriendRankingListView;

  private View llAddFriendsContainerView;

  private View llMySettingsContainerView;

  private View userGroupView;

  private View tvEditView;

  private View llMyFollowContainerView;

  private View llMyFavoriteContainerView;

  private View groupDataCenterView;

  /**
   * Must run on the UI thread, with source being the fragment's root view. Every lookup is
   * required, so a layout missing any of these ids makes the constructor throw an
   * IllegalStateException whose message includes the description string naming the field or
   * method.
   */
  @UiThread
  public SelfProfileFragment_ViewBinding(final SelfProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It throws if the view found
    // under that id is of a different type.
    target.mTitleIvBack = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mActionText2 = Utils.findRequiredViewAsType(source, R.id.action_text_2, "field 'mActionText2'", TextView.class);
    target.mActionImage2 = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mActionImage2'", ImageView.class);
    target.mActionText1 = Utils.findRequiredViewAsType(source, R.id.action_text_1, "field 'mActionText1'", TextView.class);
    // For views that also take a click handler, the lookup and the cast are split so that the same
    // View can be kept in actionImage1View and given a listener.
    View view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'gotoAlertCenter'");
    target.mActionImage1 = Utils.castView(view, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
    actionImage1View = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs gotoAlertCenter once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAlertCenter();
      }
    });
    target.mFlTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_title_bar_container, "field 'mFlTitleBarContainer'", FrameLayout.class);
    target.mAvUserAvatar = Utils.findRequiredViewAsType(source, R.id.av_user_avatar, "field 'mAvUserAvatar'", AvatarView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The view variable is reused for each clickable lookup. Its value is copied into the matching
    // private field right away, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_close_bind_phone_container, "field 'mIvCloseBindPhoneContainer' and method 'closeBindPhoneContainer'");
    target.mIvCloseBindPhoneContainer = Utils.castView(view, R.id.iv_close_bind_phone_container, "field 'mIvCloseBindPhoneContainer'", ImageView.class);
    ivCloseBindPhoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBindPhoneContainer();
      }
    });
    // bind_group is cast to a ConstraintLayout Group, and its clicks are forwarded to
    // gotoBindPhone.
    view = Utils.findRequiredView(source, R.id.bind_group, "field 'mBindGroup' and method 'gotoBindPhone'");
    target.mBindGroup = Utils.castView(view, R.id.bind_group, "field 'mBindGroup'", Group.class);
    bindGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBindPhone();
      }
    });
    target.mUserActivitiesView = Utils.findRequiredViewAsType(source, R.id.uav_activities, "field 'mUserActivitiesView'", UserActivitiesView.class);
    target.mTvTrainingTimes = Utils.findRequiredViewAsType(source, R.id.tv_training_times, "field 'mTvTrainingTimes'", TextView.class);
    target.mTvPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_count, "field 'mTvPunchCount'", TextView.class);
    target.mAccumulateView = Utils.findRequiredViewAsType(source, R.id.pie_chartview, "field 'mAccumulateView'", PieChartAccumulateView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_badges, "field 'mLlMyBadges' and method 'gotoBadge'");
    target.mLlMyBadges = Utils.castView(view, R.id.ll_my_badges, "field 'mLlMyBadges'", HorizontalDoubleTextView.class);
    llMyBadgesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBadge();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_ranking_list, "field 'mLlFriendRankingList' and method 'gotoFriendRankingList'");
    target.mLlFriendRankingList = Utils.castView(view, R.id.ll_friend_ranking_list, "field 'mLlFriendRankingList'", HorizontalDoubleTextView.class);
    llFriendRankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFriendRankingList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_friends_container, "field 'mllAddFriend' and method 'gotoAddFriends'");
    target.mllAddFriend = Utils.castView(view, R.id.ll_add_friends_container, "field 'mllAddFriend'", HorizontalDoubleTextView.class);
    llAddFriendsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAddFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_settings_container, "field 'mllSetting' and method 'gotoSettings'");
    target.mllSetting = Utils.castView(view, R.id.ll_my_settings_container, "field 'mllSetting'", HorizontalDoubleTextView.class);
    llMySettingsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettings();
      }
    });
    // From here on, views are bound only for clicks. The description string names just the method
    // and the fragment gets no field, so unbind clears only the private copy.
    view = Utils.findRequiredView(source, R.id.user_group, "method 'gotoUserProfile'");
    userGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUserProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'gotoEditUserInfo'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoEditUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow_container, "method 'gotoMyFollow'");
    llMyFollowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_favorite_container, "method 'gotoMyFavorite'");
    llMyFavoriteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_data_center, "method 'gotoDataCenter'");
    groupDataCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDataCenter();
      }
    });

    // Colors and pixel sizes are resolved once from the source view's context.
    // getDimensionPixelSize rounds each dimension to whole pixels, so the fragment holds plain
    // ints.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor also works on older API levels where Context.getColor is not
    // available.
    target.mNumberTextColor = ContextCompat.getColor(context, R.color.main2_333333);
    target.mBadgeColor = ContextCompat.getColor(context, R.color.main_red);
    target.mNumberTextSize = res.getDimensionPixelSize(R.dimen.text_size_50);
    target.mBadgeSize = res.getDimensionPixelSize(R.dimen.dimen_15);
  }

  /**
   * May be called only once. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps access to the fragment for the clearing below, after the field itself
    // has been nulled.
    SelfProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment lives on.
    // The resource ints set in the constructor are left as they are.
    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mActionText2 = null;
    target.mActionImage2 = null;
    target.mActionText1 = null;
    target.mActionImage1 = null;
    target.mFlTitleBarContainer = null;
    target.mAvUserAvatar = null;
    target.mTvUserName = null;
    target.mIvCloseBindPhoneContainer = null;
    target.mBindGroup = null;
    target.mUserActivitiesView = null;
    target.mTvTrainingTimes = null;
    target.mTvPunchCount = null;
    target.mAccumulateView = null;
    target.mLlMyBadges = null;
    target.mLlFriendRankingList = null;
    target.mllAddFriend = null;
    target.mllSetting = null;

    // Listeners are removed as well, because each anonymous listener captures the fragment as
    // target and would otherwise keep it reachable from the views.
    actionImage1View.setOnClickListener(null);
    actionImage1View = null;
    ivCloseBindPhoneContainerView.setOnClickListener(null);
    ivCloseBindPhoneContainerView = null;
    bindGroupView.setOnClickListener(null);
    bindGroupView = null;
    llMyBadgesView.setOnClickListener(null);
    llMyBadgesView = null;
    llFriendRankingListView.setOnClickListener(null);
    llFriendRankingListView = null;
    llAddFriendsContainerView.setOnClickListener(null);
    llAddFriendsContainerView = null;
    llMySettingsContainerView.setOnClickListener(null);
    llMySettingsContainerView = null;
    userGroupView.setOnClickListener(null);
    userGroupView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llMyFollowContainerView.setOnClickListener(null);
    llMyFollowContainerView = null;
    llMyFavoriteContainerView.setOnClickListener(null);
    llMyFavoriteContainerView = null;
    groupDataCenterView.setOnClickListener(null);
    groupDataCenterView = null;
  }
}
