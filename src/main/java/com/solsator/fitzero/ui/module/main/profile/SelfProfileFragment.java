/*
 * Renders the logged-in user's own profile tab: avatar, name, training and punch totals, a calorie
 * pie chart, badge count and friend ranking, with reminder badges and navigation shortcuts.
 * onViewCreated sets up the title bar, two badge views and two presenters, then fills the views
 * from the cached logged-in user. onLazyLoad asks the presenters for bind info, activities and
 * recommendations, and their results come back through the view callbacks. Whenever the tab
 * becomes visible, it refreshes the unread count and requests the user detail again, then redraws
 * from the cache. Otto events for notifications, phone binding and profile changes update the same
 * views.
 */
package com.solsator.fitzero.ui.module.main.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.rebirth.model.event.BindPhoneSuccessEvent;
import com.solsator.fitzero.data.bean.event.NotificationEvent;
import com.solsator.fitzero.bean.event.ProfileEvent;
import com.solsator.fitzero.data.bean.model.AccumulateData;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.UserSubscriber;
import com.solsator.fitzero.ui.module.base.adapter.CalorieAccumulateAdapter;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.explore.user_recommend.RecommendContract;
import com.solsator.fitzero.ui.module.main.explore.user_recommend.RecommendPresenter;
import com.solsator.fitzero.ui.module.main.explore.widget.HorizontalDoubleTextView;
import com.solsator.fitzero.ui.module.main.profile.add_friend.SearchFriendsActivity;
import com.solsator.fitzero.ui.module.main.profile.badge.BadgeListFragment;
import com.solsator.fitzero.ui.module.main.profile.data_center.DataCenterActivity;
import com.solsator.fitzero.ui.module.main.profile.data_center.widget.PieChartAccumulateView;
import com.solsator.fitzero.ui.module.main.profile.edit_info.EditProfileActivity;
import com.solsator.fitzero.ui.module.main.profile.favourites.FavouritesFragment;
import com.solsator.fitzero.ui.module.main.profile.friend_rank.FriendRankListFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.IdolsAndFansActivity;
import com.solsator.fitzero.ui.module.main.profile.official_notice.OfficialMessageFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.SettingsFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone.BindByPhoneActivity;
import com.solsator.fitzero.ui.module.main.profile.widget.UserActivitiesView;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.BadgeView;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Locale;

import rx.Subscription;

/**
 * Serves as the view for both the recommendation presenter and SelfProfilePresenter, and as a
 * pager page that reports a description through getDesc.
 */
public class SelfProfileFragment extends BaseFragment implements RecommendContract.View, SelfProfileView, MainViewPager.ScrollablePager {

