/*
 * Map fragment that draws a recorded run and can also follow a live location. Trace segments set
 * through setTracePoints become one polyline each once a map exists, the camera is fitted to their
 * bounding box, and start and end markers are placed. When that camera move finishes,
 * onCameraChangeFinish scrolls so that the box center sits in the middle of the view, then
 * notifies an optional listener. In live use, onLocationChanged recenters the map until the user
 * touches it and updates a GPS quality indicator, while addRoutePoint grows the current polyline.
 * Kilometer markers, a start-area polygon and an animated show or hide of the whole map container
 * can be switched on by callers.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.resource.ResourceUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;
import com.solsator.fitzero.ui.training.anim.CircularRevealHelper;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RouteFragment extends BasicMapFragment implements View.OnClickListener {

    /**
     * Filled by the generated binder in pixels and used as the width of both the live polyline and
     * the recorded polylines.
     */
    @BindDimen(R.dimen.route_polyline_width)
    int mPolylineWidth;

    public interface OnMapSettledListener {
        void onMapSettled();
    }

    private static final String showControlKey = "show_control";

    /**
     * Read from the arguments in onCreate; when false, onViewCreated never looks up the controller
     * views, so the buttons and GPS views stay null.
     */
    private boolean showControl;

    /**
     * Cached by getStartLatLng from the first point of the first segment.
     */
    private LatLng startLatLng;
    /**
     * Set by computeBounds to the midpoint of the route box and used by scrollToCenter as the
     * point to bring to the view center.
     */
    private LatLng centerLatLng;

    private OnMapSettledListener mapSettledListener;

    private Polygon centerPolygon;

    private MapView mapView2;

    /**
     * Options of the live polyline; addRoutePoint keeps adding to them until a new path is
     * requested or resetPolyline clears them.
     */
    private PolylineOptions routePolylineOptions;
    private LatLngBounds routeBounds;
    /**
     * Set once drawRouteLines starts drawing; onMapLoaded uses it to choose between drawing and
     * only refitting, and drawRoute clears it to force a fresh draw.
     */
    private boolean routeDrawn;
    private View controllerLayout;
    private ImageView locationButton;
    private ImageView closeButton;
    private ImageView gpsSignalView;
    private TextView gpsDescText;
    private View gpsDescLayout;

    /**
     * Last non-null location received; centerOnFirstLocation recenters on it.
     */
    private AMapLocation lastLocation2;

    /**
     * Decoded once and then copied for every kilometer marker; onDestroyView recycles it and sets
     * it to null so the next call decodes it again.
     */
    private Bitmap markerBitmap;

    /**
     * Set by moveToBounds and cleared by scrollToCenter, so the corrective scroll runs once per
     * bounds move and the camera change it causes does not start another scroll.
     */
    private boolean pendingScroll;

    /**
     * Padding in pixels kept between the route box and the edges of the camera area.
     */
    private final int cameraPaddingPx = DisplayUtils.dp2px(26);
    /**
     * Base z-index: the start polygon uses it and recorded polylines use one more, so routes draw
     * above the polygon.
     */
    private int zIndex = 1;
    /**
     * Outer list holds the segments of a run, each inner list the points of one segment in order.
     */
    private List<List<RunningTracePoint>> tracePoints;//所有点数据
    private List<RunningTracePoint> kilometerPoints;//公里点数
    /**
     * 已生成的公里点MarkerOptions缓存
     */
    private List<MarkerOptions> kilometerMarkerOptions = new ArrayList<>();
    /**
     * Markers now on the map; hideKilometerMarkers empties this list but keeps
     * kilometerMarkerOptions so the markers can be added again without rebuilding bitmaps.
     */
    private List<Marker> kilometerMarkers = new ArrayList<>();
    private RelativeLayout rootView;
    /**
     * Cleared by any touch on the map and set again by the location button; while false, new
     * locations do not move the camera.
     */
    private boolean followLocation = true;
    private View mapContainerView;
    private int routeColor;

    public RouteFragment() { }

    /**
     * Stores showControl in the arguments, where onCreate reads it back.
     */
    public static RouteFragment newInstance(boolean showControl) {
        Bundle args = new Bundle(1);
        args.putBoolean(showControlKey, showControl);
        RouteFragment fragment = new RouteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            showControl = getArguments().getBoolean(showControlKey);
        }

        // Read once here; every polyline created later uses this color.
        routeColor = getResources().getColor(R.color.main_red);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_mapview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        controllerLayout = view.findViewById(R.id.layout_controller);
        // The layout may lack the controller view, in which case no control views are wired.
        if (controllerLayout != null) {
            if (showControl) {
                controllerLayout.setVisibility(View.VISIBLE);

                locationButton = (ImageView) view.findViewById(R.id.iv_location);
                locationButton.setOnClickListener(this);
                closeButton = (ImageView) view.findViewById(R.id.iv_close_map);
                closeButton.setOnClickListener(this);
                gpsSignalView = (ImageView) view.findViewById(R.id.iv_gps_signal);
                gpsDescLayout = view.findViewById(R.id.layout_gps_desc);
                gpsDescText = (TextView) view.findViewById(R.id.tv_gps_desc);
            } else {
                controllerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            centerOnFirstLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null locations are dropped before the base class sees them, so lastLocation2 is never
        // overwritten with null.
        if (location == null) {
            return;
        }

        super.onLocationChanged(location);
        lastLocation2 = location;
        // The camera follows only while the fragment is shown and the user has not touched the map
        // since the last press of the location button.
        if (!isHidden() && followLocation) {
            centerMapOn(lastLocation2);
        }

        if (gpsSignalView != null) {
            gpsSignalView.setImageResource(R.drawable.gps_signal);
            // Accuracy is truncated to whole meters: 14.7 becomes 14 and hides the warning, while
            // 15.2 becomes 15 and shows the very-bad text.
            int accuracy = (int) lastLocation2.getAccuracy();
            // Zero accuracy or a status of -1 is treated as no fix yet: level 0 and the searching
            // text.
            if (accuracy == 0 || location.getGpsAccuracyStatus() == -1) {
                gpsSignalView.setImageLevel(0);
                gpsDescLayout.setVisibility(View.VISIBLE);
                gpsDescText.setText(R.string.search_gps);
            } else {
                if (accuracy >= 15) {
                    gpsDescLayout.setVisibility(View.VISIBLE);
                    gpsDescText.setText(R.string.gps_very_bad);
                }else {
                    gpsDescLayout.setVisibility(View.GONE);
                }
                // The truncated accuracy value itself is used as the drawable level.
                gpsSignalView.setImageLevel(accuracy);
            }
        }
    }

    /**
     * Zooms to level 18 before recentering, so the center move is applied at the new zoom.
     */
    protected void centerOnFirstLocation() {
        zoomMapTo(18);
        centerMapOn(lastLocation2);
    }

    @Override
    protected MapView createMapView(View parentView) {
        mapView2 = (MapView) parentView.findViewById(R.id.mapView);
        return mapView2;
    }

    /**
     * Starts new options when none exist or newPath is true, then adds to the map a polyline built
     * from every point collected so far in the current options.
     */
    public void addRoutePoint(boolean newPath, LatLng latLng) {
        if (routePolylineOptions == null || newPath) {
            routePolylineOptions = new PolylineOptions().width(mPolylineWidth).zIndex(2).color(routeColor);
        }
        routePolylineOptions.add(latLng);
        getMap().addPolyline(routePolylineOptions);
    }

    /**
     * The next addRoutePoint call starts a new polyline instead of extending the old one.
     */
    public void resetPolyline() {
        routePolylineOptions = null;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_location:
                //重新激活SDK的跟随
                followLocation = true;
                centerOnFirstLocation();
                break;
            case R.id.iv_close_map:
                setControlVisible(false);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setTracePoints(List<List<RunningTracePoint>> tracePoints) {
        this.tracePoints = tracePoints;
    }

    /**
     * Clearing routeDrawn first means that if the map is not ready yet, onMapLoaded will still
     * draw the route later.
     */
    public void drawRoute() {
        routeDrawn = false;
        drawRouteLines(tracePoints);
    }

    /**
     * With no map or no segments nothing happens and routeDrawn stays false, so onMapLoaded
     * retries later.
     */
    private void drawRouteLines(List<List<RunningTracePoint>> routePoints) {
        if (getMap() != null && routePoints != null && !routePoints.isEmpty()) {
            routeDrawn = true;
            // Each segment becomes its own polyline: its points are turned into LatLngs, then into
            // options with the configured width and color, so gaps between segments are never
            // joined.
            addSubscription(Observable.c(routePoints).r(new Func1<List<RunningTracePoint>, Iterable<LatLng>>() {
                @Override
                public Iterable<LatLng> call(List<RunningTracePoint> latLngs) {
                    return toLatLngs(latLngs);
                }
            }).r(new Func1<Iterable<LatLng>, PolylineOptions>() {
                @Override
                public PolylineOptions call(Iterable<LatLng> latLngPolyline) {
                    return new PolylineOptions().addAll(latLngPolyline).width(mPolylineWidth).color(routeColor);
                }
            }).d(Schedulers.computation()).a(AndroidSchedulers.mainThread()).g(new Action1<PolylineOptions>() {
                @Override
                public void call(PolylineOptions polylineOptions) {
                    // Drawn at zIndex + 1, above the start polygon.
                    getMap().addPolyline(polylineOptions).setZIndex(zIndex + 1);
                }
            }));
            // Bounds fitting and start and end markers are requested right after the polyline work
            // is handed to the subscription.
            fitRouteBounds();
            addStartEndMarkers();
        }
    }

    /**
     * Copies each point's LatLng in list order into a new list.
     */
    private Iterable<LatLng> toLatLngs(List<RunningTracePoint> polylinePoints) {
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < polylinePoints.size(); i++) {
            latLngs.add(polylinePoints.get(i).getLatLng());
        }
        return latLngs;
    }

    /**
     * Skipped while the map is not loaded; onMapLoaded calls it again in that case. It computes
     * the box over all segments, stores it in routeBounds and moves the camera to it.
     */
    private void fitRouteBounds() {
        if (isMapLoaded() && tracePoints != null) {
            addSubscription(Observable.a(tracePoints).r(new Func1<List<List<RunningTracePoint>>, LatLngBounds>() {
                @Override
                public LatLngBounds call(List<List<RunningTracePoint>> polylinePoints) {
                    return computeBounds(polylinePoints);
                }
            }).d(Schedulers.computation()).a(AndroidSchedulers.mainThread()).g(new Action1<LatLngBounds>() {
                @Override
                public void call(LatLngBounds latLngBounds) {
                    routeBounds = latLngBounds;
                    moveToBounds(routeBounds);
                }
            }));
        }
    }

    /**
     * Moves the camera back to the last computed route box; does nothing while none has been
     * computed.
     */
    protected void refitBounds() {
        moveToBounds(routeBounds);
    }

    protected void moveToBounds(LatLngBounds latLngBounds) {
        if (latLngBounds != null) {
            pendingScroll = true;
            //区域高度取屏幕宽度的固定比例
            int top = ResourceUtils.getScreenWidth() * 93 / 328;
            // The box is fitted into an area as wide as the screen and top pixels high, with
            // cameraPaddingPx on each side; pendingScroll was set first, so the camera change that
            // follows triggers recentering.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(routeBounds, ResourceUtils.getScreenWidth(), top, cameraPaddingPx);
            moveCamera2(update);
        }
    }

    /**
     * Returns null for a null or empty list, otherwise the box around every point of every
     * segment, and also sets centerLatLng as a side effect. For points (30.1, 120.2) and (30.3,
     * 120.0), latitude spans 30.1 to 30.3, longitude spans 120.0 to 120.2, and the center is
     * (30.2, 120.1).
     */
    private LatLngBounds computeBounds(List<List<RunningTracePoint>> routePoints) {
        if (routePoints == null || routePoints.isEmpty()) {
            return null;
        } else {
            double minLatitude = 0, maxLatitude = 0, minLongitude = 0, maxLongitude = 0;
            for (int i = 0, size = routePoints.size(); i < size; i++) {
                List<RunningTracePoint> points = routePoints.get(i);
                for (int j = 0, size2 = points.size(); j < size2; j++) {
                    LatLng latLng = points.get(j).getLatLng();
                    // A value of 0 counts as not yet set, so the first point seeds each extreme.
                    if(minLatitude == 0 || minLatitude > latLng.latitude){
                        minLatitude = latLng.latitude;
                    }
                    if(maxLatitude == 0 || maxLatitude < latLng.latitude){
                        maxLatitude = latLng.latitude;
                    }

                    if(minLongitude == 0 || minLongitude > latLng.longitude){
                        minLongitude = latLng.longitude;
                    }
                    if(maxLongitude == 0 || maxLongitude < latLng.longitude){
                        maxLongitude = latLng.longitude;
                    }
                }
            }

            //定位与中心的位移
            centerLatLng = new LatLng((minLatitude+maxLatitude)/2,(minLongitude+maxLongitude)/2);

            // The four corners of the box are included, so the builder yields exactly the min/max
            // box.
            LatLng leftTop = new LatLng(maxLatitude, minLongitude);
            LatLng leftBottom = new LatLng(minLatitude, minLongitude);
            LatLng rightTop = new LatLng(maxLatitude, maxLongitude);
            LatLng rightBottom = new LatLng(minLatitude, maxLongitude);

            return new LatLngBounds.Builder()
                    .include(leftTop)
                    .include(leftBottom)
                    .include(rightTop)
                    .include(rightBottom)
                    .build();
        }
    }

    /**
     * Ignores the update when there is no map or no update.
     */
    protected void moveCamera2(CameraUpdate update) {
        if (getMap() != null && update != null) {
            getMap().moveCamera(update);
        }
    }

    /**
     * The start marker sits at the first point of the first segment and the end marker at the last
     * point of the last non-empty segment; both anchor at their icon's center so the icon covers
     * the point.
     */
    private void addStartEndMarkers() {
        View startPointView = createPointView("始", R.drawable.shape_running_trace_start_point);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(startPointView);
        MarkerOptions markerOptions = buildMarkerOptions(getStartLatLng(), descriptor);
        markerOptions.anchor(0.5f, 0.5f);
        getMap().addMarker(markerOptions);
        View endPointView = createPointView("终", R.drawable.shape_running_trace_end_point);
        BitmapDescriptor endDescriptor = BitmapDescriptorFactory.fromView(endPointView);
        MarkerOptions endMarkerOptions = buildMarkerOptions(getEndLatLng(), endDescriptor);
        endMarkerOptions.anchor(0.5f, 0.5f);
        getMap().addMarker(endMarkerOptions);
    }

    private View createPointView(String text, @DrawableRes int drawable) {
        // rootView is passed only so layout parameters are resolved; the view is not attached and
        // is rendered into a marker icon.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.trace_start_end_point_view, rootView, false);
        view.setBackgroundResource(drawable);
        TextView tvPointName = (TextView) view.findViewById(R.id.tv_point_name);
        tvPointName.setText(text);
        return view;
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // If the route was drawn before the map loaded, fitRouteBounds was skipped then, so only
        // the fit is repeated here.
        if(!routeDrawn){
            drawRouteLines(tracePoints);
        }else{
            fitRouteBounds();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // The pending recenter scroll is issued before the listener is told the map has settled.
        super.onCameraChangeFinish(position);
        scrollToCenter();
        if (mapSettledListener != null) {
            mapSettledListener.onMapSettled();
        }
    }

    /**
     * Converts centerLatLng to a screen point and scrolls by its offset from the view center. For
     * a 1080x600 view with the center at (600, 200), it scrolls by (60, -100). The scroll ends in
     * another camera change, and pendingScroll is already false, so no further scroll follows.
     */
    private void scrollToCenter() {
        //当前Camera变化(移动/放大/缩小)已经结束
        if (pendingScroll && centerLatLng != null && mapView2 != null) {
            pendingScroll = false;

            Point targetPoint = getMap().getProjection().toScreenLocation(centerLatLng);

            int augX = mapView2.getWidth() / 2;
            int augY = mapView2.getHeight() / 2;
            moveCamera2(CameraUpdateFactory.scrollBy(targetPoint.x - augX, targetPoint.y - augY));
        }
    }

    protected void showPolygon() {
        // The polygon is created on the first call around the start point; later calls only make
        // it visible again. Without a start point nothing is drawn.
        if (centerPolygon == null) {
            LatLng start = getStartLatLng();
            if (start != null) {
                PolygonOptions polygonOptions = new PolygonOptions().addAll(buildRect(start, 50, 50))
                        .fillColor(getContext().getResources().getColor(R.color.background_color2));
                centerPolygon = getMap().addPolygon(polygonOptions);
                centerPolygon.setZIndex(zIndex);
            }
        } else {
            centerPolygon.setVisible(true);
        }
    }

    protected void hidePolygon() {
        if (centerPolygon != null) {
            centerPolygon.setVisible(false);
        }
    }

    /**
     * The result is cached after the first successful lookup; null is returned when there are no
     * segments or the first segment is empty.
     */
    private LatLng getStartLatLng() {
        if (startLatLng != null) {
            return startLatLng;
        } else {
            if (tracePoints == null) {
                return null;
            } else if (tracePoints.size() == 0) {
                return null;
            } else if (tracePoints.get(0).size() == 0) {
                return null;
            } else {
                List<RunningTracePoint> runningTracePoints = tracePoints.get(0);
                RunningTracePoint point = runningTracePoints.get(0);
                startLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                return startLatLng;
            }
        }
    }

    private LatLng getEndLatLng() {
        // Returns null when the first segment is empty, even if later segments have points.
        if (tracePoints == null) {
            return null;
        } else if (tracePoints.size() == 0) {
            return null;
        } else if (tracePoints.get(0).size() == 0) {
            return null;
        } else {
            // The end is the last point of the last non-empty segment.
            for (int i = tracePoints.size() - 1; i >= 0; i--) {
                List<RunningTracePoint> runningTracePoints = tracePoints.get(i);
                if (runningTracePoints.size() > 0) {
                    RunningTracePoint point = runningTracePoints.get(runningTracePoints.size() - 1);
                    return new LatLng(point.getLatitude(), point.getLongitude());
                }
            }
            return null;
        }
    }

    /**
     * Builds the four corners in order lower-left, lower-right, upper-right, upper-left around the
     * point, adding the offsets directly to latitude and longitude.
     */
    private List<LatLng> buildRect(LatLng latLng, double xOffset, double yOffset) {
        List<LatLng> polygonPoints = new ArrayList<>();
        polygonPoints.add(new LatLng(latLng.latitude - yOffset, latLng.longitude - xOffset));
        polygonPoints.add(new LatLng(latLng.latitude - yOffset, latLng.longitude + xOffset));
        polygonPoints.add(new LatLng(latLng.latitude + yOffset, latLng.longitude + xOffset));
        polygonPoints.add(new LatLng(latLng.latitude + yOffset, latLng.longitude - xOffset));
        return polygonPoints;
    }

    protected void showKilometerMarkers() {
        // Kilometer points are collected only once; later changes to tracePoints are not picked up
        // here.
        if (kilometerPoints == null) {
            kilometerPoints = getKilometerPoints();
        }

        if (kilometerPoints != null && kilometerPoints.size() != 0) {
            // The first call builds a marker bitmap and options for every kilometer point and
            // caches them; later calls only re-add the cached options, so the bitmaps are
            // generated once.
            if (kilometerMarkerOptions.size() == 0) {

                Iterator<RunningTracePoint> pointIterator = kilometerPoints.iterator();
                while (pointIterator.hasNext()) {
                    RunningTracePoint tracePoint = pointIterator.next();
                    LatLng latLng = new LatLng(tracePoint.getLatitude(), tracePoint.getLongitude());
                    String flagText = String.valueOf(tracePoint.getKilometerNum());
                    BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromBitmap(
                            createKilometerBitmap(getContext(), R.drawable.ic_kilometer_marker, flagText));
                    MarkerOptions markerOptions = buildMarkerOptions(latLng, iconDescriptor);
                    //缓存List<MarkerOptions>
                    kilometerMarkerOptions.add(markerOptions);
                    //缓存List<Marker>
                    kilometerMarkers.add(getMap().addMarker(markerOptions));
                }
            } else {
                //在上个缓存的基础上添加
                for (MarkerOptions option : kilometerMarkerOptions) {
                    //缓存List<Marker>
                    kilometerMarkers.add(getMap().addMarker(option));
                }
            }
        }
    }

    /**
     * Removes each marker from the map and empties the list, leaving the options cache intact for
     * the next showKilometerMarkers call.
     */
    protected void hideKilometerMarkers() {
        if (kilometerMarkers != null && kilometerMarkers.size() != 0) {
            for (Marker marker : kilometerMarkers) {
                marker.remove();
            }
            kilometerMarkers.clear();
        }
    }

    private MarkerOptions buildMarkerOptions(LatLng latLng, BitmapDescriptor iconDescriptor) {
        MarkerOptions option = new MarkerOptions();
        option.position(latLng);
        option.icon(iconDescriptor);
        return option;
    }

    public Bitmap createKilometerBitmap(Context context, int resId, String text) {
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        //避免频繁从RES中重新生成一份Bitmap
        if(markerBitmap == null){
            markerBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, resId);
        }
        Bitmap.Config bitmapConfig = markerBitmap.getConfig();
        // A null config falls back to ARGB_8888 so the copy below has a config.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // 生成指定Config的内存可写Bitmap
        Bitmap bitmap = markerBitmap.copy(bitmapConfig, true);
        drawCenteredText(text, scale, bitmap);
        return bitmap;
    }

    private void drawCenteredText(String text, float scale, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is 10 scaled by density, so 30 px at density 3.
        paint.setTextSize((int) (10 * scale));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Because top is negative, (height - bottom - top) / 2 centers the text vertically, and
        // the result is then raised by 3 dp. For height 90, top -28 and bottom 8 at density 3,
        // this is (90 - 8 + 28) / 2 - 9 = 46.
        int baseline = (bitmap.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2 - DisplayUtils.dp2px(3);
        // Center alignment makes the x coordinate width / 2 the horizontal middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bitmap.getWidth() / 2, baseline, paint);
    }

    /**
     * 获取带公里数的点
     */
    private List<RunningTracePoint> getKilometerPoints() {
        // Returns null when there are no segments; otherwise every point with a non-zero kilometer
        // number, across all segments in order, possibly none.
        if (tracePoints == null || tracePoints.size() == 0) {
            return null;
        } else {
            List<RunningTracePoint> kilometerList = new ArrayList<>();
            Iterator<List<RunningTracePoint>> iterator = tracePoints.iterator();
            while (iterator.hasNext()) {
                // This local list is the current segment and hides the field of the same name
                // inside the loop.
                List<RunningTracePoint> tracePoints = iterator.next();
                Iterator<RunningTracePoint> pointIterator = tracePoints.iterator();
                while (pointIterator.hasNext()) {
                    RunningTracePoint tracePoint = pointIterator.next();
                    if(tracePoint.getKilometerNum() != 0){
                        kilometerList.add(tracePoint);
                    }
                }
            }
            return kilometerList;
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        // Any touch stops the camera from following new locations until the location button is
        // pressed.
        followLocation = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling is guarded so a bitmap that is already recycled is not touched again.
        if (markerBitmap != null && !markerBitmap.isRecycled()) {
            markerBitmap.recycle();
            markerBitmap = null;
        }
    }

    /**
     * Must be set before setControlVisible, which changes this container's visibility and reveals
     * or hides it.
     */
    public void setMapContainerView(View mapContainerView) {
        this.mapContainerView = mapContainerView;
    }

    /**
     * When showing, the container and fragment are made visible before the reveal so the animation
     * is seen. When hiding on Lollipop and later, the fragment is hidden only after the animation
     * ends; on older versions it is hidden at once without animation. If there is no view or
     * container on Lollipop and later, it returns before any animation or hide.
     */
    public void setControlVisible(boolean visible){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (visible) {
            mapContainerView.setVisibility(View.VISIBLE);
            showFragment(fragmentManager);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getView() == null || mapContainerView == null) {
                return;
            }

            AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!visible) {
                        mapContainerView.setVisibility(View.GONE);
                        hideFragment(fragmentManager);
                    }
                }
            };

            // The reveal is anchored on closeButton and its duration comes from the
            // circular_reveal_duration integer resource.
            Animator anim = CircularRevealHelper.createRevealAnimator(mapContainerView, closeButton, visible,
                    getResources().getInteger(R.integer.circular_reveal_duration), listener);
            anim.start();
        } else {
            if (!visible) {
                hideFragment(fragmentManager);
            }
        }
    }

    private void showFragment(FragmentManager fragmentManager){
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state.
        fragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
    }

    private void hideFragment(FragmentManager fragmentManager){
        fragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /**
     * The listener is called after every finished camera change, once any pending recenter scroll
     * has been issued.
     */
    public void setOnMapSettledListener(OnMapSettledListener mapSettledListener) {
        this.mapSettledListener = mapSettledListener;
    }

}
