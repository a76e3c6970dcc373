/*
 * Plays one feed video inside a fragment and ties together its controls overlay, network state,
 * screen orientation, favourites and analytics events. The video data arrives through the
 * arguments, and onViewCreated builds the controls, attaches the fav presenter and then loads the
 * video, or first shows a retry or mobile-data overlay. onStop saves the position and destroys the
 * video view. onRestart, which is not a Fragment callback and runs only when called from outside,
 * builds a new view, reattaches the same controls and seeks back. On completion it asks the
 * VideoFeedPresenter for related videos, which return through showRelatedRecommendVideoView.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.player.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.wrapper.FeedZhuGeIO;
import com.solsator.fitzero.component.exomediaplayer.FeedVideoControls;
import com.solsator.fitzero.component.exomediaplayer.FeedVideoView;
import com.solsator.fitzero.component.ref.RefUtil;
import com.solsator.fitzero.component.thirdparty.share.model.FeedShareModel;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedRecommEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.main.explore.fav.FeedFavContract;
import com.solsator.fitzero.ui.module.main.explore.fav.FeedFavPresenter;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.player.OrientationManager;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedPresenter;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Serves as the player view for the fav presenter and as the listener for prepare, completion,
 * error, control clicks and orientation changes, so most of its behaviour lives in callbacks.
 */