    @BindView(R.id.av_user_avatar)
    AvatarView mAvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_training_times)
    TextView mTvTrainingTimes;
    @BindView(R.id.tv_punch_count)
    TextView mTvPunchCount;
    @BindView(R.id.fl_title_bar_container)
    FrameLayout mFlTitleBarContainer;
    @BindView(R.id.title_iv_back)
    ImageView mTitleIvBack;
    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.action_text_1)
    TextView mActionText1;
    @BindView(R.id.action_text_2)
    TextView mActionText2;
    @BindView(R.id.action_image_1)
    ImageView mActionImage1;
    @BindView(R.id.action_image_2)
    ImageView mActionImage2;
    @BindView(R.id.ll_add_friends_container)
    HorizontalDoubleTextView mllAddFriend;
    @BindView(R.id.ll_my_settings_container)
    HorizontalDoubleTextView mllSetting;
    @BindView(R.id.ll_friend_ranking_list)
    HorizontalDoubleTextView mLlFriendRankingList;
    @BindView(R.id.ll_my_badges)
    HorizontalDoubleTextView mLlMyBadges;
    @BindView(R.id.bind_group)
    Group mBindGroup;
    @BindView(R.id.pie_chartview)
    PieChartAccumulateView mAccumulateView;
    @BindColor(R.color.main2_333333)
    int mNumberTextColor;
    @BindDimen(R.dimen.text_size_50)
    int mNumberTextSize;
    @BindColor(R.color.main_red)
    int mBadgeColor;
    @BindDimen(R.dimen.dimen_15)
    int mBadgeSize;
    @BindView(R.id.iv_close_bind_phone_container)
    ImageView mIvCloseBindPhoneContainer;
    @BindView(R.id.uav_activities)
    UserActivitiesView mUserActivitiesView;

    /**
     * These badges are built in code rather than bound, so they exist only after onViewCreated has
     * run initBadgeView. onResume, setUserVisibleHint and the notification event use
     * mBvMessageNumber without a null check.
     */
    BadgeView mBvMessageNumber;
    BadgeView mRecommendFriendBadge;

    RecommendPresenter mRecommendPresenter;
    SelfProfilePresenter mSelfProfilePresenter;
    /**
     * Calorie total last given to the pie chart. It starts at -1, so the first showAccumulateView
     * builds the chart adapter for any non-negative count.
     */
    private float mTotalCalories = -1;

    /**
     * Read in onViewCreated, so getDesc and the ranking screen receive null before that point.
     */
    private String mMyProfileStr;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_self_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        initBadgeView();
        // Presenters are attached here, before onLazyLoad calls fetchSelfProfileData, which uses
        // both of them.
        initPresenter();
        setUserData();
        mMyProfileStr = getResources().getString(R.string.my_profile);
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar bar) {
        // Hands the title bar container to ImmersionBar as its title bar view.
        bar.titleBar(mFlTitleBarContainer).init();
    }

    private void initTitleBar() {
        mTitleIvBack.setVisibility(View.GONE);
        mTitleTvText.setText("我的");
        mActionImage1.setVisibility(View.VISIBLE);
        mActionImage1.setImageResource(R.drawable.ic_title_bar_notification_normal);
    }

    private void initBadgeView() {
        // title bar reminder
        initTitleReminderBadge();

        // recommend friend reminder
        initRecommendFriendBadge();
    }

    private void initTitleReminderBadge() {
        mBvMessageNumber = new BadgeView(getContext());
        // A 20dp square badge pinned to the right of the title bar, 12dp from the top and 15dp
        // from the right.
        FrameLayout.LayoutParams textViewparams = new FrameLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 20), DisplayUtils.dp2px(getContext(), 20));
        textViewparams.gravity = Gravity.RIGHT;
        textViewparams.setMargins(0, DisplayUtils.dp2px(getContext(), 12), DisplayUtils.dp2px(getContext(), 15), 0);
        mBvMessageNumber.setLayoutParams(textViewparams);
        mBvMessageNumber.setDotColor(mBadgeColor);
        mBvMessageNumber.setBackgroundColor(getContext().getResources().getColor(R.color.background_color1));
        mFlTitleBarContainer.addView(mBvMessageNumber);

    }

    private void initRecommendFriendBadge() {
        mRecommendFriendBadge = new BadgeView(getActivity());
        // Starts invisible. INVISIBLE rather than GONE keeps its space reserved in the row, so the
        // layout does not shift.
        mRecommendFriendBadge.setVisibility(View.INVISIBLE);
        mRecommendFriendBadge.setDotColor(mBadgeColor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBadgeSize, mBadgeSize);
        mRecommendFriendBadge.setLayoutParams(params);
        // Inserted at child index 2 of the add-friend row, so the row must already hold at least
        // two children or addView throws.
        mllAddFriend.addView(mRecommendFriendBadge, 2);
    }

    private void initPresenter() {
        mRecommendPresenter = new RecommendPresenter(getActivity());
        mRecommendPresenter.attachView(this);

        mSelfProfilePresenter = new SelfProfilePresenter(getActivity());
        mSelfProfilePresenter.attachView(this);
    }

    private void setUserData() {
        // Returns early when the bound views are null, such as before binding or after they have
        // been cleared.
        if (mAvUserAvatar == null || mTvUserName == null) {
            return;
        }
        UserResult mSelfProfile = getUserResult();
        // Nothing is drawn without a cached user and its training data, because every count below
        // reads from training.
        if (mSelfProfile == null || mSelfProfile.training == null) {
            return;
        }
        mAvUserAvatar.setUser(mSelfProfile.uid, mSelfProfile.avatar, mSelfProfile.verify);
        mTvUserName.setText(mSelfProfile.username);

        // Both totals use buildNumberSpan, which draws the number at the bound size and colour and
        // follows it with the label.
        mTvTrainingTimes.setText(buildNumberSpan(mSelfProfile.training.getTotalDurationCount(), "累计训练/分钟"));
        mTvPunchCount.setText(buildNumberSpan(mSelfProfile.training.punch, "累计打卡/天"));
        showAccumulateView(mSelfProfile);

        // The badge row shows, for example, "3 枚" for three badges, and it is cleared when the
        // list is null or empty.
        if (mSelfProfile.badges != null && !mSelfProfile.badges.isEmpty()) {
            String badgesCount = String.format(Locale.getDefault(), "%d 枚", mSelfProfile.badges == null ? 0 : mSelfProfile.badges.size());
            mLlMyBadges.setTextTwo(badgesCount);
        } else {
            mLlMyBadges.setTextTwo("");
        }

        updateFriendRank(mSelfProfile);
    }

    private Spannable buildNumberSpan(int count, String text) {
        return StringUtils.buildCommanNumberSpan(getActivity(), String.valueOf(count), mNumberTextSize, mNumberTextColor, text);
    }

    private void showAccumulateView(UserResult mSelfProfile) {
        // Rebuilds the chart adapter only when the total calorie count differs from the stored
        // total. For example, a count of 120 against a stored 120.0 skips the rebuild, but the
        // animation below still replays.
        int totalConsume = mSelfProfile.training.getTotalCalorieCount();
        if (mTotalCalories != totalConsume) {
            AccumulateData.SubDataList subDataList = new AccumulateData.SubDataList(
                    mSelfProfile.training.getTotalTrainingCalorie(),
                    mSelfProfile.training.getTotalRunCalorie(),
                    mSelfProfile.training.getTotalWalkCalorie());
            // Stores the sub list's own total rather than totalConsume, so the next comparison is
            // made against the sum of training, run and walk calories.
            mTotalCalories = subDataList.getTotal();
            mAccumulateView.setAdapter(new CalorieAccumulateAdapter(getActivity(), subDataList));
        }
        showPieChartAnim();
    }

    private void showPieChartAnim() {
        // Animates only when there is something to draw. With a total of 0, or the initial -1, the
        // chart is left static.
        if (mTotalCalories > 0) {
            mAccumulateView.startPieChartAnimation(null);
        }
    }

    private void updateFriendRank(UserResult userResult) {
        // A missing ranking, an empty one or "0" clears the text. Otherwise a ranking of "5"
        // displays as "第 5 名".
        if (userResult == null || TextUtils.isEmpty(userResult.ranking) || "0".equals(userResult.ranking)) {
            mLlFriendRankingList.setTextTwo("");
        } else {
            mLlFriendRankingList.setTextTwo(String.format("第 %s 名", userResult.ranking));
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // When the base fragment triggers its lazy load, this starts the three requests. Their
        // results return through showBindView or hideBindView, showUserActivities and
        // fetchRecommendUsersSuccess.
        fetchSelfProfileData();
    }

    private void fetchSelfProfileData() {
        mSelfProfilePresenter.fetchBindInfo();
        mSelfProfilePresenter.fetchUserActivities();
        mRecommendPresenter.fetchRecommendUsers();
    }

    private UserResult getUserResult() {
        return LoggedInUser.getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the unread count on every resume, so counts that changed on other screens are
        // shown.
        mBvMessageNumber.setNum(NotifyMessageManager.getInstance().getTotalUncheckedCount());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded keeps this from running when the pager sets the hint before the fragment is
        // attached.
        if (isVisibleToUser && isAdded()) {
            mBvMessageNumber.setNum(NotifyMessageManager.getInstance().getTotalUncheckedCount());
            if (getUserResult() != null) {
                // Requests the user detail on the IO scheduler and delivers it on the main thread.
                // The subscription is registered with the base fragment through addSubscription.
                Subscription subscription = RepositoryFactory.getUserRepo().getUserDetail(getUserResult().getUserId())
                        .compose(RxSchedulers.<Resp<UserResult>>applyIOToMainThreadSchedulers())
                        .subscribe(new UserSubscriber() {
                            @Override
                            public void onSuccess(Resp<UserResult> userResultResp) {
                                // The response is not read here; setUserData redraws from the
                                // cached LoggedInUser data.
                                setUserData();
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                super.onFailure(exception);
                                // On failure the existing chart still animates, just as it would
                                // after a successful redraw.
                                showPieChartAnim();
                            }

                            @Override
                            protected boolean isShowNetErrorToast(RequestException exception) {
                                // Suppresses the network error toast for this background refresh.
                                return false;
                            }
                        });
                addSubscription(subscription);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches both presenters, matching the attach in initPresenter.
        mRecommendPresenter.detachView();
        mSelfProfilePresenter.detachView();
    }

    @Override
    public void fetchRecommendUsersSuccess(UserRecommend recommendFriendResult) {
        // The badge shows the number of friends flagged for notification in the recommendation
        // result.
        mRecommendFriendBadge.setNum(recommendFriendResult.getNotificationFriendsCount());
    }

    @Override
    public void fetchRecommendUsersFailed() {

    }

    @Override
    public void onGrantedContactsPermission(boolean granted, boolean onResume) {

    }

    @Override
    public void onLoadContactsSuccess(ContactsResult contactsResult) {

    }

    @Override
    public void onLoadContactsFailed(Throwable t) {

    }

    /**
     * {@link SelfProfileView}
     */
    @Override
    public void showBindView() {
        // One of the SelfProfileView callbacks. The bind prompt group is hidden again by the close
        // button, by the bind tap and by BindPhoneSuccessEvent.
        mBindGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBindView() {
        mBindGroup.setVisibility(View.GONE);
    }

    @Override
    public void showUserActivities(List<PlazaSelections.Banner> plazaBanners) {
        // The view is made visible only for a non-empty list, but the data is always passed on. An
        // empty list does not hide the view again.
        if (!plazaBanners.isEmpty()) {
            mUserActivitiesView.setVisibility(View.VISIBLE);
        }
        mUserActivitiesView.setData(plazaBanners);
    }

    /**
     * {@link SelfProfileView}
     */
    @Override

    public void updateFeedbackCount(int count) {

    }

    @OnClick(R.id.iv_message_center)
    void gotoAlertCenter() {
        OfficialMessageFragment.start(getContext());
    }

    @OnClick(R.id.tv_bind_phone)
    void gotoBindPhone() {
        ZhuGeIO.Event.id("我的页面 - 绑定手机号 - 点击").track();
        // Hides the prompt and records the close time through UserBindInfo, just as the close
        // button does, before opening the bind screen.
        hideBindView();
        UserBindInfo.setCloseBindPhoneTime();
        BindByPhoneActivity.start(getActivity(), 872);
    }

    @OnClick(R.id.iv_close_bind_phone_container)
    void closeBindPhoneContainer() {
        ZhuGeIO.Event.id("我的页面 - 绑定手机号 - 关闭按钮 - 点击").track();
        hideBindView();
        UserBindInfo.setCloseBindPhoneTime();
    }

    @OnClick(R.id.cv_user_detail)
    void gotoUserProfile() {
        ZhuGeIO.Event.id("我的页面 - 个人主页 - 点击").track();
        if (getUserResult() != null) {
            ProfileActivity.start(getContext(), getUserResult().uid);
        }
    }

    @OnClick(R.id.tv_edit_user_info)
    void gotoEditUserInfo() {
        ZhuGeIO.Event.id("我的页面 - 编辑资料 - 点击").track();
        EditProfileActivity.start(getContext());
    }

    @OnClick(R.id.hdt_follow_and_fan)
    void gotoMyFollow() {
        ZhuGeIO.Event.id("我的页面 - 关注和粉丝 - 点击").track();
        // Requires a cached logged-in user, because uid is read directly with no null check.
        IdolsAndFansActivity.start(getActivity(), getUserResult().uid, 0);
    }

    @OnClick(R.id.hdt_find_friends)
    void gotoAddFriends() {
        ZhuGeIO.Event.id("我的页面 - 添加好友 - 点击").track();
        SearchFriendsActivity.start(getContext());
    }

    @OnClick(R.id.hdt_my_favorite)
    void gotoMyFavorite() {
        ZhuGeIO.Event.id("我的页面 - 我的收藏 - 点击").track();
        FavouritesFragment.start(getContext());
    }

    @OnClick(R.id.hdt_setting)
    void gotoSettings() {
        SettingsFragment.start(getContext());
    }

    @OnClick(R.id.hdt_my_badges)
    void gotoBadge() {
        // Like gotoMyFollow, this reads uid from the cached user directly.
        BadgeListFragment.launch(getContext(), getUserResult().uid);
    }

    @OnClick(R.id.hdt_friend_ranking_list)
    void gotoFriendRankingList() {
        // Passes the my_profile string to the ranking screen; it is null if onViewCreated has not
        // run.
        FriendRankListFragment.start(getContext(),mMyProfileStr);
    }

    @OnClick(R.id.ll_data_center_container)
    void gotoDataCenter() {
        eventLog("我的页面 - 数据中心 - 点击");
        DataCenterActivity.start(getContext());
    }

    @Subscribe
    public void onEvent(NotificationEvent noticeEvent) {
        // Recomputes the total from NotifyMessageManager instead of reading anything from the
        // event.
        mBvMessageNumber.setNum(NotifyMessageManager.getInstance().getTotalUncheckedCount());
    }

    @Subscribe
    public void onEvent(BindPhoneSuccessEvent bindPhoneSuccessEvent) {
        hideBindView();
    }

    @Subscribe
    public void onEvent(ProfileEvent profileEvent) {
        // A profile change redraws all user figures from the cached user.
        setUserData();
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public String getDesc() {
        // Returns the my_profile string as this page's description, or null before onViewCreated.
        return mMyProfileStr;
    }
}
