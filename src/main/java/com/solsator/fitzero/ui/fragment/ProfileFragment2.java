/*
 * Shows one user's profile page: a header with banner, avatar, name, signature, location, follow
 * counts and, on other users' pages, training totals, above a pager with a feed tab and a photos
 * tab. onCreate resolves the uid and open type from arguments and registers on the event bus.
 * onCreateView binds the views, keeps the switch views disabled and opens the feed tab. This class
 * gets the user only through bus events (user info, profile update, network error), and bindUser
 * draws it and enables the switch views. Follow clicks call the API and post FollowEvents, and
 * onFollowEvent turns those into count changes; handlers tolerate unbound views because the bus
 * registration outlives the view.
 */
package com.solsator.fitzero.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.TrainingResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.bean.event.ProfileEvent;
import com.solsator.fitzero.bean.event.ShowBadgeEvent;
import com.solsator.fitzero.cache.ContactsCache;
import com.solsator.fitzero.events.NetworkErrorEvent;
import com.solsator.fitzero.events.UserInfoEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.rebirth.ui.fragment.ProfileFragment;
import com.solsator.fitzero.ui.training.fragment.ShowBadgeFragment;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.activity.SearchActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.profile.idols_fans.IdolsAndFansActivity;
import com.solsator.fitzero.ui.adapter.ProfileFragmentPagerAdapter;
import com.solsator.fitzero.ui.profile.ProfileTab;
import com.solsator.fitzero.ui.view.UserAvatarImageView;
import com.solsator.fitzero.ui.widget.viewgroup.viewpager.NonSwipeableViewPager;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.util.CommonUtils;
import com.solsator.fitzero.util.ContactsUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.QiniuUtils;
import com.solsator.fitzero.common.util.RetrofitHttpExceptionUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The open type decides which controls appear and how follow events change the counts. The uid
 * decides whose data and whose pager tabs are shown.
 */
public class ProfileFragment2 extends BaseFragment {

    /**
     * Argument keys that readArguments reads. newInstance always stores OPEN_TYPE_PROFILE under
     * ARG_OPEN_TYPE.
     */
    public static final String ARG_UID = "UID";
    public static final String ARG_OPEN_TYPE = "OPEN_TYPE";

    /**
     * 通过用户主页 tab 的进入
     */
    public static final int OPEN_TYPE_USER = 1;
    /**
     * 通过 profile tab 进入
     */
    public static final int OPEN_TYPE_PROFILE = 2;

    private static final int REQUEST_CODE_CAMERA = 2001;
    private static final int REQUEST_CODE_GALLERY = 2003;

    /**
     * Only forwards to ProfileFragment.start; no instance of this class is created here.
     */
    public static void start(Context context, String uid) {
        ProfileFragment.start(context, uid);
    }

