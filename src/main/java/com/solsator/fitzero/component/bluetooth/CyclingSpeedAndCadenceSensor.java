/*
 * Connects to a Bluetooth LE cycling speed and cadence sensor, reads its measurement notifications
 * and turns revolution counts into speed, cadence, distance and calorie values for a Callback.
 * Connecting is a chain of GATT callbacks: connect, service discovery, then a read of the feature
 * characteristic that sets the device mode and marks the sensor CONNECTED, then a descriptor write
 * that turns notifications on or off. The inner GATT callback only parses packets and posts
 * Messages. The main-looper Handler makes every Callback call and does all the arithmetic. A
 * connect timeout and a bounded auto-reconnect loop run as Runnables posted on the same Handler.
 */
package com.solsator.fitzero.component.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.solsator.fitzero.component.bluetooth.exception.BluetoothConnectTimeoutException;
import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The class uses the GATT client API, which Android added in API level 18 (JELLY_BEAN_MR2).
 */
@RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CyclingSpeedAndCadenceSensor implements BluetoothSensor {

    // Bluetooth base UUID pattern; the %s slot takes a 16-bit assigned number as four hex digits,
    // giving the full 128-bit UUID used below.
    private static final String UUID_FORMAT = "0000%s-0000-1000-8000-00805F9B34FB";

    // Public string form of the service UUID; the parsed UUID below is built from it, so the two
    // always match.
    public static final String CSC_SERVICE_UUID_STR = String.format(UUID_FORMAT, "1816");

    private static final String TAG = CyclingSpeedAndCadenceSensor.class.getSimpleName();

    private static final UUID CSC_SERVICE_UUID = UUID.fromString(CSC_SERVICE_UUID_STR);
    private static final UUID
            CSC_MEASUREMENT_UUID =
            UUID.fromString(String.format(UUID_FORMAT, "2a5b"));
    private static final UUID
            CSC_FEATURE_UUID =
            UUID.fromString(String.format(UUID_FORMAT, "2a5c"));
    // Client characteristic configuration descriptor; writing it is what makes the peripheral
    // start or stop sending measurement notifications.
    private static final UUID
            CLIENT_CHARACTERISTIC_CONFIG =
            UUID.fromString(String.format(UUID_FORMAT, "2902"));

    // Message.what codes posted to mUIHandler: a connection change carries the state ordinal in
    // arg1, a wheel message carries the time diff in arg1 and the revolution diff as a Long in
    // obj, and a crank message carries the revolution diff in arg1 and the time diff in arg2.
    private static final int MSG_CONNECTION_CHANGE = 1;
    private static final int MSG_WHEEL_CHANGE = 2;
    private static final int MSG_CRANK_CHANGE = 3;

    /**
     * 判断车停止了的心跳次数
     */
    private static final int JUDGE_STOPPED_TIMES = 10;
    /**
     * 自动重连接的默认次数
     */
    private static final int DEF_AUTO_RECONNECT_TIMES = 3;
    /**
     * 自动重连的周期时长
     */
    private static final int AUTO_RECONNECT_INTERVAL = 10 * 1000;
    /**
     * 默认回调时间间隔
     */
    private static final int DEF_CALLBACK_INTERVAL = 1000;
    /**
     * 经验系数  1.05 * 体重(Kg) * 距离 (Km)  = 运动消耗的卡路里
     */
    private static final float CALORIE_FACTOR = 1.05f;
    /**
     * 一小时的秒数
     */
    private static final double SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);

    // Device being connected; set by connect(BluetoothDeviceWrapper) and updated with connection
    // state, mode and RSSI as events arrive.
    private BluetoothDeviceWrapper mDeviceWrapper;
    private Context mContext;
    private Callback mCallback;
    // Current GATT client; closed on error, timeout, disconnect, reconnect and each auto-reconnect
    // attempt.
    private BluetoothGatt mBluetoothGatt;

    /**
     * 前齿轮齿数与后齿轮齿数的比例
     */
    private float mGearToothCountRatio;
    /**
     * 车轮周长
     */
    private double mCircumference = 0.00217;

    /**
     * 访问中心服务所规定的状态
     */
    private ConnectionState mState;
    // Last connectError text, wrapped in a Throwable for onConnectFailed when the handler sees the
    // ERROR state.
    private String mError;

    /**
     * 自动重连的次数，默认{@link #DEF_AUTO_RECONNECT_TIMES}
     */
    private int mMaxAutoReconnectTimes = DEF_AUTO_RECONNECT_TIMES;
    /**
     * 当前重连次数
     */
    private int mCurrentRetryTimes;

    // Recreated on every connect, so each connection starts with fresh baselines and stop flags;
    // outer code reaches it only through setNotificationsEnabled and resetRevsCount.
    private CSCBluetoothGattCallback mCSCBluetoothGattCallback;
    /**
     * 是否允许通知 发送反馈
     */
    private boolean mNotificationEnabled;

    /**
     * 车速和踏频共用
     */
    private float mWheelTotalRevsCount;

    /**
     * 登录者的体重
     */
    private float mUserWeight;
    /**
     * 踏频的停止的心跳次数
     */
    private int mCrankStoppedTimes;
    /**
     * 车速的停止的心跳次数
     */
    private int mWheelStoppedTimes;
    /**
     * 踏频的总圈数
     */
    private float mCrankTotalRevsCount;

    /**
     * 回调间隔
     */
    private int mCallbackInterval;


    // Copies the Builder settings once, so the gear ratio and circumference stay fixed for the
    // life of the sensor; mDeviceWrapper stays null until connect(BluetoothDeviceWrapper).
    private CyclingSpeedAndCadenceSensor(Builder builder) {
        mContext = builder.mContext;
        mGearToothCountRatio = builder.getGearToothCountRatio();
        mUserWeight = builder.mUserWeight;
        mCallback = builder.mCallback;
        mCallbackInterval = builder.mCallbackInterval;
        // Diameter in metres × π / 1000 gives the circumference in kilometres and replaces the
        // field's initial value; the default 0.60 m gives 0.60 × 3.1416 / 1000 ≈ 0.001885 km per
        // wheel turn.
        mCircumference = builder.mWheelDiameterInMeters * Math.PI / 1000;
    }

    /**
     * Handler: Post data back to UI Thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread, so every Callback method is invoked there, whichever binder
        // thread the GATT event came from.
        @Override
        public void handleMessage(final Message msg) {

            // close() clears mCallback, so messages still queued after closing are dropped here.
            if (mCallback == null) return;

            switch (msg.what) {
                case MSG_CONNECTION_CHANGE: {
                    // arg1 holds mState.ordinal() as it was when the message was posted; it is
                    // mapped back to the enum and also stored on the wrapper as the raw int.
                    final ConnectionState currentState = getConnectionState(msg.arg1);
                    mDeviceWrapper.setConnectionState(msg.arg1);
                    mCallback.onConnectionStateChanged(CyclingSpeedAndCadenceSensor.this, currentState);
                    if (currentState == ConnectionState.DISCONNECTED) {
                        // A zero-revolution, zero-time crank update makes listeners see cadence 0
                        // and speed 0, because both rate calculations fall back to 0 when the time
                        // difference is not positive.
                        crankRevsCountUpdate(0, 0);
                        // 车速、踏频重置
                    } else if (mState == ConnectionState.ERROR) {
                        // For an ERROR message this reads the live mState, so the failure is
                        // reported after onConnectionStateChanged, with the text stored by
                        // connectError.
                        mCallback.onConnectFailed(CyclingSpeedAndCadenceSensor.this, new Throwable(mError));
                    }
                    break;
                }

                case MSG_WHEEL_CHANGE:
                    // Packets already queued when callbacks are stopped are dropped here.
                    if (mNotificationEnabled) {
                        // msg.obj is a boxed Long revolution difference and arg1 is the time
                        // difference in 1/1024 s units.
                        wheelRevsCountUpdate((long) msg.obj, msg.arg1);
                    }
                    break;

                case MSG_CRANK_CHANGE:
                    if (mNotificationEnabled) {
                        crankRevsCountUpdate(msg.arg1, msg.arg2);
                    }
                    break;

                default:
            }
        }
    };


    // Linear search by ordinal; an index outside the enum's range, such as -1 or values().length,
    // yields null.
    @Nullable
    private ConnectionState getConnectionState(int index) {
        ConnectionState currentState = null;
        for (ConnectionState state : ConnectionState.values()) {
            if (state.ordinal() == index) {
                currentState = state;
                break;
            }
        }
        return currentState;
    }


    /**
     * 有前后两次回调才有用,至少需要两个包数据才能算出一个踏频值.记得{@link #resetRevsCount()}
     * @param diffRevCount 与上一个包的圈数差
     * @param diffTime     与上一个包的时间差
     */
    private void wheelRevsCountUpdate(float diffRevCount, float diffTime) {
        // A wheel reading also yields crank turns by dividing by the gear ratio: with the default
        // 38/21 ≈ 1.81, 2 wheel turns count as about 1.105 crank turns.
        onCrankRevsCountUpdate(diffRevCount / mGearToothCountRatio, diffTime);
        onWheelRevsCountUpdate(diffRevCount, diffTime);
    }

    /**
     * 有前后两次回调才有用,至少需要两个包数据才能算出一个踏频值.记得{@link #resetRevsCount()}
     * @param diffRevCount 与上一个包的圈数差
     * @param diffTime     与上一个包的时间差
     */
    private void crankRevsCountUpdate(float diffRevCount, float diffTime) {
        onCrankRevsCountUpdate(diffRevCount, diffTime);
        // Crank turns are converted to wheel turns with the gear ratio, so speed and distance also
        // move for a cadence-only sensor: 1 crank turn at 38/21 adds about 1.81 wheel turns.
        onWheelRevsCountUpdate(mGearToothCountRatio * diffRevCount, diffTime);
    }

    // Adds to the running wheel total, then reports the delta and the truncated total, the speed,
    // and the cumulative distance, in that order.
    private void onWheelRevsCountUpdate(float diffRevCount, float diffTime) {
        mWheelTotalRevsCount += diffRevCount;
        mCallback.onWheelRevsCountUpdate(diffRevCount, (long) mWheelTotalRevsCount);

        final double
                diffTimeSec =
                diffTime / 1024.0;
        double speed = 0;

        if (diffTimeSec > 0) {
            double diffDistanceKm = diffRevCount * mCircumference;
            // km per second × 3600 gives km/h: 2 turns × 0.001885 km over 1024 units (1 s) is
            // 0.00377 km/s, about 13.6 km/h.
            speed = diffDistanceKm / diffTimeSec * SECONDS_PER_HOUR;
        }

        // Speed is 0 when no time has passed, so a zero-diff update still reports 0; only a
        // negative revolution difference suppresses the report.
        if (speed >= 0) {
            mCallback.onSpeedUpdate(speed);
        }

        // Distance is recomputed from the total rather than accumulated, so resetting the total
        // restarts distance at 0.
        distanceChange(mWheelTotalRevsCount * mCircumference);
    }


    private void onCrankRevsCountUpdate(float diffRevCount, float diffTime) {
        // The total is a float, so fractional turns from the gear-ratio conversion accumulate; the
        // listener gets the total truncated to a long.
        mCrankTotalRevsCount += diffRevCount;
        mCallback.onCrankRevsCountUpdate(diffRevCount, (long) mCrankTotalRevsCount);
        mCallback.onCadenceUpdate(getRPM(diffRevCount, diffTime));
    }


    private void distanceChange(double distance) {
        // Zero distance, as right after a reset, sends neither a distance nor a calorie update.
        if (distance > 0) {
            mCallback.onDistanceUpdate(distance);
            // Weight in kg × distance in km × 1.05: the default 60 kg over 1 km gives 63 kcal; the
            // value is cumulative because distance is a running total.
            double kcal = mUserWeight * distance * CALORIE_FACTOR;
            if (kcal > 0) {
                mCallback.onCalorieUpdate(kcal);
            }
        }
    }


    private double getRPM(double diffRevsCount, double diffTime) {
        // Revolutions per second × 60: 1 crank turn over 512 units (0.5 s) gives 120 rpm; a zero
        // or negative time gives 0.
        final double sec = diffTime / 1024;
        double rpm = 0;
        if (sec > 0) {
            rpm = diffRevsCount / sec * TimeUnit.MINUTES.toSeconds(1);
        }
        return rpm;
    }


    // Called from connect() and from GATT callbacks whenever a step fails; the state becomes ERROR
    // before the message is posted, because the message carries mState's ordinal.
    private void connectError(String error) {
        Log.w(TAG, error);
        mError = error;
        mState = ConnectionState.ERROR;
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        sendConnectionStateMessage();
    }


    // Only a CONNECTED sensor reports DISCONNECTED; a drop during INIT or after ERROR changes
    // nothing, so no repeated state messages are posted.
    private void onDisconnected() {
        if (mState != ConnectionState.DISCONNECTED) {
            if (mState == ConnectionState.CONNECTED) {
                mState = ConnectionState.DISCONNECTED;
                sendConnectionStateMessage();
            }
        }
    }


    // Takes mState's ordinal now; the handler may run later, after mState has changed again.
    private void sendConnectionStateMessage() {
        final Message msg = mUIHandler.obtainMessage(MSG_CONNECTION_CHANGE);
        msg.arg1 = mState.ordinal();
        msg.sendToTarget();
    }


    private void connectWithTimeout() {
        // User-started connects use a 10 s timeout; autoReconnect calls connect(0), so its
        // attempts rely on the retry Runnable instead.
        final int timeoutSeconds = 10;
        connect(timeoutSeconds);
    }


    /**
     * Connect to a CSC device
     */
    private void connect(long timeoutSeconds) {

        // onConnectionStateChange requires INIT before it starts service discovery.
        mState = ConnectionState.INIT;

        // Zero or a negative value disables the timeout.
        if (timeoutSeconds > 0) {
            mUIHandler.postDelayed(mTimeoutRunnable, TimeUnit.SECONDS.toMillis(timeoutSeconds));
        }

        mCSCBluetoothGattCallback = new CSCBluetoothGattCallback();
        // A new callback starts with notifications off, so the current flag is copied in; it is
        // applied once the feature read marks the sensor CONNECTED.
        mCSCBluetoothGattCallback.setNotificationsEnabled(mNotificationEnabled);
        // autoConnect is false, so Android makes a direct connection attempt instead of waiting in
        // the background for the device.
        mBluetoothGatt = mDeviceWrapper.getDevice().connectGatt(mContext, false, mCSCBluetoothGattCallback);
        // A null client means no GATT callback will arrive, so the failure is reported at once.
        if (mBluetoothGatt == null) {
            connectError("connectGatt() failed");
        }
    }


    @Override
    public BluetoothDeviceWrapper getDevice() {
        return mDeviceWrapper;
    }


    @Override
    public boolean isAttached(BluetoothDeviceWrapper deviceWrapper) {
        // False whenever either wrapper is null; otherwise the wrapper's equals decides.
        return mDeviceWrapper == null || deviceWrapper == null ? false : mDeviceWrapper.equals(deviceWrapper);
    }


    @Override
    public void connect(BluetoothDeviceWrapper deviceWrapper) {
        // Switching to another device first tears down the current connection; calling again for
        // the same device while CONNECTED does nothing.
        if (deviceChange(deviceWrapper)) {
            disconnect();
        } else if (mState == ConnectionState.CONNECTED) {
            return;
        }
        mDeviceWrapper = deviceWrapper;
        connectWithTimeout();
    }

    private boolean deviceChange(BluetoothDeviceWrapper deviceWrapper) {
        // True only for a non-null wrapper that differs from the current one; a null argument
        // never counts as a change.
        return deviceWrapper != null && !isAttached(deviceWrapper);
    }

    @Override
    public void disconnect() {
        onDisconnected();
        // Cancelling the pending timeout and retry keeps a queued Runnable from reporting a
        // failure or reopening the link after an explicit disconnect.
        mUIHandler.removeCallbacks(mTimeoutRunnable);
        mUIHandler.removeCallbacks(mRetryRunnable);

        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // reset() clears the stop counters and totals; mState stays as set above, for example
        // still INIT if the link never completed.
        reset();
    }


    @Override
    public void reconnect() {
        // Reuses the current device and keeps the totals, the retry count and the notification
        // flag.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }

        connectWithTimeout();
    }


    @Override
    public void startCallback() {
        // When not yet connected, the flag is kept and applied once the sensor becomes CONNECTED.
        setNotificationsEnabled(true);
    }

    @Override
    public void stopCallback() {
        setNotificationsEnabled(false);
        // Clearing the totals also clears the packet baselines, so the first packet after
        // restarting only sets a baseline instead of spanning the stopped period.
        resetRevsCount();
    }

    private void setNotificationsEnabled(boolean enable) {
        // Both copies of the flag are needed: this one gates queued messages in the handler, and
        // the inner one gates packet parsing and drives the descriptor write.
        mNotificationEnabled = enable;
        if (mCSCBluetoothGattCallback != null) {
            mCSCBluetoothGattCallback.setNotificationsEnabled(enable);
        }
    }

    /**
     * Attempt to automatically reconnect unless the maximum number of attempts has been reached
     * (-1 means no limit).
     */
    private void autoReconnect() {
        // With the default limit of 3, calls 1 to 3 go ahead and a fourth call does nothing; 0, or
        // a negative value other than -1, disables retries.
        boolean reach = mMaxAutoReconnectTimes == -1 || mCurrentRetryTimes < mMaxAutoReconnectTimes;
        // Removing first keeps at most one retry pending when both a disconnect event and the
        // retry Runnable call in.
        mUIHandler.removeCallbacks(mRetryRunnable);

        // The next check is scheduled 10 s ahead before connecting; a successful connection event
        // removes it, otherwise mRetryRunnable calls back here.
        if (reach) {
            // Schedule next auto reconnect attempt
            mUIHandler.postDelayed(mRetryRunnable, AUTO_RECONNECT_INTERVAL);

            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
            }
            // The count goes back to 0 only when the feature read completes and the sensor becomes
            // CONNECTED.
            mCurrentRetryTimes++;
            Log.i(TAG, "Retry Connected times : " + mCurrentRetryTimes);
            // No timeout here; a silent failure is caught by the retry already scheduled.
            connect(0);
        }
    }


    @Override
    public void setAutoReconnect(int autoReconnectTimes) {
        // Read on each autoReconnect call, so a change also applies to retries already in
        // progress.
        mMaxAutoReconnectTimes = autoReconnectTimes;
    }

    @Override
    public void close() {
        // After this, queued handler messages and the timeout Runnable reach no listener, because
        // both check mCallback.
        disconnect();
        mCallback = null;
    }

    // Zeroes the cumulative wheel and crank totals, so distance and calories restart, and clears
    // the GATT callback's baselines so the next packet is only recorded.
    public void resetRevsCount() {
        mCrankTotalRevsCount = 0;
        mWheelTotalRevsCount = 0;
        if (mCSCBluetoothGattCallback != null) {
            mCSCBluetoothGattCallback.reset();
        }
    }


    private void reset() {
        // The stop counters live in the outer class, so they carry over into a new GATT callback
        // after a reconnect; reset(), called from disconnect(), is what clears them.
        mCrankStoppedTimes = 0;
        mWheelStoppedTimes = 0;
        resetRevsCount();
    }


    @Override
    public ConnectionState getConnectionState() {
        // Null until the first connect sets INIT.
        return mState;
    }


    public String getError() {
        return mError;
    }


    /**
     * Implements callback methods for GATT events that the app cares about.
     */
    private class CSCBluetoothGattCallback extends BluetoothGattCallback {

        /**
         * Both characteristics are taken from the CSC service in onServicesDiscovered.
         */
        private BluetoothGattCharacteristic mMeasurementChar;

        private BluetoothGattCharacteristic mFeatureChar;

        /**
         * -1 marks that there is no baseline yet; the first packet after a connect or reset only
         * stores its reading.
         */
        private long mLastWheelReading = -1;
        private int mLastCrankReading = -1;

        /**
         * Event times, in 1/1024 s units, from the last packet, paired with the readings above.
         */
        private int mLastWheelTime;
        private int mLastCrankTime;
        /**
         * 车轮转动当前的心动周期是否停止
         */
        private boolean mWheelStopped;
        /**
         * 踏频的当前的心动周期是否停止
         */
        private boolean mCrankStopped;
        /**
         * 最后一次回调通知的时间
         */
        private long mLatestCallbackTime;

        // TODO: 双模式具体状况下做更详细的划分
        private boolean mHasWheel;

        /**
         * Set from the feature read and used only to choose the device mode; measurement parsing
         * uses each packet's own flags instead.
         */
        private boolean mHasCrank;
        /**
         * 是否允许发送通知
         */
        private boolean mNotificationEnabled;

        /**
         * 信号强度
         */
        private int mRssi;

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange: ");
            // Any state event ends the wait for a connection, so the timeout is cancelled before
            // the status is checked.
            mUIHandler.removeCallbacks(mTimeoutRunnable);
            if (status == BluetoothGatt.GATT_SUCCESS) {

                // A successful event stops pending retries; a disconnect below schedules a new one
                // through autoReconnect.
                mUIHandler.removeCallbacks(mRetryRunnable);

                // The INIT check ignores a connected event that arrives after the sensor has
                // already left INIT, for example after an error.
                if (mState == ConnectionState.INIT && newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.d(TAG, "Connected to device");

                    // 连接时可以获取BLE设备的Rssi以此来判断信号强度
                    mBluetoothGatt.readRemoteRssi();

                    // A false return means discovery was not started, so no onServicesDiscovered
                    // will follow.
                    if (!mBluetoothGatt.discoverServices()) {
                        connectError("Error trying to discover services");
                    }

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i(TAG, "Disconnected from GATT server.");
                    // onDisconnected reports only if the sensor was CONNECTED; autoReconnect then
                    // runs even for a drop during setup, within the retry limit.
                    onDisconnected();
                    autoReconnect();
                }

            } else {
                // Any non-success status is treated as an error, whichever state the event
                // reports.
                connectError("Connect failed. status = " + status);
            }

        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "Services discovered");

                // The service is looked up by the CSC UUID; its feature characteristic is read
                // first, and that read's callback finishes the connection.
                final BluetoothGattService service = mBluetoothGatt.getService(CSC_SERVICE_UUID);
                mFeatureChar = service.getCharacteristic(CSC_FEATURE_UUID);
                mMeasurementChar = service.getCharacteristic(CSC_MEASUREMENT_UUID);
                gatt.readCharacteristic(mFeatureChar);
            } else {
                connectError("Error while discovering services");
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Only the feature read is handled; other successful reads are ignored.
                if (characteristic == mFeatureChar) {

                    // The feature value is read as a 16-bit little-endian bitmask at offset 0;
                    // CscUtils decides which bits mean wheel and crank support.
                    final int flags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);

                    mHasWheel = CscUtils.hasWheel(flags);
                    mHasCrank = CscUtils.hasCrank(flags);

                    BluetoothMode mode = null;

                    if (mHasWheel && mHasCrank) {
                        mode = BluetoothMode.SpeedAndCadence;
                    } else if (mHasWheel) {
                        mode = BluetoothMode.Speed;
                    } else if (mHasCrank) {
                        mode = BluetoothMode.Cadence;
                    }

                    // A sensor reporting neither feature leaves the wrapper's previous mode
                    // untouched but still becomes CONNECTED.
                    if (mode != null)  {
                        mDeviceWrapper.setMode(mode.ordinal());
                        mDeviceWrapper.setModeDesc(mode.getDesc());
                    }


                    // Only now, after discovery and the feature read, is the sensor CONNECTED,
                    // which the descriptor write below requires.
                    mState = ConnectionState.CONNECTED;
                    mCurrentRetryTimes = 0;
                    sendConnectionStateMessage();

                    // Applies the flag copied in at connect time, or set since by
                    // start/stopCallback, now that writing the descriptor is allowed.
                    setNotificationsEnabled(mNotificationEnabled);
                }
            } else {
                connectError("Error reading characteristic " + characteristic);
            }
        }

        private void setNotificationsEnabled(boolean enable) {

            mNotificationEnabled = enable;

            // Before CONNECTED only the flag is stored; onCharacteristicRead calls this again once
            // connected.
            if (mState == ConnectionState.CONNECTED) {

                // Enabling locally and writing the configuration descriptor are both needed: the
                // first routes notifications to this callback, the second makes the peripheral
                // send them.
                mBluetoothGatt.setCharacteristicNotification(mMeasurementChar, mNotificationEnabled);
                BluetoothGattDescriptor descriptor = mMeasurementChar.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                descriptor.setValue(mNotificationEnabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(descriptor);
            }
        }

        /**
         * 因为车速值和踏频值的测量方式都是用两次收到的数据的差去除以时间差来进行计算，
         * 所以需要在收到第二个数据包的时候才能回调。 本方法内用{@link #mLastWheelReading}判断是否是第一次测量
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            // Packets arriving while callbacks are stopped are dropped without updating the
            // baselines.
            if (!mNotificationEnabled) return;

            final byte[] data = mMeasurementChar.getValue();

            // The flags byte must be present before any field can be read.
            if (data.length < 1) {
                Log.w(TAG, "Bad measurement size " + data.length);
                return;
            }

            // The flags in each packet decide which fields it holds, independent of the features
            // read at connect.
            boolean hasWheel = CscUtils.hasWheel(data[0]);
            boolean hasCrank = CscUtils.hasCrank(data[0]);

            // Minimum sizes follow the layout of 1 flags byte, 4 + 2 wheel bytes and 2 + 2 crank
            // bytes, so both need 11, wheel alone 7 and crank alone 5.
            if ((hasWheel && hasCrank && data.length < 11) || (hasWheel && data.length < 7) || (hasCrank && data.length < 5)) {
                Log.w(TAG, "Bad measurement size " + data.length);
                return;
            }
            int offset = 1;

            if (hasWheel) {
                // Wheel data: 32-bit cumulative revolutions at offset 1 and a 16-bit event time at
                // offset 5.
                final long
                        wheelRotations =
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, offset);
                final
                int
                        time =
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset + 4);
                if (mLastWheelReading == -1) {
                    // 第一次不是完整的收集，先记录下来不立马算值，第二次开始才进行收集
                    mLastWheelReading = wheelRotations;
                    mLastWheelTime = time;
                } else {
                    // Differences come from CscUtils, and the new values become the baseline for
                    // the next packet.
                    final long diffRevCount = CscUtils.getDiffWheelCount(wheelRotations, mLastWheelReading);
                    final int diffTime = CscUtils.getTimeDiff(time, mLastWheelTime);
                    mLastWheelReading = wheelRotations;
                    mLastWheelTime = time;

                    // A packet with no new wheel turn counts toward stop detection; any movement
                    // clears the count.
                    final boolean wheelStopped = diffRevCount == 0;
                    if (wheelStopped) {
                        mWheelStoppedTimes++;
                    } else {
                        mWheelStoppedTimes = 0;
                    }

                    // 上一个周期如果车轮停止了本次心动车轮仍然停止时不需要回调
                    final boolean wheelStillStopped = mWheelStopped && wheelStopped;
                    // 车停止的心动次数大于某个值才认为车是停止了
                    mWheelStopped = mWheelStoppedTimes > JUDGE_STOPPED_TIMES;
                    // With all-zero packets, the first 10 send nothing; the 11th sets
                    // mWheelStopped and sends one zero-diff message so listeners see speed 0;
                    // later zero packets are muted as still stopped. Movement is sent only once
                    // mCallbackInterval has passed since the last message.
                    if (!wheelStillStopped && ((diffRevCount > 0) && canTriggerCallback() || mWheelStopped)) {
                        // The timestamp is shared with the crank branch, so a wheel message sent
                        // for a packet makes the throttle check fail for that packet's crank data.
                        mLatestCallbackTime = System.currentTimeMillis();
                        final Message msg = mUIHandler.obtainMessage(MSG_WHEEL_CHANGE);
                        msg.arg1 = diffTime;
                        // Boxed as a Long; the handler casts it back with (long) msg.obj.
                        msg.obj = diffRevCount;
                        msg.sendToTarget();
                    }

                }
                // Crank data, if present, starts after the 6 wheel bytes, at offset 7.
                offset += 6;
            }

            if (hasCrank) {
                // Crank data: 16-bit cumulative revolutions followed by a 16-bit event time.
                final
                int
                        crankRotations =
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset);
                final
                int
                        time =
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset + 2);
                if (mLastCrankReading == -1) {
                    // 第一次不是完整的收集，先记录下来不立马算值，第二次开始才进行收集
                    mLastCrankReading = crankRotations;
                    mLastCrankTime = time;
                } else {
                    final int rotDiff = CscUtils.getDiffCrankCount(crankRotations, mLastCrankReading);
                    final int timeDiff = CscUtils.getTimeDiff(time, mLastCrankTime);
                    mLastCrankReading = crankRotations;
                    mLastCrankTime = time;

                    final boolean crankStopped = rotDiff == 0;
                    if (crankStopped) {
                        mCrankStoppedTimes++;
                    } else {
                        mCrankStoppedTimes = 0;
                    }

                    // 上一个周期如果踏频停止了本次心动踏频仍然停止时不需要回调
                    if (mCrankStopped && crankStopped) return;
                    // 踏频停止的心动次数大于某个值才认为车是停止了
                    mCrankStopped = mCrankStoppedTimes > JUDGE_STOPPED_TIMES;
                    // Same stop logic as the wheel, but a crank that is still stopped returns from
                    // the method; crank is the last field, so nothing after it is skipped.
                    if (rotDiff > 0 && canTriggerCallback() || mCrankStopped) {
                        mLatestCallbackTime = System.currentTimeMillis();
                        final Message msg = mUIHandler.obtainMessage(MSG_CRANK_CHANGE);
                        // The revolution diff goes in arg1 and the time in arg2, the reverse of
                        // the wheel message, which uses arg1 for time.
                        msg.arg1 = rotDiff;
                        msg.arg2 = timeDiff;
                        msg.sendToTarget();
                    }
                }
            }
        }

        /**
         * With the default 1000 ms, a moving reading 600 ms after the last message is dropped and
         * one 1000 ms after is sent; after reset, mLatestCallbackTime is 0, so the first one gets
         * through.
         */
        private boolean canTriggerCallback() {
            return System.currentTimeMillis() - mLatestCallbackTime >= mCallbackInterval;
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            // Stored on the wrapper whatever the status; it is requested only once, right after
            // connecting.
            mRssi = rssi;
            mDeviceWrapper.setRssi(mRssi);
        }

        /**
         * Setting the baselines to -1 makes the next packet of each kind a new starting point, and
         * zeroing the timestamp lifts the throttle.
         */
        public void reset() {
            mLastWheelReading = -1;
            mLastCrankReading = -1;
            mLastWheelTime = 0;
            mLastCrankTime = 0;
            mLatestCallbackTime = 0;
        }
    }

    /**
     * Connection timeout runnable: closes the GATT and reports the failure.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        // Posted only by connect with a positive timeout, and cancelled by any connection state
        // event or by disconnect(); when it fires, the attempt is abandoned and reported as a
        // timeout.
        public void run() {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
            }

            if (mCallback != null) {
                mCallback.onConnectFailed(CyclingSpeedAndCadenceSensor.this, new BluetoothConnectTimeoutException());
            }
        }
    };


    /**
     * Auto reconnect runnable after disconnection.
     */
    private Runnable mRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // The state check stops the retry loop once a connection has completed; otherwise
            // retries continue while autoReconnect's limit allows.
            if (mState != ConnectionState.CONNECTED) {
                autoReconnect();
            }
        }
    };


    /**
     * BluetoothSensor Data Callback
     */
    public interface Callback extends SensorListener, SpeedListener, CadenceListener {

        /**
         * Get instant calorie value.
         *
         * @param calorie Calorie
         */
        void onCalorieUpdate(double calorie);

        /**
         * Get sum distance value.
         *
         * @param distance Distance
         */
        void onDistanceUpdate(double distance);
    }

    // Collects settings with defaults of 38/21 teeth, a 0.60 m wheel, 60 kg and 1000 ms; build()
    // passes them to the private constructor, and updates are delivered only if a Callback is set
    // here.
    public static class Builder {

        /**
         * 机械门前齿轮齿数
         */
        private int mFrontGearToothCount = 38;
        /**
         * 机械于后齿轮齿数
         */
        private int mBehindGearToothCount = 21;
        /**
         * 车轮直径
         */
        private float mWheelDiameterInMeters = 0.60f;
        /**
         * 登录者的体重
         */
        private float mUserWeight = 60.0F;
        /**
         * 回调间隔(ms)
         */
        private int mCallbackInterval = DEF_CALLBACK_INTERVAL;

        private Callback mCallback;
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @param frontGearToothCount 机械门前齿轮齿数
         * @return this builder
         */
        public Builder setFrontGearToothCount(int frontGearToothCount) {
            this.mFrontGearToothCount = frontGearToothCount;
            return this;
        }

        /**
         * @param behindGearToothCount 机械于后齿轮齿数
         * @return this builder
         */
        public Builder setBehindGearToothCount(int behindGearToothCount) {
            this.mBehindGearToothCount = behindGearToothCount;
            return this;
        }

        /**
         * 命令该用户使用的时候的体重
         * @return this builder
         */
        public Builder setWeightOfUser(float userWeightKg) {
            this.mUserWeight = userWeightKg;
            return this;
        }

        /**
         * @param wheelDiameterInMeters 车轮直径,以米为单位
         * @return this builder
         */
        public Builder setWheelDiameter(float wheelDiameterInMeters) {
            this.mWheelDiameterInMeters = wheelDiameterInMeters;
            return this;
        }

        /**
         * 设置callback
         */
        public Builder setCallback(Callback callback) {
            this.mCallback = callback;
            return this;
        }

        /**
         * 回调间隔
         */
        public Builder setCallbackInterval(int callbackIntervalMillis) {
            this.mCallbackInterval = callbackIntervalMillis;
            return this;
        }

        private float getGearToothCountRatio() {
            // Front teeth over rear teeth, e.g. 38 / 21 ≈ 1.81 wheel turns per crank turn; a rear
            // count of zero or less yields 0.
            return mBehindGearToothCount > 0 ? (float) mFrontGearToothCount / (float) mBehindGearToothCount : 0f;
        }

        public CyclingSpeedAndCadenceSensor build() {
            return new CyclingSpeedAndCadenceSensor(this);
        }

    }
}
