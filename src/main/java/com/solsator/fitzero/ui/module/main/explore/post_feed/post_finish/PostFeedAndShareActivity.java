/*
 * Posts a feed for the post screen and then offers sharing. start packs the post screen's extras,
 * the request fields and the photo path into the intent. onCreate shows the spinner and photo
 * preview, attaches PostFeedPresenter, starts the post and hands it the coordinates. The presenter
 * answers through uploadImageSuccess, which stores the image link, then postFeedSuccess or
 * postFeedFailed. On success the activity loads the posted feed to build the share model; the
 * share buttons stay inert until that model exists, and back is ignored while the spinner shows.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.post_finish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.component.thirdparty.share.ThirdPartySharePresenter;
import com.solsator.fitzero.component.thirdparty.share.model.FinishPostShareModel;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.vo.FeedZhuGeIoInfo;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.training.training_result.widget.TrainingResultAdView;
import com.solsator.thirdparty.share.ShareType;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Sends a post made on the post screen: uploads its photo, posts the feed, then offers to share it
 * to WeChat moments, Weibo or QZone. It returns RESULT_OK once posted; on failure it closes with
 * RESULT_CANCELED, and the post screen stays to try again.
 */
public class PostFeedAndShareActivity extends BaseActivity implements PostFeedContract.View {

    /**
     * Holds the HashMap of request fields; it travels as a Serializable extra.
     */
    private static final String EXTRA_PARAMS = "extra_post_feed_params";
    /**
     * Holds an absolute file path, or null when there is no photo.
     */
    private static final String EXTRA_PHOTO_PATH = "extra_post_feed_photo_path";

    TextView mTvUploadFinish;
    ImageView mIvUpload;
    TextView mTvUploadSuccess;
    ImageView mIvSuccess;
    ProgressWheel mPwLoading;
    TextView mTvShareTo;
    ImageView mIvShareToMoment;
    ImageView mIvShareToWeibo;
    ImageView mIvShareToQzone;
    LinearLayout mLlShareTo;
    TrainingResultAdView mTrainingResultAdView;
    /**
     * Every view in this list is shown or hidden together with the spinner as the post succeeds.
     */
    List<View> mViews;

    private Unbinder mUnbinder;
    private PostFeedPresenter mPostFeedPresenter;
    /**
     * Set by uploadImageSuccess, and stays null when no image was uploaded.
     */
    private String mImageLink;
    /**
     * null until the posted feed has loaded; share checks it.
     */
    private FinishPostShareModel mShareModel;
    private final ThirdPartySharePresenter mSharePresenter = new ThirdPartySharePresenter();

    /**
     * extras are the post screen's extras (what was posted, for sharing and logs); params are the
     * post request's fields; photo may be null.
     */
    public static void start(Activity activity, Bundle extras, HashMap<String, String> params, File photo, int requestCode) {
        Intent intent = new Intent(activity, PostFeedAndShareActivity.class);
        intent.putExtras(extras);
        intent.putExtra(EXTRA_PARAMS, params);
        // The File itself is not put into the intent; only its path is, and null when there is no
        // photo.
        intent.putExtra(EXTRA_PHOTO_PATH, photo == null ? null : photo.getAbsolutePath());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_feed_and_share);
        mUnbinder = ButterKnife.bind(this);
        // Starts in the sending state: success views hidden, spinner shown.
        setSuccessViewsVisible(false);
        mTvUploadSuccess.setText(R.string.posting);

