/*
 * Runs a background location client that waits for one valid fix, sends its longitude and latitude
 * to the user repository, and then shuts itself down. start() launches the service. onCreate()
 * configures the client for high accuracy, address lookup and continuous 2000 ms updates, with
 * this service as the listener. onStartCommand() begins locating, and onLocationChanged() handles
 * each result. The upload callbacks or any failed fix stop both locating and the service, after
 * which onDestroy() releases the client.
 */
package com.solsator.fitzero.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;

public class LocationService extends Service implements AMapLocationListener {

    private AMapLocationClient mLocationClient;

    /**
     * Null until the first valid fix arrives; once set, later callbacks only stop locating instead
     * of uploading again.
     */
    private AMapLocation mLastLocation;

    public static void start(Context context) {
        context.startService(new Intent(context, LocationService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new AMapLocationClient(getBaseContext());

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Continuous mode, so the client keeps delivering fixes every interval until
        // stopLocation() is called.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);

        mLocationOption.setInterval(2000);

        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.setLocationListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mLocationClient != null) {
            // Each start command restarts locating on the existing client, which is built once per
            // service instance in onCreate().
            mLocationClient.startLocation();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 marks a usable fix; a null result or any nonzero code goes to the
        // else branch and ends the service.
        if (location != null && location.getErrorCode() == 0) {
            if (mLastLocation != null) {
                // A fix that arrives while the upload is still pending lands here, which halts
                // further updates without touching the service's lifetime.
                mLocationClient.stopLocation();
            } else {
                // Upload only the first valid fix, then stop the service
                mLastLocation = location;
                RepositoryFactory.getUserRepo().modifyLgtLat(location.getLongitude(), location.getLatitude())
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                stopLocationAndSelf();
                            }

                            @Override
                            public void onFailure(OkHttpException e) {
                                super.onFailure(e);
                                stopLocationAndSelf();
                            }

                            @Override
                            protected boolean isShowNetErrorToast() {
                                // Suppresses the network-error toast, since this upload runs from
                                // a background service.
                                return false;
                            }
                        });
            }
        } else {
            stopLocationAndSelf();
        }
    }

    private void stopLocationAndSelf() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        stopSelf();
    }
}
