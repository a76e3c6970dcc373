package com.solsator.fitzero.ui.running.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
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
import com.solsator.fitzero.component.running.helper.RunningMapHelper;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

/**
 * 所有跑步相关的页面都有一个高德地图 基地图, 负责处理一些底层逻辑: 定位、初始化、生命周期
 */
public abstract class BasicMapFragment extends BaseFragment implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapTouchListener, LocationSource, RunningMapHelper.BearingCallback {

    public static final String CURRENT_LOCATION_TITLE = "当前位置";
    /**
     * 地图视图
     */
    private MapView mapView;

    private AMap aMap;

    /**
     * 地图是否已加载完成
     */
    private boolean mapLoaded;

    /**
     * 地图在 activate 时传入的定位变化监听器
     */
    protected OnLocationChangedListener locationListener;

    /**
     * 地图定位客户端, 用来接收定位的回调, 需要通过 { {@link #setLocationClient(AMapLocationClient)} } 手动传入
     */
    private AMapLocationClient locationClient;

    /**
     * 是否已经将地图中心定在最后一次定位的地方
     */
    private boolean cameraCentered;

    /**
     * 最后一次定位的结果
     */
    private AMapLocation lastLocation;

    /**
     * 指南针 + 自己位置绑定的图标
     */
    private RunningMapHelper mapHelper;
    private Marker locationMarker;
    private boolean locationMarkerCreated = false;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap(savedInstanceState, view);
    }

    private void initMap(@Nullable Bundle savedInstanceState, View view) {
        mapView = createMapView(view);
        // The saved state goes to the MapView before the map is fetched and configured.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        configureMap(mapView.getMap());
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public AMap getMap() {
        return aMap;
    }

    /**
     * The returned view is used right away in initMap and by every lifecycle call, so it must not
     * be null.
     */
    protected abstract MapView createMapView(View view);

    /**
     * Initialize the AMap parameters
     *
     * @param aMap aMap
     */
    protected void configureMap(AMap aMap) {
        aMap.setLocationSource(this);// 设置定位监听
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        settings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位, 默认为false
        aMap.setTrafficEnabled(false);// 关闭交通流量地图
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 设置普通地图模式
        aMap.setOnMapLoadedListener(this);// 地图加载完成监听
        aMap.setOnCameraChangeListener(this);// 地图镜头变化监听
        aMap.setMapCustomEnable(true);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
    }

    /**
     * Callback interface for receiving the updated AMapLocation.
     * if mMarker(person icon) == null && locationChangedListener != null
     * we will call locationChangedListener method to tell AMap that the person position is changed.
     * We need call this to real change the person icon position
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMap == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            // lastLocation is stored before onFirstLocation runs, so centerOnFirstLocation already
            // sees a non-null location. Only the first successful fix triggers the callback;
            // failed results never set lastLocation.
            boolean firstLocation = lastLocation == null;
            lastLocation = aMapLocation;
            if (firstLocation) {
                onFirstLocation(aMapLocation);
            }

            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            // The marker is created at most once. Later fixes only move it. If a subclass's
            // createMarker returns null, no marker is ever drawn here and the map's own location
            // layer is fed instead.
            if (!locationMarkerCreated) {
                locationMarkerCreated = true;
                if (locationMarker == null) {
                    locationMarker = createMarker(latLng);
                }
                // 暂停时 mapHelper 为空, 恢复时会在 onResume 中重新绑定 locationMarker
                if (mapHelper != null) {
                    mapHelper.setLocationMarker(locationMarker);
                }
            } else if (locationMarker != null) {
                locationMarker.setPosition(latLng);
            }

            // The listener is only told about a fix when there is no custom marker, so the map's
            // own dot and the marker are never both driven.
            if (locationMarker == null && locationListener != null) {
                locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            }
        } else {
            //请根据error code判断错误类型
            //错误详情可以在AMapLocation的getLocationDetail方法中查看带有汉字描述的定位结果
            String errText = "定位失败," + aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo();
            // A failed fix is only logged. The marker and lastLocation keep their previous values.
            Log.d("BasicMapFragment", "onLocationChanged: " + errText);
        }
    }

    /**
     * 第一次定位成功时的回调
     */
    protected void onFirstLocation(AMapLocation aMapLocation) {
        centerOnFirstLocation();
    }

    /**
     * Factory method for the marker that represents the user's current position.
     * Default implementation creates a marker whose icon is the gps_point drawable.
     * In subclasses you can override this based on state.
     */
    protected Marker createMarker(LatLng position) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.gps_point));
        //定义一个markerOption对象
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(bitmapDescriptor);
        // Anchoring at the middle of the icon puts the icon's center on the fix position.
        markerOption.anchor(0.5f, 0.5f);
        markerOption.position(position);
        Marker marker = aMap.addMarker(markerOption);
        marker.setTitle(CURRENT_LOCATION_TITLE);
        return marker;
    }

    /**
     * 地图加载完成且已有定位结果时, 仅一次将地图中心移到最后一次定位的位置并缩放
     */
    private void centerOnFirstLocation() {
        // This is called both from the first fix and from onMapLoaded. Whichever arrives last does
        // the centering, and cameraCentered keeps it to one time.
        if (isMapLoaded() && !cameraCentered && lastLocation != null) {
            cameraCentered = true;
            centerMapOn(lastLocation);
            // 17 lies within the 3 to 19 range that zoomMapTo accepts.
            zoomMapTo(17);
        }
    }

    /**
     * 缩放地图到指定大小
     *
     * @param zoomLevel 地图级别(3- 19)
     */
    protected void zoomMapTo(float zoomLevel) {
        getMap().moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    /**
     * 定位到指定点
     *
     * @param aMapLocation 定位到该点
     */
    protected void centerMapOn(AMapLocation aMapLocation) {
        // Failed results, with a non-zero error code, leave the camera where it is.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
        }
    }

    /**
     * 设置地图定位 Client, 需要自定义定位参数时使用
     */
    public void setLocationClient(AMapLocationClient locationClient) {
        this.locationClient = locationClient;
    }

    /** It informs the receiver to start repeating location requests
     * if locationClient != null then start location.
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
        // Without a client set through setLocationClient, no location updates arrive.
        if (locationClient != null) {
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        }
    }

    /**
     * It informs the receiver that no further location requests are being made
     */
    @Override
    public void deactivate() {
        // The client is destroyed and dropped here. A later activate starts no location updates
        // unless setLocationClient is called again.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public boolean isMapLoaded() {
        return mapLoaded;
    }

    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        centerOnFirstLocation();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mapHelper != null) {
            // The camera bearing is forwarded so the helper can orient the location marker against
            // the rotated map.
            mapHelper.updateBearing(cameraPosition.bearing);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * 地图上的手势操作监听器
     *
     * @param event 手势事件
     */
    @Override
    public void onTouch(MotionEvent event) {
        // Any touch on the map closes the location marker's info window.
        hideInfoWindow();
    }

    /**
     * 隐藏自己位置点 Marker 的 info window
     */
    protected void hideInfoWindow() {
        if (locationMarker != null && locationMarker.isInfoWindowShown()) {
            locationMarker.hideInfoWindow();
        }
    }

    public void onResume() {
        super.onResume();
        // 需要在 Activity or Fragment 的 onResume 中调用 mapView.onResume, 地图视图才会恢复
        mapView.onResume();
        if (mapHelper != null) {
            mapHelper.start();
        } else {
            // onPause discards the helper, so every resume after a pause builds a new one and
            // rebinds the marker if it already exists.
            mapHelper = new RunningMapHelper(getContext());
            mapHelper.start();
            mapHelper.setBearingCallback(this);
            // 如果 locationMarker 已经初始化 (locationMarker 是在获取用户当前位置后的回调中进行初始化的)
            if (mapHelper.getLocationMarker() == null && locationMarker != null) {
                mapHelper.setLocationMarker(locationMarker);
            }
        }
    }

    @Override
    public void onBearingChanged(float bearing) {
        // not used
    }

    public void onPause() {
        super.onPause();
        mapView.onPause();
        // The helper is stopped and unbound so that no bearing updates reach the marker while the
        // view is paused.
        if (mapHelper != null) {
            mapHelper.stop();
            mapHelper.setLocationMarker((Marker) null);
            mapHelper = null;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
