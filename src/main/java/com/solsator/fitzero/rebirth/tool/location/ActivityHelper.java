package com.solsator.fitzero.rebirth.tool.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Locates the user for a screen through the AMap location client: a fix with an address goes to
 * the location listener, a failed fix hands its error code to the error listener.
 */
public class ActivityHelper implements AMapLocationListener {

    private static ActivityHelper sInstance;

    private AMapLocationClient mClient;
    private LocationListener mLocationListener;
    private LocationErrorListener mLocationErrorListener;

    /** A helper of the screen's own. */
    public static ActivityHelper create(Context context) {
        return new ActivityHelper(context);
    }

    /** The shared helper, made anew after {@link #destroy()}. */
    public static synchronized ActivityHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ActivityHelper(context);
        }
        return sInstance;
    }

    private ActivityHelper(Context context) {
        mClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(2000);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this);
    }

    public void setLocationListener(LocationListener listener) {
        mLocationListener = listener;
    }

    public void setLocationErrorListener(LocationErrorListener listener) {
        mLocationErrorListener = listener;
    }

    public void startLocation() {
        if (mClient != null) {
            mClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    /** Stops locating and frees the client; the helper locates no more. */
    public void release() {
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
        mLocationListener = null;
        mLocationErrorListener = null;
    }

    /** Releases the helper and drops the shared one, if this is it. */
    public void destroy() {
        release();
        synchronized (ActivityHelper.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() == 0) {
            if (mLocationListener != null) {
                mLocationListener.onLocationChanged(location);
            }
        } else if (mLocationErrorListener != null) {
            mLocationErrorListener.onLocationError(location.getErrorCode());
        }
    }

    public interface LocationListener {
        void onLocationChanged(AMapLocation location);
    }

    public interface LocationErrorListener {
        void onLocationError(int errorCode);
    }
}
