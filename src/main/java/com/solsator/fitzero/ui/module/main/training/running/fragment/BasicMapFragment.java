/*
 * Abstract base fragment that hosts a map view supplied by a subclass and shows the device
 * position on it. Setup runs in onViewCreated. The fragment registers itself as the map's location
 * source: when the map calls activate, it listens on a location client that must first be given
 * through setLocationClient, and starts it. Each valid fix is stored. The first fix creates a
 * custom marker and later fixes move it. The camera is centred at zoom 17 once, as soon as both
 * the map has loaded and a fix exists. Fragment lifecycle calls are forwarded to the map view, and
 * a sensor helper that rotates the marker lives only between onResume and onPause.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDimen;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solsator.fitzero.R;
import com.solsator.fitzero.component.running.helper.SensorEventHelper;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public abstract class BasicMapFragment extends BaseFragment implements LocationSource, AMapLocationListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, SensorEventHelper.OnRotationChangeListener {

    /**
     * The map's own location callback; it is fed only while no custom location marker exists.
     */
    protected OnLocationChangedListener mListener;
    /**
     * Supplied from outside through setLocationClient; while it is null, every start and stop
     * request does nothing.
     */
    private AMapLocationClient mLocationClient;

    private MapView mMapView;
    private AMap mAmap;
    private SensorEventHelper mSensorHelper;

    /**
     * Remembered map type, so a type set before the map is ready is applied again in onMapLoaded.
     */
    private int mMapType = AMap.MAP_TYPE_NORMAL;
    private Marker mLocMarker;
    public static final String LOCATION_MARKER_FLAG = "当前位置";
    /**
     * Set on the first valid fix and never cleared; it decides between creating the marker and
     * moving it.
     */
    private boolean mFirstFix = false;

    /**
     * Filled by the generated binding class from resources rather than by a field lookup.
     */
    @BindColor(R.color.main_red)
    int mPolylineColor;
    @BindDimen(R.dimen.route_polyline_width)
    int mPolylineWidth;
    /**
     * Map view visibility saved at onPause and restored at onResume, so hiding the map during a
     * pause does not stick.
     */
    private int mVisibilityBeforeOnPause;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap(savedInstanceState, view);
    }

    private void initMap(@Nullable Bundle savedInstanceState, View v) {
        mMapView = getMapView(v);
        mAmap = mMapView.getMap();

        setUpMap(mAmap);
        // The map is configured before the map view receives onCreate.
        mMapView.onCreate(savedInstanceState);
        mVisibilityBeforeOnPause = mMapView.getVisibility();
    }

    protected abstract MapView getMapView(View v);

    public AMap getAmap() {
        return mAmap;
    }

    /**
     * Making this fragment the location source, then enabling the my-location layer, is what leads
     * the map to call activate and deactivate. Built-in buttons, rotation and tilt gestures are
     * turned off, and this fragment is registered for load, camera and touch events.
     */
    protected void setUpMap(AMap mAmap) {
        mAmap.setLocationSource(this);
        UiSettings settings = mAmap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false); //禁止倾斜手势
        // 是否显示定位蓝点
        mAmap.setMyLocationEnabled(true);//定位层显示

        // 是否显示实时交通信息
        mAmap.setTrafficEnabled(false);

        // 设置地图显示类型
        mAmap.setMapType(mMapType);

        mAmap.setOnMapLoadedListener(this);
        mAmap.setOnCameraChangeListener(this);
        mAmap.setMapCustomEnable(true); //自定义地图样式
        mAmap.setOnCameraChangeListener(this);//获取camera改变后的坐标
        mAmap.setOnMapTouchListener(this);
    }

    protected int getMapType() {
        // Falls back to the normal type before the map exists.
        return mAmap == null ? AMap.MAP_TYPE_NORMAL : mAmap.getMapType();
    }

    protected void setMapType(final int type) {
        mMapType = type;
        if (mMapView != null) {
            // Posting defers the change to the view's message queue, and mMapType is read when the
            // runnable runs, so with several quick calls the latest value is applied.
            mMapView.post(new Runnable() {
                @Override
                public void run() {
                    if (mAmap != null) {
                        mAmap.setMapType(mMapType);
                    }
                }
            });
        }
    }

    private AMapLocation mLocation;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a non-zero error code, or arriving before the map exists, are dropped
        // entirely, so mLocation always holds a successful fix.
        if (aMapLocation != null && mAmap != null && aMapLocation.getErrorCode() == 0) {
            // This runs only for the first valid fix, when mLocation was still null.
            boolean isFirstLocation = mLocation == null;
            mLocation = aMapLocation;
            if (isFirstLocation) {
                onFirstLocation(aMapLocation);
            }

            LatLng mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            if (!mFirstFix) {
                mFirstFix = true;
                if (mLocMarker == null) {
                    mLocMarker = createLocationMarker(mLatLng);
                }
                if (mSensorHelper != null) {
                    mSensorHelper.setCurrentMarker(mLocMarker);// 定位图标旋转
                }
            } else {
                if (mLocMarker != null) {
                    mLocMarker.setPosition(mLatLng);
                }
            }

            // With the default createLocationMarker a marker always exists, so the built-in
            // listener is fed only if a subclass returns null from it.
            if (mLocMarker == null && mListener != null) {
                mListener.onLocationChanged(aMapLocation);
            }

        }
    }

    /**
     * 第一次获取到定位信息
     */
    protected void onFirstLocation(AMapLocation location) {
        moveCameraAfterFirstLocation();
    }

    /**
     * Decodes the GPS point drawable, anchors it at its centre so the icon sits on the coordinate,
     * and places it on the fix with z-index 4. The title LOCATION_MARKER_FLAG identifies it as the
     * location marker.
     */
    protected Marker createLocationMarker(LatLng mLatLng) {
        // 添加定位图标
        Bitmap bMap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(), R.drawable.gps_point);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        options.anchor((float) 0.5, (float) 0.5);//设置锚点
        options.position(mLatLng);
        Marker marker = mAmap.addMarker(options);
        marker.setZIndex(4.0f);
        marker.setTitle(LOCATION_MARKER_FLAG);
        return marker;
    }

    /***
     * 第一次移动地图视角到当前位置
     */
    private boolean mHasMovedCameraAfterLocation;

    /**
     * Called from both onFirstLocation and onMapLoaded, so whichever event comes second does the
     * move. For example, if a fix arrives before the map loads, the first call is skipped and
     * onMapLoaded centres the camera; the flag keeps it to one move.
     */
    private void moveCameraAfterFirstLocation() {
        if (isMapLoaded() && !mHasMovedCameraAfterLocation && mLocation != null) {
            mHasMovedCameraAfterLocation = true;
            moveCameraTo(mLocation);
            // The zoom is applied separately after centring, so the position change and the zoom
            // level are two camera updates.
            moveCameraZoomTo(17.0f);
        }
    }

    protected void moveCameraZoomTo(float zoom) {
        moveCameraZoomTo(zoom, false);
    }

    protected void moveCameraZoomTo(float zoom, boolean anim) {
        moveCamera(CameraUpdateFactory.zoomTo(zoom), anim);
    }

    protected void moveCameraTo(AMapLocation location) {
        moveCameraTo(location, false);
    }

    protected void moveCameraTo(AMapLocation location, boolean anim) {
        // Failed fixes are ignored, leaving the camera where it was.
        if (location != null && location.getErrorCode() == 0) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())), anim);
        }
    }

    protected void moveCamera(CameraUpdate update, boolean anim) {
        // Does nothing before the map exists or when given a null update; anim chooses an animated
        // move over an instant jump.
        if (getAmap() != null && update != null) {
            if (anim) {
                getAmap().animateCamera(update);
            } else {
                getAmap().moveCamera(update);
            }
        }
    }

    public AMapLocationClient getLocationClient() {
        return mLocationClient;
    }

    public void setLocationClient(AMapLocationClient locationClient) {
        mLocationClient = locationClient;
    }

    /**
     * 设置定位的开关
     */
    protected void setLocationActive(boolean isActive) {
        if (mLocationClient != null) {
            if (isActive) {
                mLocationClient.startLocation();
            } else {
                mLocationClient.stopLocation();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client's listener is set here, so fixes reach onLocationChanged only after the map
        // has activated this source.
        mListener = onLocationChangedListener;
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(this);
        }
        startLocation();
    }

    protected void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        stopLocation();
    }

    /**
     * Destroys the client and clears the field, so after deactivate a new client must be set
     * through setLocationClient before activate can locate again.
     */
    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    private boolean mIsMapLoaded;

    public boolean isMapLoaded() {
        return mIsMapLoaded;
    }

    @Override
    public void onMapLoaded() {
        // Once loaded, a fix that arrived earlier can now move the camera, and any map type chosen
        // before loading is applied.
        mIsMapLoaded = true;//地图加载完成
        moveCameraAfterFirstLocation();
        setMapType(mMapType);
    }

    //定位Marker随角度变化旋转
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Passes the map bearing to the sensor helper along with the marker it rotates.
        if (mSensorHelper != null) {
            mSensorHelper.setMapBearing(cameraPosition.bearing);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch on the map closes the location marker's info window.
        hideLocMarkerInfoWindow();
    }

    /**隐藏地图上用于表示当前位置的InfoWindow*/
    protected void hideLocMarkerInfoWindow() {
        if (mLocMarker != null && mLocMarker.isInfoWindowShown()) {
            mLocMarker.hideInfoWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Restores the visibility saved in onPause, which is not necessarily the GONE state set
        // there.
        mMapView.setVisibility(mVisibilityBeforeOnPause);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        } else {
            // onPause releases the helper, so a new one is built here; it registers for sensor
            // events, reports rotation to this fragment and takes over the location marker if one
            // exists.
            mSensorHelper = new SensorEventHelper(getContext());
            mSensorHelper.registerSensorListener();
            mSensorHelper.setRotationChangeListener(this);
            if (mSensorHelper.getCurrentMarker() == null && mLocMarker != null) {
                mSensorHelper.setCurrentMarker(mLocMarker); //sensorHelper 获取当前位置坐标点
            }
        }
    }

    @Override
    public void onRotationChange(float angle) {

    }

    protected void getMapScreenShot(AMap.OnMapScreenShotListener shotListener) {
        // Assumes the map has been created; called before onViewCreated, getAmap returns null.
        getAmap().getMapScreenShot(shotListener);
    }

    protected MarkerOptions createMarkerOptions(LatLng latLng, BitmapDescriptor descriptor) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(descriptor);
        return markerOption;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Visibility is captured before the map may be hidden, so onResume brings back the
        // user-visible state rather than GONE.
        mVisibilityBeforeOnPause = mMapView.getVisibility();
        if (isSetMapViewGoneOnPause()) {
            setMapViewVisibility(View.GONE);
        }
        mMapView.onPause();
        // Unregisters and drops the helper and clears its marker so it holds no reference to the
        // map between pauses.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the map when the fragment is not shown to the user; setMapViewVisibility tolerates
        // a call before the view exists.
        setMapViewVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
    }

    public void setMapViewVisibility(int visibility) {
        if (mMapView != null) {
            mMapView.setVisibility(visibility);
        }
    }

    /**
     * Subclasses override this to return false when the map must stay visible while paused.
     */
    public boolean isSetMapViewGoneOnPause() {      //默认为true
       return true;
    }
}
