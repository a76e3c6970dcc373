/*
 * Keeps a running session alive in a background service. It sets up the shared RunningManager and
 * receives its callbacks through an inner listener. That listener adds the restored baseline
 * (distance, duration, steps) to each callback and forwards the totals to the one
 * RouteTrackListener that a bound client sets. Along the way it builds the route as segments of
 * trace points, plus a per-kilometre pace list and per-minute cadence and altitude samples. The
 * notification is refreshed at most every 5 seconds and a snapshot goes to the running preferences
 * at most every 10 seconds, so a service restarted after an abnormal end can rebuild its state in
 * initCacheData before the manager is set up. A wake lock, a screen-off receiver and a watcher job
 * are taken in onCreate; the watcher is stopped in release(true) and the rest in onDestroy.
 */
package com.solsator.fitzero.component.running.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.NoActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.running.RunningTracker;
import com.solsator.fitzero.component.running.listeners.RouteTrackListener;
import com.solsator.fitzero.component.running.listeners.RunningRouteTrackListener;
import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.fitzero.data.bean.model.RunningTracePoint;
import com.solsator.fitzero.receiver.RunningReceiver;
import com.solsator.fitzero.service.DaemonService;
import com.solsator.fitzero.service.MyJobService;
import com.solsator.fitzero.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 通过Service实现后台记录的跑步功能。
 * </p>
 * <p>主要流程是：
 * 1、开启{@link RunningService}
 * 2、在onStartCommand(Intent intent, int flags, int startId)方法里通过 intent.getExtras() 获取跑步的配置信息；
 * 如果没有的话就使用 {@link RunningTracker.Config.Builder} 创建一个默认的跑步配置信息。
 * 3、继承了 {@link RunningRouteTrackListener} 作为 {@link RunningManager} 的业务监听.
 * 4、最后通过 {@link RouteTrackListener} 把业务信息转发出去。
 * </p>
 */

public class RunningService extends Service {

    /**
     * These keys name the values that updateCache writes to the running preferences and
     * initCacheData reads back; setUpRDManager also writes EXTRA_MODE.
     */
    public static final String EXTRA_RUNNING_TYPE = "running_type";
    public static final String EXTRA_TARGET_VALUE = "target_value";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_DISTANCE = "distance";
    public static final String EXTRA_DURATION = "duration";
    public static final String EXTRA_ROUTE = "route";
    /**
     * Preference keys for the per-minute and per-kilometre data, which are saved as each sample is
     * taken rather than in the periodic snapshot.
     */
    private static final String STEP_COUNT = "step_count";
    private static final String LAST_STEP_COUNT = "last_step_count";
    private static final String LAST_ALTITUDE = "last_altitude";
    private static final String RECORD_DURATION = "record_duration";
    private static final String CADENCE_DATA = "cadence_data";
    private static final String PACE_DATA = "pace_data";
    private static final String ALTITUDE_DATA = "altitude_data";
    private static final String COLLECT_DATA_COUNT = "collect_data_count";
    private static final String MAX_CADENCE = "max_cadence";
    /**
     * One id is shared by notify, startForeground and cancel, so each update replaces the same
     * notification.
     */
    private static final int ID = 10099;
    /**
     * Interval in milliseconds handed to the watcher job or daemon service.
     */
    private static final int WATCH_INTERVAL = 5 * 1000;//轮询间隔

    /**
     * Session totals shown in the notification and cached; duration, distance and steps include
     * the restored baseline, while pace is the last real-time value received.
     */
    private int mDuration;
    private float mDistanceKilometre;
    private int mPace;
    private int mStepCount;

