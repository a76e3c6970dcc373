/*
 * Shows the outdoor-running start screen: a map centred on the user's location, a goal panel, and
 * a start button that opens the right kind of run. A goal dialog records a running type and target
 * value in fields; the start click later reads them to choose between free, distance and time
 * runs. Location comes from a continuous high-accuracy client handed to the base map fragment.
 * Each fix re-centres and zooms the map. Starting needs GPS to be on; otherwise a dialog sends the
 * user to location settings and appears again on return while GPS is still off.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.component.running.helper.DistanceFormatter;
import com.solsator.fitzero.data.bean.event.ActivityLifeCycleEvent;
import com.solsator.fitzero.data.bean.model.RunningType;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.running.activity.OutDoorRunningActivity;
import com.solsator.fitzero.ui.running.view.GoalDialog;
import com.solsator.fitzero.ui.widget.SubTextLayout;
import com.squareup.otto.Subscribe;

import rx.functions.Action1;

public class StartRunningFragment extends BasicMapFragment {

    private static final int REQUEST_LOCATION_SETTINGS = 0;

    @Bind(R.id.layout_target)
    SubTextLayout mTargetInfo;

    @Bind(R.id.btn_start)
    View mStartBtn;
    @Bind(R.id.mapView)
    MapView mMapView;

    private GoalDialog goalDialog;

    /**
     * Stays null until a goal is chosen, and onStartClick treats null as a free run.
     */
    private RunningType runningType;
    private float targetValue;

    /**
     * Hosts this fragment in a SimpleFragmentActivity; requestLocationPermission relies on that
     * host type through its cast.
     */
    public static void launch(Context activity){
        String title = ResourceUtils.getString(R.string.running_outdoor);
        Intent intent = SimpleFragmentActivity.newIntent(activity, title, StartRunningFragment.class, null);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("跑步首页 - 展示");

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        goalDialog = new GoalDialog(getActivity());
        // The listener only records the choice and updates the goal panel; nothing starts until
        // the start button is pressed.
        goalDialog.setGoalSelectListener(new GoalDialog.GoalSelectListener() {
            @Override
            public void onGoalSelected(RunningType runningType, RunningType.TypeValue item) {
                StartRunningFragment.this.runningType = runningType;
                StartRunningFragment.this.targetValue = item.value;

                // type ids: 0 free run, 1 distance run, 2 time run
                if(runningType.id == 0){
                    // Single spaces overwrite any earlier distance or time text when switching
                    // back to a free run.
                    mTargetInfo.setMainText(" ");
                    mTargetInfo.setSubText(" ");
                }

                else if(runningType.id == 1){
                    // The float is shown as is, so a value of 5 appears as "5.0".
                    mTargetInfo.setMainText(String.valueOf(item.value));
                    mTargetInfo.setSubText(item.unit);
                }

                else if(runningType.id == 2){
                    // Truncated for display, so 30.0 appears as "30".
                    mTargetInfo.setMainText(String.valueOf((int)item.value));
                    mTargetInfo.setSubText(item.unit);
                }
            }
        });

        initLocationClient();
    }

    private void initLocationClient() {
        // Kept in a local variable only; from here on the base fragment owns the client through
        // setLocationClient.
        AMapLocationClient mLocationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Continuous updates, so onLocationChanged fires repeatedly rather than once.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        setLocationClient(mLocationClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_running;
    }

    @Override
    protected MapView createMapView(View parentView) {
        return mMapView;
    }

    @Override
    protected void configureMap(AMap map) {
        super.configureMap(map);
        map.getUiSettings().setAllGesturesEnabled(false);

        // Deferred until after layout, because getTop and getBottom stay 0 until the views are
        // measured; the null check covers a post that runs after unbind has cleared the fields.
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView != null) {
                    int top = mStartBtn.getTop();
                    int bottom = mTargetInfo.getBottom();

                    // center the location point between the goal info and the start button
                    getMap().setPointToCenter(ResourceUtils.getScreenWidth() / 2, (top + bottom) / 2);
                }
            }
        });


        map.setMyLocationType(2);
        map.setMyLocationStyle(createLocationStyle());
    }

    @NonNull
    private MyLocationStyle createLocationStyle() {
        return new MyLocationStyle()
                    .radiusFillColor(0x4c1e8cbe)
                    .strokeWidth(0)
                    .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point_2));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestLocationPermission();
        setupSettingsButton();
    }

    private void showGoalDialog(){
        goalDialog.show();
    }

    /**
     * Looks up the view in the host activity's layout rather than the fragment's, so the host must
     * provide action_image_1 or the cast and calls fail.
     */
    private void setupSettingsButton() {
        ImageView settingsButton = (ImageView) getActivity().findViewById(R.id.action_image_1);
        settingsButton.setImageResource(R.drawable.selector_icon_settings);
        settingsButton.setVisibility(View.VISIBLE);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RunningSettingFragment.start(v.getContext());
            }
        });
    }

    @OnClick(R.id.btn_set_goal)
    public void onClickSetGoal() {
        logEvent("跑步首页 - 设定目标 - 点击");
        hideInfoWindow();
        showGoalDialog();
    }


    @OnClick(R.id.btn_start)
    public void onStartClick(View v){
        boolean isGPSAvailable = DistanceFormatter.isGpsEnabled(getActivity().getApplicationContext());
        if(isGPSAvailable){
            String runMode = "";
            // No goal chosen yet and an explicit free-run goal both start a free run.
            if(runningType == null  || runningType.id == 0){
                runMode = "自由跑";
                OutDoorRunningActivity.startFreeRun(getActivity(), v);
            }

            else if(runningType.id == 1){
                runMode = "距离跑";
                OutDoorRunningActivity.startDistanceRun(getActivity(), targetValue, v);
            }

            else if(runningType.id == 2){
                runMode = "时长跑";
                // The cast binds before the multiplication, so the target is truncated first: 25.7
                // becomes 25 * 60 = 1500.
                OutDoorRunningActivity.startTimeRun(getActivity(), (int) targetValue * 60, v);
            }

            // A type id other than 0, 1 or 2 starts no run but still logs the event, with an empty
            // mode.
            buildEvent("跑步首页 - 开始跑步 - 点击")
                    .put("跑步模式", runMode)
                    .send();


            // The dialog is released once a run has been launched; the GPS-off branch keeps it.
            if(goalDialog != null) {
                goalDialog.release();
            }
        }else {
            showGpsDialog();
        }
    }

    /**
     * Denial and error both end in the same toast. Neither blocks the start button, which checks
     * only GPS.
     */
    private void requestLocationPermission() {
        ((SimpleFragmentActivity) getActivity())
                .getPermissionHelper()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean yes) {
                        onLocationPermissionResult(yes);
                    }

                    public void onLocationPermissionResult(Boolean yes) {
                        if(!yes) {
                            ToastUtils.showToast("开启定位才能开始跑步哦");
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLocationPermissionError(throwable);
                    }

                    public void onLocationPermissionError(Throwable throwable) {
                        ToastUtils.showToast("开启定位才能开始跑步哦");
                    }

                });
    }

    private void showGpsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("需要开启GPS")
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The request code lets onActivityResult recognise the return from the
                        // settings screen.
                        startActivityForResult(i, REQUEST_LOCATION_SETTINGS);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
       super.onLocationChanged(aMapLocation);
       if (aMapLocation != null) {
            // An error code of 0 marks a successful fix; failed fixes leave the map where it is.
            if (aMapLocation.getErrorCode() == 0) {
                centerMapOn(aMapLocation);
                zoomMapTo(17);
            }
        }
    }

    @Override
    protected Marker createMarker(LatLng latLng) {
        return null;
    }

    @Override
    public void onBearingChanged(float bearing) {
        super.onBearingChanged(bearing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user may come back without turning GPS on, so the dialog appears again until they
        // cancel or enable it.
        if(requestCode == REQUEST_LOCATION_SETTINGS){
            if(!DistanceFormatter.isGpsEnabled(getContext())){
                showGpsDialog();
            }
        }
    }

    @Override
    public String getTitle() {
        return "跑步首页";
    }

    /**
     * Finishes this screen's host activity when the event names OutDoorRunningActivity, matched by
     * its simple class name, so the start screen does not stay behind that activity.
     */
    @Subscribe
    public void onActivityLifeCycleEvent(ActivityLifeCycleEvent event) {
        if (TextUtils.equals(event.getActivityName(), OutDoorRunningActivity.class.getSimpleName())) {
            getActivity().finish();
        }
    }
}
