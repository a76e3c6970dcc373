/*
 * Shows the result of a finished run and lets the user upload it, post it to the feed or share it.
 * start packs a RunningResultData and a running mode into the arguments for a
 * SimpleFragmentActivity; onCreate reads them, and onViewCreated then builds the screen. A
 * RouteFragment draws the route in the map container, the data view shows the run's figures, and a
 * GetTrainingFeelingView overlay asks how the run felt. The action icons stay disabled until
 * onOptionChosen records a feeling level. Uploading and sharing both take a map screenshot and
 * pass it to UploadRunningPresenter. Its callbacks update the result view and set the flags that
 * decide how close, back and share behave.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.AppConfig;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.activity.CreateFeedActivity;
import com.solsator.fitzero.ui.running.contract.UploadRunningContract;
import com.solsator.fitzero.ui.running.presenter.UploadRunningPresenter;
import com.solsator.fitzero.ui.running.view.RunningDataView;
import com.solsator.fitzero.ui.share.ShareBitmapActivity;
import com.solsator.fitzero.ui.training.view.GetTrainingFeelingView;
import com.solsator.fitzero.ui.training.view.UploadTrainingResultView;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.Locale;

/**
 * 跑步结果页面
 */
public class UploadRunningDataFragment extends BaseFragment
        implements SimpleFragmentActivity.BackHandler, UploadRunningContract.ResultCallback,
        RouteFragment.OnMapSettledListener, GetTrainingFeelingView.ExitAnimationListener {

    /**
     * Argument keys written by start and read back in readArguments; both sides must use the same
     * constants.
     */
    private static final String EXTRA_RUNNING_RESULT = "running_result";
    private static final String EXTRA_RUNNING_TYPE = "running_type";

    @Bind(R.id.map_container)
    FrameLayout mMapContainer;
    @Bind(R.id.upload_training_result_view)
    UploadTrainingResultView mUploadRunningResultView;
    @Bind(R.id.ll_post_operation_layout)
    LinearLayout mLlPostOperationLayout;
    @Bind(R.id.fl_root_view)
    RelativeLayout mFlRootView;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.running_data_view)
    RunningDataView mRunningDataView;
    @Bind(R.id.iv_show_map)
    ImageView mIvShowMap;
    @Bind(R.id.iv_show_km)
    ImageView mIvShowKm;
    @Bind(R.id.iv_location)
    ImageView mIvLocation;

    private RouteFragment routeFragment;

    private GetTrainingFeelingView trainingFeelingView;

    /**
     * Stays -1 until the user picks an option in the feeling overlay. hasTrainingFeeling tests for
     * this value, and the level is sent as the run's experience on upload.
     */
    private int trainingFeelingLevel = -1;
    private RunningResultData runningResult;

    private int runningType;

    private UploadRunningPresenter presenter;
    /**
     * Set only by the upload callbacks. While it is false, close and back ask for confirmation
     * instead of finishing straight away.
     */
    private boolean uploadSucceeded;

    /**
     * Total count from the last successful upload response, passed on to the feed screen; it stays
     * 0 until an upload succeeds.
     */
    private int totalCount;

    /**
     * Link and title cached from onShareReady, so clickShare can reopen the share screen without
     * taking a new screenshot.
     */
    private String shareUrl;
    private String shareTitle;
    /**
     * Set by onMapSettled and cleared on each share click, so a cached share link is reused only
     * while the map has not settled again since.
     */
    private boolean shareNeedsRefresh;

    /**
     * Platform type taken from a status-100 share event. It is kept until a later success event
     * names that platform in analytics.
     */
    private int sharePlatformType;

    public static void start(Context context, RunningResultData runningResult, int runningType) {
        // The capacity of two matches the two extras put below.
        Bundle bundle = new Bundle(2);
        bundle.putSerializable(EXTRA_RUNNING_RESULT, runningResult);
        bundle.putInt(EXTRA_RUNNING_TYPE, runningType);
        context.startActivity(SimpleFragmentActivity.newIntent(context, null,
                UploadRunningDataFragment.class, bundle));
    }

    /**
     * Gives the presenter the hosting activity through the contract interface.
     */
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_running_data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers itself as back handler only when its host is a
        // SimpleFragmentActivity.
        if (getActivity() instanceof SimpleFragmentActivity) {
            ((SimpleFragmentActivity) getActivity()).setBackHandler(this);
        }
        // Arguments are read here, before onViewCreated, because the setup steps there dereference
        // runningResult.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before the listeners that end in presenter calls. The icons
        // are disabled last, so nothing can be shared or closed from them before a feeling level
        // exists; onOptionChosen enables them.
        initPresenter();
        bindResultViewListeners();
        setupRouteFragment();
        showTrainingFeelingView();
        showRunningData();
        hideKmIconIfShort();
        setActionButtonsEnabled(false);
    }

    private void setActionButtonsEnabled(boolean enabled) {
        mIvShowKm.setEnabled(enabled);
        mIvLocation.setEnabled(enabled);
        mIvShowMap.setEnabled(enabled);
        mIvClose.setEnabled(enabled);
        mIvShare.setEnabled(enabled);
    }

    /**
     * A run under one kilometre hides the kilometre icon. For example, 0.8 km hides it, while 1.0
     * km or more keeps it visible.
     */
    private void hideKmIconIfShort() {
        if (runningResult.getDistanceKilometre() < 1f) {
            mIvShowKm.setVisibility(View.GONE);
        }
    }

    private void initPresenter() {
        presenter = new UploadRunningPresenter();
        presenter.attachView(this);
    }

    private void showTrainingFeelingView() {
        trainingFeelingView = new GetTrainingFeelingView(getContext());
        trainingFeelingView.setAvatarView(mUploadRunningResultView.getAvatarView());

        trainingFeelingView.setExitAnimationListener(this);

        // The overlay is added after a 300 ms delay, and positionFeelingView runs right after
        // addView to read the avatar's current screen position. A copy already in the root view is
        // removed first, because adding a view that already has a parent throws
        // IllegalStateException.
        mFlRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFlRootView.indexOfChild(trainingFeelingView) > 0) {
                    mFlRootView.removeView(trainingFeelingView);
                }
                trainingFeelingView.showDescription();
                mFlRootView.addView(trainingFeelingView);
                positionFeelingView();
            }
        }, 300);
    }

    private void setupRouteFragment() {
        routeFragment = new RouteFragment();
        // commit only schedules the add. The route points, the draw call and the settle listener
        // are given to the new instance straight away, without waiting for it to attach.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.map_container, routeFragment);
        transaction.commit();

        routeFragment.setTracePoints(runningResult.getRouteList());
        routeFragment.drawRoute();
        routeFragment.setOnMapSettledListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy can run without onViewCreated having run, and then initPresenter never created
        // a presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void bindResultViewListeners() {
        bindUploadClickListener();
        bindRetryClickListener();
        bindFeelingListener();
    }

    private void bindFeelingListener() {
        // Both feed actions go through openCreateFeed. onRetry opens the editor without posting,
        // and onPost asks it to post immediately.
        mUploadRunningResultView.setResultActionListener(new UploadTrainingResultView.ResultActionListener() {
            @Override
            public void onRetry() {
                trackEvent("跑步结果页 - 输入框 - 点击");
                openCreateFeed(false);
            }

            @Override
            public void onPost() {
                trackEvent("跑步结果页 - 发布 - 点击");
                openCreateFeed(true);
            }
        });
    }

    private void bindRetryClickListener() {
        // The retry button and the first upload button share one path through uploadRunningData.
        // The NBSEventTraceEngine calls bracket each click for the tracing agent.
        mUploadRunningResultView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                trackEvent("跑步结果页 - 重新上传跑步数据 - 点击");
                uploadRunningData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void bindUploadClickListener() {
        mUploadRunningResultView.setRunningClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                trackEvent("跑步结果页 - 上传跑步数据 - 点击");
                uploadRunningData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Without a network it only shows a toast and returns false. Otherwise it switches the result
     * view to uploading, shows a loading dialog and requests the map screenshot. The upload itself
     * starts in the screenshot callback, and its outcome arrives in onUploadSuccess or
     * onUploadFailed.
     */
    private boolean uploadRunningData() {
        boolean validates = true;
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            ToastUtils.showToast(R.string.upload_running_failed_no_network);
            validates = false;
        } else {
            mUploadRunningResultView.showRetryState();
            mUploadRunningResultView.resetToUploading();
            DialogHelper.showLoading(getActivity(), getResources().getString(R.string.uploading));
            prepareUploadState();
            captureMapScreenshot();
        }
        return validates;
    }

    private void prepareUploadState() {
        // performClick runs the location handler, which refits the route to its bounds, and
        // resetKmIcon hides the kilometre markers. The screenshot therefore shows the whole route
        // without markers. The current map-hidden state is stored in the data being uploaded.
        mIvLocation.performClick();
        resetKmIcon();
        runningResult.setHideMap(isMapHidden());
    }

    private void captureMapScreenshot() {
        // The feeling level chosen in onOptionChosen is stored here, just before the upload, so
        // the uploaded data carries it.
        runningResult.setExperience(trainingFeelingLevel);

        AMap map = routeFragment.getMap();
        // Only the single-argument callback continues the upload, handing runningResult and the
        // bitmap to the presenter. The overload with the extra int does nothing.
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                presenter.uploadWithScreenshot(runningResult, bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    private void readArguments() {
        runningResult = (RunningResultData) getArguments().getSerializable(EXTRA_RUNNING_RESULT);
        runningType = getArguments().getInt(EXTRA_RUNNING_TYPE);
    }

    private void showRunningData() {
        // The end time shown is the moment the screen is built, not a value from runningResult.
        mRunningDataView.setRunningEndTime(TimeUtils.formatRunningEndTime(System.currentTimeMillis()));
        // The distance uses two decimals in the default locale. For example, 5.126 km becomes
        // "5.13", or "5,13" where a comma is the decimal mark.
        String strDistance = String.format(Locale.getDefault(), "%.2f", runningResult.getDistanceKilometre());
        mRunningDataView.setDistance(getResources().getString(R.string.format_distance, strDistance));
        mRunningDataView.setDuration(TimeUtils.formatTiming(runningResult.getDurationSecond()));
        mRunningDataView.setKilocalorie(String.valueOf(runningResult.getKilocalorie()));
        mRunningDataView.setAveragepace(StringUtils.getPaceStr(runningResult.getPaceSecond()));
    }

    private void positionFeelingView() {
        // getLocationOnScreen fills the array with x then y. The overlay cuts its hole at that
        // point, sized by the avatar's width.
        int[] location = new int[2];
        View avatarView = mUploadRunningResultView.getAvatarView();
        avatarView.getLocationOnScreen(location);

        trainingFeelingView.showHole(location, avatarView.getWidth());
    }

    @Override
    public void onOptionChosen(int level) {
        // From here on hasTrainingFeeling is true, so back pressing starts to depend on the upload
        // result.
        trainingFeelingLevel = level;
        mFlRootView.removeView(trainingFeelingView);
        applyTrainingFeelingLevel();
        setActionButtonsEnabled(true);
        createEvent("跑步结果页 - 感觉反馈 - 选择").addProperty("跑步模式", getRunningModeName()).track();
    }

    private void applyTrainingFeelingLevel() {
        // The result view is given the level minus one, so level 3 becomes 2.
        mUploadRunningResultView.setTrainingFeelingLevel(trainingFeelingLevel - 1);
        mUploadRunningResultView.showRunning();
    }

    @Override
    public void onUploadSuccess(RunningResponseData responseData) {
        // Marking success lets close and back leave without asking. The track id and total count
        // kept here are later passed on by openCreateFeed. The feeling text set on the view is
        // what getTrainingFeelingText reads back.
        trackEvent("跑步结果页 - 上传跑步数据 - 成功");
        DialogHelper.showSuccess(R.string.upload_success);
        uploadSucceeded = true;
        runningResult.setTrackId(responseData.getTrackId());
        //设置文案
        String runningFeeling = AppConfig.getTrainingFeelingDescription(getContext(), trainingFeelingLevel);
        mUploadRunningResultView.setTrainingFeelingDes(runningFeeling);
        mUploadRunningResultView.showSuccessState();

        totalCount = responseData.getTotalCount();
    }

    @Override
    public void onUploadFailed(OkHttpException e) {
        // uploadSucceeded stays false, so leaving the screen still asks for confirmation.
        trackFailureEvent("跑步结果页 - 上传跑步数据 - 失败", e.getMessage());
        DialogHelper.showError(R.string.upload_running_failed);
        uploadSucceeded = false;
        mUploadRunningResultView.showFailedState();
    }

    @Override
    public void onShareReady(String shareUrl, String title) {
        // Caches the link and title for later share clicks. It then closes the loading dialog
        // opened in clickShare and opens the share screen.
        this.shareUrl = shareUrl;
        this.shareTitle = title;
        DialogHelper.dismiss();
        ShareBitmapActivity.start(getContext(), shareUrl, title);
    }

    @Override
    public void onShareFailed(Throwable throwable) {
        DialogHelper.showError("分享失败");
    }

    private void openCreateFeed(boolean isPostFeedImmediately) {
        // Bundles the run figures, the feeling level and its text, the track id and total count
        // from the upload, and whether to post at once. The activity then finishes, so this result
        // screen is not returned to.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_camera_from_where", 8);
        bundle.putInt("calories", runningResult.getKilocalorie());
        bundle.putInt("duration", runningResult.getDurationSecond());
        bundle.putFloat("distance", runningResult.getDistanceKilometre());
        bundle.putInt("experience", trainingFeelingLevel);
        bundle.putString("running_feeling_text", getTrainingFeelingText());
        bundle.putLong("track_id", runningResult.getTrackId());
        bundle.putBoolean("is_post_feed_immediately", isPostFeedImmediately);
        bundle.putInt("total_count", totalCount);
        CreateFeedActivity.start(getContext(), bundle);
        getActivity().finish();
    }

    private String getTrainingFeelingText() {
        return mUploadRunningResultView.getTrainingFeelingDes();
    }

    @OnClick(R.id.iv_close)
    public void clickClose() {
        trackEvent("跑步结果页 - 关闭 - 点击");
        // After a successful upload, close finishes at once; otherwise the confirmation dialog
        // decides.
        if (uploadSucceeded) {
            getActivity().finish();
        } else {
            showExitConfirmDialog();
        }
    }

    @OnClick(R.id.iv_share)
    public void clickShare() {
        // Markers are hidden before any new screenshot is taken.
        resetKmIcon();
        // reuse the last share image unless the map has changed since it was made
        if (!TextUtils.isEmpty(shareUrl) && !shareNeedsRefresh) {
            ShareBitmapActivity.start(getContext(), shareUrl, shareTitle);
        } else {
            DialogHelper.showLoading(getActivity(), R.string.loading_lable);
            // A fresh screenshot goes to the presenter, which answers with onShareReady or
            // onShareFailed.
            AMap map = routeFragment.getMap();
            map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    presenter.shareWithScreenshot(getActivity(), bitmap, runningResult);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                }
            });
        }
        // The flag is cleared in both branches. Only a later onMapSettled marks the cached link
        // stale again.
        shareNeedsRefresh = false;
        logEvent("跑步结果页 - 分享 - 点击");
    }

    @OnClick(R.id.iv_location)
    public void onClickLocation() {
        // uploadRunningData also reaches this handler, through performClick in prepareUploadState.
        if (runningResult != null) {
            routeFragment.refitBounds();
        }
    }

    @OnClick(R.id.iv_show_map)
    public void onShowOrHideMap() {
        // Each click flips the map icon's drawable level between 0 and 1, which is the state
        // isMapHidden reads. It also calls hidePolygon or showPolygon to match.
        if (isMapHidden()) {
            routeFragment.hidePolygon();
            mIvShowMap.getDrawable().setLevel(0);
        } else {
            routeFragment.showPolygon();
            mIvShowMap.getDrawable().setLevel(1);
        }
    }

    /**
     * @return false:显示 true:隐藏
     */
    private boolean isMapHidden() {
        return mIvShowMap.getDrawable().getLevel() == 1;
    }

    @OnClick(R.id.iv_show_km)
    public void onShowOrHideKm() {
        // Level 0 means the markers are off: a click shows them and sets level 1, and the next
        // click goes through resetKmIcon.
        if (mIvShowKm.getDrawable().getLevel() == 0) {
            routeFragment.showKilometerMarkers();
            mIvShowKm.getDrawable().setLevel(1);
        } else {
            resetKmIcon();
        }
    }

    private void resetKmIcon() {
        // Does nothing when the markers are already off, so upload and share can call it
        // unconditionally.
        if (mIvShowKm.getDrawable().getLevel() != 0) {
            routeFragment.hideKilometerMarkers();
            mIvShowKm.getDrawable().setLevel(0);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true before a feeling is chosen. It also returns true while no upload has
        // succeeded, and then shows the exit dialog too. After a successful upload it returns
        // false.
        if (hasTrainingFeeling()) {
            if (!uploadSucceeded) {
                showExitConfirmDialog();
            }
            return !uploadSucceeded;
        } else {
            return true;
        }
    }

    private boolean hasTrainingFeeling() {
        return trainingFeelingLevel != -1;
    }

    private void showExitConfirmDialog() {
        // The positive button finishes the activity; the negative button only dismisses the
        // dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.please_connect_network)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Subscribe
    public void onShareEvent(ShareEvent event) {
        // Status 100 records the platform type. Status 1 logs a success event with that platform's
        // name, which is empty for any type other than 1 to 4. Other statuses are ignored.
        if (event.status == 100) {
            sharePlatformType = event.type;
        } else if (event.status == 1) {
            String shareType = "";
            switch (sharePlatformType) {
                case 1:
                    shareType = "微信";
                    break;
                case 2:
                    shareType = "朋友圈";
                    break;
                case 3:
                    shareType = "微博";
                    break;
                case 4:
                    shareType = "QQ 空间";
                    break;
                default:
                    shareType = "";
                    break;
            }
            createEvent("跑步结果页 - 分享 - 成功").addProperty("平台名称", shareType).track();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        logEvent("跑步结果页 - 展示");
    }

    @Override
    public void onMapSettled() {
        // RouteFragment calls this when the map settles; it only marks the cached share link as
        // stale.
        shareNeedsRefresh = true;
    }

    private void trackEvent(String event) {
        // Each event carries the running mode and a Y or N flag for the hidden map, read from the
        // map icon at the time of tracking.
        createEvent(event)
                .addProperty("跑步模式", getRunningModeName())
                .addProperty("隐藏地图", isMapHidden() ? "Y" : "N")
                .track();
    }

    private void trackFailureEvent(String event, String message) {
        // Adds the same properties as trackEvent, plus the failure message.
        createEvent(event)
                .addProperty("跑步模式", getRunningModeName())
                .addProperty("隐藏地图", isMapHidden() ? "Y" : "N")
                .addProperty("失败原因", message)
                .track();
    }

    private String getRunningModeName() {
        // Types 0, 1 and 2 get mode names; any other value yields an empty string.
        String modeName = "";
        switch (runningType) {
            case 0:
                modeName = "自由跑";
                break;
            case 1:
                modeName = "距离跑";
                break;
            case 2:
                modeName = "时长跑";
                break;
        }
        return modeName;
    }
}
