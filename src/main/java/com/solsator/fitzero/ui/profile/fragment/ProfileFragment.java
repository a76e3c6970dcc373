/*
 * Shows a user's profile page: header details, training totals, follow control, activity entry,
 * media thumbnails and, for the signed-in user, rows for favorites, friend search and settings.
 * onViewCreated takes the target user id from the arguments. It then either binds the session's
 * current user and loads the activity banner and contact-based recommendations, or fetches the
 * other user's details and hides the own-account rows; both paths then load media feeds and the
 * cover. Repository callbacks write into shared fields such as userInfo, activityBanner and
 * operationHelper, and touch views only while the bound fields are non-null. Pull-to-refresh and
 * bus events force fresh loads, and the follow view toggles the relationship and posts the change
 * on the bus.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.EventLogger;
import com.solsator.fitzero.common.analytics.EventTracker;
import com.solsator.fitzero.common.user.UserSession;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.common.util.ContactsUtils;
import com.solsator.fitzero.common.util.FrescoUtils;
import com.solsator.fitzero.common.util.GsonUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.BindPhoneSuccessEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.event.ProfileEvent;
import com.solsator.fitzero.data.bean.model.ContactsResult;
import com.solsator.fitzero.data.bean.model.MediaFeed;
import com.solsator.fitzero.data.bean.model.PlazaSelections;
import com.solsator.fitzero.data.bean.model.ProfileAvatarCover;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserRecommend;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.data.retrofit.subscriber.UserSubscriber;
import com.solsator.fitzero.ui.activity.ViewPictureActivity;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.fragment.UserListFragment;
import com.solsator.fitzero.ui.profile.activity.BindByPhoneActivity;
import com.solsator.fitzero.ui.profile.activity.SearchActivity;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.FollowView;
import com.solsator.fitzero.ui.widget.FontTextView;
import com.solsator.fitzero.ui.widget.ProfileImagesView;
import com.solsator.fitzero.ui.widget.ProfileItemView;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ProfileFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Opens the profile inside SimpleFragmentActivity, passing userId under the same key that
	 * loadArguments reads. Because arguments are present, the page shows its back button and hides
	 * the bind-phone prompt.
	 */
	public static void launch(Context context, String userId) {
		Bundle args = new Bundle(1);
		args.putString("extra_userinfo_id", userId);
		context.startActivity(SimpleFragmentActivity.newIntent(context, null, ProfileFragment.class, args));
	}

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
	@Bind(R.id.rv_profile_dynamic_images)
	ProfileImagesView mRvProfileDynamicImages;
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
	 * Id of the profile being shown. loadArguments sets it, and it is compared with the session
	 * throughout to choose own-profile or visitor behavior.
	 */
	private String userId;
	/**
	 * Last user result bound. It stays null until bindUserInfo runs; onClickAvatar checks for
	 * that.
	 */
	private UserResult userInfo;
	private OperationHelper operationHelper;
	/**
	 * First banner from the activity request. It is only set when the list is non-empty, and
	 * onClickProfileActivity does nothing while it is null.
	 */
	private PlazaSelections.Banner activityBanner;
	private ArrayList<MediaFeed> mediaFeeds;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_profile;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records the page event once per fragment creation, before any view exists.
		EventTracker.getInstance().onEvent(getActivity(), "profile_feed");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mSrlProfileRefreshRoot.setOnRefreshListener(this);

		// 参数处理
		loadArguments(getArguments());

		// loadArguments must run before this line because it sets userId. On the own profile the
		// header is filled straight from the session user without a request; onRefresh later
		// fetches it from the server.
		if (UserSession.isCurrentUserId(userId)) {  // 用户自己的主页
			loadUserActivity();
			loadContacts();
			bindUserInfo(UserSession.getCurrentUser());
		} else {
			// A visitor gets the other user's details with force set to false, and the three
			// own-account rows are hidden.
			loadUserDetail(false, userId);
			mPtvProfileFavorites.setVisibility(View.GONE);
			mPtvProfileAddFriends.setVisibility(View.GONE);
			mPtvProfileSettings.setVisibility(View.GONE);
            EventLogger.AnalyticsEventBuilder.create("客人态个人主页 - 展示").track();
        }

		// Media feeds load for both own and other profiles.
		loadMediaFeeds(false, userId);

		trackPageView();

		loadProfileCover();
	}

	/**
	 * With no Bundle, no target user was passed: the page shows the current user with no back
	 * button and checks whether to prompt for phone binding. With a Bundle, a missing id key falls
	 * back to the current uid, the back button is shown and the prompt is hidden.
	 */
	private void loadArguments(Bundle args) {
		if (args == null) {
			userId = UserSession.getCurrentUser().uid;

			mIvProfileBack.setVisibility(View.GONE);
			checkBindPhone();
		} else {
			userId = args.getString("extra_userinfo_id", UserSession.getCurrentUser().uid);

			mIvProfileBack.setVisibility(View.VISIBLE);
			mTvProfileBind.setVisibility(View.GONE);
		}
	}

	/**
	 * The spinner is stopped in loadUserDetail's onFinish. The activity banner is reloaded only on
	 * the own profile, and contacts are not reloaded.
	 */
	@Override
	public void onRefresh() {
		if (UserSession.isCurrentUserId(userId)) {
			loadUserActivity();
		}
		loadUserDetail(true, userId);
		loadMediaFeeds(true, userId);
	}

	/**
	 * force is handed to setForceRefresh; the first visitor load passes false, while refreshes and
	 * bus events pass true. onFinish stops the spinner on success or failure, with a null check in
	 * case the views were unbound meanwhile.
	 */
	private void loadUserDetail(boolean force, final String userId) {
		RepositoryFactory.getUserRepo().getUserDetail(userId)
				.setForceRefresh(force).enableRetry()
				.subscribe(new UserSubscriber() {
					@Override
					public void onSuccess(UserResult userResult) {
						bindUserInfo(userResult);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (mSrlProfileRefreshRoot != null) {
							mSrlProfileRefreshRoot.setRefreshing(false);
						}
					}
				});
	}

	private void loadUserActivity() {
		RepositoryFactory.getPlazaRepo().getUserProfileActivity().subscribe(new ApiSubscriber<Resp<List<PlazaSelections.Banner>>>() {
			@Override
			public void onSuccess(Resp<List<PlazaSelections.Banner>> bannersResp) {
				bindActivityBanner(bannersResp);
			}

			// Runs inside the callback, so it first returns if unbind has cleared the row. A null
			// or empty list hides the row; otherwise only the first banner supplies the title and
			// the later click target.
			private void bindActivityBanner(Resp<List<PlazaSelections.Banner>> bannersResp) {
				if (mPtvProfileActivity == null) {
					return;
				}
				List<PlazaSelections.Banner> bannerList = bannersResp.getData();
				if (bannerList == null || bannerList.isEmpty()) {
					mPtvProfileActivity.setVisibility(View.GONE);
				} else {
					activityBanner = bannerList.get(0);
					mPtvProfileActivity.setVisibility(View.VISIBLE);
					mPtvProfileActivity.setTitle(activityBanner.getName());
				}
			}
		});
	}

	private void loadContacts() {
		// The failure action is empty, so a contacts error silently skips recommendations. On
		// success the contact string becomes the token for loadRecommendedUsers.
		ContactsUtils.getInstance().getContacts().b(new Action1<ContactsResult>() {
			@Override
			public void call(ContactsResult contactsResult) {
				loadRecommendedUsers(contactsResult.getContactString());
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}

	private void loadRecommendedUsers(String token) {
		// Without a Weibo token, both credentials are sent as empty strings rather than null.
		Oauth2AccessToken accessToken = UserSession.getWeiboAccessToken();
		String passport = accessToken == null ? "" : accessToken.getUid();
		String password = accessToken == null ? "" : accessToken.getToken();
		RepositoryFactory.getUserRepo().getRecommendedUsers(token, passport, password)
				.setForceRefresh(true).subscribe(new ApiSubscriber<UserRecommend>() {
			@Override
			public void onSuccess(UserRecommend userRecommend) {
				showRecommend(userRecommend);
			}

			// Shows the friends count only when needShowFriendsNotify is true, calling
			// saveFriendsNotify first; otherwise it clears any number already on the row.
			private void showRecommend(UserRecommend userRecommend) {
				if (mPtvProfileAddFriends != null) {
					if (userRecommend.needShowFriendsNotify()) {
						userRecommend.saveFriendsNotify();

						mPtvProfileAddFriends.setNum(userRecommend.getFriends());
					} else {
						mPtvProfileAddFriends.clearNum();
					}
				}
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Logs the activity-entry impression when the page becomes visible while the activity row
		// is showing.
		if (isVisibleToUser && mPtvProfileActivity.getVisibility() == View.VISIBLE) {
			EventLogger.AnalyticsEventBuilder.create("我的 - 动态活动入口 - 展示").track();
		}
	}

	/**
	 * If UserBindInfo says the prompt should not show, it is hidden with no request. Otherwise the
	 * bind info is fetched, and the prompt stays visible only while no phone is bound.
	 */
	private void checkBindPhone() {
		if (!UserBindInfo.isShowBindPhone()) {
			showBindPhone(false);
			return;
		}

		RepositoryFactory.getUserRepo().getBindInfo()
				.subscribe(new ApiSubscriber<UserBindInfo>() {
					@Override
					public void onSuccess(UserBindInfo userBindInfo) {
						onBindInfo(userBindInfo);
					}

					public void onBindInfo(UserBindInfo userBindInfo) {
						if (mTvProfileBind != null) {
							showBindPhone(!userBindInfo.isBindPhone());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (mSrlProfileRefreshRoot != null) {
							mSrlProfileRefreshRoot.setRefreshing(false);
						}
					}
				});
	}

	private void loadMediaFeeds(boolean force, final String userId) {
		// Requests feeds for userId with the arguments 0 and 11; the result goes to
		// bindMediaFeeds.
		RepositoryFactory.getUserRepo().getMediaFeeds(userId, 0, 11)
				.setForceRefresh(force).enableRetry()
				.subscribe(new ApiSubscriber<ArrayList<MediaFeed>>() {
					@Override
					public void onSuccess(ArrayList<MediaFeed> mediaFeeds) {
						onMediaFeeds(mediaFeeds);
					}

					public void onMediaFeeds(ArrayList<MediaFeed> mediaFeeds) {
						bindMediaFeeds(mediaFeeds);
					}
				});
	}

	/**
	 * userInfo is stored even when the views are gone, so later clicks and follow updates see the
	 * newest data. The avatar null check stands in for every header view being bound.
	 */
	private void bindUserInfo(UserResult userResult) {
		this.userInfo = userResult;

		if (mFvProfileAvatar != null) {
			mFvProfileAvatar.setUser(userResult.uid, userResult.avatar, userResult.verify);

			mTvProfileUserName.setText(userResult.username);
			// Sets the level of the location view's left compound drawable to the gender value, so
			// the layout must give that view a left drawable.
			mTvProfileLocation.getCompoundDrawables()[0].setLevel(userResult.gender);
			mTvProfileLocation.setText(userResult.getLocation());
			mTvProfileSignature.setText(userResult.getSignature());

			operationHelper = new OperationHelper(mTvProfileOperation);
			operationHelper.setUser(userResult);

			updateFollowButton(userResult);

			if (TextUtils.isEmpty(userResult.verify)) {
				mTvProfileCertification.setVisibility(View.GONE);
			} else {
				mTvProfileCertification.setVisibility(View.VISIBLE);
				mTvProfileCertification.setText(userResult.verify);
			}

			if (userResult.training != null) {
				mTvProfileTrainingMinutes.setText(String.valueOf(userResult.training.duration_count));
				mTvProfileTrainingCalories.setText(String.valueOf(userResult.training.calorie_count));
				mTvProfileTrainingPunchDays.setText(String.valueOf(userResult.training.punch));
			}

			// Titles use "我" on the user's own profile and "Ta" on anyone else's.
			String youOrI = UserSession.isCurrentUser(userResult) ? "我" : "Ta";
			mPtvProfileDynamic.setTitle(String.format("%s的动态", youOrI));
			// Four cases pick the description: both counts positive shows likes and selections,
			// both zero or below clears it, and otherwise only the positive count is shown. For
			// example, like_count 5 and selected_count 0 skip the first two branches and give "获得
			// 5 次赞".
			if (userResult.like_count > 0 && userResult.selected_count > 0) {
				mPtvProfileDynamic.setDesc(String.format(
						"获得 %1$s 次赞，%2$s 次精选推荐",
						userResult.like_count, userResult.selected_count
				));
			} else if (userResult.like_count <= 0 && userResult.selected_count <= 0) {
				mPtvProfileDynamic.setDesc(null);
			} else if (userResult.like_count > 0) {
				mPtvProfileDynamic.setDesc(String.format("获得 %s 次赞", userResult.like_count));
			} else if (userResult.selected_count > 0) {
				mPtvProfileDynamic.setDesc(String.format("获得 %s 次精选推荐", userResult.selected_count));
			}
			mPtvProfileIdols.setTitle(String.format("%s的关注", youOrI));
			mPtvProfileIdols.setNum(userResult.following_count);
			mPtvProfileFans.setTitle(String.format("%s的粉丝", youOrI));
			mPtvProfileFans.setNum(userResult.follower_count);
		}
	}

	/**
	 * 按封面配置为主页加载背景图
	 */
	private void loadProfileCover() {
		// Reads the "profile_cover_setting" config string and parses it; a null parse result keeps
		// the default background. The cover is loaded only when showProfileCover is true and the
		// URL is non-empty.
		String result = EventTracker.getInstance().getConfigParams(getActivity(), "profile_cover_setting");
		ProfileAvatarCover profileAvatarCover = GsonUtils.fromJson(result, ProfileAvatarCover.class);
		if(profileAvatarCover == null){
			return;
		}
		if(profileAvatarCover.showProfileCover()){
			String coverUrl = profileAvatarCover.getProfileCoverUrl();
			if(TextUtils.isEmpty(coverUrl)){
				return;
			}
			FrescoUtils.loadImage(mProfileBackgroundIv, coverUrl);
		}
	}

	/**
	 * Acts only for other users: it hides the operation view and shows the follow view with state
	 * 2 for mutual follow, 1 for following and 0 otherwise. On the own profile both views are left
	 * untouched.
	 */
	private void updateFollowButton(UserResult userResult) {
		if (!UserSession.isCurrentUser(userResult)) {
			mTvProfileOperation.setVisibility(View.GONE);
			mViewProfileFragmentFollow.setVisibility(View.VISIBLE);
			if (userResult.isFollowedTogether()) {
				mViewProfileFragmentFollow.setState(2);
			} else if (userResult.isIdol()) {
				mViewProfileFragmentFollow.setState(1);
			} else {
				mViewProfileFragmentFollow.setState(0);
			}
		}
	}

	private void showBindPhone(boolean show) {
		mTvProfileBind.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Stores the list even when the views are gone. An empty list hides the images only on another
	 * user's profile; the own profile still shows the view with the empty list.
	 */
	private void bindMediaFeeds(ArrayList<MediaFeed> mediaFeeds) {
		this.mediaFeeds = mediaFeeds;
		if (mRvProfileDynamicImages == null) {
			return;
		}

		if (mediaFeeds.size() == 0 && !UserSession.isCurrentUserId(userId)) {
			mRvProfileDynamicImages.setVisibility(View.GONE);
		} else {
			mRvProfileDynamicImages.setVisibility(View.VISIBLE);
			mRvProfileDynamicImages.setImages(userId, mediaFeeds);
		}
	}

	@OnClick(R.id.tv_profile_bind)
	void onClickBind() {
		mTvProfileBind.setVisibility(View.GONE);
		// 关闭了显现才记录时间
		UserBindInfo.setCloseBindPhoneTime();

		BindByPhoneActivity.launch(getActivity());
	}

	@OnClick(R.id.iv_profile_back)
	void onClickBack() {
		getActivity().finish();
	}

	@OnClick(R.id.fv_profile_avatar)
	void onClickAvatar() {
		// Does nothing before user data is bound. Once data is bound, the click is tracked even
		// when the avatar URL is empty, but the viewer only opens for a non-empty URL.
		if (userInfo != null) {
			String avatarUrl = userInfo.avatar;
			if (!TextUtils.isEmpty(avatarUrl)) {
				ViewPictureActivity.launch(getActivity(), avatarUrl);
			}
			trackEvent("profile_portrait_click");
		}
	}

	@OnClick(R.id.tv_profile_operation)
	void onClickOperation() {
		// operationHelper exists only after bindUserInfo has run at least once.
		if (operationHelper != null) {
			operationHelper.openEditProfile(getActivity());
		}
	}

	@OnClick(R.id.ptv_profile_activity)
	void onClickProfileActivity() {
		// Without a loaded banner, nothing is tracked or opened.
		if (activityBanner != null) {
			EventLogger.AnalyticsEventBuilder.create("我的 - 动态活动入口 - 点击")
					.put("入口文案", activityBanner.getName())
					.put("URL", activityBanner.getProtocol())
					.track();
			activityBanner.onClick(getActivity());
		}
	}

	@OnClick(R.id.ptv_profile_dynamic)
	void onClickDynamic() {
		// The tracking source depends on whether the displayed id is the current user's.
		DynamicFragment.start(getActivity(), userId, false);

		trackEvent("profile_thumbup_click");
        EventLogger.AnalyticsEventBuilder.create("动态 - 页面展示").put("来源",
                UserSession.isCurrentUserId(userId) ? "我的动态 - 箭头点击" : "Ta的动态 - 箭头点击").track();
	}

	@OnClick(R.id.ptv_profile_idols)
	void onClickIdols() {
		UserListFragment.startIdolsList(getActivity(), userId);

		trackEvent("profile_follow");
        EventLogger.AnalyticsEventBuilder.create("关注的人 - 页面展示").put("来源", UserSession
                .isCurrentUserId(userId) ? "我的关注 - 点击" : "Ta的关注 - 点击").track();
    }

	@OnClick(R.id.ptv_profile_fans)
	void onClickFans() {
		UserListFragment.startFansList(getActivity(), userId);
        EventLogger.AnalyticsEventBuilder.create("粉丝 - 页面展示").put("来源", UserSession
                .isCurrentUserId(userId) ? "我的粉丝 - 点击" : "Ta的粉丝 - 点击").track();
    }

	@OnClick(R.id.ptv_profile_favorites)
	void onClickFavorites() {
		// The own-account handlers repeat the isCurrentUserId check even though visitors have
		// these rows hidden.
		if (UserSession.isCurrentUserId(userId)) {
			trackEvent("profile_collect");
			FavouritesFragment.launch(getActivity());
            EventLogger.AnalyticsEventBuilder.create("我的收藏 - 点击").track();
        }
	}

	@OnClick(R.id.ptv_profile_add_friends)
	void onClickAddFriends() {
		if (UserSession.isCurrentUserId(userId)) {
			// Clears the count before opening search, so the number disappears once the user has
			// acted on it.
			mPtvProfileAddFriends.clearNum();
			SearchActivity.launch(getActivity());
            EventLogger.AnalyticsEventBuilder.create("添加好友 - 点击").track();
        }
	}

	@OnClick(R.id.ptv_profile_settings)
	void onClickSettings() {
		if (UserSession.isCurrentUserId(userId)) {
			SettingsFragment.launch(getActivity());
            EventLogger.AnalyticsEventBuilder.create("设置 - 点击").track();
        }
	}

	@OnClick(R.id.view_profile_fragment_follow)
	void onClickFollow() {
		// Picks unfollow when isIdol is true and follow otherwise, based on userInfo as currently
		// bound.
		final ApiObservable<Void> apiObservable;

		if (userInfo.isIdol()) {
			apiObservable = RepositoryFactory.getUserRepo().unfollowUser(userInfo.uid);
		} else {
			apiObservable = RepositoryFactory.getUserRepo().followUser(userInfo.uid);
		}

		EventLogger.AnalyticsEventBuilder.create("关注 - 按钮点击").put("来源",
				"客人态个人主页").track();

		// followState is captured before the request so the success handler works from the state
		// before the request. For example, with state 1 unfollowUser was called; on success,
		// updateFollowState(1) sets following to false, a UserIdEvent is posted because the state
		// is nonzero, and then a FollowEvent carries isIdol as read after the update.
		final int followState = getFollowState();
		// The Action0 disables the follow view; the success and failure handlers both enable it
		// again.
		apiObservable.getObservable(true).b(new Action0() {
					@Override
					public void call() {
						if (mViewProfileFragmentFollow != null) {
							mViewProfileFragmentFollow.setEnabled(false);
						}
					}
				}
		).b(new ApiSubscriber<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				onFollowSuccess(aVoid);
			}

			public void onFollowSuccess(Void aVoid) {
				if (mViewProfileFragmentFollow != null) {
					mViewProfileFragmentFollow.setEnabled(true);
				}
				updateFollowState(followState);
				if (followState != 0) {
					BusUtils.mainThreadPost(new UserListFragment.UserIdEvent(userInfo.id));
				}
				BusUtils.mainThreadPost(new FollowEvent(userInfo.id, userInfo.isIdol(), userInfo.uid));
			}

			@Override
			public void onFailure(OkHttpException e) {
				super.onFailure(e);
				if (mViewProfileFragmentFollow != null) {
					mViewProfileFragmentFollow.setEnabled(true);
				}
			}

			// Any nonzero earlier state becomes not-following and 0 becomes following; the buttons
			// are then redrawn only if the views are still bound.
			private void updateFollowState(int followState) {
				if (followState == 0) {
					userInfo.setFollowing(true);
				} else {
					userInfo.setFollowing(false);
				}
				if (mTvProfileOperation != null) {
					updateFollowButton(userInfo);
				}
			}
		});

		if (userInfo.isIdol()) {
			EventLogger.AnalyticsEventBuilder.create("客人态个人主页 - 取消关注点击").track();
		} else {
			EventLogger.AnalyticsEventBuilder.create("客人态个人主页 - 加关注点击").track();
		}
	}

	// 2: 互相关注, 1: 已关注, 0: 未关注
	private int getFollowState() {
		// Mutual follow is checked first, so it reports 2 even when isIdol would also hold.
		return userInfo.isFollowedTogether() ? 2 :
				userInfo.isIdol() ? 1 :
						0;
	}

	@Subscribe
	public void onFeedEvent(FeedEvent event) {
		// Feed changes matter only on the own profile, where details and feeds are both reloaded
		// with force.
		if (UserSession.isCurrentUserId(userId)) {
			loadUserDetail(true, userId);
			loadMediaFeeds(true, userId);
		}
	}

	@Subscribe
	public void onFollowEvent(FollowEvent event) {
		// Reloads details only when the event's uid matches the displayed profile id.
		if (userId.equals(event.uid)) {
			loadUserDetail(true, userId);
		}
	}

	@Subscribe
	public void onProfileEvent(ProfileEvent event) {
		// Rebinds from the session user without a request, and only on the own profile.
		if (event.mUpdateUserInfo && UserSession.isCurrentUserId(userId)) {
			bindUserInfo(UserSession.getCurrentUser());
		}
	}

	@Subscribe
	public void onBindPhoneSuccess(BindPhoneSuccessEvent event) {
		// Hides the prompt whichever profile is showing.
		showBindPhone(false);
	}

	/**
	 * Logs the generic "profile" event, then the per-user event name from getPageEventName.
	 */
	private void trackPageView() {
		trackEvent("profile");

		String pageEventName = getPageEventName();
		trackEvent(pageEventName);
	}

	@Nullable
	private String getPageEventName() {
		if ("b2dc12fb-7b90-11e5-a6bc-008cfae40c60".equals(userId)) {
			return "profile_xhl_show";
		} else if ("8200a321-eb38-42f7-b1ea-df108147f54e".equals(userId)) {
			return "profile_hlsw_show";
		} else if ("6691676a-48a7-4abb-b16f-09258f299eeb".equals(userId)) {
			return "profile_hlxt_show";
		}

		return null;
	}

	private void trackEvent(String event) {
		EventTracker.getInstance().onEvent(getContext(), event);
	}

	/**
	 * Drives the operation text view. For the current user it switches the view to edit mode, with
	 * its text set and no drawables, and openEditProfile opens the editor only in that mode.
	 * bindUserInfo creates a new helper on every call.
	 */
	private static class OperationHelper {

		private static final int MODE_EDIT = 0;

		private final TextView operationView;
		private UserResult user;
		/**
		 * Current mode; MODE_EDIT is the only value this class ever assigns.
		 */
		private int mode;

		OperationHelper(TextView operationView) {
			this.operationView = operationView;
		}

		public void setUser(UserResult user) {
			this.user = user;
			if (UserSession.isCurrentUser(user)) {
				updateMode(MODE_EDIT);
			}
		}

		private void updateMode(int mode) {
			this.mode = mode;
			// Clears all four compound drawables before the text is set.
			operationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			if (mode == MODE_EDIT) {
				operationView.setText("编辑资料");
			}
		}

		public void openEditProfile(Context context) {
			if (mode == MODE_EDIT) {
				EditProfileFragment.start(context, user);
                EventLogger.AnalyticsEventBuilder.create("我的 - 编辑资料点击").track();
            }
		}
	}
}
