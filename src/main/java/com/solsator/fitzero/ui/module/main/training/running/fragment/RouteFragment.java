/*
 * Draws a finished running route on an AMap map: one polyline per segment, start and end markers,
 * numbered kilometre markers, and a camera framing of the whole route. Route data comes in through
 * setRouteData and is drawn by drawRoute or, if the map was not ready, later by onMapLoaded;
 * mRouteDrawn records whether drawing already started. Polyline building and bounds calculation
 * run on a computation scheduler and deliver on the main thread, with each subscription registered
 * through addSubscription. Framing takes two steps: moveToBounds fits the bounds and arms
 * mMoveToBoundsCenter, then onCameraChangeFinish scrolls so the precomputed bounds centre sits in
 * the middle of the map view.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.component.running.helper.RunningHelper;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public abstract class RouteFragment extends MapControlFragment implements View.OnClickListener {

  private RelativeLayout mRootView;
  private MapView mMapView;
  /**
   * Padding in pixels for the fixed-size upload framing in moveToUploadBounds.
   */
  private int mScreenshotBoundPadding;
  /**
   * Padding in pixels for the normal fit-to-bounds framing in moveToBounds.
   */
  private int mScreenshotBoundForUploadPadding;
  /**
   * Base z-index; route polylines are drawn one level above it.
   */
  private int mCoverPolygonZIndex = 1;
  /**
   * route data
   */
  private List<List<RunningTracePoint>> mRoute;
  /**
   * Becomes true once drawing actually starts, so onMapLoaded only reframes instead of adding a
   * second set of polylines and markers.
   */
  private boolean mRouteDrawn;
  /**
   * center (lat, lng) of bounds
   */
  private LatLng mBoundsCenter;
  /**
   * One-shot flag: set before a bounds fit and consumed by the next camera-change-finish callback.
   */
  private boolean mMoveToBoundsCenter;
  /**
   * Filled asynchronously by moveCameraShowRoute; while it is still null, location and share
   * clicks leave the camera where it is.
   */
  private LatLngBounds mLatLngBounds;
  private LatLng mFirstLatlng;

  /**
   * Decoded once and used as a template that each kilometre marker copies; it is recycled in
   * onDestroyView.
   */
  private Bitmap mKilometerMarkerBitmap;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRootView = (RelativeLayout) view.findViewById(R.id.root_view);
    mMapView = getMapView(view);
    mScreenshotBoundPadding = DisplayUtils.dp2px(getContext(), 26f);
    mScreenshotBoundForUploadPadding = DisplayUtils.dp2px(getContext(), 56f);
  }

  @Override
  protected MapView getMapView(View rootView) {
    return ((MapView) rootView.findViewById(R.id.mapView));
  }

  protected MapView getMapView() {
    return mMapView;
  }

  @Override
  protected void onClickLocation() {
    moveToCurrentBounds(true);
  }

  @Override
  protected void onClickShare() {
    moveToCurrentBounds(false);
    super.onClickShare();
  }

  public void setRouteData(List<List<RunningTracePoint>> route) {
    mRoute = route;
  }

  public void drawRoute() {
    // Cleared first so that, if the map is not available yet, the flag stays false and onMapLoaded
    // draws later.
    mRouteDrawn = false;
    drawRouteIfNecessary(mRoute);
  }

  private void drawRouteIfNecessary(List<List<RunningTracePoint>> route) {
    // Nothing is drawn without a map or route data, and the flag is then left untouched.
    if (getAmap() == null || route == null || route.isEmpty()) {
      return;
    }
    mRouteDrawn = true;

    // Each inner list is one segment and becomes one polyline, so a route of three segments adds
    // three polylines in order on the main thread.
    Subscription polylineSubscription = Observable.from(route)
        .map(new Func1<List<RunningTracePoint>, PolylineOptions>() {
          @Override
          public PolylineOptions call(List<RunningTracePoint> runningTracePoints) {
            return getPolyline(runningTracePoints);
          }
        })
        .compose(RxSchedulers.<PolylineOptions>applyComputationToMainThreadSchedulers())
        .subscribe(new ActionOnSubscriber<PolylineOptions>() {
          @Override
          protected void success(PolylineOptions polylineOptions) {
            getAmap().addPolyline(polylineOptions).setZIndex(mCoverPolygonZIndex + 1);
          }
        });
    addSubscription(polylineSubscription);

    // Framing and markers run right away while polylines are still being built;
    // moveCameraShowRoute returns early before the map has loaded, and onMapLoaded retries it.
    moveCameraShowRoute();
    showStartAndEndPoint();
  }

  private PolylineOptions getPolyline(List<RunningTracePoint> runningTracePointsList) {
    return RunningHelper.getRunningRoutePolyline(runningTracePointsList, mPolylineWidth);
  }

  private void moveCameraShowRoute() {
    // Bounds need a loaded map to fit against; onMapLoaded calls this again once loading finishes.
    if (!isMapLoaded() || mRoute == null) {
      return;
    }

    Subscription boundSubscription = Observable.just(mRoute)
        .map(new Func1<List<List<RunningTracePoint>>, LatLngBounds>() {
          @Override
          public LatLngBounds call(List<List<RunningTracePoint>> lists) {
            return getLatLngBounds(lists);
          }
        })
        .compose(RxSchedulers.<LatLngBounds>applyComputationToMainThreadSchedulers())
        .subscribe(new ActionOnSubscriber<LatLngBounds>() {
          @Override
          protected void success(LatLngBounds result) {
            mLatLngBounds = result;
            moveToBounds(mLatLngBounds, false);
          }
        });
    addSubscription(boundSubscription);
  }

  protected void moveToCurrentBounds(boolean animScreenShot) {
    moveToBounds(mLatLngBounds, animScreenShot);
  }

  protected void moveToBounds(LatLngBounds latLngBounds, boolean animScreenShot) {
    // Null bounds leave the camera and the centring flag unchanged.
    if (latLngBounds != null) {
      mMoveToBoundsCenter = true;
      moveCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, mScreenshotBoundForUploadPadding), animScreenShot);
    }
  }

  protected void moveToUploadBounds() {
    if (mLatLngBounds != null) {
      mMoveToBoundsCenter = true;
      // Integer arithmetic: a screen width of 1080 px gives 1080 * 93 / 328 = 306 px of height,
      // and the route is fitted into a box of full screen width by that height.
      final int height = GlobalConfig.getScreenWidthPxs() * 93 / 328;
      moveCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, GlobalConfig.getScreenWidthPxs(), height, mScreenshotBoundPadding), false);
    }
  }

  /**
   * Runs on the computation thread and, as a side effect, stores the centre that
   * moveToBoundsCenterIfNecessary later scrolls to.
   */
  private LatLngBounds getLatLngBounds(List<List<RunningTracePoint>> route) {
    double[] boundsLatLng = RunningHelper.getBoundsLatLng(route);
    if (boundsLatLng == null) {
      return null;
    }

    mBoundsCenter = RunningHelper.getCenter(boundsLatLng);
    return RunningHelper.getLatLngBounds(boundsLatLng);
  }

  private void showStartAndEndPoint() {

    // Each marker icon is rendered from an inflated label view; the 0.5/0.5 anchor centres the
    // icon on the point.
    View startPointView = createPointView("始", R.drawable.shape_running_trace_start_point);
    BitmapDescriptor startBitmapDescriptor = BitmapDescriptorFactory.fromView(startPointView);
    MarkerOptions startOptions = createMarkerOptions(getFirstLatLng(), startBitmapDescriptor).anchor(0.5f, 0.5f);
    getAmap().addMarker(startOptions);

    View endPointView = createPointView("终", R.drawable.shape_running_trace_end_point);
    BitmapDescriptor endBitmapDescriptor = BitmapDescriptorFactory.fromView(endPointView);
    MarkerOptions endOptions = createMarkerOptions(getEndLatLng(), endBitmapDescriptor).anchor(0.5f, 0.5f);
    getAmap().addMarker(endOptions);
  }

  private View createPointView(String pointName, @DrawableRes int drawableRes) {
    // mRootView supplies layout params, but attachToRoot is false, so the view never enters the
    // hierarchy and exists only to be rendered to a bitmap.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.trace_start_end_point_view, mRootView, false);
    root.setBackgroundResource(drawableRes);
    TextView pointNameTv = ((TextView) root.findViewById(R.id.tv_point_name));
    pointNameTv.setText(pointName);
    return root;
  }

  @Override
  public void onMapLoaded() {
    super.onMapLoaded();
    // The route is drawn here if it was skipped earlier for lack of a map; otherwise only the
    // camera is reframed, since that step needs a loaded map.
    if (!mRouteDrawn) {
      drawRouteIfNecessary(mRoute);
    } else {
      moveCameraShowRoute();
    }
  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    super.onCameraChangeFinish(cameraPosition);

    moveToBoundsCenterIfNecessary();
  }

  private void moveToBoundsCenterIfNecessary() {
    // The flag is cleared first so the scroll's own camera change does not trigger another scroll.
    // If the centre projects to (600, 900) in a 1080×1600 view, the camera scrolls by (600-540,
    // 900-800) = (60, 100).
    if (mMoveToBoundsCenter && mBoundsCenter != null && mMapView != null) {
      mMoveToBoundsCenter = false;
      Point center = getAmap().getProjection().toScreenLocation(mBoundsCenter);
      final int screenCenterX = mMapView.getWidth() / 2;
      final int screenCenterY = mMapView.getHeight() / 2;
      moveCamera(CameraUpdateFactory.scrollBy(center.x - screenCenterX, center.y - screenCenterY), false);
    }
  }

  @Override
  protected LatLng getCoverPolygonCenter() {
    // The inherited cover polygon is centred on the route's start point.
    return getFirstLatLng();
  }

  @Nullable
  private LatLng getFirstLatLng() {
    // A set value takes precedence; otherwise the start comes from the route data.
    return mFirstLatlng != null ? mFirstLatlng : RunningHelper.getFirstLatLng(mRoute);
  }

  private LatLng getEndLatLng() {
    return RunningHelper.getEndLatLng(mRoute);
  }

  @Override
  protected List<LatLng> getKilometerMarkerPositions() {
    return RunningHelper.getKilometerPointLatLng(mRoute);
  }

  @Override
  protected MarkerOptions createKilometerMarker(LatLng latLng, int pos) {
    // pos is zero-based, so the first kilometre marker is labelled "1".
    String kilometerNumStr = String.valueOf(pos + 1);
    Bitmap markerBitmap = createMarkerBitmap(getContext(), R.drawable.ic_kilometer_marker, kilometerNumStr);
    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(markerBitmap);
    MarkerOptions markerOptions = createMarkerOptions(latLng, bitmapDescriptor);
    return markerOptions;
  }

  /**
   * 在公里点图标上绘制文字
   */
  public Bitmap createMarkerBitmap(Context context, int resBitmapId, String kilometer) {
    Resources resources = context.getResources();
    float scale = resources.getDisplayMetrics().density;
    // Decoded only on the first call; later calls reuse this bitmap whatever resBitmapId they
    // pass.
    if (mKilometerMarkerBitmap == null) {
      mKilometerMarkerBitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, resBitmapId);
    }

    Bitmap.Config bitmapConfig = mKilometerMarkerBitmap.getConfig();
    //set default bitmap config if none
    if (bitmapConfig == null) {
      bitmapConfig = Bitmap.Config.ARGB_8888;
    }
    //resource bitmaps are immutable,
    //so we need to convert it to mutable one
    Bitmap bitmap = mKilometerMarkerBitmap.copy(bitmapConfig, true);
    // Each marker gets its own copy, so every number is drawn onto a fresh bitmap and the template
    // stays blank.
    drawKilometerNumToBitmap(kilometer, scale, bitmap);

    return bitmap;
  }

  private void drawKilometerNumToBitmap(String kilometer, float scale, Bitmap bitmap) {
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    // Ten pixels per density unit, so at density 3 the text is 30 px.
    paint.setTextSize((int) (10 * scale));
    Rect bounds = new Rect();
    paint.getTextBounds(kilometer, 0, kilometer.length(), bounds);
    Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
    // The font's top is negative, so (height - bottom - top) / 2 centres the text vertically:
    // height 60, top -28 and bottom 7 give (60 - 7 + 28) / 2 = 40. The baseline is then raised 3
    // dp.
    int y = (bitmap.getHeight() - metrics.bottom - metrics.top) / 2;
    paint.setTextAlign(Paint.Align.CENTER);
    canvas.drawText(kilometer, bitmap.getWidth() / 2, y - DisplayUtils.dp2px(getContext(), 3f), paint);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the template is recycled; marker copies already handed to the map are not touched.
    if (mKilometerMarkerBitmap != null && !mKilometerMarkerBitmap.isRecycled()) {
      mKilometerMarkerBitmap.recycle();
      mKilometerMarkerBitmap = null;
    }
  }
}
