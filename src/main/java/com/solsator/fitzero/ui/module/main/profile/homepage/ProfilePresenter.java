/*
 * Drives a user profile page: fetchUser loads the user's details, the earned badges and the feed,
 * and the view is updated as each result arrives. Follow changes update the held user and are
 * broadcast, while event-bus handlers reload or replace the shown user when the logged-in user's
 * data changes. Changing the cover goes from a bottom dialog to a picture picker and cropper, then
 * to an upload whose returned path is saved as the user's background image. attachView must come
 * first and must pass a ProfileActivity, since requests are added to its subscriptions and
 * mActivity is used without checks in the fetch methods; mUser and mUserId hold the state shared
 * between these paths.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage;

import android.content.Intent;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.api.OwnOnlineConfigAgent;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.QiniuUtils;
import com.solsator.fitzero.common.util.biz.TakePicDelegate;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.bean.event.ProfileEvent;
import com.solsator.fitzero.data.bean.model.Badge;
import com.solsator.fitzero.data.bean.model.Badges;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.subscriber.UserSubscriber;
import com.solsator.fitzero.data.network.utils.RetryFunc;
import com.solsator.fitzero.ui.dialog.BottomDialogFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class ProfilePresenter implements ProfileContract.Presenter, BottomDialogFragment.OnItemClickListener {

    /**
     * Passed to BottomDialogFragment.newInstance when the cover dialog is first built.
     */
    private static final String CHANGE_HEADER_IMAGE = "更改封面";
    /**
     * Used twice: as the online-config key and as the field name inside the JSON that key returns.
     */
    private static final String KEY_COVER = "personal_cover_url";

    private String mUserId;
    private ProfileActivity mActivity;

    private ProfileContract.View mView;

    /**
     * Null until the first detail load succeeds; replaced by each reload and by ProfileEvent
     * updates.
     */
    private UserResult mUser;

    private BottomDialogFragment mBottomDialogFragment;
    private TakePicDelegate mTakePicDelegate;


    /**
     * 加载用户信息
     */
    @Override
    public void fetchUser(String userId) {
        // Stored first so the event handlers and getUserId see the id before any request returns.
        mUserId = userId;

        // 获取用户详情
        fetchUserDetail(userId, false);
        // 获取用户徽章
        fetchUserMedals(userId);
        // 获取用户动态
        if (mView != null) {
            mView.setUserFeeds(userId);
        }
    }

    /**
     * 关注或取消关注用户之后, 更新显示的状态
     */
    @Override
    public void onFollowedUser(boolean follow) {
        // Ignored until the user has loaded, because there is no state yet to flip.
        if (mUser != null && mView != null) {
            mUser.setIsFollowing(follow);
            mView.setUser(mUser);

            // 同步关注/取消关注状态到其他模块
            BusUtils.mainThreadPost(new FollowEvent(mUserId, follow, mUser.isFollower()));
        }
    }


    @Override
    public void showChangeHeaderImageDialog() {
        if (mActivity != null) {
            // The delegate and dialog are built on the first call and reused; a crop ratio of 1.5
            // gives a 3:2 image, for example 900 by 600.
            if (mBottomDialogFragment == null) {
                mTakePicDelegate = new TakePicDelegate(mActivity);
                // cropRatio: width / height
                mTakePicDelegate.setCropRatio(1.5f);
                mBottomDialogFragment = BottomDialogFragment.newInstance(CHANGE_HEADER_IMAGE);
                mBottomDialogFragment.setOnItemClickListener(this);

            }
            mBottomDialogFragment.show(mActivity.getSupportFragmentManager());
        }
    }

    @Override
    public void attachView(ProfileContract.View view) {
        // The cast means only a ProfileActivity can be attached; any other view type throws here.
        mActivity = (ProfileActivity) view;
        mView = view;

        // Registers the @Subscribe handlers below; they stop receiving events after detachView
        // unregisters.
        BusUtils.register(this);
    }

    @Override
    public void detachView() {
        mActivity = null;
        mView = null;

        BusUtils.unregister(this);
    }

    @Override
    public void onItemOptionClick(String text, int position) {
        // Text and position are ignored, so any option opens the picker; mTakePicDelegate is set
        // because this dialog only exists after showChangeHeaderImageDialog built both.
        if (mActivity != null) {
            // 事件统计: 更换封面 - 点击
            ZhuGeIO.Event.id("个人主页 - 更换封面 - 点击").track();

            mTakePicDelegate.showDialog(mActivity.getSupportFragmentManager());
        }
    }

    public String getUserId() {
        return mUserId;
    }

    public UserResult getUser() {
        return mUser;
    }

    // ========================= 请求网络数据 ============================

    public void fetchUserDetail(String userId, boolean isRefresh) {
        // Needs an attached activity; the request is retried through RetryFunc, and the
        // subscription is held by the activity.
        mActivity.addSubscription(RepositoryFactory.getUserRepo().getUserDetail(userId)
                .map(userResultResp -> {
                    UserResult user = userResultResp.getData();
                    // An empty background falls back to the configured cover URL, which is itself
                    // null when the config is missing or cannot be read.
                    if (TextUtils.isEmpty(user.background_image)) {
                        user.background_image = getOnlineConfigUserCoverImage();
                    }
                    return user;
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .retryWhen(new RetryFunc())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    public void onSuccess(UserResult userResult) {
                        mUser = userResult;
                        mView.setUser(mUser);
                    }
                }));
    }

    private void fetchUserMedals(String userId) {
        mActivity.addSubscription(RepositoryFactory.getUserRepo().getUserBadges(userId)
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<Badges>>>() {
                    @Override
                    public void onSuccess(Resp<List<Badges>> resp) {
                        // Flattens the badge groups, keeping only earned badges; groups [a earned,
                        // b] and [c earned] give [a, c], and null or empty data still sends an
                        // empty list to the view.
                        List<Badge> result = new ArrayList<>();
                        List<Badges> badges = resp.getData();
                        if (badges != null && !badges.isEmpty()) {
                            for (Badges temp : badges) {
                                List<Badge> badgesTemp = temp.getBadges();
                                for (Badge badge : badgesTemp) {
                                    if (badge.hasGot()) {
                                        result.add(badge);
                                    }
                                }
                            }
                        }
                        mView.setUserMedals(result);
                    }
                }));

    }

    /**
     * 从在线配置获取用户封面背景图
     */
    private String getOnlineConfigUserCoverImage() {
        // The config value is JSON holding the same key, for example {"personal_cover_url":
        // "..."}; an empty value, bad JSON or a missing field all return null.
        String json = OwnOnlineConfigAgent.getInstance().getConfigParams(KEY_COVER);
        String url = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                url = jsonObject.getString(KEY_COVER);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    // ========================= 用户数据监听 ============================

    /**
     * 关注/取消关注 事件回调
     */
    @Subscribe
    public void onEvent(FollowEvent event) {
        // The event's uid is only checked for presence; any follow change reloads this page when
        // it shows the logged-in user.
        if (!TextUtils.isEmpty(mUserId) && event != null && !TextUtils.isEmpty(event.uid)) {
            // Reloads only when this page shows the logged-in user, whose follow counts change
            // whenever they follow or unfollow anyone.
            if (LoggedInUser.isLoggedInUser(mUserId)) {
                // 更新我的信息
                fetchUserDetail(mUserId, true);
            }
        }
    }

    /**
     * 用户资料更新 事件回调
     */
    @Subscribe
    public void onEvent(ProfileEvent profileEvent) {
        // Uses the cached logged-in user instead of a new request, and only when this page shows
        // that user.
        if (profileEvent.mUpdateUserInfo && LoggedInUser.isLoggedInUser(this.mUserId) && mView != null) {
            mUser = LoggedInUser.getUserInfo();
            mView.setUser(mUser);
        }
    }


    // ====================== 处理用户封面更换 =========================

    public void onActivityResult(int requestCode, Intent data) {
        // Before the cover dialog has been opened there is no delegate, so results are dropped.
        if (mTakePicDelegate != null) {
            mTakePicDelegate.onActivityResult(requestCode, data);
        }
    }

    public void uploadHeaderImage(Intent data) {
        if (mActivity != null) {
            // mTakePicDelegate is set by showChangeHeaderImageDialog, which must have run before a
            // cropped image can arrive here.
            File croppedFile = mTakePicDelegate.getCroppedFile(data);

            if (FileUtils.isExist(croppedFile)) {
                // Uploads the cropped file and then saves the returned path as background_image;
                // the loading dialog appears on subscribe, and success shows the new cover and
                // posts a ProfileEvent, which this presenter's own handler also receives and uses
                // to refresh mUser on the user's own page.
                mActivity.addSubscription(QiniuUtils.uploadFileToQiniu(mActivity, croppedFile, QiniuUtils.FileType.JPG)
                        .flatMap((path) -> {
                            Map<String, String> params = new HashMap<>(1);
                            params.put("background_image", path);
                            // The profile update is sent on an IO thread, while the later
                            // schedulers deliver results on the main thread.
                            return RepositoryFactory.getUserRepo().updateUserInfo(params).subscribeOn(Schedulers.io());
                        })
                        .doOnSubscribe(() -> BlockLoadingDialog.showLoading(mActivity, R.string.block_upload_image_loading))
                        .compose(RxSchedulers.applyMainToMainSchedulers())
                        .subscribe(new UserSubscriber() {
                            @Override
                            public void onSuccess(Resp<UserResult> userResultResp) {
                                mView.setHeaderImage(userResultResp.getData().background_image);
                                BusUtils.mainThreadPost(ProfileEvent.createUpdateUserInfoEvent());

                                BlockLoadingDialog.showSuccess(R.string.block_save_success);
                            }

                            @Override
                            public void onFailure(RequestException exception) {
                                super.onFailure(exception);

                                // A failed upload or update only closes the loading dialog; the
                                // shown cover stays unchanged.
                                BlockLoadingDialog.dismissDialog();

                            }
                        })
                );
            }
        }
    }

}
