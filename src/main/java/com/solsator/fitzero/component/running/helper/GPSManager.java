/*
 * Builder fixes the context, locating mode and interval once; build() makes the manager, whose
 * start() lazily creates and starts the AMap client. Each fix arriving in onLocationChanged is
 * paired with the fix kept from before and handed to the delegate. setDelegate may be called
 * before or after start(); fixes arriving with no delegate still update the kept fix.
 */
package com.solsator.fitzero.component.running.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solsator.fitzero.component.running.listeners.LocationChangeListener;

/**
 * Locates the runner through the AMap location client, one fix every trigger interval, and hands
 * each fix, failed ones too (the delegate judges them), to the delegate with the fix before it. pause() stops locating, stop() also frees the
 * client; start() locates again.
 */
class GPSManager implements AMapLocationListener {

    private final Context mContext;
    private final AMapLocationClientOption.AMapLocationMode mLocationMode;
    private final long mLocationTriggerInterval;

    private AMapLocationClient mClient;
    private LocationChangeListener mDelegate;
    private AMapLocation mLastLocation;

    private GPSManager(Builder builder) {
        // Keeps the application context, so the client made from it holds no reference to the
        // screen that built the manager.
        mContext = builder.mContext.getApplicationContext();
        mLocationMode = builder.mLocationMode;
        mLocationTriggerInterval = builder.mLocationTriggerInterval;
    }

    void setDelegate(LocationChangeListener delegate) {
        mDelegate = delegate;
    }

    void start() {
        // A paused client is reused as is, and mLastLocation survives, so the first fix after
        // resuming is paired with the last fix before the pause.
        if (mClient == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(mLocationMode);
            // An interval of 0, the builder's default, leaves the client's own interval in place.
            if (mLocationTriggerInterval > 0) {
                option.setInterval(mLocationTriggerInterval);
            }
            mClient = new AMapLocationClient(mContext);
            mClient.setLocationOption(option);
            mClient.setLocationListener(this);
        }
        mClient.startLocation();
    }

    void pause() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    void stop() {
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
        // Cleared so that, after a restart, the first fix reaches the delegate with a null
        // previous fix.
        mLastLocation = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix is dropped and keeps the previous fix as it was.
        if (location != null) {
            // Read before overwriting; the first fix of a run gets null here.
            AMapLocation from = mLastLocation;
            mLastLocation = location;
            if (mDelegate != null) {
                mDelegate.onLocationChanged(from, location);
            }
        }
    }

    static class Builder {

        private final Context mContext;
        private AMapLocationClientOption.AMapLocationMode mLocationMode =
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        private long mLocationTriggerInterval;

        Builder(Context context) {
            mContext = context;
        }

        Builder setLocationMode(AMapLocationClientOption.AMapLocationMode locationMode) {
            mLocationMode = locationMode;
            return this;
        }

        /** Milliseconds between fixes. */
        Builder setLocationTriggerInterval(long interval) {
            mLocationTriggerInterval = interval;
            return this;
        }

        GPSManager build() {
            return new GPSManager(this);
        }
    }
}
