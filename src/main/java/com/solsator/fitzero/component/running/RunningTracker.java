/*
 * Drives the running service from a single process-wide instance. Control calls (prepare, start,
 * pause) go straight to the service once it is connected. Before that, they start and bind the
 * service and send the Config extras plus a MSG code as the intent action. When the connection
 * arrives, the stored running type and target are pushed to the service and this tracker registers
 * itself as the service's listener. Every callback is then passed on to each registered listener
 * in the order they were added. init() must come first, and release() clears the singleton, so the
 * next getsInstance() needs init() again.
 */
package com.solsator.fitzero.component.running;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.IntDef;

import com.amap.api.location.AMapLocation;
import com.solsator.fitzero.component.running.helper.RunningService;
import com.solsator.fitzero.component.running.listeners.RouteTrackListener;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 计步器、定位的封装
 */
public class RunningTracker implements RouteTrackListener {

    /**
     * 空闲
     */
    public static final int STATE_IDEL = 0;

    /**
     * 正在跑步
     */
    public static final int STATE_RUNNING = 1;

    /**
     * 暂停跑步
     */
    public static final int STATE_PAUSED = 2;

    /**
     * 结束跑步
     */
    public static final int STATE_STOP = 3;

    /**
     * 销毁
     */
    public static final int STATE_DESTROY = 4;

    /**
     * volatile so the double-checked locking in getsInstance never sees a partly built instance.
     */
    private static volatile RunningTracker sInstance = null;

    public static RunningTracker getsInstance() {
        if (sInstance == null) {
            synchronized (RunningTracker.class) {
                if (sInstance == null) {
                    sInstance = new RunningTracker();
                }
            }
        }
        return sInstance;
    }

    /**
     * Changed only by start, pause, stop and release. prepare leaves it as it was.
     */
    private int mCurrentState = STATE_IDEL;

    private RunningTracker() {
    }

    /**
     * Created in init(), so listeners can only be added after init().
     */
    private List<RouteTrackListener> mPedometerListeners;

    private boolean mInit;
    private Config mConfig;
    private Context mContext;
    /**
     * Prevents a second bindService call while a binding is held. Cleared in releaseService.
     */
    private boolean mBindService;
    private RunningService mRunningService;
    /**
     * Held until the service connects, because only onServiceConnected passes the running type and
     * target to it. A setRunningType call made after the connection is not forwarded.
     */
    private int mRunningType;
    private float mTargetValue;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a RunningService.Binder is used. Any other binder leaves mRunningService null.
            if (service instanceof RunningService.Binder) {
                mRunningService = ((RunningService.Binder) service).getService();
                mRunningService.setRunningType(mRunningType, mTargetValue);
                mRunningService.setListener(RunningTracker.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, the next control call goes through bindService again. Because
            // mBindService is still true, that call only starts the service with the new action
            // and does not bind again.
            mRunningService = null;
        }
    };

    /**
     * Stores the application context so the singleton does not keep the caller's Activity. Each
     * call replaces the listener list, so earlier listeners are dropped.
     */
    public RunningTracker init(Context appContext, Config config) {
        mInit = true;
        mContext = appContext.getApplicationContext();
        mConfig = config;
        mPedometerListeners = new ArrayList<>(2);
        return this;
    }

    public void setRunningType(int type, float targetValue) {
        mRunningType = type;
        mTargetValue = targetValue;
    }

    private void checkInit() {
        if (!mInit) {
            throw new IllegalStateException("Must call init() before this method");
        }
    }

    public void addDataChangeListener(RouteTrackListener listener) {
        mPedometerListeners.add(listener);
    }

    public void removeDataChangeListener(RouteTrackListener listener) {
        mPedometerListeners.remove(listener);
    }

    public void clearAllDataChangeListener() {
        mPedometerListeners.clear();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * With no connected service, it starts the service with action "27" (MSG_PREPARE). With a
     * connected service, it calls resume instead.
     */
    public void prepare() {
        checkInit();
        if (mRunningService == null) {
            bindService(String.valueOf(RunningConstants.MSG_PREPARE));
        } else {
            mRunningService.resume();
        }
    }

    /**
     * startService runs on every call so that each action reaches the service. The bind happens
     * only once.
     */
    private void bindService(String action) {
        Intent intent = new Intent(mContext, RunningService.class);
        intent.putExtras(mConfig.getData());
        intent.setAction(action);
        mContext.startService(intent);
        if (!mBindService) {
            mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
        mBindService = true;
    }

    /**
     * The state becomes RUNNING before the connection check, even when the service is still being
     * started.
     */
    public void start() {
        checkInit();
        mCurrentState = STATE_RUNNING;
        if (mRunningService == null) {
            bindService(String.valueOf(RunningConstants.MSG_START));
        } else {
            mRunningService.resume();
        }
    }

    /**
     * The state becomes PAUSED even when the pause is only delivered through the start intent.
     */
    public void pause() {
        checkInit();
        mCurrentState = STATE_PAUSED;
        if (mRunningService == null) {
            bindService(String.valueOf(RunningConstants.MSG_PAUSE));
        } else {
            mRunningService.pause();
        }
    }

    /**
     * Does nothing, and leaves the state as it was, while no service is connected.
     */
    public void stop() {
        checkInit();
        if (mRunningService != null) {
            mCurrentState = STATE_STOP;
            mRunningService.stop();
        }
    }

    /**
     * Also saved in mConfig so later intents from bindService carry the new mode.
     */
    public void changeMode(@Mode int mode) {
        checkInit();
        mConfig.mMode = mode;
        if (mRunningService != null) {
            mRunningService.changeMode(mode);
        }
    }

    public long getLocationTriggerInterval() {
        return mConfig.mInterval;
    }

    /**
     * Releases the service before clearing listeners and the singleton. Calling getsInstance
     * afterwards builds a new, uninitialised tracker.
     */
    public void release(boolean releaseFromUser) {
        mCurrentState = STATE_DESTROY;
        releaseService(releaseFromUser);
        clearAllDataChangeListener();
        sInstance = null;
    }

    /**
     * The service's own release runs before unbinding. Unbinding is skipped when no bind is
     * recorded.
     */
    private void releaseService(boolean releaseFromUser) {
        if (mRunningService != null) {
            mRunningService.release(releaseFromUser);
        }
        if (mBindService) {
            mBindService = false;
            mContext.unbindService(mConnection);
        }
    }

    /**
     * Each data getter returns null until the service has connected.
     */
    public List<List<RunningTracePoint>> getRoute() {
        return mRunningService == null ? null : mRunningService.getRoute();
    }

    public RunningDetailData.KilometerEntity getPaceData() {
        return mRunningService == null ? null : mRunningService.getPaceData();
    }

    public RunningDetailData.CadenceEntity getCadenceData() {
        return mRunningService == null ? null : mRunningService.getCadenceData();
    }

    public RunningDetailData.AltitudeEntity getAltitudeData() {
        return mRunningService == null ? null : mRunningService.getAltitudeData();
    }


    /**
     * Each callback from the service is passed on to every listener. The list size is read once
     * before the loop.
     */
    @Override
    public void onLocationChanged(AMapLocation location, boolean isMatchedToRoad, boolean isANewRouteStartLocation, String message) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onLocationChanged(location, isMatchedToRoad, isANewRouteStartLocation, message);
        }
    }