    /**
     * 创建 ProfileFragment 实例。
     *
     * @param uid     用户 uid
     * @return fragment
     */
    public static ProfileFragment2 newInstance(Context context, String uid) {
        // Logs one extra analytics event when the uid matches a single fixed value. Every other
        // uid only gets the events that onCreate logs later.
        if ("b2dc12fb-7b90-11e5-a6bc-008cfae40c60".equals(uid)) {
            Analytics.getInstance().onEvent(context, "profile_xhl");
        }
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        // Instances made here always open in profile mode. That hides the back control and limits
        // follow events to changing the user's own following count.
        args.putInt(ARG_OPEN_TYPE, OPEN_TYPE_PROFILE);
        ProfileFragment2 fragment = new ProfileFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.bannerFrameLayout)
    FrameLayout mBannerFrameLayout;
    @Bind(R.id.fansCountTextView)
    TextView mFansCountTextView;
    @Bind(R.id.fansCountLinearLayout)
    LinearLayout mFansCountLinearLayout;
    @Bind(R.id.followCountTextView)
    TextView mFollowCountTextView;
    @Bind(R.id.followCountLinearLayout)
    LinearLayout mFollowCountLinearLayout;
    @Bind(R.id.userInfoTextView)
    TextView mUserInfoTextView;
    @Bind(R.id.userDesc)
    TextView mUserDesc;
    @Bind(R.id.userNameTextView)
    TextView mUserNameTextView;
    @Bind(R.id.addFriendFrameLayout)
    FrameLayout mAddFriendFrameLayout;
    @Bind(R.id.settingFrameLayout)
    FrameLayout mSettingFrameLayout;
    @Bind(R.id.topToolBar)
    Toolbar mTopToolBar;
    @Bind(R.id.feedTimeLineTabFrameLayout)
    FrameLayout mFeedTimeLineTabFrameLayout;
    @Bind(R.id.photosTabFrameLayout)
    FrameLayout mPhotosTabFrameLayout;
    @Bind(R.id.userAvatarImageView)
    UserAvatarImageView mUserAvatarImageView;
    @Bind(R.id.userBannerSimpleDraweeView)
    SimpleDraweeView mUserBannerSimpleDraweeView;
    @Bind(R.id.userFollowStatusImageButton)
    ImageButton mUserFollowStatusImageButton;
    @Bind(R.id.backImageFrameLayout)
    FrameLayout mBackImageFrameLayout;
    @Bind(R.id.tabRadioGroup)
    RadioGroup mTabRadioGroup;
    @Bind(R.id.feedTimeLineTabRadioButton)
    RadioButton mFeedTimeLineTabRadioButton;
    @Bind(R.id.photosTabRadioButton)
    RadioButton mPhotosTabRadioButton;
    @Bind(R.id.userFollowStatusLinearLayout)
    FrameLayout mUserFollowStatusLinearLayout;
    @Bind(R.id.userInfoSpaceInLinearLayout)
    Space mUserInfoSpaceInLinearLayout;
    @Bind(R.id.changeUserBackgroundTextView)
    TextView mChangeUserBackgroundTextView;
    @Bind(R.id.trainingDataRelativeLayout)
    RelativeLayout mTrainingDataRelativeLayout;
    @Bind(R.id.cumulativeTrainingTextView)
    TextView mCumulativeTrainingTextView;
    @Bind(R.id.fatBurningAmountTextView)
    TextView mFatBurningAmountTextView;
    @Bind(R.id.PunchAmountTextView)
    TextView mPunchAmountTextView;
    @Bind(R.id.viewPager)
    NonSwipeableViewPager mViewPager;

    /**
     * Null until bindUser receives a user. onUserInfoEvent and onNetworkErrorEvent bind only while
     * it is still null, so the first user bound stays until onProfileEvent rebinds it.
     */
    private UserResult user;

    /**
     * Views whose handlers need a bound user or its counts. They are disabled in onCreateView and
     * enabled by bindUser.
     */
    @Bind({
            R.id.feedTimeLineTabRadioButton,
            R.id.photosTabFrameLayout,
            R.id.photosTabRadioButton,
            R.id.fansCountLinearLayout,
            R.id.followCountLinearLayout,
            R.id.fansCountTextView,
            R.id.followCountTextView
    })
    List<View> mSwitchViews = new ArrayList<>();

