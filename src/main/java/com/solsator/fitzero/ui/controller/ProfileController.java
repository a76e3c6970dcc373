/*
 * Drives a user's profile header: it fills name, counts, location, gender, medal, verify row,
 * avatar and banner from a UserResult, lets the owner replace the avatar or banner, and lets
 * others follow or unfollow. The constructor binds views through ButterKnife and prepares the
 * follow button. loadUser fetches the user through ApiManager and feeds bindUser, which defers
 * image loading until the avatar has a measured size. Image changes run as pick, crop, upload,
 * then profile modify, chained through onActivityResult with tempFile carrying the image between
 * steps. Otto subscriptions keep follow counts and score current, and the Fresco
 * ControllerListener callbacks tag the banner once its final image is set.
 */
package com.solsator.fitzero.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.bean.event.FollowEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.UserManager;
import com.solsator.fitzero.io.net.RelationFollow;
import com.solsator.fitzero.io.net.RelationUnfollow;
import com.solsator.fitzero.io.net.UserGet;
import com.solsator.fitzero.io.net.UserModify;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.ui.activity.CropImageActivity;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.fragment.EditProfileFragment;
import com.solsator.fitzero.ui.fragment.UserFollowedEvent;
import com.solsator.fitzero.ui.fragment.UserListFragment;
import com.solsator.fitzero.ui.fragment.WebViewFragment;
import com.solsator.fitzero.ui.widget.dialog.ImagePickerDialog;
import com.solsator.fitzero.ui.widget.view.imageview.BannerView;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.BusProvider;
import com.solsator.fitzero.util.FileUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.util.OssUtils;
import com.squareup.otto.Subscribe;

