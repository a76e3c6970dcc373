/*
 * Gives subclasses a single location fix once location permission is granted. onCreate asks for
 * coarse and fine location through the rx permission helper. If the result is true and the
 * activity is not yet destroyed, it creates the client with this activity as listener and starts
 * it. Each onLocationChanged stores the fix and stops the client. The getters read that stored fix
 * and fall back to empty strings or 0 until one arrives. onDestroy marks the activity destroyed
 * and releases the client.
 */
package com.solsator.fitzero.ui.module.base.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * 对于需要定位的界面, 使用本类,当未拥有定位权限时, 会自动申请权限
 *  权限申请通过后才会实例化 ExpandAMapLocationClient 并开始定位
 *
 */

public abstract class LocationActivity extends BaseActivity implements ExpandAMapLocationClient.ExpandLocationChangedListener {

    /**
     * Null until permission is granted and again after onDestroy, so subclasses must check it
     * before use.
     */
    protected ExpandAMapLocationClient mExpandAmapLocationClient;
    /**
     * Latest fix. It is reset to null whenever locating starts, so the getters return their
     * defaults while a fix is pending.
     */
    protected AMapLocation mAmapLocation;
    /**
     * Lets a permission result that arrives after onDestroy skip creating a client that nothing
     * would release.
     */
    private boolean mDestroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();

        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new ActionOnSubscriber<Boolean>() {

                    @Override
                    protected void success(Boolean result) {
                        // A false result leaves no client at all. The mDestroyed check stops a
                        // client from being created after onDestroy has already run
                        // releaseLocationClient.
                        if (result && !mDestroyed) {
                            initLocation();
                            startLocation();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        releaseLocationClient();
    }

    private void initLocation() {
        // Must run before startLocation, which uses this field without a null check.
        mExpandAmapLocationClient = ExpandAMapLocationClient.create(this);
        mExpandAmapLocationClient.setExpandLocationChangedListener(this);
    }

    private void releaseLocationClient() {
        if (mExpandAmapLocationClient != null) {
            mExpandAmapLocationClient.release();
            mExpandAmapLocationClient = null;
        }
    }

    private void startLocation() {
        mAmapLocation = null;
        mExpandAmapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        mAmapLocation = amapLocation;
        // Stopping after every fix makes locating one-shot, so no further updates arrive unless
        // the client is started again.
        mExpandAmapLocationClient.stopLocation();
    }

    protected String getCityCode() {
        return mAmapLocation == null ? "" : mAmapLocation.getCityCode();
    }

    protected String getAdCode() {
        return mAmapLocation == null ? "" : mAmapLocation.getAdCode();
    }

    /**
     * Returns 0 when there is no fix yet, so a caller asking before the first callback gets 0
     * rather than a real longitude.
     */
    protected double getLgt() {
        return mAmapLocation == null ? 0 : mAmapLocation.getLongitude();
    }

    protected double getLat() {
        return mAmapLocation == null ? 0 : mAmapLocation.getLatitude();
    }
}
