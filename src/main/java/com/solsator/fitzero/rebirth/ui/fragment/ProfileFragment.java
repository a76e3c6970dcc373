/*
 * Shows a user's profile in one of two modes, chosen by comparing the argument user id with the
 * signed-in account. The own page is drawn from the account held in memory and adds an activity
 * banner and a phone-binding prompt. The guest page fetches the other user, hides personal entries
 * and offers a follow button. Asynchronous loads write into bound views and null-check them,
 * because the views may be unbound before a response arrives. Pull-to-refresh and Otto bus events
 * trigger forced reloads.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.bean.event.ProfileEvent;
import com.solsator.fitzero.cache.ContactsCache;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.call.ApiCall;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.network.api.callback.ApiListener;
import com.solsator.fitzero.rebirth.model.event.BindPhoneSuccessEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.vo.MediaFeed;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.rebirth.model.response.ProfileAvatarCover;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.rebirth.model.response.UserBindInfo;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.rebirth.tool.util.JsonUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;
import com.solsator.fitzero.rebirth.ui.widget.AvatarView;
import com.solsator.fitzero.rebirth.ui.widget.FollowView;
import com.solsator.fitzero.rebirth.ui.widget.ProfileItemView;
import com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone.BindByPhoneActivity;
import com.solsator.fitzero.ui.activity.SearchActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer.ViewAndSavePictureActivity;
import com.solsator.fitzero.ui.fragment.EditProfileFragment;
import com.solsator.fitzero.ui.module.main.profile.favourites.FavouritesFragment;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.IdolsAndFansActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.fragment.SettingsFragment;
import com.solsator.fitzero.ui.fragment.UserListFragment;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import com.solsator.fitzero.ui.fragment.BaseFragment;

public class ProfileFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * A null userId still resolves to the current user, because Bundle.getString with a default
     * returns the default when the stored value is null. Passing arguments also makes initUser
     * show the back button and hide the bind prompt.
     */
    public static void start(Context context, String userId) {
        Bundle args = new Bundle(1);
        args.putString("extra_userinfo_id", userId);
        context.startActivity(SimpleFragmentActivity.createIntent(context, null, ProfileFragment.class, args));
    }

    /**
     * These fields are package-private so the binder in this package can assign them. Each is null
     * before binding and after unbind.
     */
    @Bind(R.id.srl_profile_refresh_root)
    SwipeRefreshLayout mSrlProfileRefreshRoot;
    @Bind(R.id.iv_profile_back)
    ImageView mIvProfileBack;
    @Bind(R.id.tv_profile_bind)
    TextView mTvProfileBind;

    @Bind(R.id.fv_profile_avatar)
    AvatarView mFvProfileAvatar;
    @Bind(R.id.tv_profile_user_name)
    TextView mTvProfileUserName;
    @Bind(R.id.tv_profile_location)
    TextView mTvProfileLocation;
    @Bind(R.id.tv_profile_signature)
    TextView mTvProfileSignature;
    @Bind(R.id.tv_profile_operation)
    TextView mTvProfileOperation;

    @Bind(R.id.tv_profile_training_minutes)
    FontTextView mTvProfileTrainingMinutes;
    @Bind(R.id.tv_profile_training_calories)
    FontTextView mTvProfileTrainingCalories;
    @Bind(R.id.tv_profile_training_punch_days)
    FontTextView mTvProfileTrainingPunchDays;

    @Bind(R.id.ll_profile_training_root)
    LinearLayout mLlProfileTrainingRoot;

    @Bind(R.id.tv_profile_certification)
    TextView mTvProfileCertification;

    @Bind(R.id.ptv_profile_activity)
    ProfileItemView mPtvProfileActivity;

    @Bind(R.id.ptv_profile_dynamic)
    ProfileItemView mPtvProfileDynamic;

    @Bind(R.id.ll_profile_dynamic_feeds)
    LinearLayout mLlProfileDynamicFeeds;

    @Bind(R.id.fl_profile_feed_more)
    FrameLayout mFlProfileFeedMore;

    @Bind(R.id.ptv_profile_idols)
    ProfileItemView mPtvProfileIdols;

    @Bind(R.id.ptv_profile_fans)
    ProfileItemView mPtvProfileFans;

    @Bind(R.id.ptv_profile_favorites)
    ProfileItemView mPtvProfileFavorites;

    @Bind(R.id.ptv_profile_add_friends)
    ProfileItemView mPtvProfileAddFriends;

    @Bind(R.id.ptv_profile_settings)
    ProfileItemView mPtvProfileSettings;

    @Bind(R.id.view_profile_fragment_follow)
    FollowView mViewProfileFragmentFollow;

    @Bind(R.id.iv_profile_background)
    SimpleDraweeView mProfileBackgroundIv;

    /**
     * The list order matches the ids, so cell index 0 to 4 lines up with feed index 0 to 4.
     */
    @Bind({R.id.fv_profile_feed_1, R.id.fv_profile_feed_2, R.id.fv_profile_feed_3, R.id.fv_profile_feed_4, R.id.fv_profile_feed_5})
    List<SquareFrescoView> mFvProfileFeeds;

    /**
     * Set by initUser. Most handlers compare it with the signed-in account to choose own-page or
     * guest behaviour.
     */
    private String userId;
    /**
     * The last user passed to bindUser. It is null until then, which onClickAvatar checks, while
     * onClickFollow and getFollowState read it without a check.
     */
    private UserResult user;
    private OperationButtonHelper operationHelper;

    /**
     * The last list passed to showFeeds. onClickFeeds indexes it by cell position.
     */
    private ArrayList<MediaFeed> feeds;
    /**
     * The first banner from loadBanner, kept for onClickProfileActivity. It stays null when no
     * banners came back.
     */
    private PlazaSelections.Banner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().onEvent(getActivity(), "profile_feed");
        // Registration lasts for the fragment rather than its view, so bus events can arrive while
        // no view is bound.
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        BusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSrlProfileRefreshRoot.setOnRefreshListener(this);
        // initUser must run before the check below because it is what sets userId.
        initUser(getArguments());

        // Own page: the header is filled at once from the in-memory account, and user info is not
        // requested here, only on refresh or bus events.
        if (AccountManager.isCurrentUserId(userId)) {
            loadBanner();
            bindUser(AccountManager.getCurrentUser());
        } else {
            // Guest page: the header waits for the server response, and the favorites, add-friends
            // and settings entries are hidden.
            loadUserInfo(false, userId);
            mPtvProfileFavorites.setVisibility(View.GONE);
            mPtvProfileAddFriends.setVisibility(View.GONE);
            mPtvProfileSettings.setVisibility(View.GONE);

            Analytics2.EventBuilder.create("客人态个人主页 - 展示").track();
        }

        // Both modes load feeds and the cover; this first feed request is not forced.
        loadFeeds(false, userId);
        trackPageView();
        loadProfileCover();
    }

    private void initUser(Bundle bundle) {
        // With no arguments the page is the current user's: no back button, and the phone-binding
        // prompt is checked.
        if (bundle == null) {
            userId = AccountManager.getCurrentUser().uid;
            mIvProfileBack.setVisibility(View.GONE);
            loadBindStatus();
        } else {
            // The current uid is the fallback when the key is missing or maps to null.
            userId = bundle.getString("extra_userinfo_id", AccountManager.getCurrentUser().uid);
            mIvProfileBack.setVisibility(View.VISIBLE);
            mTvProfileBind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Only the own page has a banner. User info and feeds reload forced in both modes, and the
        // spinner is stopped by loadUserInfo's onFinish.
        if (AccountManager.isCurrentUserId(userId)) {
            loadBanner();
        }
        loadUserInfo(true, userId);
        loadFeeds(true, userId);
    }

    private void loadUserInfo(boolean forceUpdate, String userId) {
        // forceUpdate sets force-refresh on the call before cache(). Refresh and bus events pass
        // true; onSuccess rebinds the whole header.
        AccountApi.ApiClient.getUserInfo(userId, "1", "1", "1")
                .setForceRefresh(forceUpdate).cache()
                .subscribe(new ApiListener<UserResult>() {
                    @Override
                    public void onSuccess(UserResult userResult) {
                        bindUser(userResult);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh spinner. The null check skips this once the
                        // views are unbound.
                        if (mSrlProfileRefreshRoot != null) {
                            mSrlProfileRefreshRoot.setRefreshing(false);
                        }
                    }
                });
    }

    private void loadBanner() {
        AccountApi.ApiClient.getProfileBanners().subscribe(new ApiCallback<Resp<List<PlazaSelections.Banner>>>() {
            @Override
            public void onSuccess(Resp<List<PlazaSelections.Banner>> response) {
                // Returning early when the entry is unbound also leaves banner unchanged.
                if (mPtvProfileActivity == null) {
                    return;
                }
                List<PlazaSelections.Banner> data = response.getData();
                // A missing or empty list hides the activity entry. Otherwise only the first
                // banner is used: its name becomes the entry title.
                if (data == null || data.isEmpty()) {
                    mPtvProfileActivity.setVisibility(View.GONE);
                } else {
                    banner = data.get(0);

                    mPtvProfileActivity.setVisibility(View.VISIBLE);
                    mPtvProfileActivity.setTitle(banner.getName());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The entry's display is logged only if it is visible at the moment the page becomes
        // visible.
        if (isVisibleToUser) {
            if (mPtvProfileActivity.getVisibility() == View.VISIBLE) {
                Analytics2.EventBuilder.create("我的 - 动态活动入口 - 展示").track();
            }
        }
    }

    private void loadBindStatus() {
        // When the prompt should not be offered, it is hidden and no request is made.
        if (!UserBindInfo.isShowBindPhone()) {
            setBindPhoneVisible(false);
            return;
        }
        AccountApi.ApiClient.getBindInfo()
                .subscribe(new ApiCallback<UserBindInfo>() {
                    @Override
                    public void onSuccess(UserBindInfo response) {
                        if (mTvProfileBind != null) {
                            // The prompt shows only while the account has no phone bound.
                            setBindPhoneVisible(!response.isBindPhone());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This call also stops the refresh spinner, like loadUserInfo does.
                        super.onFinish();
                        if (mSrlProfileRefreshRoot != null) {
                            mSrlProfileRefreshRoot.setRefreshing(false);
                        }
                    }
                });
    }

    private void loadFeeds(boolean forceUpdate, String userId) {
        // Requests six feeds from offset 0 though only five cells exist. A sixth item is how
        // showFeeds knows there is more to see.
        AccountApi.ApiClient.getUserFeeds(userId, 0, 6)
                .setForceRefresh(forceUpdate).cache()
                .subscribe(new ApiCallback<ArrayList<MediaFeed>>() {
                    @Override
                    public void onSuccess(ArrayList<MediaFeed> mediaFeeds) {
                        showFeeds(mediaFeeds);
                    }
                });
    }

    private void bindUser(UserResult userResult) {
        // user is stored before the view check, so click handlers see the newest data even if the
        // views are gone.
        user = userResult;

        // mFvProfileAvatar stands in for all bound views, since the binder sets and clears them
        // together.
        if (mFvProfileAvatar != null) {
            mFvProfileAvatar.setAvatar(userResult.uid, userResult.avatar, userResult.verify);
            mTvProfileUserName.setText(userResult.username);
            // The gender value becomes the level of the location text's left drawable, which
            // selects how that icon is drawn.
            mTvProfileLocation.getCompoundDrawables()[0].setLevel(userResult.gender);
            mTvProfileLocation.setText(userResult.getLocation());
            mTvProfileSignature.setText(userResult.getSignature());

            // A new helper is made on each bind so the operation button follows the newest user.
            operationHelper = new OperationButtonHelper(mTvProfileOperation);
            operationHelper.setUser(userResult);
            updateFollowButton(userResult);

            if (TextUtils.isEmpty(userResult.verify)) {
                mTvProfileCertification.setVisibility(View.GONE);
            } else {
                mTvProfileCertification.setVisibility(View.VISIBLE);
                mTvProfileCertification.setText(userResult.verify);
            }

            // Without training data, the three counters keep their previous text.
            if (userResult.training != null) {
                mTvProfileTrainingMinutes.setText(String.valueOf(userResult.training.duration_count));
                mTvProfileTrainingCalories.setText(String.valueOf(userResult.training.calorie_count));
                mTvProfileTrainingPunchDays.setText(String.valueOf(userResult.training.punch));
            }

            // Picks a first-person or third-person owner label for the section titles below.
            String owner = AccountManager.isCurrentUser(userResult) ? "我" : "Ta";

            mPtvProfileDynamic.setTitle(String.format("%s的动态", owner));
            // Four cases. Likes 3 and selections 2 give the combined text; 3 and 0 give the
            // likes-only text; 0 and 2 give the recommendations-only text; both zero or below
            // clear the description.
            if (userResult.like_count > 0 && userResult.selected_count > 0) {
                mPtvProfileDynamic.setDesc(String.format("获得 %1$s 次赞，%2$s 次精选推荐", userResult.like_count, userResult.selected_count));
            } else if (userResult.like_count <= 0 && userResult.selected_count <= 0){
                mPtvProfileDynamic.setDesc(null);
            } else if (userResult.like_count > 0) {
                mPtvProfileDynamic.setDesc(String.format("获得 %s 次赞", userResult.like_count));
            } else if (userResult.selected_count > 0) {
                mPtvProfileDynamic.setDesc(String.format("获得 %s 次精选推荐", userResult.selected_count));
            }

            mPtvProfileIdols.setTitle(String.format("%s的关注", owner));
            mPtvProfileIdols.setNum(userResult.following_count);
            mPtvProfileFans.setTitle(String.format("%s的粉丝", owner));
            mPtvProfileFans.setNum(userResult.follower_count);
        }
    }

    private void loadProfileCover(){
        // The setting is a JSON string from remote config. The cover loads only if it parses, is
        // switched on and carries a non-empty URL; otherwise the background is left as it is.
        String cover = Analytics.getInstance().getConfigValue(getActivity(), "profile_cover_setting");
        ProfileAvatarCover coverSetting = JsonUtils.fromJson(cover, ProfileAvatarCover.class);
        if (coverSetting != null && coverSetting.showProfileCover()) {
            String imageUrl = coverSetting.getProfileCoverUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(mProfileBackgroundIv, imageUrl);
            }
        }
    }

    private void updateFollowButton(UserResult user) {
        // On the own page nothing here changes, so the operation button keeps the edit mode set by
        // the helper.
        if (!AccountManager.isCurrentUser(user)) {
            mTvProfileOperation.setVisibility(View.GONE);
            mViewProfileFragmentFollow.setVisibility(View.VISIBLE);
            // The state is 2 when isFollowedTogether, 1 when only isIdol, and 0 otherwise.
            // getFollowState uses the same mapping.
            if (user.isFollowedTogether()) {
                mViewProfileFragmentFollow.setFollowState(2);
            } else if (user.isIdol()) {
                mViewProfileFragmentFollow.setFollowState(1);
            } else {
                mViewProfileFragmentFollow.setFollowState(0);
            }
        }
    }

    private void setBindPhoneVisible(boolean bindPhoneVisible) {
        mTvProfileBind.setVisibility(bindPhoneVisible ? View.VISIBLE : View.GONE);
    }

    private void showFeeds(final ArrayList<MediaFeed> list) {
        // feeds is stored before the view check so onClickFeeds indexes the newest list.
        this.feeds = list;
        if (mLlProfileDynamicFeeds == null) {
            return;
        }
        final int size = list.size();
        if (size == 0) {
            mLlProfileDynamicFeeds.setVisibility(View.GONE);
        } else {
            mLlProfileDynamicFeeds.setVisibility(View.VISIBLE);

            // Example: with four feeds, cells 0 to 3 show images while cell 4 and the more button
            // are invisible. With six, all five cells show and the more button appears. INVISIBLE
            // keeps the space so the row does not shift.
            mFlProfileFeedMore.setVisibility(size < 6 ? View.INVISIBLE : View.VISIBLE);

            // Images are decoded at a sixth of the screen width: 180 by 180 on a 1080-pixel-wide
            // screen.
            final int cellSize = (ResourceUtils.getScreenWidth() / 6);

            ButterKnife.apply(mFvProfileFeeds, new ButterKnife.Action<SquareFrescoView>() {
                @Override public void apply(SquareFrescoView view, int index) {
                    // Cells past the list end become invisible, and invisible views receive no
                    // touches, so onClickFeeds only sees cells that have a feed.
                    if (index < size) {
                        view.setVisibility(View.VISIBLE);
                        view.loadScaledImage(list.get(index).getImageUrl(), cellSize, cellSize);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_profile_bind)
    void onClickBind() {
        // The prompt is hidden immediately, before the phone-binding screen opens.
        mTvProfileBind.setVisibility(View.GONE);
        UserBindInfo.setCloseBindPhoneTime();
        BindByPhoneActivity.start(getActivity());
    }

    @OnClick(R.id.iv_profile_back)
    void onClickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.fv_profile_avatar)
    void onClickAvatar() {
        // Does nothing until a user has been bound. The portrait-click event is logged even when
        // there is no avatar to open.
        if (user != null) {
            String avatarUrl = user.avatar;
            if (!TextUtils.isEmpty(avatarUrl)) {
                ViewAndSavePictureActivity.startSmooth(getActivity(), avatarUrl, mFvProfileAvatar);
            }
            trackEvent("profile_portrait_click");
        }
    }

    @OnClick(R.id.tv_profile_operation)
    void onClickOperation() {
        // The helper is null until bindUser runs. For other users the button is hidden by
        // updateFollowButton, so only the own page can reach this.
        if (operationHelper != null) {
            operationHelper.onOperationClick(getActivity());
        }
    }

    @OnClick(R.id.ptv_profile_activity)
    void onClickProfileActivity() {
        // The click is ignored when no banner was loaded.
        if (banner != null) {
            Analytics2.EventBuilder.create("我的 - 动态活动入口 - 点击")
                    .put("入口文案", banner.getName())
                    .put("URL", banner.getProtocol())
                    .track();
            banner.onClick(getActivity());
        }
    }

    @OnClick({R.id.ptv_profile_dynamic, R.id.ll_profile_dynamic_feeds})
    void onClickDynamic() {
        // DynamicFragment gets false here and true from the more button. The analytics source
        // label depends on whose page this is.
        DynamicFragment.start(getActivity(), userId, false);
        trackEvent("profile_thumbup_click");

        Analytics2.EventBuilder.create("动态 - 页面展示")
                .put("来源", AccountManager.isCurrentUserId(userId) ? "我的动态 - 箭头点击" : "Ta的动态 - 箭头点击")
                .track();
    }

    @OnClick(R.id.fl_profile_feed_more)
    void onClickFeedMore() {
        DynamicFragment.start(getActivity(), userId, true);
        Analytics2.EventBuilder.create("照片 - 页面展示")
                .put("来源", AccountManager.isCurrentUserId(userId) ? "我的动态 - 查看更多点击" : "Ta的动态 - 查看更多点击")
                .track();
    }

    @OnClick({R.id.fv_profile_feed_1, R.id.fv_profile_feed_2, R.id.fv_profile_feed_3, R.id.fv_profile_feed_4, R.id.fv_profile_feed_5})
    void onClickFeeds(SquareFrescoView view) {
        if (feeds != null) {
            // indexOf gives the cell's position 0 to 4 in the bound list. That equals its feed's
            // index, because showFeeds filled the cells in list order.
            int position = mFvProfileFeeds.indexOf(view);
            String feedId = feeds.get(position).getFeedId();
            FeedDetailActivity.start(getActivity(), feedId, "个人主页 - 动态");
        }
    }

    @OnClick(R.id.ptv_profile_idols)
    void onClickIdols() {
        // Idols and fans open the same screen; this passes 0 and onClickFans passes 1.
        IdolsAndFansActivity.start(getActivity(), userId, 0);
        trackEvent("profile_follow");
        Analytics2.EventBuilder.create("关注的人 - 页面展示")
                .put("来源", AccountManager.isCurrentUserId(userId) ? "我的关注 - 点击" : "Ta的关注 - 点击")
                .track();
    }

    @OnClick(R.id.ptv_profile_fans)
    void onClickFans() {
        IdolsAndFansActivity.start(getActivity(), userId, 1);
        Analytics2.EventBuilder.create("粉丝 - 页面展示")
                .put("来源", AccountManager.isCurrentUserId(userId) ? "我的粉丝 - 点击" : "Ta的粉丝 - 点击")
                .track();
    }

    @OnClick(R.id.ptv_profile_favorites)
    void onClickFavorites() {
        // These entries are hidden on guest pages, and the check repeats here so a click acts only
        // on the own page.
        if (AccountManager.isCurrentUserId(userId)) {
            trackEvent("profile_collect");
            FavouritesFragment.start(getActivity());
            Analytics2.EventBuilder.create("我的收藏 - 点击").track();
        }
    }

    @OnClick(R.id.ptv_profile_add_friends)
    void onClickAddFriends() {
        if (AccountManager.isCurrentUserId(userId)) {
            SearchActivity.start(getActivity(), ContactsCache.contactsString);
            Analytics2.EventBuilder.create("添加好友 - 点击").track();
        }
    }

    @OnClick(R.id.ptv_profile_settings)
    void onClickSettings() {
        if (AccountManager.isCurrentUserId(userId)) {
            SettingsFragment.start(getActivity());
            Analytics2.EventBuilder.create("设置 - 点击").track();
        }
    }

    @OnClick(R.id.view_profile_fragment_follow)
    void onClickFollow() {
        // Sends an unfollow when isIdol is true and a follow otherwise.
        ApiCall<Void> apiCall = user.isIdol() ?
                AccountApi.ApiClient.unfollow(user.uid) :
                AccountApi.ApiClient.follow(user.uid);

        // The state from before the request is captured so the success callback knows which way
        // the toggle went.
        final int state = getFollowState();

        // The follow view is disabled once the call is subscribed and re-enabled on success or
        // failure, so a second tap cannot send a second request meanwhile.
        apiCall.setShowProgress(true).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (mViewProfileFragmentFollow != null) {
                    mViewProfileFragmentFollow.setEnabled(false);
                }
            }
        }).execute(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void o) {
                if (mViewProfileFragmentFollow != null) {
                    mViewProfileFragmentFollow.setEnabled(true);
                }
                updateFollowState(state);

                // A UserListUpdateEvent is posted only when the previous state was not 0, that is,
                // after an unfollow. FollowEvent carries the isIdol value already updated by
                // updateFollowState.
                if (state != 0) {
                    BusUtils.mainThreadPost(new UserListFragment.UserListUpdateEvent(user.id));
                }
                BusUtils.mainThreadPost(new FollowEvent(user.id, user.isIdol(), user.uid));
            }

            @Override
            public void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                if (mViewProfileFragmentFollow != null) {
                    mViewProfileFragmentFollow.setEnabled(true);
                }
            }

            private void updateFollowState(int currentState){
                // From state 0 the call was a follow, so following becomes true; from 1 or 2 it
                // was an unfollow. Example: a mutual follow (state 2) is unfollowed,
                // setFollowing(false) is applied, and updateFollowButton redraws from the changed
                // user.
                if (currentState == 0) {
                    user.setFollowing(true);
                } else {
                    user.setFollowing(false);
                }
                if (mViewProfileFragmentFollow != null) {
                    updateFollowButton(user);
                }
            }
        });

        // Reads isIdol at this point, after execute was started.
        if (user.isIdol()) {
            Analytics2.EventBuilder.create("客人态个人主页 - 取消关注点击").track();
        } else {
            Analytics2.EventBuilder.create("客人态个人主页 - 加关注点击").track();
        }
    }

    private int getFollowState() {
        // Same mapping as updateFollowButton, as a number for the success callback.
        return user.isFollowedTogether() ? 2 : (user.isIdol() ? 1 : 0);
    }

    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        // Bus reloads apply only to the own page; guest pages ignore feed events.
        if (AccountManager.isCurrentUserId(userId)) {
            loadUserInfo(true, userId);
            loadFeeds(true, userId);
        }
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // A FollowEvent posted by this fragment's own onClickFollow on a guest page is skipped by
        // this check.
        if (AccountManager.isCurrentUserId(userId)) {
            loadUserInfo(true, userId);
        }
    }

    @Subscribe
    public void onProfileEvent(ProfileEvent event) {
        // Rebinds from the in-memory account without a network call.
        if (event.mUpdateUserInfo && AccountManager.isCurrentUserId(userId)) {
            bindUser(AccountManager.getCurrentUser());
        }
    }

    @Subscribe
    public void onBindPhoneSuccess(BindPhoneSuccessEvent event) {
        setBindPhoneVisible(false);
    }

    private void trackPageView() {
        // Logs the general page event, then the account-specific key from getPageTrackKey, which
        // is null for most users.
        trackEvent("profile");
        trackEvent(getPageTrackKey());
    }

    // Extra page-view key for a few specific accounts; null for everyone else.
    private String getPageTrackKey() {
        // Calling equals on the literal keeps a null userId from throwing.
        if ("b2dc12fb-7b90-11e5-a6bc-008cfae40c60".equals(userId)) {
            return "profile_xhl_show";
        } else if ("8200a321-eb38-42f7-b1ea-df108147f54e".equals(userId)) {
            return "profile_hlsw_show";
        } else if ("6691676a-48a7-4abb-b16f-09258f299eeb".equals(userId)) {
            return "profile_hlxt_show";
        }
        return null;
    }

    private void trackEvent(String eventKey) {
        // Uses getContext, while the other analytics calls in this class pass getActivity.
        Analytics.getInstance().onEvent(getContext(), eventKey);
    }

    /**
     * Drives the operation button under the profile header. Its only action is editing the
     * profile, set when the bound user is the signed-in one.
     */
    private static class OperationButtonHelper {
        private static final int STATE_EDIT = 0;

        private final TextView operationView;

        /**
         * state starts at 0, which equals STATE_EDIT, before setUser runs.
         */
        private int state;
        private UserResult user;

        OperationButtonHelper(TextView operationView) {
            this.operationView = operationView;
        }

        public void setUser(UserResult user) {
            this.user = user;
            if (AccountManager.isCurrentUser(user)) {
                updateState(STATE_EDIT);
            }
        }

        private void updateState(int state) {
            this.state = state;
            // Resource id 0 on all four sides removes any compound drawables before the label is
            // set.
            operationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (state == STATE_EDIT) {
                operationView.setText("编辑资料");
            }
        }

        public void onOperationClick(Context context) {
            // Opens the profile editor for the stored user and logs the click.
            if (state == STATE_EDIT) {
                EditProfileFragment.start(context, user);
                Analytics2.EventBuilder.create("我的 - 编辑资料点击").track();
            }
        }
    }
}