import common.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProfileController implements View.OnClickListener, ControllerListener {
    @InjectView(R.id.tab)
    public RadioGroup mTab;
    @InjectView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.location)
    TextView mLocation;
    @InjectView(R.id.tv_sex)
    TextView mTvSex;
    @InjectView(R.id.bg_avatar)
    BannerView mBgAvatar;
    @InjectView(R.id.sign)
    TextView mSign;
    @InjectView(R.id.dynamic_count)
    TextView mDynamic;
    @InjectView(R.id.follow_count)
    TextView mFollow;
    @InjectView(R.id.follower_count)
    TextView mFans;
    @InjectView(R.id.iv_user_medal)
    ImageView mIVmedal;
    @InjectView(R.id.user_follow)
    Button mFloatAction;
    @InjectView(R.id.tv_verify)
    TextView mVerify;
    @InjectView(R.id.iv_verify_more)
    ImageView mVerifyMore;
    @InjectView(R.id.rl_verify)
    ViewGroup  rl_verify;
    @InjectView(R.id.space)
    Space mSpace;


    /**
     * These four codes are passed to the picker dialog and the crop activity and matched in
     * onActivityResult; they work as switch case labels only because final int fields with
     * constant initializers are compile-time constants.
     */
    private final int requestAvatarPick = 2000;
    private final int requestBannerPick = 2001;
    private final int requestAvatarCrop = 2002;
    private final int requestBannerCrop = 2003;

    /**
     * The shown profile's id; every UserManager.isCurrentUser(userId) check splits owner behaviour
     * (edit profile, change images) from visitor behaviour (follow).
     */
    long userId = -1;

    public View rootView;
    //临时存放选取或裁剪的图片文件
    private File tempFile;

    /**
     * Only loadUser calls this; on the owner's non-forced path it is called without a null check,
     * so setListener must come before loadUser(false) for the current user.
     */
    UserInfoListener listener;
    /**
     * Supplies the Activity for dialogs, requests and crops, receives the pick and crop results,
     * and shows the loading state during uploads.
     */
    BaseFragment fragment;

    public void setListener(UserInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Injection must run before setupViews, which reads mFloatAction and mAvatar.
     */
    public ProfileController(BaseFragment fragment, long userId, View rootView) {
        this.rootView = rootView;
        this.userId = userId;
        this.fragment = fragment;
        ButterKnife.inject(this, rootView);
        setupViews();
    }

    /**
     * The host must forward its results here. A pick result becomes an image file and starts a
     * crop; the crop result is shown locally at once and then uploaded. Any result other than
     * RESULT_OK, such as a cancel, does nothing and leaves the current images.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestAvatarPick:
                    // The picker data, together with the file handed to the picker in
                    // onAvatarClick, becomes an image file; a null or missing file ends the chain
                    // here.
                    tempFile = BitmapUtils.createBitmapFileFromSource(fragment.getActivity(), data, tempFile, false);
                    if (tempFile != null && tempFile.exists()) {
                        startAvatarCrop(Uri.fromFile(tempFile));
                    }
                    break;
                case requestBannerPick:
                    tempFile = BitmapUtils.createBitmapFileFromSource(fragment.getActivity(), data, tempFile, false);
                    if (tempFile != null && tempFile.exists()) {
                        startBannerCrop(Uri.fromFile(tempFile));
                    }
                    break;
                case requestAvatarCrop:
                    // By now tempFile is the crop output that startAvatarCrop created, not the
                    // picked file.
                    if (tempFile != null && tempFile.exists()) {
                        FrescoUtils.loadImage(mAvatar, tempFile);
                        mAvatar.setTag(tempFile);
                        uploadAvatarImage();
                    }
                    break;
                case requestBannerCrop:
                    if (tempFile != null && tempFile.exists()) {
                        FrescoUtils.loadImageSkipMemory(mBgAvatar, tempFile);
                        mBgAvatar.setTag(tempFile);
                        uploadBannerImage();
                    }
                    break;
            }
        }
    }

    /**
     * The owner's button gets drawable level 0, which updateFollowButton never sets; visitors
     * start at level 1, its not-following level, until bindUser applies the real relation.
     */
    private void setupViews() {
        if (UserManager.isCurrentUser(userId)) {
            mFloatAction.getBackground().setLevel(0);
        } else {
            mFloatAction.getBackground().setLevel(1);
        }
        mFloatAction.setOnClickListener(this);

        //after user set, load image
        mAvatar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (pendingAvatarUrl != null) {
                    loadImages();
                    pendingAvatarUrl = null;
                }
                mAvatar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Returns 0 before the banner has been laid out.
     */
    public int getBannerHeight() {
        return mBgAvatar.getHeight();
    }

    public void setBannerProgress(float progress) {
        mBgAvatar.setProgress(progress);
    }

    private void startBannerCrop(Uri uri) {
        // Replaces tempFile with a new crop output file, so the requestBannerCrop case reads the
        // cropped image from this same field.
        tempFile = FileUtils.getTempCropFile();
        Uri cropUri = Uri.fromFile(tempFile);
        CropImageActivity.cropBanner(fragment, uri, cropUri, requestBannerCrop);
    }

    private void startAvatarCrop(Uri uri) {
        tempFile = FileUtils.getTempCropFile();
        Uri cropUri = Uri.fromFile(tempFile);
        CropImageActivity.cropAvatar(fragment, uri, cropUri, requestAvatarCrop);
    }

    @OnClick(R.id.follower)
    void onFollowersClick() {
        long id;
        // For the owner the id comes from UserManager's current user rather than userId.
        if (!UserManager.isCurrentUser(userId)) {
            id = userId;
        } else {
            id = UserManager.getCurrentUser().id;
        }
        UserListFragment.showFollowers(fragment.getActivity(), id);
    }

    @OnClick(R.id.following)
    void onFollowingsClick() {
        long id;
        if (!UserManager.isCurrentUser(userId)) {
            id = userId;
        } else {
            id = UserManager.getCurrentUser().id;
        }
        UserListFragment.showFollowings(fragment.getActivity(), id);
    }

    /**
     * Only the owner can change the avatar. tempFile is created before the dialog so that the file
     * given to the picker is the one onActivityResult passes on.
     */
    @OnClick(R.id.avatar)
    public void onAvatarClick() {
        if (UserManager.isCurrentUser(userId)) {
            tempFile = FileUtils.getExternalTempImageFile();
            ImagePickerDialog.show(fragment, tempFile, "更换头像", requestAvatarPick);
        }
    }

    @OnClick(R.id.bg_avatar)
    public void onBannerClick() {
        if (UserManager.isCurrentUser(userId)) {
            tempFile = FileUtils.getExternalTempImageFile();
            ImagePickerDialog.show(fragment, tempFile, "更换封面", requestBannerPick);
        }
    }
    /**
     * Acts only once a user is bound and its vefiry_click equals 1; the web page receives userId
     * as a string.
     */
    @OnClick(R.id.rl_verify)
    public void onVerifyClick(View view){
        if (user!=null && user.vefiry_click == 1){//跳转
            Analytics.getInstance().onEvent(view.getContext(),"verify_titleclick");
            WebViewFragment.open(fragment.getActivity(),"认证信息",String.valueOf(userId));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_follow:
                if (user != null) {
                    toggleFollow();
                }
                break;
        }
    }

    /**
     * The last bound user, null until the first bindUser; follow toggling, the verify click and
     * the upload failure fallbacks all read it.
     */
    UserResult user;
    /**
     * Only tested for null: loadImages reads user.avatar, not this string.
     */
    String pendingAvatarUrl;

    /**
     * A null user is ignored and the previous binding stays. A zero avatar width means no layout
     * yet, and the resize needs real dimensions, so loading waits for the layout listener.
     */
    public void bindUser(UserResult user) {
        if (user != null) {
            this.user = user;
            String avatarUrl = user.avatar;
            if (mAvatar.getWidth() == 0) {
                pendingAvatarUrl = avatarUrl;
            } else {
                loadImages();
            }
            mName.setText(user.username);
            if(!TextUtils.isEmpty(user.signature)){
                mSign.setText(user.signature);
            }else{
                mSign.setText(R.string.profile_default_bio);
            }

            mDynamic.setText(String.valueOf(user.score));
            mFollow.setText(String.valueOf(user.following_count));
            mFans.setText(String.valueOf(user.follower_count));


            // Missing parts become empty strings: province "A" with no city shows "A " with a
            // trailing space, and when both are empty the default city text is shown.
            String st1 = TextUtils.isEmpty(user.province) ? "" : user.province;
            String st2 = TextUtils.isEmpty(user.city) ? "" : user.city;

            if (TextUtils.isEmpty(st1) && TextUtils.isEmpty(st2)) { //当省，市同时为空时
                mLocation.setText(R.string.profile_default_city);
            } else {
                StringBuffer sb = new StringBuffer(st1).append(" ").append(st2);
                mLocation.setText(sb.toString());
            }

            // Gender 1 gets the first label and any other value, including 0, gets the second.
            mTvSex.setText(user.gender == 1 ? "男，" : "女，");

            // A non-empty verify string always shows the verify medal. Otherwise only medal 1
            // shows medal_1, and 0, negatives or values above 1 end with the icon gone.
            int medal = user.medal;
            if (!TextUtils.isEmpty(user.verify)) {
                mIVmedal.setVisibility(View.VISIBLE);
                mIVmedal.setImageResource(R.drawable.medal_verify);
            } else {
                if (medal > 0) {
                    mIVmedal.setVisibility(View.VISIBLE);
                    if (medal == 1) {
                        mIVmedal.setImageResource(R.drawable.medal_1);
                    } else {
                        mIVmedal.setVisibility(View.GONE);
                    }
                }else{
                    mIVmedal.setVisibility(View.GONE);
                }
            }
            // The verify row and the spacer are shown alternately, so exactly one of them is
            // visible.
            if (TextUtils.isEmpty(user.verify)) {
                rl_verify.setVisibility(View.GONE);
                mSpace.setVisibility(View.VISIBLE);
            } else {
                mVerify.setText(user.verify);
                mSpace.setVisibility(View.GONE);
                rl_verify.setVisibility(View.VISIBLE);
            }


            // Only visitors get a relation state; the owner's button keeps level 0 from
            // setupViews.
            if (!UserManager.isCurrentUser(userId)) {
                updateFollowButton(user.is_following == 1, user.is_follower == 1);
            }
        }
    }

    /**
     * Needs user to be set. Only the banner request passes this controller as listener, so only
     * the banner triggers onFinalImageSet.
     */
    final void loadImages(){
        FrescoUtils.loadResizedImage(mAvatar, user.avatar, mAvatar.getWidth(), mAvatar.getHeight());
        FrescoUtils.loadResizedImage(mBgAvatar, user.background_image, mBgAvatar.getWidth(), mBgAvatar.getHeight(), this);
    }

    /**
     * The owner's button opens profile editing. For visitors the change is optimistic: (x + 1) % 2
     * flips 0 to 1 and 1 to 0, the button redraws at once and stays disabled until the request
     * answers, and the new value picks follow or unfollow.
     */
    private void toggleFollow() {
        if (UserManager.isCurrentUser(userId)) {
            EditProfileFragment.show(fragment.getActivity(), user);
        } else {
            mFloatAction.setEnabled(false);
            user.is_following = (user.is_following + 1) % 2;
            updateFollowButton(user.is_following == 1, user.is_follower == 1);
            ApiRequestContent request = user.is_following == 1 ?
                    new RelationFollow(user.id, "follow_profile", fragment.getActivity()) :
                    new RelationUnfollow(user.id, fragment.getActivity());
            ApiManager.getInstance().run(new ApiRequest(fragment.getActivity(), request) {
                @Override
                public void onSuccess(Object result) {
                    mFloatAction.setEnabled(true);
                    if (user.is_following == 1) {
                        // Only a successful follow is broadcast; an unfollow posts nothing.
                        BusProvider.mainThreadPost(new UserFollowedEvent(user.id));
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    super.onFailure(error);
                    mFloatAction.setEnabled(true);
                    // Flips the value back the same way, restoring the state from before the
                    // click.
                    user.is_following = (user.is_following + 1) % 2;
                    updateFollowButton(user.is_following == 1, user.is_follower == 1);
                }
            });
        }
    }

    /**
     * Not following gives level 1 whatever isFollower is; following without being followed back
     * gives 2; mutual following gives 3.
     */
    private void updateFollowButton(boolean isFollowing, boolean isFollower) {
        Drawable drawable = mFloatAction.getBackground();
        if (!isFollowing) {
            drawable.setLevel(1);
        } else {
            if (!isFollower) {
                drawable.setLevel(2);
            } else {
                drawable.setLevel(3);
            }
        }
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // For the owner, the following count moves by one per event, is stored as the current
        // user, and a forced reload then rebinds from the server. For a visitor, only an event
        // about this profile's user changes the button.
        if (event != null && user != null) {
            if (UserManager.isCurrentUser(userId)) {
                user.following_count += event.isAddFollow ? +1 : -1;
                mFollow.setText(String.valueOf(user.following_count));

                UserManager.setCurrentUser(user);
                loadUser(true);
            } else {
                if (event.userId == userId) {
                    user.is_following = event.isAddFollow ? 1 : 0;
                    updateFollowButton(user.is_following == 1, user.is_follower == 1);
                }
            }
        }
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        // Only type 1 events on the owner's profile matter: the category bonus is added to the
        // stored score, saved, and the header is rebound.
        if (UserManager.isCurrentUser(userId)) {
            switch (event.type) {
                case 1:
                    UserManager.getCurrentUser().score += event.category.bonus;
                    UserManager.saveCurrentUser();
                    bindUser(UserManager.getCurrentUser());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Uploads tempFile, then saves its URL as background_image. On success the cached current user
     * is updated and saved and the remote image replaces the local crop. Either failure reloads
     * the bound user's old background_image over the crop and reports failure to the fragment.
     */
    private void uploadBannerImage() {
        fragment.showLoading();
        OssUtils.resumableUploadImage(tempFile, new OssUtils.SimpleCallback() {
            @Override
            public void onSuccess(final String url) {
                Map<String, String> params = new HashMap<>();
                params.put("background_image", url);
                UserModify request = new UserModify(params);
                ApiManager.getInstance().run(new ApiRequest(fragment.getActivity(), request) {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess((UserResult) result);
                        UserManager.getCurrentUser().background_image = url;
                        UserManager.saveCurrentUser();
                        FrescoUtils.loadResizedImage(mBgAvatar, url, mBgAvatar.getWidth(), mBgAvatar.getHeight(), ProfileController.this);
                        fragment.onLoadingSucceeded();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        super.onFailure(error);
                        FrescoUtils.loadResizedImage(mBgAvatar, user.background_image, mBgAvatar.getWidth(), mBgAvatar.getHeight(), ProfileController.this);
                        fragment.onLoadingFailed();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                FrescoUtils.loadResizedImage(mBgAvatar, user.background_image, mBgAvatar.getWidth(), mBgAvatar.getHeight(), ProfileController.this);
                fragment.onLoadingFailed();
            }
        });
    }

    /**
     * Follows the same steps as uploadBannerImage, but for the avatar field.
     */
    private void uploadAvatarImage() {
        fragment.showLoading();
        OssUtils.resumableUploadImage(tempFile, new OssUtils.SimpleCallback() {
            @Override
            public void onSuccess(final String url) {
                Map<String, String> params = new HashMap<>();
                params.put("avatar", url);
                UserModify request = new UserModify(params);
                ApiManager.getInstance().run(new ApiRequest(fragment.getActivity(), request) {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess((UserResult) result);
                        UserManager.getCurrentUser().avatar = url;
                        UserManager.saveCurrentUser();
                        FrescoUtils.loadResizedImage(mAvatar, url, mAvatar.getWidth(), mAvatar.getWidth());
                        fragment.onLoadingSucceeded();
                    }

                    @Override
                    public void onFailure(final VolleyError error) {
                        super.onFailure(error);
                        FrescoUtils.loadResizedImage(mAvatar, user.avatar, mAvatar.getWidth(), mAvatar.getWidth());
                        fragment.onLoadingFailed();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // This failure handling is posted to the avatar's message queue, so the reload and
                // the loading-state change run on the UI thread.
                mAvatar.post(new Runnable() {
                    @Override
                    public void run() {
                        FrescoUtils.loadResizedImage(mAvatar, user.avatar, mAvatar.getWidth(), mAvatar.getWidth());
                        fragment.onLoadingFailed();
                    }
                });
            }
        });
    }

    /**
     * For the owner without a forced refresh, the stored current user is bound at once; the owner
     * then requests UserGet without an id and visitors request by userId. In the callback, cached
     * results are ignored for the owner, because the stored user was already bound, and only
     * network results rebind; visitors bind both cached and fresh results.
     */
    public void loadUser(boolean forceRefresh){
        UserGet request;
        if (UserManager.isCurrentUser(userId)) {
            if(!forceRefresh){
                UserResult user = UserManager.getCurrentUser();
                if (user != null) {
                    bindUser(user);
                    listener.onUserLoaded(user);
                }
            }
            request = new UserGet();
        } else {
            request = new UserGet(userId);
        }
        ApiManager.getInstance().run(new ApiRequest(fragment, request) {
            @Override
            public boolean onSuccess(Object result, boolean bFromCache) {
                UserResult user = (UserResult) result;
                if (!UserManager.isCurrentUser(userId) || !bFromCache) {
                    if (listener != null) {
                        listener.onUserLoaded(user);
                    }
                    bindUser(user);
                }
                return true;
            }
        }, forceRefresh);
    }

    @Override
    public void onSubmit(String id, Object caller) {

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        onFinalImage(id, (ImageInfo)imageInfo, anim);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        onIntermediateImage(id, (ImageInfo)imageInfo);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {

    }

    @Override
    public void onRelease(String id) {

    }

    public void onFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
        //Mark the banner's final image as loaded
        mBgAvatar.setTag("FinalImage");
    }

    public void onIntermediateImage(String id, @Nullable ImageInfo imageInfo) {

    }

}
