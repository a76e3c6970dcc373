/*
 * Shows the signed-in user's own profile page: a title bar with a notification badge, avatar and
 * name, a phone-binding prompt, an activities strip, and entries for follows, adding friends,
 * favourites and settings. onViewCreated sets up the title bar and badge, creates and attaches a
 * RecommendPresenter and a ProfilePresenter, fills in the user from AccountManager and asks both
 * presenters to load. Results come back through the FriendsView and ProfileView callbacks, which
 * update the friend badge, the bind-phone prompt and the banners. The notification count is
 * refreshed on resume, when the page becomes visible and on Otto NotificationEvents. Most click
 * handlers send an Analytics event before opening their screen.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.data.bean.event.BindPhoneSuccessEvent;
import com.solsator.fitzero.data.bean.event.NotificationEvent;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.explore.contract.FriendsContract;
import com.solsator.fitzero.ui.explore.presenter.RecommendPresenter;
import com.solsator.fitzero.ui.explore.fragment.AlertFragment;
import com.solsator.fitzero.ui.profile.activity.EditProfileActivity;
import com.solsator.fitzero.ui.profile.activity.IdolsAndFansActivity;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.profile.activity.SearchFriendsActivity;
import com.solsator.fitzero.ui.profile.presenter.ProfilePresenter;
import com.solsator.fitzero.ui.profile.view.ProfileView;
import com.solsator.fitzero.ui.settings.activity.BindByPhoneActivity;
import com.solsator.fitzero.ui.settings.fragment.SettingsFragment;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.fitzero.ui.widget.UserActivitiesView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SelfProfileFragment extends BaseFragment implements FriendsContract.FriendsView, ProfileView, MainViewPager.MainPageListener {
    /**
     * Each view field is assigned by the view binder from its id and set back to null on unbind;
     * no access modifier is used because the binder assigns them directly.
     */
    @Bind(R.id.title_iv_back)
    ImageView mTitleIvBack;
    @Bind(R.id.title_tv_text)
    TextView mTitleTvText;
    @Bind(R.id.action_text_2)
    TextView mActionText2;
    @Bind(R.id.action_image_2)
    ImageView mActionImage2;
    @Bind(R.id.action_text_1)
    TextView mActionText1;
    @Bind(R.id.action_image_1)
    ImageView mActionImage1;
    @Bind(R.id.title_view)
    LinearLayout mTitleView;
    @Bind(R.id.fl_title_bar_container)
    FrameLayout mFlTitleBarContainer;
    @Bind(R.id.av_user_avatar)
    AvatarView mAvUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.ll_user_name_container)
    LinearLayout mLlUserNameContainer;
    @Bind(R.id.ll_user_info_container)
    LinearLayout mLlUserInfoContainer;
    @Bind(R.id.bv_friend_number)
    BadgeView mBvFriendNumber;
    @Bind(R.id.iv_close_bind_phone_container)
    ImageView mIvCloseBindPhoneContainer;
    @Bind(R.id.rl_bind_phone_container)
    RelativeLayout mRlBindPhoneContainer;
    @Bind(R.id.uav_activities)
    UserActivitiesView mUserActivitiesView;
    @Bind(R.id.ll_my_follow_container)
    LinearLayout mLlMyFollowContainer;
    @Bind(R.id.ll_add_friends_container)
    LinearLayout mLlAddFriendsContainer;
    @Bind(R.id.ll_my_favorite_container)
    LinearLayout mLlMyFavoriteContainer;
    @Bind(R.id.ll_my_settings_container)
    LinearLayout mLlMySettingsContainer;
    /**
     * Built in code rather than bound, so unbind does not clear it; onViewCreated creates a new
     * one for each new view.
     */
    BadgeView notificationBadge;

    /**
     * Both presenters are created for each new view in initPresenters and detached in
     * onDestroyView.
     */
    RecommendPresenter recommendPresenter;
    ProfilePresenter profilePresenter;

    /*===========================================================================*
     * 生命周期方法
     *===========================================================================*/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The steps below read bound views such as mFlTitleBarContainer and mAvUserAvatar, so the
        // views must already be bound at this point.
        super.onViewCreated(view, savedInstanceState);

        initTitleBar();
        initNotificationBadge();
        // initPresenters has to come before loadData, which calls both presenters and would fail
        // on their null fields otherwise.
        initPresenters();
        bindUserInfo();
        loadData();
    }

    private void initTitleBar() {
        mTitleIvBack.setVisibility(View.GONE);
        mTitleTvText.setText("我的");

        // The first action slot becomes the notification entry; the binder sends its clicks to
        // gotoAlertCenter.
        mActionImage1.setVisibility(View.VISIBLE);
        mActionImage1.setImageResource(R.drawable.selector_ic_title_bar_notification);
    }

    private void initNotificationBadge() {
        // Gives a 20dp by 20dp badge pinned to the container's right edge, 12dp from the top and
        // 15dp from the right, so it overlays the title bar; because addView adds a new badge on
        // every call, this runs once per view.
        notificationBadge = new BadgeView(getContext());
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                DisplayUtils.dp2px(20.0F), DisplayUtils.dp2px(20.0F));
        badgeParams.gravity = Gravity.RIGHT;
        badgeParams.setMargins(0, DisplayUtils.dp2px(12.0F), DisplayUtils.dp2px(15.0F), 0);
        notificationBadge.setLayoutParams(badgeParams);
        notificationBadge.setDotColor(getContext().getResources().getColor(R.color.main_red));
        notificationBadge.setBackgroundColor(getContext().getResources().getColor(R.color.background_color1));
        mFlTitleBarContainer.addView(notificationBadge);
    }

    private void initPresenters() {
        recommendPresenter = new RecommendPresenter(getActivity());
        recommendPresenter.attachView(this);

        profilePresenter = new ProfilePresenter(getActivity());
        profilePresenter.attachView(this);
    }

    private void bindUserInfo() {
        // Returns early if either view is missing; otherwise the user from AccountManager is read
        // field by field, so a signed-in user is expected here.
        if (mAvUserAvatar == null || mTvUserName == null) {
            return;
        }
        UserResult user = getCurrentUser();
        mAvUserAvatar.setUserInfo(user.uid, user.avatar, user.verify);
        mTvUserName.setText(user.username);
    }

    private void loadData() {
        // None of these calls returns data; each reports back through this fragment's view
        // callbacks such as showBindPhone, hideBindPhone, setBanners and updateFriendsCount.
        profilePresenter.loadBindInfo();
        profilePresenter.loadActivities();
        recommendPresenter.loadRecommend();
    }

    private UserResult getCurrentUser() {
        return AccountManager.getCurrentUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check is needed because onViewCreated, which creates the badge, runs before
        // onResume in the fragment lifecycle.
        notificationBadge.setNum(NoticeUnreadCountUtils.getUnreadTotalMessageCount());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before the view exists, while notificationBadge is still null,
        // so the refresh is skipped then and onResume covers it once the view is up.
        if (isVisibleToUser && notificationBadge != null) {
            notificationBadge.setNum(NoticeUnreadCountUtils.getUnreadTotalMessageCount());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching pairs with attachView in initPresenters; a recreated view builds fresh
        // presenters, so these are not reattached.
        recommendPresenter.detachView();
        profilePresenter.detachView();
    }

    /*===========================================================================*
     * 实现父类接口的方法
     *===========================================================================*/

    @Override
    public void onPresenterReady() {

    }

    @Override
    public void onRefreshResult(boolean isSuccess, boolean isNoMore) {

    }

    @Override
    public void onContactsLoaded(ContactsResult result) {

    }

    @Override
    public void onLoadError(Throwable e) {

    }

    @Override
    public void updateFriendsCount(UserRecommend userRecommendData) {
        // The friends badge takes the count given by getNotificationFriendsCount on the
        // recommendation result.
        mBvFriendNumber.setNum(userRecommendData.getNotificationFriendsCount());
    }

    @Override
    public void showBindPhone() {
        mRlBindPhoneContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBindPhone() {
        mRlBindPhoneContainer.setVisibility(View.GONE);
    }

    @Override
    public void setBanners(List<PlazaSelections.Banner> banners) {
        mUserActivitiesView.setData(banners);
    }

    @OnClick(R.id.action_image_1)
    void gotoAlertCenter() {
        AlertFragment.launchAlerts(getContext());
    }

    @OnClick(R.id.rl_bind_phone_container)
    void gotoBindPhone() {
        Analytics.EventBuilder.create("我的页面 - 绑定手机号 - 点击").send();

        // The prompt is hidden and the close time recorded before the bind screen opens, so it is
        // gone whatever the outcome there; 872 is the request code handed to BindByPhoneActivity.
        hideBindPhone();
        UserBindInfo.setCloseBindPhoneTime();
        BindByPhoneActivity.startForResult(getActivity(), 872);
    }

    @OnClick(R.id.iv_close_bind_phone_container)
    void closeBindPhoneContainer() {
        Analytics.EventBuilder.create("我的页面 - 绑定手机号 - 关闭按钮 - 点击").send();

        // This is the same dismissal as gotoBindPhone but without opening the bind screen, so both
        // paths leave the prompt in the same state.
        hideBindPhone();
        UserBindInfo.setCloseBindPhoneTime();
    }

    @OnClick(R.id.ll_user_info_container)
    void gotoUserProfile() {
        Analytics.EventBuilder.create("我的页面 - 个人主页 - 点击").send();
        // Opens the profile page for the current user's uid; the name row opens the edit screen
        // instead.
        ProfileActivity.start(getContext(), getCurrentUser().uid);
    }

    @OnClick(R.id.ll_user_name_container)
    void gotoEditUserInfo() {
        Analytics.EventBuilder.create("我的页面 - 编辑资料 - 点击").send();
        EditProfileActivity.start(getContext());
    }

    @OnClick(R.id.ll_my_follow_container)
    void gotoMyFollow() {
        Analytics.EventBuilder.create("我的页面 - 关注和粉丝 - 点击").send();
        // The current uid and a trailing 0 are passed unchanged to IdolsAndFansActivity.
        IdolsAndFansActivity.start(getActivity(), getCurrentUser().uid, 0);
    }

    @OnClick(R.id.ll_add_friends_container)
    void gotoAddFriends() {
        Analytics.EventBuilder.create("我的页面 - 添加好友 - 点击").send();
        SearchFriendsActivity.start(getContext());
    }

    @OnClick(R.id.ll_my_favorite_container)
    void gotoMyFavorite() {
        Analytics.EventBuilder.create("我的页面 - 我的收藏 - 点击").send();
        FavouritesFragment.start(getContext());
    }

    @OnClick(R.id.ll_my_settings_container)
    void gotoSettings() {
        SettingsFragment.launch(getContext());
    }

    @Subscribe
    public void onNotificationEvent(NotificationEvent event) {
        // A null event is treated as zero unread; unlike setUserVisibleHint there is no null check
        // on notificationBadge, so events are expected only while the view exists.
        int count = event == null ? 0 : event.getUnreadTotalMessageCount();
        notificationBadge.setNum(count);
    }

    @Subscribe
    public void onBindPhoneSuccess(BindPhoneSuccessEvent event) {
        // A successful bind elsewhere hides the prompt without recording a close time, unlike the
        // two click paths.
        hideBindPhone();
    }

    @Override
    public void onPageVisible() {

    }

    @Override
    public String getTitle() {
        return "我的页面";
    }
}