    /**
     * Used through ButterKnife.apply. The index argument is ignored because every view gets the
     * same value.
     */
    static final ButterKnife.Setter<View, Boolean> ENABLED_SETTER = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setEnabled(value);
        }
    };

    /**
     * Temp file assigned by changeUserBanner and read by uploadBanner. Its path survives
     * recreation through the saved instance state.
     */
    private File bannerFile;

    private String uid;

    private int openType;

    /**
     * Captured once in onCreate; later code uses these fields even after the view is gone.
     */
    private Context context;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved key is the class name. An empty saved path means no file was chosen and leaves
        // bannerFile null.
        if (null != savedInstanceState) {
            String bannerFilePath = savedInstanceState.getString(this.getClass().getName());
            if (!TextUtils.isEmpty(bannerFilePath)) {
                bannerFile = new File(bannerFilePath);
            }
        }

        context = getContext();
        activity = getActivity();

        // Registered here and unregistered only in onDestroy. Events can therefore arrive before
        // onCreateView has bound any views.
        BusUtils.register(this);

        // Must run before logProfileShow, which compares the resolved uid.
        readArguments();
        logProfileShow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A missing file is stored as an empty string so that onCreate's isEmpty test skips
        // restoring it.
        outState.putString(this.getClass().getName(), bannerFile == null ? "" : bannerFile.getAbsolutePath());
        super.onSaveInstanceState(outState);
    }

    /**
     * A missing or empty uid falls back to the current user's uid. With arguments present, a
     * missing open type reads as 0, which is neither OPEN_TYPE_USER nor OPEN_TYPE_PROFILE. Without
     * any arguments the mode is profile.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            uid = args.getString(ARG_UID);
            setOpenType(args.getInt(ARG_OPEN_TYPE));
            if (TextUtils.isEmpty(uid)) { // ProfileFragment 默认展示自己主页
                uid = AccountManager.getCurrentUser().uid;
            }
        } else {
            uid = AccountManager.getCurrentUser().uid;
            setOpenType(OPEN_TYPE_PROFILE);
        }
    }

    /**
     * The generic event is logged for every profile. At most one extra event is added, when the
     * uid equals one of three fixed values.
     */
    private void logProfileShow() {
        Analytics.getInstance().onEvent(getContext(), "profile");
        if ("b2dc12fb-7b90-11e5-a6bc-008cfae40c60".equals(uid)) {
            Analytics.getInstance().onEvent(context, "profile_xhl_show");
        } else if ("8200a321-eb38-42f7-b1ea-df108147f54e".equals(uid)) {
            Analytics.getInstance().onEvent(context, "profile_hlsw_show");
        } else if ("6691676a-48a7-4abb-b16f-09258f299eeb".equals(uid)) {
            Analytics.getInstance().onEvent(context, "profile_hlxt_show");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout attributes from XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_profile2, null);
        ButterKnife.bind(this, view);

        if (mSwitchViews != null && !mSwitchViews.isEmpty()) {
            // Keeps the switch views inert until bindUser has a user, because jumpFollowList and
            // jumpFansList read user.uid.
            ButterKnife.apply(mSwitchViews, ENABLED_SETTER, false);
        }

        // Order matters here. The pager needs its adapter before jumpFeedTimeLineTab selects a
        // page. The offsets run once per newly inflated layout because each call adds the status
        // bar height again.
        updateBackButton();
        applyStatusBarOffset();
        setupViewPager();
        jumpFeedTimeLineTab();

        return view;
    }

    private void updateBackButton() {
        // In profile mode the back control is hidden; user mode keeps it for goBack.
        if (getOpenType() == OPEN_TYPE_PROFILE) {
            mBackImageFrameLayout.setVisibility(View.GONE);
        }
    }

    private void applyStatusBarOffset() {
        // Inside a SimpleFragmentActivity, the host's title view is hidden instead of this layout
        // being shifted. That host must contain a view with id title_view.
        if (activity instanceof SimpleFragmentActivity) {
            getActivity().findViewById(R.id.title_view).setVisibility(View.GONE);
        } else {
            // When CommonUtils.hasKitkat() is true, the status bar height is added to the
            // toolbar's top padding and height, the banner's height and the avatar's top margin,
            // so all three move down together. With a 24 px status bar, a 56 px toolbar becomes 80
            // px tall. The casts require the toolbar to sit in a CollapsingToolbarLayout and the
            // avatar in a RelativeLayout.
            if (CommonUtils.hasKitkat()) {
                /*Toolbar布局*/
                mTopToolBar.setPadding(
                        mTopToolBar.getPaddingLeft(),
                        mTopToolBar.getPaddingTop() + getStatusBarHeight(),
                        mTopToolBar.getPaddingRight(),
                        mTopToolBar.getPaddingBottom());
                CollapsingToolbarLayout.LayoutParams topToolLayoutParams =
                        (CollapsingToolbarLayout.LayoutParams) mTopToolBar.getLayoutParams();
                topToolLayoutParams.height += getStatusBarHeight();
                mTopToolBar.setLayoutParams(topToolLayoutParams);
                /*背景布局*/
                ViewGroup.LayoutParams layoutParams = mBannerFrameLayout.getLayoutParams();
                layoutParams.height += getStatusBarHeight();
                mBannerFrameLayout.setLayoutParams(layoutParams);
                /*头像布局*/
                RelativeLayout.LayoutParams userAvatarImageViewLayoutParams =
                        (RelativeLayout.LayoutParams) mUserAvatarImageView.getLayoutParams();
                userAvatarImageViewLayoutParams.topMargin += getStatusBarHeight();
                mUserAvatarImageView.setLayoutParams(userAvatarImageViewLayoutParams);
            }
        }
    }

    /**
     * 根据传入的 uid 创建 ViewPager 的 Adapter
     */
    private void setupViewPager() {
        // The adapter receives uid and openType, so readArguments must have run before the view is
        // created.
        mViewPager.setAdapter(new ProfileFragmentPagerAdapter(context, getFragmentManager(), uid, openType));
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    /**
     * Returns the mode set by readArguments: OPEN_TYPE_USER, OPEN_TYPE_PROFILE, or 0 when the
     * arguments carried no open type.
     */
    @OpenType
    public int getOpenType() {
        return openType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 查看自己主页时读取通讯录
        if (AccountManager.isCurrentUser(uid) && AccountManager.shouldLoadContacts()) {
            // Runs on every resume for as long as AccountManager reports that contacts should be
            // loaded.
            ContactsUtils.getContacts(getActivity());
        }
    }

    @Subscribe
    public void onShowBadgeEvent(ShowBadgeEvent event) {
        // Shows the badge dialog only if this fragment is visible to the user, the event is for
        // this profile's uid and the host's activity state equals 4. The cast requires the host to
        // be a BaseActivity.
        if (getUserVisibleHint() && uid.equals(event.getUid())
                && ((BaseActivity) activity).getActivityState() == 4) {
            ShowBadgeFragment.showWithResult(getFragmentManager(), event.getShowBadgeType(), event.getBadgeResult());
        }
    }

    @Subscribe
    public void onProfileEvent(ProfileEvent event) {

        // An info update wins over a post request. It rebinds the stored current user on the
        // current user's own profile only.
        if (event.mUpdateUserInfo) {
            if (AccountManager.isCurrentUser(uid)) {
                bindUser(AccountManager.getCurrentUser());
            }
        } else if (event.mIsSendFeed) {
            if (getUserVisibleHint()) { // 如果对用户而言，该 fragment 可见才可以发帖
                CreateFeedActivity.start(getActivity(), 2);
            }
        }
    }

    /**
     * In user mode, a change on the signed-in user's own page adjusts their following count, and
     * on another user's page it adjusts that user's follower count. In profile mode only the own
     * following count changes. For example, following someone from their page in user mode raises
     * that page's follower count by one. Events that arrive before a user is bound are dropped.
     */
    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        if (user != null) {
            if (getOpenType() == OPEN_TYPE_USER) {
                if (AccountManager.isCurrentUser(user.id)) {
                    updateFollowingCount(event.isAddFollow);
                } else {
                    updateFollowerCount(event.isAddFollow);
                }
            } else if (getOpenType() == OPEN_TYPE_PROFILE) {
                if (AccountManager.isCurrentUser(user.id)) {
                    updateFollowingCount(event.isAddFollow);
                }
            }
        }
    }

    /**
     * Increments always, but decrements only when the count is above zero, so an unfollow at 0
     * changes nothing and saves nothing. Each change is persisted with AccountManager.saveUser,
     * since the callers reach this only for the signed-in user. The text view may be null after
     * onDestroyView; the count still changes.
     */
    private void updateFollowingCount(boolean isAddFollow) {
        if (isAddFollow) {
            user.following_count += 1;
            if (mFollowCountTextView != null) {
                mFollowCountTextView.setText(String.valueOf(user.following_count));
            }
            AccountManager.saveUser(user);
        } else {
            if (user.following_count > 0) {
                user.following_count -= 1;
                if (mFollowCountTextView != null) {
                    mFollowCountTextView.setText(String.valueOf(user.following_count));
                }
                AccountManager.saveUser(user);
            }
        }
    }

    /**
     * Uses the same floor at zero as updateFollowingCount. This other user's count is not
     * persisted; it lives only in this fragment's user object.
     */
    private void updateFollowerCount(boolean isAddFollow) {
        if (isAddFollow) {
            user.follower_count += 1;
            if (mFansCountTextView != null) {
                mFansCountTextView.setText(String.valueOf(user.follower_count));
            }
        } else {
            if (user.follower_count > 0) {
                user.follower_count -= 1;
                if (mFansCountTextView != null) {
                    mFansCountTextView.setText(String.valueOf(user.follower_count));
                }
            }
        }
    }

    @Subscribe
    public void onNetworkErrorEvent(NetworkErrorEvent event) {
        Throwable throwable = event.throwable;
        if (null != throwable) {
            String errorMessage = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.show(errorMessage);
                if (user == null && !TextUtils.isEmpty(uid) && uid.equals(AccountManager.getCurrentUser().uid)) { // 查看自己首页，更新用户资料失败，用本地读的用户 Info 显示
                    bindUser(AccountManager.getCurrentUser());
                }
            }
        }
    }

    @Subscribe
    public void onUserInfoEvent(UserInfoEvent event) {
        if (event != null && event.user != null
                && !TextUtils.isEmpty(uid)
                && user == null
                && uid.equals(event.user.uid)) { // 返回的是当前主页用户的信息
            bindUser(event.user);
        }
    }

    /**
     * Static, so every instance shares the most recently loaded avatar from another user's
     * profile. Loads on the own profile never assign it.
     */
    public static Bitmap userAvatarBitmap;

    /**
     * A null user clears the field and leaves every view untouched, as does any user while the view
     * is destroyed (the fragment stays on the bus until onDestroy). A non-null user on a bound
     * view re-enables the switch views.
     */
    private void bindUser(UserResult user) {
        // The field is set before the view check, so onFollowEvent and the click handlers see this
        // user even when nothing is drawn.
        this.user = user;
        if (this.user != null && mUserNameTextView != null) {

            // The blocked-account toast appears only in user mode.
            if (getOpenType() == OPEN_TYPE_USER && this.user.isBlocked()) {
                ToastUtils.show("该帐户违反用户协议，已被封禁处理");
            }

            if (mSwitchViews != null && !mSwitchViews.isEmpty()) {
                ButterKnife.apply(mSwitchViews, ENABLED_SETTER, true);
            }

            // Any failure while setting the name is rethrown as a RuntimeException. Its message
            // records the list, view and user state together with the open type.
            try {
                mUserNameTextView.setText(this.user.username);
            } catch (Exception e) {
                throw new RuntimeException("error is :"
                        + e.getMessage()
                        + " , mSwitchViews is null : "
                        + (mSwitchViews == null)
                        + " , mSwitchViews is empty : "
                        + mSwitchViews.isEmpty()
                        + " , mUserNameTextView is null : "
                        + (mUserNameTextView == null)
                        + " , mUserInfo is null : "
                        + (this.user == null)
                        + " , mUserInfo.username is null"
                        + TextUtils.isEmpty(this.user.username)
                        + " , open type is : " + getOpenType());
            }

            String backgroundImageUrl = this.user.background_image;
            // Without a background URL the banner is left as the layout shows it. The load uses
            // the drawee's current width and height.
            if (!TextUtils.isEmpty(this.user.background_image)) {
                ImageLoader.loadImage(mUserBannerSimpleDraweeView, backgroundImageUrl, mUserBannerSimpleDraweeView.getWidth(), mUserBannerSimpleDraweeView.getHeight());
            }

            // On another user's profile, the banner hint, add-friend and settings controls are
            // hidden. Nothing here shows them again for the own profile.
            if (!AccountManager.isCurrentUser(uid)) {// 非当前用户自己的 Profile
                mChangeUserBackgroundTextView.setVisibility(View.GONE);
                mAddFriendFrameLayout.setVisibility(View.GONE);
                mSettingFrameLayout.setVisibility(View.GONE);
            }

            mUserAvatarImageView.setUser(this.user, new UserAvatarImageView.AvatarLoadCallback() {
                @Override
                public void onAvatarLoaded() {
                    if (!AccountManager.isCurrentUser(uid)) {
                        userAvatarBitmap = mUserAvatarImageView.getUserAvatarBitmap();
                        if (userAvatarBitmap != null && !userAvatarBitmap.isRecycled()) {
                            userAvatarBitmap.setHasAlpha(true);
                        }
                    }
                }
            });

            // This test uses user.id. On the signed-in user's own page the follow controls are
            // hidden and a spacer takes their place.
            if (AccountManager.isCurrentUser(this.user.id)) { // 当前用户自己
                mUserFollowStatusLinearLayout.setVisibility(View.GONE);
                mUserInfoSpaceInLinearLayout.setVisibility(View.VISIBLE);
            } else { // 非当前用户自己
                updateFollowStatusButton();
                mUserFollowStatusLinearLayout.setVisibility(View.VISIBLE);
                mUserInfoSpaceInLinearLayout.setVisibility(View.GONE);
            }

            mFansCountTextView.setText(String.valueOf(this.user.follower_count));
            mFollowCountTextView.setText(String.valueOf(this.user.following_count));

            String provinceName = this.user.province;
            String cityName = this.user.city;
            // Gender 1 selects the first label and any other value selects the second. When
            // province and city are both empty, the text is the label plus the location_empty
            // string. Otherwise it is the label, the province and the city, with a space between
            // the last two.
            String genderString = this.user.gender == 1 ? "男"
                    : "女";
            if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)) {
                mUserInfoTextView.setText(String.format(
                        "%s，%s",
                        genderString,
                        getResources().getString(R.string.location_empty)));
            } else {
                mUserInfoTextView.setText(String.format(
                        "%s，%s %s",
                        this.user.gender == 1 ? "男"
                                : "女",
                        provinceName, cityName));
            }

            String signatureString = this.user.signature;
            // Only the plain space character is counted. For example, a signature of three spaces
            // has length 3 and 3 spaces, so the default signature shows. "a b" has length 3 and 1
            // space, so it shows as written.
            int signatureLength = 0;
            int signatureSpaceLength = 0;
            if (!TextUtils.isEmpty(signatureString)) {
                char[] signatureCharContent = signatureString.toCharArray();
                signatureLength = signatureCharContent.length;
                for (char item : signatureCharContent) {
                    if (item == ' ') {
                        signatureSpaceLength++;
                    }
                }
            }

            // 签名为空或只有空格时显示默认签名
            if (TextUtils.isEmpty(signatureString) || signatureLength <= signatureSpaceLength) {
                mUserDesc.setText(R.string.signature_default);
            } else {
                mUserDesc.setText(signatureString);
            }

            if (!AccountManager.isCurrentUser(uid)) {
                // Training totals show only on another user's profile. A missing training record
                // displays zeros for duration, calories and punch.
                mTrainingDataRelativeLayout.setVisibility(View.VISIBLE);
                TrainingResult trainingResult = this.user.training;
                int durationCount = 0;
                int calorieCount = 0;
                int punch = 0;
                if (null != trainingResult) {
                    durationCount = trainingResult.duration_count;
                    calorieCount = trainingResult.calorie_count;
                    punch = trainingResult.punch;
                }
                mCumulativeTrainingTextView.setText(String.valueOf(durationCount));
                mFatBurningAmountTextView.setText(String.valueOf(calorieCount));
                mPunchAmountTextView.setText(String.valueOf(punch));
            }
        }
    }

    /**
     * 更新关注、未关注、互相关注的展示状态
     */
    private void updateFollowStatusButton() {
        // Two flags give three states. Not an idol gives the not-followed icon whatever isFan
        // says; idol but not fan gives followed; both give mutual. The null check lets this run
        // after the view has been unbound.
        if (mUserFollowStatusImageButton != null) {
            int iconResource = R.drawable.btn_not_follow;
            if (!user.isIdol()) { // 未关注
                iconResource = R.drawable.btn_not_follow;
            } else {
                if (!user.isFan()) { // 已关注
                    iconResource = R.drawable.btn_followed;
                } else { // 互相关注
                    iconResource = R.drawable.btn_follow_each_other;
                }
            }

            mUserFollowStatusImageButton.setBackgroundResource(iconResource);
        }
    }

    @OnClick({R.id.feedTimeLineTabFrameLayout, R.id.feedTimeLineTabRadioButton})
    public void jumpFeedTimeLineTab() {

        Analytics.getInstance().onEvent(context, "profile_feed");

        // Logs an analytics event on every call, including the automatic one from onCreateView.
        // The radio group is checked first so the highlight matches. The pager index is
        // ProfileTab's ordinal, and the page changes without animation.
        mTabRadioGroup.check(mFeedTimeLineTabRadioButton.getId());
        mViewPager.setCurrentItem(ProfileTab.FEED_TIME_LINE.ordinal(), false);
    }

    @OnClick({R.id.photosTabFrameLayout, R.id.photosTabRadioButton})
    public void jumpPhotosTab() {
        // Same as the feed tab, but no analytics event is logged.
        mTabRadioGroup.check(mPhotosTabRadioButton.getId());
        mViewPager.setCurrentItem(ProfileTab.PHOTOS.ordinal(), false);
    }

    @OnClick(R.id.followCountLinearLayout)
    public void jumpFollowList() {
        // Passes 0 for the following list, where jumpFansList passes 1. It reads user.uid, so it
        // relies on the switch views staying disabled until bindUser enables them.
        IdolsAndFansActivity.start(activity, user.uid, 0);
    }

    @OnClick(R.id.fansCountLinearLayout)
    public void jumpFansList() {
        IdolsAndFansActivity.start(activity, user.uid, 1);
    }

    @OnClick(R.id.userAvatarImageView)
    public void changeUserInfo() {
        // Only the signed-in user's own profile opens the editor, passing the bound user. Taps on
        // other profiles are ignored.
        if (AccountManager.isCurrentUser(uid)) {
            Analytics.getInstance().onEvent(getActivity(), "profile_portrait_click");
            EditProfileFragment.start(context, user);
        }
    }

    @OnClick({R.id.bannerFrameLayout, R.id.userBannerSimpleDraweeView})
    public void changeUserBanner() {
        // On the own profile a new temp file is assigned to bannerFile, whose path
        // onSaveInstanceState keeps. Other profiles ignore the tap.
        if (AccountManager.isCurrentUser(uid)) {
            // 当前用户自己
            bannerFile = FileUtils.getExternalTempImageFile();
        }
    }

    @OnClick(R.id.userFollowStatusImageButton)
    public void changeUserFollowStatus() {

        // The button is disabled before the request and re-enabled in doAfterTerminate, which runs
        // after both success and error, so no second request can start meanwhile. The follow
        // direction is chosen from isIdol at the moment of the tap.
        mUserFollowStatusImageButton.setEnabled(false);

        Observable<Void> observable;

        if (this.user.isIdol()) { // 已关注，取消关注
            observable = FeedApi.RxApiClient.unfollow(this.user.uid);
        } else { // 关注该用户
            Analytics.getInstance().onEvent(getActivity(), "profile_follow");
            observable = FeedApi.RxApiClient.follow(this.user.uid);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (mUserFollowStatusImageButton != null) {
                            mUserFollowStatusImageButton.setEnabled(true);
                        }
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Flips the following state to match the call just made and posts a
                        // FollowEvent, which this class's onFollowEvent turns into a count change.
                        // An unfollow also posts a list update for that user. Both posts go
                        // through the main thread.
                        if (user.isIdol()) { // 已关注
                            user.setFollowing(false);
                            BusUtils.mainThreadPost(new UserListFragment.UserListUpdateEvent(user.id));
                            BusUtils.mainThreadPost(new FollowEvent(user.id, false));
                        } else { // 未关注
                            user.setFollowing(true);
                            BusUtils.mainThreadPost(new FollowEvent(user.id, true));
                        }
                        updateFollowStatusButton();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure shows a toast only when a message can be derived. The user and
                        // the icon stay as they were.
                        String errorMessage = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(errorMessage);
                        }
                    }
                });
    }

    @OnClick(R.id.settingFrameLayout)
    public void jumpSetting() {
        SettingsFragment.start(getActivity());
    }

    @OnClick(R.id.addFriendFrameLayout)
    public void jumpAddFriend() {
        // Hands the cached contacts string to the search screen.
        SearchActivity.start(getActivity(), ContactsCache.contactsString);
    }

    @OnClick(R.id.backImageFrameLayout)
    public void goBack() {
        // Finishes the whole host activity, not just this fragment. The control is hidden in
        // profile mode.
        getActivity().finish();
    }

    /**
     * Uploads bannerFile, then sends the returned URL as the new background. The upload callback
     * feeds the first Observable, which is subscribed on the main thread. The API call and the
     * mapping run on an io thread, and the result comes back on the main thread. The mapping
     * copies training and badges from the stored current user onto the response, then calls
     * notifyUserChanged. On any failure a toast is shown and the previous banner is reloaded from
     * the bound user.
     */
    private void uploadBanner() {

        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        QiniuUtils.resumableUploadImage(activity, bannerFile, new QiniuUtils.SimpleCallback() {
                            @Override
                            public void onSuccess(String url) {
                                subscriber.onNext(url);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                subscriber.onError(e);
                            }
                        });
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<UserResult>>() {
                    @Override
                    public Observable<UserResult> call(String avatar_url) {
                        return FeedApi.RxApiClient.updateBackgroundImage(avatar_url, ResourceUtils.getRequestParam());
                    }
                })
                .map(new Func1<UserResult, String>() {
                    @Override
                    public String call(UserResult userResult) {
                        String url = null;
                        if (userResult != null) {
                            UserResult oldUser = AccountManager.getCurrentUser();
                            userResult.training = oldUser.training;
                            userResult.badges = oldUser.badges;
                            AccountManager.notifyUserChanged();
                            url = userResult.background_image;
                        }
                        return url;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        // 修改图片成功后什么都不做
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("图片上传失败");
                        if (mUserBannerSimpleDraweeView != null && user != null) {
                            ImageLoader.loadImage(mUserBannerSimpleDraweeView, user.background_image, mUserBannerSimpleDraweeView.getWidth(), mUserBannerSimpleDraweeView.getWidth());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so bus handlers that run after this point find null views
        // and skip drawing.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        BusUtils.unregister(this);
    }

    public @interface OpenType {
    }

}