    @Override
    public void onAveragePaceChanged(int averagePaceInSecond) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onAveragePaceChanged(averagePaceInSecond);
        }
    }

    @Override
    public void onRealTimePaceChanged(int realTimePaceInSecond) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onRealTimePaceChanged(realTimePaceInSecond);
        }
    }

    @Override
    public void onCalorieChange(float calorie) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onCalorieChange(calorie);
        }
    }

    @Override
    public void onDistanceChange(float distance) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onDistanceChange(distance);
        }
    }

    @Override
    public void onCacheRoute(List<List<RunningTracePoint>> cachePoints) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onCacheRoute(cachePoints);
        }
    }

    @Override
    public void onDurationChanged(int durationInSecond) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onDurationChanged(durationInSecond);
        }
    }

    @Override
    public void onStepChange(int todayTotalSteps) {
        for (int i = 0, size = mPedometerListeners.size(); i < size; i++) {
            mPedometerListeners.get(i).onStepChange(todayTotalSteps);
        }
    }

    /**
     * 计步和定位的配置参数
     */
    public static final class Config {

        /**
         * Bundle keys used by getData and by create(Bundle), so a Config can be rebuilt from the
         * intent extras.
         */
        private static final String MODE = "mode";
        private static final String COUNT_STEP_IN_BG = "count_step_in_bg";
        private static final String LOCATION_IN_BG = "location_in_bg";
        private static final String INTERVAL = "interval";

        private int mMode;
        private boolean mWorkInBackground;
        private boolean mLocationInBackground;
        private long mInterval;

        private Config(Builder builder) {
            mMode = builder.mMode;
            mWorkInBackground = builder.mCountStepInBackground;
            mLocationInBackground = builder.mLocationInBackground;
            mInterval = builder.mInterval;
        }

        /**
         * Missing keys come back as 0, false and 0L.
         */
        private Config(Bundle bundle) {
            mMode = bundle.getInt(MODE);
            mWorkInBackground = bundle.getBoolean(COUNT_STEP_IN_BG);
            mLocationInBackground = bundle.getBoolean(LOCATION_IN_BG);
            mInterval = bundle.getLong(INTERVAL);
        }

        public static Config create(Bundle bundle) {
            return new Config(bundle);
        }

        public int getMode() {
            return mMode;
        }

        public boolean isWorkInBackground() {
            return mWorkInBackground;
        }

        public long getInterval() {
            return mInterval;
        }

        /**
         * Writes all four fields. The capacity of 3 is only an initial size hint.
         */
        public Bundle getData() {
            Bundle bundle = new Bundle(3);
            bundle.putInt(MODE, mMode);
            bundle.putBoolean(COUNT_STEP_IN_BG, mWorkInBackground);
            bundle.putBoolean(LOCATION_IN_BG, mLocationInBackground);
            bundle.putLong(INTERVAL, mInterval);
            return bundle;
        }

        public static class Builder {

            private int mMode;
            private boolean mCountStepInBackground;
            private boolean mLocationInBackground;
            /**
             * Location interval in milliseconds when the builder is not given one.
             */
            private long mInterval = 2000L;

            public Builder setMode(@Mode int mode) {
                mMode = mode;
                return this;
            }

            public Builder setCountStepInBackgroundEnable(boolean enable) {
                mCountStepInBackground = enable;
                return this;
            }

            public Builder setLocationTiggerInterval(long intervalMills) {
                mInterval = intervalMills;
                return this;
            }

            private Builder setLocationInBackgroundEnable(boolean enable) {
                mLocationInBackground = enable;
                return this;
            }

            public Config build() {
                return new Config(this);
            }

        }

    }

    /**
     * Source-only lint check that limits mode arguments to MODE_INDOOR or MODE_OUTDOOR.
     */
    @IntDef({RunningConstants.MODE_INDOOR, RunningConstants.MODE_OUTDOOR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

}