        Intent intent = getIntent();
        String photoPath = intent.getStringExtra(EXTRA_PHOTO_PATH);
        // The preview shows only when there is a photo.
        if (photoPath != null) {
            mIvUpload.setImageURI(Uri.fromFile(new File(photoPath)));
        }
        // The cast holds because start always puts a HashMap under EXTRA_PARAMS.
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_PARAMS);

        mPostFeedPresenter = new PostFeedPresenter();
        mPostFeedPresenter.attachView(this);
        mPostFeedPresenter.postFeed(params, photoPath);
        // lgt and lat come from the post screen's extras; a missing value gives 0.
        mPostFeedPresenter.modifyLgtLat(intent.getDoubleExtra("lgt", 0), intent.getDoubleExtra("lat", 0));
    }

    @Override
    protected void onDestroy() {
        mPostFeedPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void setSuccessViewsVisible(boolean visible) {
        for (View view : mViews) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The spinner always shows the opposite of the success views; onBackPressed reads it.
        mPwLoading.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void uploadImageSuccess(String imageLink) {
        mImageLink = imageLink;
    }

    @Override
    public void postFeedSuccess(String id) {
        // Set before anything else, so closing the screen any way from here returns RESULT_OK.
        setResult(RESULT_OK);
        // Announces a new feed on the main-thread event bus.
        BusUtils.mainThreadPost(FeedEvent.createAddEvent());
        setSuccessViewsVisible(true);
        mTvUploadSuccess.setText(R.string.post_success);
        // the ad config's key of a plain post's page is not known; a punch's is "checked"
        if (getIntent().getIntExtra("extra_camera_from_where", 0) == 3) {
            mTrainingResultAdView.init("checked");
        }
        // Sharing needs the posted feed; the share buttons do nothing until it has loaded.
        addSubscription(RepositoryFactory.getFeedRepo().getFeedDetail(id, "user,meta,other")
                .compose(RxSchedulers.<Resp<FeedTimeLineItemModelWrapper>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public void onSuccess(Resp<FeedTimeLineItemModelWrapper> resp) {
                        // A failed or empty response leaves mShareModel null, so the share buttons
                        // do nothing.
                        if (resp != null && resp.getData() != null) {
                            mShareModel = new FinishPostShareModel(PostFeedAndShareActivity.this,
                                    createZhuGeIoInfo(resp.getData()), mImageLink,
                                    getIntent().getStringArrayListExtra("extra_lesson_name"));
                            mShareModel.setFeed(resp.getData());
                            mSharePresenter.setShareModel(mShareModel);
                        }
                    }
                }));
    }

    private FeedZhuGeIoInfo createZhuGeIoInfo(FeedTimeLineItemModelWrapper feed) {
        Intent intent = getIntent();
        FeedZhuGeIoInfo info = new FeedZhuGeIoInfo();
        info.setFeed(feed);
        info.setUserId(LoggedInUser.getUserInfo().uid);
        info.setUserName(LoggedInUser.getUserInfo().username);
        info.setTagName(intent.getStringExtra("log_info_tag_name"));
        // A missing tag id is logged as "0".
        info.setTagId(String.valueOf(intent.getLongExtra("log_info_tag_id", 0)));
        info.setTrainName(intent.getStringExtra("log_info_train_name"));
        info.setHasText(intent.getStringExtra("log_info_text"));
        info.setHasImage(intent.getStringExtra("log_info_image"));
        info.setHasPunch(intent.getStringExtra("log_info_post_info"));
        info.setStickerName(intent.getStringExtra("extra_sticker_name"));
        info.setCategoryName(intent.getStringExtra("extra_category_name"));
        return info;
    }

    @Override
    public void postFeedFailed(RequestException e) {
        // The result is set before finishing, so the post screen learns that nothing was posted.
        setResult(RESULT_CANCELED);
        finish();
    }

    void finishOnClick() {
        finish();
    }

    private void share(ShareType shareType) {
        // Taps before the feed detail has loaded are ignored.
        if (mShareModel != null) {
            mSharePresenter.share(this, shareType);
        }
    }

    void shareToMomentOnClick() {
        share(ShareType.WECHAT_TIMELINE);
    }

    void shareToWeiboOnClick() {
        share(ShareType.WEIBO);
    }

    void shareToQzoneOnClick() {
        share(ShareType.QZONE);
    }

    /**
     * Back waits while the post is being sent, so the post screen does not lose it.
     */
    @Override
    public void onBackPressed() {
        // While the spinner shows, back is ignored; after success it closes as usual, and a
        // failure has already finished the screen.
        if (mPwLoading.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }
}