    private RouteTrackListener mRouteTrackListener;
    private IPreferences mPreferences;
    /**
     * Baseline restored from the cache, zero on a fresh run; it is added to the values the manager
     * reports so a restarted run continues from the cached totals.
     */
    private int mStartDuration;
    private float mStartDistanceInKm;
    private int mStartStepCount;
    /**
     * Step total at the last per-minute sample; the difference to the current total gives that
     * minute's cadence.
     */
    private int mLastStepCount;
    /**
     * Route as a list of segments; it is shared with the io thread in updateCache and locked on
     * while points are added or it is serialised.
     */
    private List<List<RunningTracePoint>> mRoute;
    /**
     * True when the previous run did not leave the finished-normally flag set, meaning its cached
     * state should be restored.
     */
    private boolean mHasCacheData;
    private int mRunningType;
    private float mTargetValue;
    private RemoteViews mContentView;
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private static final int NOTIFICATION_UPDATE_INTERVAL = 5 * 1000;
    private static final int UPDATE_CACHE_DATA_INTERVAL = 10 * 1000;
    private long mNotificationUpdateTime;
    private long mCacheUpdateTime;
    private MyRouteTrackListener mInnerTrackListener;
    private RunningDetailData.KilometerEntity mKilometerEntity;
    private int mLastRecordedDurationSecond;
    /**
     * Default mode, used when no config arrives and nothing is cached.
     */
    private int mMode = 2;
    private int mCollectCount;
    private RunningDetailData.CadenceEntity mCadenceEntity;
    private RunningDetailData.AltitudeEntity mAltitudeEntity;
    /**
     * Starts at the LOWEST_ALTITUDE sentinel, which means no earlier altitude sample exists.
     */
    private int mLastAltitude = LOWEST_ALTITUDE;
    private String mAction;
    private RunningReceiver mRunningReceiver;
    /**
     * Set to true only by release(true) and sent in every broadcast.
     */
    private boolean mIsFinishRunningNormal;
    /**
     * Ensures initCacheData runs only on the first start command of a cached run.
     */
    private boolean mInitCacheData;
    private RunningTracker.Config mConfig;

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients call getService on this binder to reach the public control and data
        // methods.
        return mBinder;
    }

    /**
     * Singleton taken in initRDManager; it stays null until the first setup and is set back to
     * null in onDestroy.
     */
    private RunningManager mRdManager;

    private Binder mBinder = new Binder();

    public class Binder extends android.os.Binder {
        public RunningService getService() {
            return RunningService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run first: it decides mHasCacheData, which every later onStartCommand branches on.
        initPreferences();

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // In onCreate the running type and target are still their defaults of 0; later broadcasts
        // carry the values set since then.
        sendBroadcast(true);

        acquireWakeLock();
        startWatch();
        registerScreenOffReceiver();
    }

    /**
     * Announces the service state on the action_running action together with the finish flag and
     * the current running type and target.
     */
    private void sendBroadcast(boolean b) {
        Intent intent = new Intent();
        intent.setAction("action_running");
        intent.putExtra("is_active", b);
        intent.putExtra("running_finish_normally", mIsFinishRunningNormal);
        intent.putExtra("running_type", mRunningType);
        intent.putExtra("target_value", mTargetValue);
        sendBroadcast(intent);
    }

    private void startWatch() {
        // Devices on API 21 and above use the job service as the watcher; older ones use the
        // daemon service, and both get the same 5-second interval.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MyJobService.startWatch(this, WATCH_INTERVAL);
        } else {
            DaemonService.startWatch(this, WATCH_INTERVAL);
        }
    }

    private void stopWatch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MyJobService.stopWatch(this);
        } else {
            DaemonService.stopWatch(this);
        }
    }

    private void initPreferences() {
        mPreferences = PreferencesUtils.getRunningPreference();
        // The default of true means that a missing flag counts as a normal finish. The flag is
        // then written as false at once, so if the process dies before release(true) the next
        // start restores the cache. release(true) clears all keys, which brings back the default.
        mHasCacheData = !mPreferences.getBoolean("running_finish_normally", true);
        mIsFinishRunningNormal = false;
        mPreferences.putBoolean("running_finish_normally", mIsFinishRunningNormal);
    }

    private void registerScreenOffReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mRunningReceiver = new RunningReceiver();
        // The receiver is unregistered in onDestroy.
        registerReceiver(mRunningReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //intent 可能为 null
        if(intent != null){
            // mAction is recorded before branching, so on a cached run the action from the latest
            // start command is the one used once loading completes.
            mAction = intent.getAction();
            if(intent.getExtras() != null){
                mConfig = RunningTracker.Config.create(intent.getExtras());
            }
        }
        // On a fresh run the manager is set up at once. On a cached run the first command starts
        // the asynchronous load and setup happens in its callback, and later commands act only
        // once mRdManager exists.
        if (!mHasCacheData) {
            initRDManager();
            setUpRDManager();
            takeAction(mAction);
        } else if (!mInitCacheData) {
            mInitCacheData = true;
            initCacheData();
        } else if (mRdManager != null) {
            takeAction(mAction);
        }
        // If the system kills the service it redelivers the last intent, so the config and action
        // are applied again on restart.
        return START_REDELIVER_INTENT;
    }

    private void initRDManager() {
        // reset is called only when the field is first filled, so later start commands reuse the
        // manager without resetting it; the context is set every time.
        if (mRdManager == null) {
            mRdManager = RunningManager.getInstance();
            mRdManager.reset();
        }

        mRdManager.setContext(this);
    }

    private void setUpRDManager() {
        // A config from the intent wins; otherwise one is built from mMode, which is 2 or the
        // cached mode. It must be non-null here because the listener constructor reads its
        // interval.
        if (mConfig == null) {
            mConfig = new RunningTracker.Config.Builder()
                .setMode(mMode)
                .build();
        }
        mRdManager.setMode(mConfig.getMode());
        mRdManager.setLocationTriggerInterval(mConfig.getInterval());
        // The first call builds the listener, which reuses any restored entities; later calls
        // keep it and its counters.
        if (mInnerTrackListener == null) {
            mInnerTrackListener = new MyRouteTrackListener(new SportAnalyser.Builder().build());
        }
        mRdManager.setDelegate(mInnerTrackListener);
        // The mode is stored so that a restarted cached run rebuilds the same default config.
        mPreferences.putInt(EXTRA_MODE, mConfig.getMode());
        notifyListener();
    }

    private void takeAction(String action) {
        // "24" runs pause, and "26" starts the manager and enters the foreground; a null or empty
        // action does nothing.
        if (TextUtils.isEmpty(action)) { return; }

        if (TextUtils.equals(action, String.valueOf(24))) {
            pause();
        } else if (TextUtils.equals(action, String.valueOf(26))) {
            mRdManager.start();
            startForeground();
        } else if (TextUtils.equals(action, String.valueOf(27))) {

        }
    }

    private void initCacheData() {
        // All preference reads run in doOnSubscribe, and setup runs in success only after them.
        // The listener built in setUpRDManager therefore reuses the restored entities and baseline
        // instead of creating empty ones.
        Observable.just(null)
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    mStartDistanceInKm = mPreferences.getFloat(EXTRA_DISTANCE, 0.0f);
                    mStartDuration = mPreferences.getInt(EXTRA_DURATION, 0);
                    mDistanceKilometre = mStartDistanceInKm;
                    mDuration = mStartDuration;

                    mRunningType = mPreferences.getInt(EXTRA_RUNNING_TYPE, 0);
                    mTargetValue = mPreferences.getFloat(EXTRA_TARGET_VALUE, 0.0f);
                    mMode = mPreferences.getInt(EXTRA_MODE, 2);

                    String route = mPreferences.getString(EXTRA_ROUTE);
                    if (!TextUtils.isEmpty(route)) {
                        // The restored route is replayed to the client by notifyListener through
                        // onCacheRoute.
                        mRoute = GsonUtils.fromJson(route, new TypeToken<List<List<RunningTracePoint>>>() {}.getType());
                    }

                    String paceData = mPreferences.getString(PACE_DATA);
                    if (!TextUtils.isEmpty(paceData)) {
                        mKilometerEntity = GsonUtils.fromJson(paceData, RunningDetailData.KilometerEntity.class);
                    }

                    String cadenceData = mPreferences.getString(CADENCE_DATA);
                    if (!TextUtils.isEmpty(cadenceData)) {
                        mCadenceEntity = GsonUtils.fromJson(cadenceData, RunningDetailData.CadenceEntity.class);
                    }

                    String altitudeData = mPreferences.getString(ALTITUDE_DATA);
                    if (!TextUtils.isEmpty(altitudeData)) {
                        mAltitudeEntity = GsonUtils.fromJson(altitudeData, RunningDetailData.AltitudeEntity.class);
                    }
                    mCollectCount = mPreferences.getInt(COLLECT_DATA_COUNT, 0);
                    mStartStepCount = mPreferences.getInt(STEP_COUNT, 0);
                    mStepCount = mStartStepCount;
                    mLastStepCount = mPreferences.getInt(LAST_STEP_COUNT, 0);
                    // LAST_ALTITUDE is written only from the second altitude sample on, so a cache
                    // holding a single sample restores the sentinel.
                    mLastAltitude = mPreferences.getInt(LAST_ALTITUDE, LOWEST_ALTITUDE);
                    mLastRecordedDurationSecond = mPreferences.getInt(RECORD_DURATION, 0);
                }
            })
            .compose(RxSchedulers.<Object>applyComputationToMainThreadSchedulers())
            .subscribe(new ActionOnSubscriber<Object>() {
                @Override
                protected void success(Object o) {
                    initRDManager();
                    setUpRDManager();
                    takeAction(mAction);
                }
            });
    }


    private void startForeground() {
        // The first call builds the notification and enters the foreground; later calls only
        // refresh the throttled text and cache.
        if (mNotification == null) {
            createNotification();
            startForeground(ID, mNotification);
        } else {
            updateData();
        }
    }

    private void createNotification() {
        //创建远程视图
        mContentView = new RemoteViews(getPackageName(), R.layout.layout_notification_running);

        //点击通知时启动 SplashActivity
        PendingIntent pendingIntent = getBringToFrontPendingIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.jpush_notification_icon)
            .setContent(mContentView)
            .setContentIntent(pendingIntent);

        //创建通知
        mNotification = builder.build();
        // FLAG_NO_CLEAR keeps the user from swiping the notification away while the run is
        // recorded.
        mNotification.flags |= Notification.FLAG_NO_CLEAR;
        mNotificationManager.notify(ID, mNotification);

        // mNotificationUpdateTime starts at 0, so this first refresh always passes the 5-second
        // check and fills in the texts.
        updateData();
    }

    @NonNull
    private PendingIntent getBringToFrontPendingIntent() {
        Intent resultIntent = new Intent(this, SplashActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls update one PendingIntent
        // instead of adding new ones.
        return PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void notifyListener() {
        if (mRdManager != null) {
            // Called from both setUpRDManager and setListener, so a client that binds after the
            // restore still gets triggerDelegate and the cached route.
            mRdManager.triggerDelegate();
        }
        if (mInnerTrackListener != null && mRoute != null) {
            mInnerTrackListener.onCacheRoute(mRoute);
        }
    }

    public void setRunningType(int runningType, float targetValue) {
        mRunningType = runningType;
        mTargetValue = targetValue;
        // The new values reach the cache with the next updateCache snapshot.
        sendBroadcast(true);
    }

    public void resume() {
        // Unlike pause, this also calls startForeground when no manager exists yet.
        mAction = String.valueOf(25);
        if (mRdManager != null) {
            mRdManager.resume();
        }
        startForeground();
    }

    public void stop() {
        if (mRdManager != null) {
            mRdManager.stop();
        }
    }

    public void pause() {
        mAction = String.valueOf(24);
        if (mRdManager != null) {
            mRdManager.pause();
        }
    }

    public void changeMode(int mode) {
        // Does nothing before the manager exists; otherwise it sets the mode and calls start.
        if (mRdManager != null) {
            mRdManager.setMode(mode);
            mRdManager.start();
        }
    }

    public void setListener(RouteTrackListener listener) {
        mRouteTrackListener = listener;
        notifyListener();
    }

    public void release(boolean finish) {
        // A finished run is marked normal and its cache cleared, so the next onCreate sees no
        // cache. stopSelf leads to onDestroy, whose broadcast then carries running_finish_normally
        // true. Without finish the manager is only stopped and the cache kept.
        if (finish) {
            mIsFinishRunningNormal = true;
            mPreferences.clearAll();
            stopWatch();
            stopSelf();
        } else if (mRdManager != null) {
            mRdManager.stop();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // The finish flag stays false here, so the next start of the service treats the run as
        // cached and restores it.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the manager, removes the notification and leaves the foreground, announces
        // is_active false, then frees the wake lock and the receiver taken in onCreate.
        if (mRdManager != null) {
            mRdManager.release();
            mRdManager = null;
        }

        mNotification = null;
        mNotificationManager.cancel(ID);

        stopForeground(true);
        sendBroadcast(false);
        releaseWakeLock();
        unregisterReceiver(mRunningReceiver);
    }

    /**
     * These getters read from the inner listener, which exists only after setUpRDManager has run.
     */
    public List<List<RunningTracePoint>> getRoute() {
        return mInnerTrackListener.getRoute();
    }

    public RunningDetailData.KilometerEntity getPaceData() {
        return mInnerTrackListener.getPaceData();
    }

    public RunningDetailData.CadenceEntity getCadenceData() {
        return mInnerTrackListener.getCadenceData();
    }

    public RunningDetailData.AltitudeEntity getAltitudeData() {
        return mInnerTrackListener.getAltitudeData();
    }

    /**
     * Called from the distance, pace and duration callbacks and from startForeground; each of the
     * two steps has its own throttle.
     */
    private void updateData() {
        updateNotificationIfNecessary();
        updateCacheIfNecessary();
    }

    private void updateNotificationIfNecessary() {
        // The check compares wall-clock time; for example, calls 3 seconds after the last refresh
        // are skipped until 5 seconds have passed.
        if (System.currentTimeMillis() - mNotificationUpdateTime >= NOTIFICATION_UPDATE_INTERVAL) {
            mNotificationUpdateTime = System.currentTimeMillis();

            updateNotificationDistance(mDistanceKilometre);
            updateNotificationDuration(mDuration);
            updateNotificationPace(mPace);
            notifyNotification();
        }
    }

    private void updateCacheIfNecessary() {
        // Allows at most one snapshot every 10 seconds, so the preferences are not rewritten on
        // every callback.
        if (System.currentTimeMillis() - mCacheUpdateTime >= UPDATE_CACHE_DATA_INTERVAL) {
            mCacheUpdateTime = System.currentTimeMillis();

            updateCache();
        }
    }

    private void updateCache() {
        // The edits run on an io thread and are committed together. The route is serialised under
        // the same lock on mRoute that onLocationChanged holds while it adds points.
        Observable.just(null)
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    SharedPreferences sp = mPreferences.getSharedPreferences();
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putInt(EXTRA_RUNNING_TYPE, mRunningType);
                    editor.putFloat(EXTRA_TARGET_VALUE, mTargetValue);
                    editor.putFloat(EXTRA_DISTANCE, mDistanceKilometre);
                    editor.putInt(EXTRA_DURATION, mDuration);
                    editor.putInt(STEP_COUNT, mStepCount);

                    // An empty or missing route leaves any earlier cached route in place.
                    if (mRoute != null && !mRoute.isEmpty()) {
                        synchronized (mRoute) {
                            editor.putString(EXTRA_ROUTE, GsonUtils.toJson(mRoute));
                        }
                    }

                    editor.commit();
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(NoActionOnSubscriber.<Object>newInstance());
    }

    private void updateNotificationDistance(float distance) {
        // The distance is formatted to two decimals with a km suffix, for example "3.27km".
        String distanceStr = String.format(Locale.getDefault(), "%.2fkm", Utils.setScale(distance, 2, 1));
        updateNotificationText(R.id.tv_distance, distanceStr);
    }

    private void updateNotificationDuration(int duration) {
        updateNotificationText(R.id.tv_duration, TimeUtils.formatTiming(duration));
    }

    private void updateNotificationPace(int pace) {
        updateNotificationText(R.id.tv_pace, StringUtils.getPaceStr(pace));
    }

    private void updateNotificationText(int id, String text) {
        // mContentView is null until createNotification runs, so earlier updates are skipped.
        if (mContentView != null) {
            mContentView.setTextViewText(id, text);
        }
    }

    private void notifyNotification() {
        // Posts the notification again and repeats startForeground with the same id, so the
        // updated views are shown.
        if (mNotification != null) {
            mNotificationManager.notify(ID, mNotification);
            startForeground(ID, mNotification);
        }
    }

    /**
     * Turns the manager's session-relative callbacks into run totals and records the route,
     * kilometre splits and per-minute samples before forwarding to the client listener.
     */
    private class MyRouteTrackListener extends RunningRouteTrackListener {

        /**
         * One cadence and altitude sample per 60 seconds of total duration; a kilometre marker and
         * pace split per 1 km.
         */
        private static final int DATA_COLLECT_RATE = 60;
        private static final float RECORD_DISTANCE_INTERVAL = 1.0f;

        private RunningTracePointList mRouteSegment;
        private float mStartDistanceInMeters;
        private SportAnalyser mSportAnalyser;
        /**
         * Integer kilometre counters for the last marker placed on a point and the last pace split
         * recorded; they advance separately.
         */
        private int mPreDistanceMarkerValue;
        private int mPreKmPaceKmValue;
        /**
         * Altitude of the last valid location, truncated to whole metres; it stays 0 until one
         * arrives.
         */
        private int mCurrentAltitude;

        MyRouteTrackListener(SportAnalyser sportAnalyser) {
            super(sportAnalyser, RunningService.this.mConfig.getInterval());
            mSportAnalyser = sportAnalyser;
            createANewRouteSegment();

            // Entities restored by initCacheData are kept and only missing ones are created empty,
            // so a restarted run keeps appending to its old lists.
            if (mKilometerEntity == null) {
                mKilometerEntity = new RunningDetailData.KilometerEntity();
                mKilometerEntity.setPaceSecondList(new ArrayList<Integer>());
            }

            if (mCadenceEntity == null) {
                mCadenceEntity = new RunningDetailData.CadenceEntity();
                mCadenceEntity.setCadenceList(new ArrayList<Integer>());
            }

            if (mAltitudeEntity == null) {
                mAltitudeEntity = new RunningDetailData.AltitudeEntity();
                mAltitudeEntity.setAltitudeList(new ArrayList<Integer>());
            }

            // For example, a restored 3.7 km gives a base of 3700 m and sets both kilometre
            // counters to 3, so the next marker and split fall at 4 km.
            mStartDistanceInMeters = mStartDistanceInKm * 1000.0f;
            mPreDistanceMarkerValue = (int) mStartDistanceInKm;
            mPreKmPaceKmValue = (int) mStartDistanceInKm;
        }

        @Override
        public void onStart() {
            //do nothings
        }

        @Override
        public void onResume() {
            // A new segment after a pause keeps the route from joining the points before and after
            // the gap.
            createANewRouteSegment();
        }

        @Override
        public void onPause() {
            //do nothings
        }

        @Override
        public void onStop() {
            //do nothings
        }

        @Override
        public void onDistanceChange(float distance) {
            // The baseline is added to the session distance; for example, a restored 3200 m plus a
            // reported 500 m gives 3700 m, and the client receives the total in metres.
            float distanceInMeters = distance + mStartDistanceInMeters;
            mDistanceKilometre = Utils.meterToKilometer(distanceInMeters);
            addAveragePaceEachKilometer();
            updateData();
            if (mRouteTrackListener != null) {
                mRouteTrackListener.onDistanceChange(distanceInMeters);
            }
        }

        @Override
        public void onCacheRoute(List<List<RunningTracePoint>> cachePoints) {
            // 把缓存的路线转发出去
            if (mRouteTrackListener != null) {
                mRouteTrackListener.onCacheRoute(cachePoints);
            }
        }

        @Override
        public void onCalorieChange(float calorie) {
            // Adds the calories the analyser computes for the restored distance to the session
            // calories.
            float caloriesTmp = mSportAnalyser.getCalorieForDistance(mStartDistanceInMeters);
            float calorieTmp = calorie + caloriesTmp;

            if (mRouteTrackListener != null) {
                mRouteTrackListener.onCalorieChange(calorieTmp);
            }
        }

        @Override
        public void onAveragePaceChanged(int averagePaceInSecond) {
            if (mRouteTrackListener != null) {
                mRouteTrackListener.onAveragePaceChanged(averagePaceInSecond);
            }
        }

        @Override
        public void onRealTimePaceChanged(int realTimePace) {
            // Kept for the next notification refresh.
            mPace = realTimePace;
            updateData();
            if (mRouteTrackListener != null) {
                mRouteTrackListener.onRealTimePaceChanged(realTimePace);
            }
        }

        @Override
        public void onStepChange(int stepCount) {
            super.onStepChange(stepCount);

            // The total is stored for the cache and cadence, but the client is passed the
            // session-relative count.
            mStepCount = mStartStepCount + stepCount;

            if (mRouteTrackListener != null) {
                mRouteTrackListener.onStepChange(stepCount);
            }
        }

        @Override
        public void onDurationChanged(int durationInSecond) {
            super.onDurationChanged(durationInSecond);
            // The total duration drives the per-minute sampling and kilometre splits and is also
            // what the client receives.
            mDuration = mStartDuration + durationInSecond;
            saveCadenceAndAltitudeDataEachMinute(mDuration);
            updateData();
            if (mRouteTrackListener != null) {
                mRouteTrackListener.onDurationChanged(mDuration);
            }
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation, boolean isValidLocation, boolean isANewRoute, String msg) {
            // Invalid locations are only forwarded to the client and never enter the route or the
            // altitude.
            if (isValidLocation) {
                mCurrentAltitude = (int) aMapLocation.getAltitude();
                if (isANewRoute) {
                    createANewRouteSegment();
                }
                // The lock on mRoute is taken only once the route exists; it matches the lock
                // updateCache takes while it serialises the route.
                if (mRoute != null) {
                    synchronized (mRoute) {
                        addPointToRoute(aMapLocation);
                    }
                } else {
                    //mRoute 尚未创建时直接记录
                    addPointToRoute(aMapLocation);
                }
            }

            if (mRouteTrackListener != null) {
                mRouteTrackListener.onLocationChanged(aMapLocation, isValidLocation, isANewRoute, msg);
            }
        }

        private void addPointToRoute(AMapLocation aMapLocation) {
            RunningTracePoint point = createRunningTracePoint(aMapLocation);
            mRouteSegment.add(point);
            // The segment joins mRoute only once it holds two points; after that, later points
            // still appear in the route because the list object is shared.
            addANewRouteSegmentIfValid();
        }

        @NonNull
        private RunningTracePoint createRunningTracePoint(AMapLocation aMapLocation) {
            RunningTracePoint point = new RunningTracePoint(
                aMapLocation.getLatitude(),
                aMapLocation.getLongitude(),
                aMapLocation.getSpeed());

            // Only one marker is placed per point. For example, with the counter at 3 and a total
            // of 4.05 km, this point is marked 4, and if the distance jumps by 2 km the markers
            // catch up one point at a time.
            if (mDistanceKilometre - mPreDistanceMarkerValue >= RECORD_DISTANCE_INTERVAL) {
                mPreDistanceMarkerValue += RECORD_DISTANCE_INTERVAL;
                //kilometerNum: 1(km) 2(km)
                point.setKilometerNum(mPreDistanceMarkerValue);
            }
            return point;
        }

        private void createANewRouteSegment() {
            mRouteSegment = new RunningTracePointList();
        }

        private void addANewRouteSegmentIfValid() {
            if (isRouteSegmentValid()) {
                // The route list is created lazily, so mRoute stays null until the first segment
                // with two points.
                if (mRoute == null) {
                    mRoute = new ArrayList<>(5);
                }
                // compareAndSet lets each segment object be added only once, however many further
                // points it gets.
                if (mRouteSegment.mAdded.compareAndSet(false, true)) {
                    mRoute.add(mRouteSegment);//只添加一次
                }
            }
        }

        private boolean isRouteSegmentValid() {
            return mRouteSegment != null && mRouteSegment.size() > 1;//不需要判断是否已经添加过
        }


        private void saveLastKilometerData() {
            // The time since the last full kilometre is stored as the last split only when the
            // distance has a fraction; for example, 3.4 km at 1500 s with the last split at 1200 s
            // stores 300.
            if (mDistanceKilometre - (int) mDistanceKilometre > 0) {
                int lastDurationInSecond = mDuration - mLastRecordedDurationSecond;
                mKilometerEntity.setLastDurationSecond(lastDurationInSecond);
            }
        }

        private void saveAverageCadence() {
            // Integer average of the per-minute cadences; for example, [150, 160, 165] gives 475 /
            // 3 = 158. An empty list leaves the average unchanged.
            if (mCadenceEntity.getCadenceList().size() != 0) {
                int sum = 0;
                for (Integer cadence : mCadenceEntity.getCadenceList()) {
                    sum += cadence;
                }
                mCadenceEntity.setAverage(sum / mCadenceEntity.getCadenceList().size());
            }
        }

        private void saveCadenceAndAltitudeDataEachMinute(int durationInSecond) {
            if (durationInSecond == 0) {
                return;
            }

            // Takes at most one sample per call. For example, a duration of 125 s gives 2, so with
            // one sample taken a second is added and the count becomes 2. The count is persisted
            // so a restored run does not sample the same minutes again.
            if (durationInSecond / DATA_COLLECT_RATE > mCollectCount) {
                mCollectCount++;
                mPreferences.putInt(COLLECT_DATA_COUNT, mCollectCount);
                saveLastMinuteCadenceData();
                saveLastMinuteAltitudeData();
            }
        }

        private void saveLastMinuteCadenceData() {
            // Cadence is the number of steps since the last sample, using totals that include the
            // restored baseline.
            int cadence = mStepCount - mLastStepCount;
            mCadenceEntity.getCadenceList().add(cadence);
            if (cadence > mCadenceEntity.getMax()) {
                mCadenceEntity.setMax(cadence);
            }

            mLastStepCount = mStepCount;

            mPreferences.putInt(LAST_STEP_COUNT, mLastStepCount);
            save(mCadenceEntity, CADENCE_DATA);
        }

        private void saveLastMinuteAltitudeData() {
            mAltitudeEntity.getAltitudeList().add(mCurrentAltitude);

            // Climb counts only when an earlier sample exists and the altitude rose; for example,
            // 30 to 42 adds 12, while 42 to 35 adds nothing.
            if (mLastAltitude != LOWEST_ALTITUDE) {
                int altitudeDifference = mCurrentAltitude - mLastAltitude;
                if (altitudeDifference > 0) {
                    int tmpCumulativeAltitude = mAltitudeEntity.getCumulativeAltitude();
                    mAltitudeEntity.setCumulativeAltitude(tmpCumulativeAltitude + altitudeDifference);
                }
                mPreferences.putInt(LAST_ALTITUDE, mCurrentAltitude);
            }
            mLastAltitude = mCurrentAltitude;
            save(mAltitudeEntity, ALTITUDE_DATA);
        }

        private void addAveragePaceEachKilometer() {
            // Records the duration of each completed kilometre; for example, counter 3, distance
            // 4.02 km, duration 1500 s and last split at 1180 s appends 320 and moves the counter
            // to 4.
            if (mDistanceKilometre - mPreKmPaceKmValue >= RECORD_DISTANCE_INTERVAL) {
                mPreKmPaceKmValue += RECORD_DISTANCE_INTERVAL;
                mKilometerEntity.getPaceSecondList().add(mDuration - mLastRecordedDurationSecond);
                mLastRecordedDurationSecond = mDuration;
                save(mKilometerEntity, PACE_DATA);
                mPreferences.putInt(RECORD_DURATION, mLastRecordedDurationSecond);
            }
        }

        public List<List<RunningTracePoint>> getRoute() {
            return mRoute;
        }

        public RunningDetailData.KilometerEntity getPaceData() {
            // Before returning, the time of the unfinished last kilometre is filled in.
            saveLastKilometerData();
            return mKilometerEntity;
        }

        public RunningDetailData.CadenceEntity getCadenceData() {
            // Before returning, the average is recomputed from the current samples.
            saveAverageCadence();
            return mCadenceEntity;
        }

        public RunningDetailData.AltitudeEntity getAltitudeData() {
            return mAltitudeEntity;
        }

        /**
         * 在计算线程中序列化并保存
         */
        private void save(Object object, final String key) {
            // Called right after each entity changes, so the per-minute and per-kilometre data
            // stay current between the 10-second snapshots of updateCache; an empty JSON string is
            // not written.
            Observable.just(object)
                .map(new Func1<Object, Void>() {
                    @Override
                    public Void call(Object o) {
                        String value = GsonUtils.toJson(o);
                        if (!TextUtils.isEmpty(value)) {
                            mPreferences.putStringImmediately(key, value);
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .subscribe(NoActionOnSubscriber.<Void>newInstance());
        }
    }

    /**
     * A route segment that carries a flag recording whether it has been added to mRoute.
     */
    private static class RunningTracePointList extends ArrayList<RunningTracePoint> {
        AtomicBoolean mAdded = new AtomicBoolean(false);
    }

    /**
     * Sentinel for "no earlier altitude sample"; it is the default for mLastAltitude and for the
     * cached LAST_ALTITUDE.
     */
    private static final int LOWEST_ALTITUDE = -400;

    private PowerManager.WakeLock mWakeLock = null;

    private void acquireWakeLock() {
        // A partial wake lock tagged with the class's simple name keeps the CPU running with the
        // screen off; it is created and acquired only once.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getSimpleName());
            if (mWakeLock != null) {
                mWakeLock.acquire();//保持工作状态
            }
        }
    }

    private void releaseWakeLock() {
        // Clearing the field after release lets acquireWakeLock create a new lock later.
        if (mWakeLock != null) {
            mWakeLock.release();//释放唤醒锁
            mWakeLock = null;
        }
    }


}
