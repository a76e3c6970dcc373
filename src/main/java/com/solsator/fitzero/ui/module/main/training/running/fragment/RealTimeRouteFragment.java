/*
 * Live route map shown while running. Callers feed points one at a time into a current stretch,
 * which is drawn while the fragment is visible and resumed and is closed by polylineEnd. Whole
 * traces that arrive before the map exists are queued and drawn in onViewCreated. The first point
 * gets a start marker whose position survives state saving. While follow mode is on, location
 * fixes move the camera and update the GPS signal icon, and a map touch turns follow mode off; the
 * back button animates the container away on Lollipop and above, then hides this fragment.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.animation.AnimationTool;

import java.util.ArrayList;
import java.util.List;

public class RealTimeRouteFragment extends BasicMapFragment {

    private static final String EXTRA_START_POINT = "start_point";

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.tv_gps_desc)
    TextView mGpsDescTv;

    @BindView(R.id.iv_gps_signal)
    ImageView mGpsSignalIv;

    @BindView(R.id.layout_gps_desc)
    View mGpsDescView;

    /**
     * The camera follows each fix until the user touches the map; the location button turns
     * following back on.
     */
    private boolean mFollowLocation = true;

    private AMapLocation mLastLocation;

    /**
     * Stretch being built; null between polylineEnd and the next point.
     */
    private PolylineOptions mCurrentPolylineOptions;

    /**
     * Traces that arrived while getAmap() was null, drawn and cleared in onViewCreated.
     */
    private List<PolylineOptions> mPolylineOptionsList = new ArrayList<>(5);

    /**
     * Position of the start marker. Non-null means a marker was placed, which blocks further start
     * markers; it is saved and restored across recreation.
     */
    private LatLng mStartLatLng;

    private View mContainer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the position is restored here; the marker itself is re-added in onViewCreated.
            mStartLatLng = savedInstanceState.getParcelable(EXTRA_START_POINT);
        }
    }

    @Override
    protected MapView getMapView(View rootView) {
        return (MapView) rootView.findViewById(R.id.mapView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_real_time_route_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Queued traces are drawn now that the map exists, then dropped so they are not drawn
        // twice.
        if (!mPolylineOptionsList.isEmpty()) {
            for(int i = 0, size = mPolylineOptionsList.size(); i < size; i++) {
                addPolyline(mPolylineOptionsList.get(i));
            }
            mPolylineOptionsList.clear();
        }
        // A restored start point still needs its marker on the new map.
        if (mStartLatLng != null && getAmap() != null) {
            LatLng startLatLng = mStartLatLng;
            // Cleared first because addStartPointMarkerIfNecessary returns early whenever the
            // field is set.
            mStartLatLng = null;
            addStartPointMarkerIfNecessary(startLatLng);
        }
    }

    /** 每一步都通知这里, 第一个参数标记是否结束当前这段线 */
    public void addPointToPolyline(boolean isPolylineEnd, LatLng point) {
        // Points that arrive after detach are dropped, including from the current stretch.
        if (isDetached()) {
            return;
        }

        // The flush runs before the add, so the incoming point becomes the first point of a new
        // stretch rather than the last of the old one.
        if (isPolylineEnd) {
            // 这里是flush操作, 一次性把进来的点都包成一个线
            polylineEnd();
        }

        if(mCurrentPolylineOptions == null) {
            mCurrentPolylineOptions = createPolylineOptions();
        }
        mCurrentPolylineOptions.add(point);
        // Draws only when visible and resumed; otherwise onResume or onHiddenChanged draws the
        // pending stretch later.
        updatePolyline();
        addStartPointMarkerIfNecessary(point);
    }

    @NonNull
    private PolylineOptions createPolylineOptions() {
        // Z-index 2 keeps route lines below the start marker, which uses 3.
        return new PolylineOptions().width(mPolylineWidth).
                zIndex(2).
                color(mPolylineColor);
    }

    private void addStartPointMarkerIfNecessary(LatLng point) {
        // Only the first recorded point becomes the start marker; without a map the point is not
        // recorded, so a later call can still place it.
        if (mStartLatLng != null || getAmap() == null) {
            return;
        }
        mStartLatLng = point;
        View pointView = createPointView("始", R.drawable.shape_running_trace_start_point);
        // Anchor (0.5, 0.5) centres the label view on the point itself.
        MarkerOptions markerOptions = createMarkerOptions(point, BitmapDescriptorFactory.fromView(pointView)).anchor(0.5F,0.5F);
        Marker marker = getAmap().addMarker(markerOptions);
        marker.setZIndex(3F);
    }

    /**
     * 绘制整个runningTrace
     */
    public void addPolyline(LatLng[] runningTrace) {
        // Ignored unless the fragment has a view and a context; the first trace point is offered
        // as the start marker.
        if (isDetached() || getView() == null || getContext() == null || runningTrace == null) {
            return;
        }
        PolylineOptions polylineOptions = createPolylineOptions();
        polylineOptions.add(runningTrace);
        // Without a map the options are queued for onViewCreated.
        if (getAmap() == null) {
            mPolylineOptionsList.add(polylineOptions);
        } else {
            addPolyline(polylineOptions);
        }
        addStartPointMarkerIfNecessary(runningTrace[0]);
    }

    private View createPointView(String pointName, @DrawableRes int drawableResId) {
        // Inflated without a parent because it is only turned into a bitmap descriptor for the
        // marker.
        View pointView = LayoutInflater.from(getContext()).inflate(R.layout.trace_start_end_point_view, null);
        pointView.setBackgroundResource(drawableResId);
        TextView tvPointName = (TextView) pointView.findViewById(R.id.tv_point_name);
        tvPointName.setText(pointName);
        return pointView;
    }

    private void updatePolyline() {
        // Drawing is deferred while hidden or paused; updateUI draws again on resume or unhide.
        if (!isVisible() || !isResumed()) {
            return;
        }
        addPolyline( mCurrentPolylineOptions);
    }

    public void polylineEnd() {
        // Draws the stretch once more regardless of visibility, then leaves the next point to
        // start a new one.
        addPolyline(mCurrentPolylineOptions);
        mCurrentPolylineOptions = null;
    }

    private void addPolyline(PolylineOptions polylineOptions) {
        if (getAmap() == null || polylineOptions == null) {
            return;
        }
        getAmap().addPolyline(polylineOptions);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        setVisibility(false);
    }

    @OnClick(R.id.iv_location)
    public void onClickLocation() {
        mFollowLocation = true;
        locationCurrentPosition();
    }

    protected void locationCurrentPosition() {
        // Zooms to level 18, then centres on the last fix.
        moveCameraZoomTo(18);
        moveCameraTo(mLastLocation);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null fixes are ignored entirely, including by the base-class handler.
        if (aMapLocation == null) {
            return;
        }
        super.onLocationChanged(aMapLocation);
        mLastLocation = aMapLocation;
        if (mFollowLocation) {
            updateLocation();
        }
    }

    private void updateLocation() {
        if (!isVisible() || !isResumed()) {
            return;
        }
        locationCurrentPosition();
        updateGpsSignal(mLastLocation);
    }

    private void updateGpsSignal(AMapLocation aMapLocation) {
        if (mGpsSignalIv != null && aMapLocation != null) {
            mGpsSignalIv.setImageResource(R.drawable.gps_signal);
            int descVisibility = View.GONE;
            int level = 0;
            int descResId = R.string.search_gps;
            // Example: zero accuracy or status -1 shows the searching text at level 0; an accuracy
            // of 22 is 15 or more, so it shows the very-bad text at level 22; an accuracy of 8
            // uses level 8 with the text hidden.
            int accuracy = (int) mLastLocation.getAccuracy();
            // -1: GPS 精度状态未知
            if (accuracy == 0 || aMapLocation.getGpsAccuracyStatus() == -1) {
                level = 0;
                mGpsDescView.setVisibility(View.VISIBLE);
                descResId = R.string.search_gps;
                descVisibility = View.VISIBLE;
            } else if (accuracy >= 15) {
                level = accuracy;
                descResId = R.string.gps_very_bad;
                descVisibility = View.VISIBLE;
            } else {
                mGpsDescView.setVisibility(View.GONE);
                level = accuracy;
            }

            // The icon drawable picks its image from this level.
            mGpsSignalIv.setImageLevel(level);
            if (mGpsDescView != null) {
                mGpsDescView.setVisibility(descVisibility);
            }
            if (mGpsDescTv != null) {
                mGpsDescTv.setText(descResId);
            }
        }
    }

    /**
     * Any touch on the map stops following, so the camera no longer jumps back on each fix.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        mFollowLocation = false;
    }

    public void setContainer(View container) {
        this.mContainer = container;
    }

    /**
     * Showing makes the container visible and shows the fragment before the animation; hiding
     * waits for the reveal to end. Below Lollipop there is no animation, and a hide only hides the
     * fragment, leaving the container's visibility as it was.
     */
    public void setVisibility(final boolean visible) {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (visible) {
            mContainer.setVisibility(View.VISIBLE);
            showMapFragment(fragmentManager);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With no view or container there is nothing to animate, so on these versions a hide
            // request then does nothing.
            if (getView() == null || mContainer == null) {
                return;
            }
            Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!visible) {
                        mContainer.setVisibility(View.GONE);
                        hideMapFragment(fragmentManager);
                    }
                }
            };
            Animator circularReveal = AnimationTool.createCircularRevealAnimator(mContainer, mIvBack, visible,
                    getResources().getInteger(R.integer.circular_reveal_duration), listener);
            circularReveal.start();
        } else {
            if (!visible) {
                hideMapFragment(fragmentManager);
            }
        }
    }

    private void showMapFragment(FragmentManager fragmentManager) {
        // commitAllowingStateLoss lets the transaction run even after state has been saved, such
        // as from the animation-end callback.
        fragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
    }

    private void hideMapFragment(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /**
     * Refreshes the camera, the GPS icon and the current stretch once the fragment is visible and
     * resumed.
     */
    private void updateUI() {
        if (!isVisible() || !isResumed()) {
            return;
        }
        // Unlike onLocationChanged, this moves the camera even when follow mode is off.
        updateLocation();
        updatePolyline();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateUI();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the start point so a recreated fragment can re-add its marker; it is null when no
        // start has been placed.
        outState.putParcelable(EXTRA_START_POINT, mStartLatLng);
        super.onSaveInstanceState(outState);
    }
}
