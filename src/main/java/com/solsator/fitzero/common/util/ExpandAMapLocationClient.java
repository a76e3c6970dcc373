/*
 * Wraps the AMap location client with one static current instance. Each create call replaces it
 * and sets high-accuracy options with address lookup, either once only or every 2000 ms. Location
 * updates come back to the instance itself, which sends code-0 results to the changed listener and
 * all other codes to the error listener. Both listeners are called without null checks, so set
 * both before locations arrive.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public final class ExpandAMapLocationClient extends AMapLocationClient implements AMapLocationListener {

    private static ExpandAMapLocationClient sExpandAMapLocationClient;
    private AMapLocationClientOption mLocationOption;

    private ExpandLocationChangedListener mExpandLocationChangedListener;
    private ExpandLocationErrorListener mExpandLocationErrorListener;

    /**
     * Overwrites the static field without destroying any earlier instance.
     */
    public static ExpandAMapLocationClient create(Context context) {
        sExpandAMapLocationClient = new ExpandAMapLocationClient(context);
        sExpandAMapLocationClient.initAMapLocationClientOption(false);
        return sExpandAMapLocationClient;
    }

    public static ExpandAMapLocationClient create(Context context, boolean onceLocation) {
        sExpandAMapLocationClient = new ExpandAMapLocationClient(context);
        sExpandAMapLocationClient.initAMapLocationClientOption(onceLocation);
        return sExpandAMapLocationClient;
    }

    private ExpandAMapLocationClient(Context context) {
        super(context);
    }

    private ExpandAMapLocationClient(Context context, Intent intent) {
        super(context, intent);
    }

    /**
     * Applies the options through the static field, which create has just pointed at this
     * instance.
     */
    private void initAMapLocationClientOption(boolean onceLocation) {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(onceLocation);
        mLocationOption.setOnceLocationLatest(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        if (!onceLocation) {
            // The 2000 ms interval is set only for continuous updates.
            mLocationOption.setInterval(2000);
        }
        sExpandAMapLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Destroys whatever instance the static field holds, which is the most recently created one,
     * then clears it.
     */
    public void release() {
        if(sExpandAMapLocationClient != null) {
            sExpandAMapLocationClient.onDestroy();
            sExpandAMapLocationClient = null;
        }

        if(mLocationOption != null) {
            mLocationOption = null;
        }
    }

    public void setExpandLocationChangedListener(ExpandLocationChangedListener changedListener) {
        // Registers this object as the AMap listener, so no update is routed until this is called.
        setLocationListener(this);
        mExpandLocationChangedListener = changedListener;
    }

    public void setExpandLocationErrorListener(ExpandLocationErrorListener errorListener) {
        mExpandLocationErrorListener = errorListener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is dropped silently.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mExpandLocationChangedListener.onLocationChanged(aMapLocation);
        } else if (aMapLocation != null) {
            mExpandLocationErrorListener.onLocationError(aMapLocation.getErrorCode());
        }
    }


    public interface ExpandLocationChangedListener {
        void onLocationChanged(AMapLocation aMapLocation);
    }

    public interface ExpandLocationErrorListener {
        void onLocationError(int errorCode);
    }
}