public class PlayerFragment extends BaseFragment implements OrientationManager.OrientationChangeListener,
        FeedFavContract.View, OnPreparedListener, OnCompletionListener, FeedVideoControls.OnControlsClickListener, OnErrorListener {

    /**
     * Bundle key under which newInstance stores the video data and onViewCreated reads it back.
     */
    private static final String EXTRA_VIDEO_FEED = "extra_video_feed_data";

    /**
     * Parent that onRestart adds each newly built video view to and releaseVideoView removes it
     * from.
     */
    @BindView(R.id.fl_video_view_container)
    FrameLayout mVideoViewContainer;

    /**
     * Starts as the bound layout view; releaseVideoView sets it to null and onRestart replaces it,
     * so code reaching it must expect null.
     */
    @BindView(R.id.feed_video_view)
    FeedVideoView mFeedVideoView;

    private FeedFavPresenter mFeedFavPresenter;

    /**
     * Supplied from outside through setVideoFeedPresenter; while it is null, completion and
     * related-video clicks fetch nothing.
     */
    private VideoFeedPresenter mVideoFeedPresenter;

    private FeedTimeLineItemModelWrapper mVideoData;

    /**
     * Created once and reattached to every new video view, so its overlay state outlives the views
     * it sits on.
     */
    private FeedVideoControls mFeedVideoControllers;

    private FeedShareModel mShareModel;

    /**
     * Last share platform type reported by a status-100 ShareEvent, read when a status-1 event
     * arrives; it starts at 4.
     */
    private int shareType = 4;

    private OrientationManager mOrientationManager;

    //视频当前播放进度
    private long mCurrentPosition;

    //视频详情页播放器横竖屏标志
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Must be set before a like click, because onLikeClick calls it directly.
     */
    private OnPlayerListener mOnPlayerListener;

    /**
     * The data goes through the arguments bundle as a Serializable so the fragment can read it
     * back in onViewCreated.
     */
    public static PlayerFragment newInstance(FeedTimeLineItemModelWrapper videoData) {
        PlayerFragment playerFragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_VIDEO_FEED, videoData);
        playerFragment.setArguments(bundle);
        return playerFragment;
    }


    /**
     * The connectivity receiver is registered here, before any view exists, and unregistered in
     * onDestroyView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听网络状态变化的广播
        getContext().registerReceiver(mWiFiStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVideoData = (FeedTimeLineItemModelWrapper) getArguments().get(EXTRA_VIDEO_FEED);
        // Without data the fragment stops here, so no controls, presenter, orientation manager or
        // touch interception are set up.
        if (mVideoData == null) return;
        mShareModel = new FeedShareModel(getContext(), mVideoData);
        // Builds the controls before the presenter is attached, so presenter callbacks such as
        // showFav find mFeedVideoControllers set.
        initViews();
        initFeedFavPresenter();
        //视频 - 播放
        appendVideoInfo(getEvent("视频 - 播放")).track();

        initOrientationManager();
        // Called last so that the root view swallows touches only after everything else is set up.
        interceptTouchEvent(view);
    }


    private void initOrientationManager() {
        // Built from the application context so the manager keeps no reference to the activity; it
        // is released in onDestroyView.
        mOrientationManager = new OrientationManager(getActivity().getApplicationContext());
        mOrientationManager.setOrientationChangedListener(this);
        mOrientationManager.enable();
    }

    private void initFeedFavPresenter() {
        mFeedFavPresenter = new FeedFavPresenter();
        mFeedFavPresenter.attachView(this);

        mFeedFavPresenter.setFeed(mVideoData);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void interceptTouchEvent(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches the root view, so touches do
                // not fall through to whatever lies beneath the fragment.
                return true;
            }
        });
    }

    private void initViews() {
        setupVideoView();
    }

    /**
     * The controls and listeners must be in place before prepareVideo, because setting the URI
     * leads to onPrepared or onError, which use both.
     */
    private void setupVideoView() {
        initVideoView();

        initFeedVideoViewListeners();

        prepareVideo();
    }

    private void initFeedVideoViewListeners() {
        mFeedVideoView.setOnPreparedListener(this);

        mFeedVideoView.setOnCompletionListener(this);

        mFeedVideoView.setOnErrorListener(this);
    }

    /**
     * Three cases: offline shows a toast and the retry overlay; mobile data shows a confirm
     * overlay and loads nothing until continue is tapped; any other connection loads the URI at
     * once.
     */
    private void prepareVideo() {
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
            showRetryViewControls();
        } else if (NetworkUtils.getInstance(getContext()).isMobileConnected()) {
            showNoWifiViewControls();
            ZhuGeIO.Event.id("视频详情页 - 开始播放 - 展示").track();
        } else {
            mFeedVideoView.setVideoURI(getVideoURI());
        }
    }

    /**
     * Touches on the video are turned off while the overlay shows, and the first frame is fetched
     * in the background as a preview behind it.
     */
    private void showNoWifiViewControls() {
        mFeedVideoView.unregisterTouchListener();
        mFeedVideoControllers.showNoWifiView();
        fetchVideoFirstFrameImage();
        mFeedVideoControllers.showSolsaTorControlsContainer();
    }

    private void showRetryViewControls() {
        mFeedVideoView.unregisterTouchListener();
        mFeedVideoControllers.showRetryView();
        mFeedVideoControllers.showSolsaTorControlsContainer();
    }

    /**
     * Every load path parses the video address from the feed meta here, so a change of data shows
     * up on the next load.
     */
    private Uri getVideoURI() {
        return Uri.parse(mVideoData.getMeta().getVideo());
    }

    private void initVideoView() {
        initControls();
        mFeedVideoView.setControls(mFeedVideoControllers);
    }

    private void initControls() {
        mFeedVideoControllers = new FeedVideoControls(getContext());
        mFeedVideoControllers.setVideoData(mVideoData);
        mFeedVideoControllers.setOnControlsClickListener(this);
    }

    /**
     * The work runs when no video view exists, because onStop released it, or when the view has
     * not completed; a completed view is kept by onStop and left as it is.
     */
    public void onRestart() {
        if (null == mFeedVideoView || (mFeedVideoView != null && !mFeedVideoView.isComplete())) {
            initVideoViewWhenRestart();
            if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
                ToastUtils.showToast(R.string.net_status_error_no_connection);
                showRetryViewControls();
            } else if (NetworkUtils.getInstance(getContext()).isMobileConnected()) {
                showNoWifiViewControls();
                // The tap on continue plays on from the saved position, without counting a play.
                mFeedVideoView.setOnPreparedListener(() -> {
                    if (mFeedVideoView != null) {
                        mFeedVideoView.seekTo(mCurrentPosition);
                        mFeedVideoView.start();
                        // Restores the fragment as the listener so later prepares, such as
                        // retries, start playback and count a play again.
                        reRegisterVideoPrepareListener();
                    }
                });
                ZhuGeIO.Event.id("视频详情页 - 开始播放 - 展示").track();
            } else {
                // On other connections the URI is loaded straight away and the saved position is
                // restored once the video is prepared.
                prepareVideoWhenRestart();
            }
        }
    }

    private void initVideoViewWhenRestart() {
        // A fresh view is needed because releaseVideoView destroyed the previous one and set the
        // field to null.
        mFeedVideoView = new FeedVideoView(getContext());
        mFeedVideoView.setBackgroundResource(android.R.color.black);
        mVideoViewContainer.addView(mFeedVideoView);

        try {
            // If attaching the reused controls throws, the view's controls are removed and
            // attaching is tried once more; a second failure propagates.
            mFeedVideoView.setControls(mFeedVideoControllers);
        } catch (Exception e) {
            mFeedVideoView.removeVideoControllersView();
            mFeedVideoView.setControls(mFeedVideoControllers);
        }
        mFeedVideoControllers.showTopView();
        // Landscape state is taken from mOrientation, so the like, fav and share buttons come back
        // when the restart happens in fullscreen.
        if (isLandscape()) {
            mFeedVideoControllers.showLikeFavShareView();
        }
        initFeedVideoViewListeners();
    }

    private void prepareVideoWhenRestart() {
        mFeedVideoView.setVideoURI(getVideoURI());
        // The listener is set after the URI, and it seeks without calling start or counting a
        // play; for example, a saved position of 42000 ms gives seekTo(42000).
        mFeedVideoView.setOnPreparedListener(() -> {
            if (mFeedVideoView != null) {
                mFeedVideoView.seekTo(mCurrentPosition);
                reRegisterVideoPrepareListener();
            }
        });
    }

    private void reRegisterVideoPrepareListener() {
        mFeedVideoView.setOnPreparedListener(this);
    }

    /**
     * Pausing goes through the controls' pause click so that the overlay's play and pause state
     * stays in step; the video view must not be null here.
     */
    public void pausePlay() {
        if (mFeedVideoView.isPlaying()) {
            mFeedVideoControllers.performClickPause();
        }
    }

    /**
     * Each step is guarded because this can be called before the views or presenter exist or after
     * the fragment is detached; the share model is rebuilt only when a context is available.
     */
    public void setVideoData(FeedTimeLineItemModelWrapper videoData) {
        mVideoData = videoData;
        if (mFeedVideoControllers != null) {
            mFeedVideoControllers.setVideoData(videoData);
        }
        if (mFeedFavPresenter != null) {
            mFeedFavPresenter.setFeed(mVideoData);
        }
        if(getContext() !=null){
            mShareModel = new FeedShareModel(getContext(), mVideoData);
        }
    }

    /**
     * Only the controls are refreshed; the fav presenter and share model keep their earlier data.
     */
    public void updateLikeFavRecommendState(FeedTimeLineItemModelWrapper videoData) {
        mVideoData = videoData;
        if (mFeedVideoControllers != null) {
            mFeedVideoControllers.setVideoData(videoData);
            mFeedVideoControllers.updateLikeFavRecommendState();
        }
    }

    /**
     * Plays whatever mVideoData holds, so setVideoData must be called first.
     */
    public void playNewVideo() {
        mFeedVideoView.playAnotherVideo(mVideoData.getMeta().getVideo());
        mFeedVideoControllers.showLikeFavShareView();
    }

    private void fetchVideoFirstFrameImage() {
        // The retriever reads the remote video on the IO scheduler, and the frame nearest time 0
        // is delivered on the main thread.
        Observable.just(mVideoData.getMeta().getVideo())
                .flatMap(s -> {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        // The overload that takes a header map is used because the source is a
                        // remote address; the map is empty.
                        mediaMetadataRetriever.setDataSource(s, map);
                        return Observable.just(mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST));
                    } finally {
                        try {
                            // The retriever is released in finally, so it is freed even when
                            // setDataSource or getFrameAtTime throws.
                            mediaMetadataRetriever.release();
                        } catch (IOException ignored) {
                            // The retriever is dropped either way.
                        }
                    }
                })
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The bitmap goes to the controls as the preview image behind the
                        // mobile-data overlay.
                        mFeedVideoControllers.loadFirstFrameImage(bitmap);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_video_player;
    }

    private ZhuGeIO.Event appendVideoInfo(ZhuGeIO.Event event) {
        // Adds the current video's details to the event before it is tracked.
        return FeedZhuGeIO.appendVideoInfo(event, mVideoData);
    }

    @Override
    public void onStop() {
        super.onStop();
        savePlayProgressAndReleaseResource();
    }

    /**
     * A completed view is kept, so after a restart the end overlay and related videos stay in
     * place instead of being reloaded.
     */
    private void savePlayProgressAndReleaseResource() {
        if (mFeedVideoView != null && !mFeedVideoView.isComplete()) {
            // The position is stored in milliseconds and read back by both restart paths for
            // seekTo.
            mCurrentPosition = mFeedVideoView.getCurrentPosition();
            // The controls are detached first so the same object can be attached to the view that
            // onRestart builds.
            mFeedVideoView.removeView(mFeedVideoControllers);
            releaseVideoView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases run in this order: orientation manager, then video view, then the receiver
        // registered in onCreate.
        releaseOrientationManager();
        releaseVideoView();
        getContext().unregisterReceiver(mWiFiStateReceiver);
    }

    private void releaseOrientationManager() {
        if (mOrientationManager != null) {
            // Disabling and clearing the listener before release means no orientation callback
            // reaches the fragment after its view is gone.
            mOrientationManager.disable();
            mOrientationManager.setOrientationChangedListener(null);
            mOrientationManager.release();
            mOrientationManager = null;
        }
    }

    /**
     * Calling this twice is harmless because the field is checked and then set to null; isPlaying
     * and other callers rely on that null.
     */
    private void releaseVideoView() {
        if (mFeedVideoView != null) {
            mFeedVideoView.removeVideoControllersView();

            mFeedVideoView.release();

            mVideoViewContainer.removeView(mFeedVideoView);
            mFeedVideoView = null;
        }
    }


    /**
     * Reacts only when the network becomes mobile while a video plays: it pauses and shows the
     * confirm overlay, and continue then reloads the URI. Other changes, such as moving to Wi‑Fi,
     * are ignored.
     */
    private BroadcastReceiver mWiFiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.getInstance(context).isMobileConnected() && isPlaying()) {
                mFeedVideoControllers.performClickPause();
                mFeedVideoView.unregisterTouchListener();
                mFeedVideoControllers.showNoWifiView();
                mFeedVideoControllers.showSolsaTorControlsContainer();
            }
        }
    };

    private boolean isPlaying() {
        // Returns false once the view has been released, which keeps the receiver from reaching a
        // null view.
        return mFeedVideoView != null && mFeedVideoView.isPlaying();
    }

    /**
     * The like event is tracked only when isLiked is true; the data and icon are updated in both
     * cases, and nothing happens without data.
     */
    public void showLike(boolean isLiked, int likeNum) {
        if (mVideoData == null) {
            return;
        }
        if (isLiked) {
            ZhuGeIO.Event.id("对视频点赞").put("视频标题名称", mVideoData.getMeta().getTitle()).track();
        }
        if (null != mVideoData) {
            mVideoData.setIsLiked(isLiked);
            mVideoData.setLikeCount(likeNum);
        }
        if (mFeedVideoControllers != null) {
            mFeedVideoControllers.refreshLikeIcon(isLiked, likeNum);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored so that isLandscape gives the current state; any value other than portrait counts
        // as landscape.
        mOrientation = newConfig.orientation;
        updateControls(newConfig);
    }

    private void updateControls(Configuration newConfig) {
        // Orientation is set first because updateViewByOrientation lays out the overlay from it.
        mFeedVideoControllers.updateOrientation(newConfig.orientation);
        mFeedVideoControllers.updateViewByOrientation();
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        // Events are dropped when RefUtil reports the previous name as FeedDetailActivity's class
        // name.
        String prevName = RefUtil.getPreviousName();
        if (TextUtils.equals(prevName, FeedDetailActivity.class.getName())) {
            return;
        }

        // Status 100 only records the chosen type; status 1 tracks success using the last recorded
        // type, and any other status is ignored.
        if (event.status == 100) {
            shareType = event.type;
        } else if (event.status == 1) {
            String sharePlatform = "";
            // Types 1 to 4 each map to a platform label; any other type leaves the label empty but
            // still tracks the event.
            switch (shareType) {
                case 1:
                    sharePlatform = "微信";
                    break;
                case 2:
                    sharePlatform = "朋友圈";
                    break;
                case 3:
                    sharePlatform = "微博";
                    break;
                case 4:
                    sharePlatform = "QQ 空间";
                    break;
            }
            //视频 - 分享 - 成功
            appendVideoInfo(getEvent("视频 - 分享 - 成功")).put("分享平台", sharePlatform).track();
        }
    }

    @Subscribe
    public void onEvent(FeedEvent feedEvent) {
        // Only favourite-type events change the fav flag; other FeedEvents leave the data alone.
        if (feedEvent.isFavouriteType()) {
            mVideoData.setFav(feedEvent.isAddFav());
        }
    }

    @Subscribe
    public void onEvent(FeedRecommEvent feedRecommEvent) {
        // Copies the recommend flag from the event onto the current data.
        mVideoData.setIsRecommend(feedRecommEvent.isReco());
    }

    @Subscribe
    public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
        // Add and delete set the like flag; any other like type leaves it unchanged.
        if (feedTimeLineEvent.likeType == FeedTimeLineEvent.LikeType.add) {
            mVideoData.setIsLiked(true);
        } else if (feedTimeLineEvent.likeType == FeedTimeLineEvent.LikeType.delete) {
            mVideoData.setIsLiked(false);
        }
    }

    @Override
    public String getDesc() {
        return "悦览视频播放器页面";
    }

    @Override
    public void onOrientationChanged(int newOrientation) {
        // Reads the system auto-rotate setting, defaulting to 0; only when it is 1 is the activity
        // given back to the sensor, which lifts the portrait or landscape lock set by the back and
        // fullscreen clicks.
        int isHInGravity = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (isHInGravity == 1) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void setFavEnabled(boolean isEnabled) {
    }

    @Override
    public void showFav(boolean isFav) {
        // Shows the presenter's fav result on the controls' icon.
        mFeedVideoControllers.updateFavIconResource(isFav);
    }

    @Override
    public void showShareTips() {

    }

    public void setVideoFeedPresenter(VideoFeedPresenter videoFeedPresenter) {
        this.mVideoFeedPresenter = videoFeedPresenter;
    }

    public void showRelatedRecommendVideoView(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModels) {
        // Called by the presenter after completion, to fill the end overlay with related videos.
        mFeedVideoControllers.showRelatedRecommendView(feedTimeLineItemModels);

        addRecommendVideoShowLog();
    }

    private void addRecommendVideoShowLog() {
        //视频播放器 - 视频推荐 - 展示
        ZhuGeIO.Event.id("视频播放器 - 视频推荐 - 展示").put("视频标题", mVideoData.getMeta().getTitle()).track();
    }

    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        this.mOnPlayerListener = onPlayerListener;
    }

    @Override
    public void onPrepared() {
        if (mFeedVideoView != null) {
            mFeedVideoView.start();

            increasePlayCount();

            ZhuGeIO.Event.id("视频详情页 - 播放器开始")
                    .put("视频标题", mVideoData.getMeta().getTitle())
                    .put("来源", mVideoData.getMeta().getSource())
                    .track();
        }
    }

    private void increasePlayCount() {
        // Sent on the IO scheduler and its result is ignored, so playback never waits for the
        // count.
        addSubscription(RepositoryFactory.getFeedRepo()
                .increaseVideoPlayCount(mVideoData.getFeedId())
                .subscribeOn(Schedulers.io())
                .subscribe(NoActionOnSubscriber.newInstance()));
    }

    @Override
    public void onCompletion() {
        // The overlay is shown before related videos are requested, so it is already in place when
        // showRelatedRecommendVideoView fills it.
        showCompleteView();
        loadRelatedRecommendVideoData();
    }

    private void showCompleteView() {
        mFeedVideoControllers.finishLoading();
        mFeedVideoControllers.showCompleteView();
        if (mFeedVideoView != null) {
            mFeedVideoView.unregisterTouchListener();
            // Marks the view as complete, which onStop, onRestart and initLogLocation check.
            mFeedVideoView.setIsCompleted();
        }
    }

    private void loadRelatedRecommendVideoData() {
        if(mVideoFeedPresenter != null){
            mVideoFeedPresenter.fetchRelatedRecommendVideoData();
        }
    }

    /**
     * Offline taps do nothing and show no toast; online taps clear the overlay, turn touches back
     * on and load from the start through onPrepared.
     */
    @Override
    public void onContinuePlayClick(View view) {
        if (NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            mFeedVideoControllers.removeHintViewsAndUpdateControlsView();
            mFeedVideoView.registerTouchListener();
            mFeedVideoView.setVideoURI(getVideoURI());
            ZhuGeIO.Event.id("视频详情页 - 开始播放 - 点击").track();
        }
    }

    @Override
    public void onBackClick() {
        SoftInputUtils.hideSoftInput(getView());
        // In landscape, back only returns to portrait and restores the fullscreen button; in
        // portrait it releases the player and closes the activity.
        if (isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mFeedVideoControllers.showFullscreenView();
        } else {
            if (getActivity() != null) {
                releaseVideoView();
                getActivity().finish();
            }
        }
    }

    @Override
    public void onFavClick(View v) {
        mFeedFavPresenter.onUpdateFav(v.getContext());
    }


    /**
     * Sets the location string that the next video log reads; portrait always gives the same
     * value, whether or not the video has ended.
     */
    private void initLogLocation() {
        if (isLandscape()) {
            if (mFeedVideoView != null && mFeedVideoView.isComplete()) {
                FeedZhuGeIO.sFeedLocation = "全屏播放结束";
            } else {
                FeedZhuGeIO.sFeedLocation = "全屏播放中";
            }
        } else {
            FeedZhuGeIO.sFeedLocation = "详情页播放器结束";
        }
    }

    private boolean isLandscape() {
        return mOrientation != Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onMoreClick(View v) {
        pausePlay();
        FeedZhuGeIO.sFeedLocation = "详情页顶部";
        FeedZhuGeIO.addVideoLog("视频 - 分享 - 点击", mVideoData);
        new ShareDialogFragment.Builder(this)
                .setShareModel(mShareModel)
                .setFeed(mVideoData)
                .show();
    }

    @Override
    public void onFullscreenClick(View v) {
        // Locks landscape; the orientation listener lifts the lock again when auto-rotate is on.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ZhuGeIO.Event.id("视频详情页 - 全屏 - 点击").track();
    }

    /**
     * Counts a play directly because replay does not go through onPrepared.
     */
    @Override
    public void onReplayClick(View v) {
        //视频播放结束之后，中间页面图标显示隐藏
        mFeedVideoControllers.updateTopView();
        //重新播放
        mFeedVideoView.replay();

        increasePlayCount();

        addReplayLog();
    }

    private void addReplayLog() {
        if(isLandscape()){
            FeedZhuGeIO.sFeedLocation = "全屏";
        }else{
            FeedZhuGeIO.sFeedLocation = "详情页播放器";
        }
        FeedZhuGeIO.addVideoLog("视频 - 重播 - 点击", mVideoData);
    }

    @Override
    public void onLikeClick(View v) {
        mOnPlayerListener.onClickLike();
    }


    @Override
    public void onShareClick(View v) {
        pausePlay();
        // Landscape uses the video share dialog and portrait the normal one; playback is paused in
        // both cases and the click is logged.
        if (isLandscape()) {
            new ShareVideoDialogFragment.Builder(this)
                    .setShareModel(mShareModel)
                    .setFeed(mVideoData)
                    .show();
        } else {
            new ShareDialogFragment.Builder(this)
                    .setShareModel(mShareModel)
                    .setFeed(mVideoData)
                    .show();
        }
        addShareLog();
    }

    private void addShareLog() {
        initLogLocation();
        FeedZhuGeIO.addVideoLog("视频 - 分享 - 点击", mVideoData);
    }


    @Override
    public void onRelatedVideoClick(int position, FeedTimeLineItemModelWrapper recommendItemModel) {
        if (mVideoFeedPresenter != null) {
            //隐藏完成view和replay view，显示loading view
            mFeedVideoControllers.removeCompleteView();
            mFeedVideoControllers.showLoading(true);
            mFeedVideoControllers.removeReplayView();

            //视频详情页加载点击的推荐视频的数据
            mVideoFeedPresenter.setFeedTimeLineItemModel(recommendItemModel);
            mVideoFeedPresenter.fetchRelatedRecommendVideoFeedDetail();
        }

        addRecommendVideoClickLog(position, recommendItemModel.getMeta().getTitle());
    }

    private void addRecommendVideoClickLog(int position, String title) {
        //视频播放器 - 视频推荐 - 点击
        ZhuGeIO.Event.id("视频播放器 - 视频推荐 - 点击").put("视频标题", title).put("位置", position).track();
    }

    @Override
    public void onRetryClick(View v) {
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.net_status_error_no_connection);
        } else {
            mFeedVideoControllers.removeHintViewsAndUpdateControlsView();
            mFeedVideoView.registerTouchListener();
            mFeedVideoView.setVideoURI(getVideoURI());

            ZhuGeIO.Event.id("视频详情页 - 重新加载 - 点击").track();
        }
    }

    @Override
    public boolean onError(Exception e) {
        mFeedVideoView.unregisterTouchListener();
        mFeedVideoControllers.showRetryView();
        mFeedVideoControllers.showSolsaTorControlsContainer();

        ZhuGeIO.Event.id("视频详情页 - 播放器 - 视频加载失败")
                .put("视频标题名称", mVideoData.getMeta().getTitle())
                .put("失败原因", "1")
                .track();

        return false;
    }

    /**
     * Lets the host handle like clicks from the player, since onLikeClick does nothing else.
     */
    public interface OnPlayerListener {
        void onClickLike();
    }
}
