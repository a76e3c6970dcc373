/*
 * Shows one finished run, launched with a RunningResultData, an origin flag and a guest flag
 * packed into its arguments. onViewCreated adjusts which buttons show, fills RunningDataView, and
 * loads the route trace from cache only so it can be drawn on the parent's map. The polygon
 * overlay and the kilometre markers are each toggled by storing the on/off state in their icon's
 * drawable level. Sharing reuses the last url and text from the presenter unless the camera has
 * moved since; otherwise it screenshots the map and passes the image to SharePresenter. Share
 * events from the bus become analytics events.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.component.running.helper.DistanceFormatter;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.ShareEvent;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.bean.model.RunningTrace;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.running.presenter.SharePresenter;
import com.solsator.fitzero.ui.running.share.ShareContract;
import com.solsator.fitzero.ui.running.view.RunningDataView;
import com.solsator.fitzero.ui.share.ShareBitmapActivity;
import com.solsator.fitzero.ui.widget.dialog.DialogHelper;
import com.squareup.otto.Subscribe;

import rx.Subscription;

public class RunningRecordFragment extends RouteFragment implements ShareContract.ShareView {

    /**
     * Values for the from_where argument: RESULT shows the close-and-share bar, while HISTORY
     * leaves the layout as inflated.
     */
    public static final int FROM_WHERE_RESULT = 0;
    public static final int FROM_WHERE_HISTORY = 1;

    private static final String RUNNING_DATA_KEY = "running_data";
    private static final String FROM_WHERE_KEY = "from_where";
    private static final String IS_GUEST_STATE_KEY = "is_guest_state";

    @Bind(R.id.running_data_view)
    RunningDataView mRunningDataView;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_show_map)
    ImageView mIvShowMap;
    @Bind(R.id.iv_show_km)
    ImageView mIvShowKm;
    @Bind(R.id.iv_location)
    ImageView mIvLocation;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.rl_close_and_share_layout)
    RelativeLayout mRlCloseAndShareLayout;

    private RunningResultData runningData;

    /**
     * Handle of the cache-only trace load, cancelled in onDestroyView.
     */
    private Subscription subscription;

    /**
     * Stays null until the trace load delivers a result, and onClickLocation does nothing while it
     * is null.
     */
    private RunningTrace runningTrace;

    private SharePresenter sharePresenter;

    /**
     * Url and text of the last prepared share, reused by onClickShare while cameraMoved is false.
     */
    private String shareText;
    private String shareUrl;
    /**
     * Platform type from the latest status-100 ShareEvent, read when a status-1 event arrives.
     */
    private int shareType;
    /**
     * Set by every finished camera change and cleared after each share click, which forces a fresh
     * screenshot once the map has moved.
     */
    private boolean cameraMoved;

    /**
     * Shorthand that launches in non-guest state.
     */
    public static void start(Context context, RunningResultData runningData, int fromWhere) {
        start(context, runningData, fromWhere, false);
    }

    /**
     * Hosts this fragment in SimpleFragmentActivity with a null title; the three keys written here
     * are the ones onViewCreated reads back.
     */
    public static void start(Context context, RunningResultData runningData, int fromWhere, boolean isGuestState) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RUNNING_DATA_KEY, runningData);
        bundle.putInt(FROM_WHERE_KEY, fromWhere);
        bundle.putBoolean(IS_GUEST_STATE_KEY, isGuestState);
        context.startActivity(SimpleFragmentActivity.newIntent(context, null, RunningRecordFragment.class, bundle));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_running_record;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Button visibility is set from the flags before any run data is filled in.
        Bundle arguments = getArguments();
        handleArguments(arguments);

        addStartEndMarkers();

        if (arguments != null) {
            runningData = (RunningResultData) arguments.getSerializable(RUNNING_DATA_KEY);
            if (runningData != null) {
                mRunningDataView.setRunningEndTime(runningData.getFormatCreateAt());
                // Formats two decimals plus the unit, for example 5.126 becomes "5.13km".
                mRunningDataView.setDistance(String.format("%.2fkm", runningData.getDistanceKilometre()));
                mRunningDataView.setDuration(TimeUtils.formatTiming(runningData.getDurationSecond()));
                mRunningDataView.setAveragepace(String.valueOf(DistanceFormatter.format(runningData.getPaceSecond())));
                mRunningDataView.setKilocalorie(String.valueOf(runningData.getKilocalorie()));

                // Trace
                if (!TextUtils.isEmpty(runningData.getTraceUrl())) {
                    // setOnlyUseCache(true) restricts the lookup to the cached trace, and the
                    // subscription is kept so the load can be cancelled when the view goes away.
                    subscription = RepositoryFactory.getRunningRepo().getRunningTrace(runningData.getTraceUrl()).setOnlyUseCache(true)
                            .getObservable(true).subscribe(new ApiSubscriber<RunningTrace>() {
                                @Override
                                public void onSuccess(RunningTrace data) {
                                    onTraceLoaded(data);
                                }

                                public void onTraceLoaded(RunningTrace runningTrace) {
                                    // A null result leaves runningTrace null, so nothing is drawn
                                    // and the location button stays inert.
                                    if (runningTrace != null) {
                                        RunningRecordFragment.this.runningTrace = runningTrace;
                                        setTracePoints(runningTrace.getRouteList());
                                        // For runs flagged to hide the map, the polygon is shown
                                        // and the map icon is moved to level 1 before the route is
                                        // drawn.
                                        if (runningData.isHideMap()) {
                                            getStartLatLng();
                                        }
                                        drawRoute();
                                    }
                                }
                            });
                }

                // Runs whether or not a trace url exists and without waiting for the load.
                fitRouteBounds();

            }
        }
    }


    private void fitRouteBounds() {
        // 隐藏 KM 标志按钮: 如果跑步距离小于 1 公里
        float distanceKilometer = runningData.getDistanceKilometre();
        // Only distances strictly under 1 hide the button: 0.8 hides it, 1.0 keeps it.
        if (distanceKilometer < 1) {
            mIvShowKm.setVisibility(View.GONE);
        }
    }

    private void addStartEndMarkers() {
        // Creates the SharePresenter and attaches this fragment as its ShareView; the screenshot
        // path in onClickShare calls this presenter.
        sharePresenter = new SharePresenter();
        sharePresenter.attachView(this);
    }

    private void handleArguments(Bundle arguments) {
        // A missing from_where reads as 0, which equals FROM_WHERE_RESULT.
        int fromWhere = arguments.getInt(FROM_WHERE_KEY);
        boolean isGuestState = arguments.getBoolean(IS_GUEST_STATE_KEY);
        if (fromWhere == FROM_WHERE_RESULT) {
            mIvClose.setVisibility(View.GONE);
            mRlCloseAndShareLayout.setVisibility(View.VISIBLE);

            //in guest state
            if (isGuestState) {
                // Guests lose both the share icon and the map toggle icon.
                mIvShare.setVisibility(View.GONE);
                mIvShowMap.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onClickBack() {
        // Both back and close end the whole hosting activity.
        getActivity().finish();
    }

    @OnClick(R.id.iv_location)
    public void onClickLocation() {
        if (runningTrace == null) {
            return;
        }
        refitBounds();
    }

    @OnClick(R.id.iv_show_map)
    public void onShowOrHideMap() {
        // At level 0 the polygon is shown and the icon moves to 1; at level 1 the polygon is
        // hidden and the icon returns to 0. The drawable level is the only record of this toggle.
        if (isMapShowing()) {
            getStartLatLng();
        } else {
            scrollToCenter();
        }
    }


    private void scrollToCenter() {
        hidePolygon();
        mIvShowMap.getDrawable().setLevel(0);
    }

    private void getStartLatLng() {
        showPolygon();
        mIvShowMap.getDrawable().setLevel(1);
    }

    private boolean isMapShowing() {
        return mIvShowMap.getDrawable().getLevel() == 0;
    }

    @OnClick(R.id.iv_show_km)
    public void onShowOrHideKm() {
        // Uses the same level scheme for kilometre markers: 0 shows them and moves the icon to 1,
        // while 1 hides them through getKilometerPoints.
        if (mIvShowKm.getDrawable().getLevel() == 0) {
            showKilometerMarkers();
            mIvShowKm.getDrawable().setLevel(1);
        } else {
            getKilometerPoints();
        }
    }

    private void getKilometerPoints() {
        // Acts only when the markers are on, so calling it with markers off does nothing;
        // onClickShare calls it unconditionally on that basis.
        if (mIvShowKm.getDrawable().getLevel() != 0) {
            hideKilometerMarkers();
            mIvShowKm.getDrawable().setLevel(0);
        }
    }

    @OnClick(R.id.iv_share)
    public void onClickShare() {
        // Markers are switched off first, whichever branch follows.
        getKilometerPoints();
        // For example, the first share has no url, so the map is captured; once
        // onShareContentReady stores the url, a second share with no map movement reuses it, but a
        // camera change in between sets cameraMoved and forces a new capture.
        if (!TextUtils.isEmpty(shareUrl) && !cameraMoved) {
            ShareBitmapActivity.start(getContext(), shareUrl, shareText);
        } else {
            // The loading dialog stays up until onShareContentReady dismisses it.
            DialogHelper.show(getActivity(), R.string.loading_lable);

            getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    sharePresenter.shareImage(getActivity(), bitmap, runningData);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {

                }
            });
        }
        // Reset on both paths, so only camera changes after this click make the stored share
        // stale.
        cameraMoved = false;
        trackEvent("跑步结果页 - 分享 - 点击");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the trace load before unbinding so onTraceLoaded cannot reach nulled views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onShareContentReady(String url, String shareText) {
        // The url and text are stored and the dialog dismissed before the view check, so the
        // result stays cached and the dialog closes even if the view is gone.
        this.shareUrl = url;
        this.shareText = shareText;
        DialogHelper.dismiss();
        // Skips opening the share screen once the fragment has lost its view or context.
        if (getView() == null || getContext() == null) {
            return;
        }
        ShareBitmapActivity.start(getContext(), url, shareText);
    }

    @Override
    public void onShareFailed(Throwable e) {
        // The stored url and text are left as they were.
        DialogHelper.showError("分享失败");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);
        // Any finished pan or zoom marks the stored share image as stale.
        cameraMoved = true;
    }

    @Subscribe
    public void onShareEvent(ShareEvent event) {
        // Status 100 records the chosen platform, status 1 logs a success tagged with that
        // platform, and other statuses are ignored.
        if (event.status == 100) {
            shareType = event.type;
        } else if (event.status == 1) {
            String platformName = "";
            // Types outside 1 to 4 leave the platform name empty in the event.
            switch (shareType) {
                case 1:
                    platformName = "微信";
                    break;
                case 2:
                    platformName = "朋友圈";
                    break;
                case 3:
                    platformName = "微博";
                    break;
                case 4:
                    platformName = "QQ 空间";
                    break;
            }
            Analytics.EventBuilder.event("跑步结果页 - 分享 - 成功")
                    .put("平台名称", platformName)
                    .send();
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        trackEvent("跑步数据页面 - 展示");
    }
}
