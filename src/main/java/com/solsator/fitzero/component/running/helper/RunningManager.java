/*
 * Coordinates a running session by pairing a step counter (SCManager) with an optional GPS tracker
 * (GPSManager) behind one lazily created singleton, and relays their callbacks to a single
 * PedometerListener. setContext and setLocationTriggerInterval must be called before setMode,
 * because setMode builds the managers from those fields. setMode must also run before start or
 * resume, or there is nothing to start. Lifecycle calls post a message code to mSyncUIHandler, and
 * handleMessage maps each code to the matching delegate callback. Step and duration callbacks go
 * straight to the delegate, while location updates are stored in fields and delivered through the
 * message path.
 */
package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.solsator.fitzero.component.running.listeners.CustomHandler;
import com.solsator.fitzero.component.running.listeners.LocationChangeListener;
import com.solsator.fitzero.component.running.listeners.PedometerListener;

final class RunningManager implements SCManager.SCListener, LocationChangeListener, CustomHandler {

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so other threads
     * see a fully constructed instance.
     */
    private static volatile RunningManager sInstance;

    /** 累计消耗的卡路里 */
    public Integer mCalorie = 0;
    private Context mContext;
    private PedometerListener mDelegate;

    private GPSManager mGpsManager;
    private SCManager mScManager;
    private long mLocationInterval;
    /** 默认 GPS 模式 */
    private Integer mMode = 2;
    private Handler mSyncUIHandler;

    private AMapLocation mOldLocation;
    private AMapLocation mNewLocation;

    private RunningManager() {
        mSyncUIHandler = new UIHandler(this);
    }

    public static RunningManager getInstance() {
        if (sInstance == null) {
            synchronized (RunningManager.class) {
                if (sInstance == null) {
                    sInstance = new RunningManager();
                }
            }
        }
        return sInstance;
    }

    public Integer getStatus() {
        // Reports 0 until setMode has created the step manager; after that it returns the step
        // manager's own status code.
        return mScManager == null ? Integer.valueOf(0) : mScManager.getStatus();
    }

    public Integer getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        // 模式 1 不使用 GPS
        if (mode != 1) {
            initGpsManager();
        } else if (mGpsManager != null) {
            mGpsManager.stop();
            mGpsManager = null;
        }
        // The step counter is created in every mode, so status, step and duration callbacks exist
        // even without GPS.
        initSCManager();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setDelegate(PedometerListener delegate) {
        mDelegate = delegate;
    }

    public void setLocationTriggerInterval(long locationInterval) {
        mLocationInterval = locationInterval;
    }

    private void initGpsManager() {
        // Built only once, so a later change to mLocationInterval has no effect until reset clears
        // this field and setMode runs again.
        if (mGpsManager == null) {
            mGpsManager = new GPSManager.Builder(mContext)
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                    .setLocationTriggerInterval(mLocationInterval)
                    .build();
            mGpsManager.setDelegate(this);
        }
    }

    private void initSCManager() {
        if (mScManager == null) {
            mScManager = new SCManager(mContext);
            mScManager.addListener(this);
        }
    }

    public void resume() {
        // Posts code 25 so handleMessage calls the delegate's onResume, then restarts both
        // managers the same way start does.
        mSyncUIHandler.obtainMessage(25).sendToTarget();
        innerStart();
    }

    public void start() {
        mSyncUIHandler.obtainMessage(26).sendToTarget();
        innerStart();
    }

    private void innerStart() {
        if (mScManager != null) {
            mScManager.start();
        }
        if (mGpsManager != null) {
            mGpsManager.start();
        }
    }

    void triggerDelegate() {
        if (mScManager != null) {
            mScManager.triggerDelegate();
        }
        // An empty message falls to the default case of handleMessage, which re-sends the last
        // stored locations only while a GPS manager exists; the step manager's triggerDelegate
        // re-sends steps and duration.
        mSyncUIHandler.obtainMessage().sendToTarget();
    }

    public void pause() {
        mSyncUIHandler.obtainMessage(24).sendToTarget();
        if (mGpsManager != null) {
            mGpsManager.pause();
        }
        stopStepCount();
    }

    public void stop() {
        mSyncUIHandler.obtainMessage(21).sendToTarget();
        if (mGpsManager != null) {
            mGpsManager.stop();
        }
        stopStepCount();
    }

    private void stopStepCount() {
        if (mScManager != null) {
            mScManager.stop();
        }
    }

    public void release() {
        stop();
        reset();
        mSyncUIHandler.obtainMessage().sendToTarget();
    }

    public void reset() {
        // Only clears references and the calorie total and stops nothing, which is why release
        // calls stop before it.
        mGpsManager = null;
        mScManager = null;
        mCalorie = 0;
    }

    //计步回调
    @Override
    public void onStepChange(int totalSteps) {
        if (mDelegate != null) {
            mDelegate.onStepChange(totalSteps);
        }
    }

    @Override
    public void onDurationChanged(int currTimeInSeconds) {
        if (mDelegate != null) {
            mDelegate.onDurationChanged(currTimeInSeconds);
        }
    }

    //GPS 回调
    @Override
    public void onLocationChanged(AMapLocation oldLocation, AMapLocation newLocation) {
        // Kept in fields because the message carries no payload; handleMessage reads them later,
        // so a following update can replace them before delivery.
        mOldLocation = oldLocation;
        mNewLocation = newLocation;
        mSyncUIHandler.obtainMessage(6).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        if (mDelegate != null) {
            // Events that arrive while no delegate is set are dropped, not queued for later.
            switch (msg.what) {
                case 26:
                    mDelegate.onStart();
                    break;
                case 24:
                    mDelegate.onPause();
                    break;
                case 21:
                    mDelegate.onStop();
                    break;
                case 25:
                    mDelegate.onResume();
                    break;
                case 6:
                    mDelegate.onLocationChanged(mOldLocation, mNewLocation);
                    break;
                default:
                    if (mGpsManager != null) {
                        mDelegate.onLocationChanged(mOldLocation, mNewLocation);
                    }
                    break;
            }
        }
    }

}
