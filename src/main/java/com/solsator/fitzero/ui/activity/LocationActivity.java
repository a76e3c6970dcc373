/*
 * Base activity that obtains a single location fix for subclasses once location permission is
 * granted. onCreate() requests coarse and fine location. On a granted result, and only if the
 * activity is not yet destroyed, it builds an ExpandAMapLocationClient with this activity as the
 * listener and starts locating. The first callback stores the fix in mLocation and stops the
 * client, and onDestroy() releases it. Subclasses read the fix through the getters, which fall
 * back to empty strings or zero while no fix exists.
 */
package com.solsator.fitzero.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.ui.base.BaseActivity;

import rx.functions.Action1;

public abstract class LocationActivity extends BaseActivity implements ExpandAMapLocationClient.ExpandLocationChangedListener {

    protected AMapLocation mLocation;

    private ExpandAMapLocationClient mLocationClient;

    /**
     * Set in onDestroy(); it stops a permission result that arrives after the activity is gone
     * from creating a client that would never be released.
     */
    private boolean mDestroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Object>() {

                    @Override
                    public void call(Object obj) {
                        onPermissionGranted((Boolean) obj);
                    }

                    public void onPermissionGranted(Boolean granted) {
                        if (granted && !mDestroyed) {
                            initLocationClient();
                            startLocating();
                        }
                    }
                }, new Action1<Object>() {

                    @Override
                    public void call(Object obj) {
                        onPermissionError((Throwable) obj);
                    }

                    // Errors from the permission request are absorbed here with no further action,
                    // so locating simply never starts.
                    public void onPermissionError(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        releaseLocationClient();
    }

    private void initLocationClient() {
        mLocationClient = ExpandAMapLocationClient.create(this);
        mLocationClient.setExpandLocationChangedListener(this);
    }

    private void releaseLocationClient() {
        if (mLocationClient != null) {
            mLocationClient.release();
            mLocationClient = null;
        }
    }

    private void startLocating() {
        // Clears any earlier fix so the getters report their defaults until the new one arrives.
        mLocation = null;
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The result is stored as delivered, with no check of its error code, and locating stops
        // after this single callback.
        mLocation = aMapLocation;
        mLocationClient.stopLocation();
    }

    protected String getCityCode() {
        return mLocation == null ? "" : mLocation.getCityCode();
    }

    protected String getAdCode() {
        return mLocation == null ? "" : mLocation.getAdCode();
    }

    protected double getLongitude() {
        return mLocation == null ? 0d : mLocation.getLongitude();
    }

    protected double getLatitude() {
        return mLocation == null ? 0d : mLocation.getLatitude();
    }
}
