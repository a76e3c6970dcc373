/*
 * Keeps one manager for the process that discovers Bluetooth LE devices, connects cycling
 * speed-and-cadence sensors and passes their events on to the listeners registered with it. init
 * must run before discovery or connecting, because it stores the application context and registers
 * a receiver for adapter state changes. startDiscovery either starts the shared LE discoverer or
 * turns Bluetooth on and resumes discovery when that receiver sees STATE_ON. connectDevice detects
 * the device type off the main thread, then builds a CSC sensor whose callback is the internal
 * relay; the relay keeps the connected-device list current and adds derived resistance and power
 * on each speed update. release tears this down and clears the singleton.
 */
package com.solsator.fitzero.component.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.component.bluetooth.exception.UnSupportDeviceException;
import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;
import com.solsator.fitzero.data.bean.model.UserResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("unused")
public class BluetoothManager {

    private static final String TAG = "BluetoothManager";

    /**
     * Starting capacity shared by the listener lists, the connected-device list and the sensor
     * map.
     */
    private static final int INIT_CAPACITY = 2;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * release resets it to null so the next getInstance builds a new manager.
     */
    private static volatile BluetoothManager instance = null;

    /**
     * Cached friction force, where 0 means not yet computed; being static, it outlives release and
     * is shared by every manager instance.
     */
    private static float force;

    private Context mContext;

    /**
     * Ordered so the most recently connected device sits last; the connection-state relay and
     * disconnect(BluetoothSensor) are the only places that change it.
     */
    private List<BluetoothDeviceWrapper> mConnectedBluetoothDevices = new ArrayList<>(INIT_CAPACITY);
    private DiscoveryRuleConfig mDiscoveryRuleConfig;
    private OnBluetoothDeviceDiscoveryListener mDeviceDiscoveryListener;
    /**
     * Lets init be called repeatedly without registering the receiver twice, and tells release
     * whether there is a receiver to unregister.
     */
    private boolean mRegisterReceiver;
    /**
     * Set when startDiscovery had to turn Bluetooth on first; the state receiver consumes it.
     */
    private boolean mDiscoveryAfterStateOn;
    private BluetoothDiscoverer mBluetoothDiscoverer;
    /**
     * Current CSC sensor; each new CSC connection disconnects it before replacing it.
     */
    private BluetoothSensor mCSCSensor;

    /**
     * Only STATE_ON is acted on, and the flag is cleared before startDiscovery runs, so a repeated
     * STATE_ON broadcast does not start discovery a second time.
     */
    private BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which falls into the default branch and is ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    if (mDiscoveryAfterStateOn) {
                        mDiscoveryAfterStateOn = false;
                        startDiscovery();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sole callback given to each CSC sensor, relaying every reading to the registered listeners
     * in the order they were added. The lists it reads are declared below, but they are filled in
     * during construction, before any sensor exists to call back.
     */
    private CyclingListener mCyclingListener = new CyclingListener() {
        @Override
        public void onPressureUpdate(float pressure) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onPressureUpdate(pressure);
                }
            }
        }

        @Override
        public void onResistanceUpdate(float resistance) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onResistanceUpdate(resistance);
                }
            }
        }

        @Override
        public void onPowerUpdate(float power) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onPowerUpdate(power);
                }
            }
        }

        @Override
        public void onConnectionStateChanged(BluetoothSensor sensor, ConnectionState state) {
            // Lookups in the connected list use the wrapper's equals, so an already-listed device
            // is removed and appended again to move it to the end.
            BluetoothDeviceWrapper deviceWrapper = sensor.getDevice();
            if (state == ConnectionState.CONNECTED) {
                if (!mConnectedBluetoothDevices.contains(deviceWrapper)) {
                    mConnectedBluetoothDevices.add(deviceWrapper);
                } else {
                    mConnectedBluetoothDevices.remove(deviceWrapper);
                    mConnectedBluetoothDevices.add(deviceWrapper);
                }
            } else if (state == ConnectionState.DISCONNECTED) {
                // INIT and ERROR leave the list unchanged but are still forwarded below.
                mConnectedBluetoothDevices.remove(deviceWrapper);
            }
            // Sensor listeners hear about the state change before cycling listeners.
            if (mSensorListeners != null) {
                for (int i = 0, size = mSensorListeners.size(); i < size; i++) {
                    mSensorListeners.get(i).onConnectionStateChanged(sensor, state);
                }
            }
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onConnectionStateChanged(sensor, state);
                }
            }
        }

        @Override
        public void onConnectFailed(BluetoothSensor sensor, Throwable throwable) {
            // Connection failures reach sensor listeners only, not cycling listeners.
            if (mSensorListeners != null) {
                for (int i = 0, size = mSensorListeners.size(); i < size; i++) {
                    mSensorListeners.get(i).onConnectFailed(sensor, throwable);
                }
            }
        }

        @Override
        public void onCadenceUpdate(double cadence) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onCadenceUpdate(cadence);
                }
            }
        }

        @Override
        public void onCrankRevsCountUpdate(float count, long time) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onCrankRevsCountUpdate(count, time);
                }
            }
        }

        @Override
        public void onSpeedUpdate(double speed) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    // Each listener gets speed, then a derived resistance, then a derived power,
                    // in that order.
                    CyclingListener listener = mCyclingListeners.get(i);
                    listener.onSpeedUpdate(speed);

                    // 速度转阻力
                    float resistance = speed > 0 ? 10 : 0 ;
                    // Resistance is a fixed 10 while speed is positive, otherwise 0.
                    listener.onResistanceUpdate(resistance);

                    // Converts km/h to m/s, e.g. 18 km/h × 1000 / 3600 = 5 m/s.
                    float speedInMs = (float) speed * 1000 / 3600;
                    // Power is force times velocity; with the default 60 kg weight the force is
                    // 73.5, so 5 m/s gives 367.5.
                    listener.onPowerUpdate(getForce() * speedInMs);
                }
            }
        }

        @Override
        public void onWheelRevsCountUpdate(float count, long time) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onWheelRevsCountUpdate(count, time);
                }
            }
        }

        @Override
        public void onCalorieUpdate(double calorie) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onCalorieUpdate(calorie);
                }
            }
        }

        @Override
        public void onDistanceUpdate(double distance) {
            if (mCyclingListeners != null) {
                for (int i = 0, size = mCyclingListeners.size(); i < size; i++) {
                    mCyclingListeners.get(i).onDistanceUpdate(distance);
                }
            }
        }

    };

    private List<CyclingListener> mCyclingListeners = new ArrayList<>(INIT_CAPACITY);
    private Map<String, BluetoothSensor> mSensorMap = new HashMap<>(INIT_CAPACITY);
    private List<SensorListener> mSensorListeners = new ArrayList<>(INIT_CAPACITY);

    private BluetoothManager() {
    }

    /**
     * Lazily creates the singleton under a class lock; the result still needs init before it is
     * used.
     */
    public static BluetoothManager getInstance() throws IllegalArgumentException {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager();
                }
            }
        }

        return instance;
    }

    /**
     * Computed from the logged-in user's weight on the first call and reused while it stays
     * nonzero.
     */
    public static float getForce() {
        if (force == 0) {
            force = getForce(getUserWeight());
        }
        return force;
    }

    /**
     * 基于 15KG 及 0.1 的摩擦系数算出恒定摩擦力作为反馈，基础动力学（质量，力，加速度）
     */
    private static float getForce(float userWeight) {
        final float BASIC_WEIGHT = 15;
        final float COFF = 0.1F;
        final float G = 9.8F;
        // With the default weight: (15 + 60) × 0.1 × 9.8 = 73.5.
        return (BASIC_WEIGHT + userWeight) * COFF * G;
    }

    /**
     * Falls back to 60 when no user is logged in or the stored weight is zero or negative.
     */
    private static float getUserWeight() {
        UserResult userInfo = LoggedInUser.getUserInfo();
        float weight = 0;

        if (userInfo != null) {
            weight = userInfo.getWeight();
        }

        if (weight <= 0) {
            weight = 60;
        }

        return weight;
    }

    public BluetoothManager init(Context context) {
        // Keeping the application context ties the receiver registration and the sensors to the
        // application rather than to the caller's component.
        this.mContext = context.getApplicationContext();

        registerReceiver();

        return this;
    }

    private void registerReceiver() {
        if (!mRegisterReceiver) {
            mRegisterReceiver = true;
            registerStateReceiver();
        }
    }

    private void registerStateReceiver() {
        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mStateReceiver, stateFilter);
    }

    /**
     * Only read when startDiscovery prepares the discoverer, so it must be set before that call; a
     * later change takes effect on the next startDiscovery.
     */
    public void setDiscoveryRuleConfig(DiscoveryRuleConfig discoveryRuleConfig) {
        this.mDiscoveryRuleConfig = discoveryRuleConfig;
    }

    /**
     * Applied to the discoverer in the same way as the rule config, on the next startDiscovery.
     */
    public void setDeviceDiscoveryListener(OnBluetoothDeviceDiscoveryListener discoveryListener) {
        this.mDeviceDiscoveryListener = discoveryListener;
    }

    public void addCyclingListener(CyclingListener listener) {
        // Duplicates, matched by equals, are ignored, so a listener is notified once per event.
        if (!mCyclingListeners.contains(listener)) {
            mCyclingListeners.add(listener);
        }
    }

    public void removeCyclingListener(CyclingListener listener) {
        if (mCyclingListeners.contains(listener)) {
            mCyclingListeners.remove(listener);
        }
    }

    public void addSensorListener(SensorListener sensorListener) {
        // Duplicates, matched by equals, are ignored.
        if (!mSensorListeners.contains(sensorListener)) {
            mSensorListeners.add(sensorListener);
        }
    }

    public void removeSensorListener(SensorListener sensorListener) {
        if (mSensorListeners.contains(sensorListener)) {
            mSensorListeners.remove(sensorListener);
        }
    }

    /**
     * 为确保发现设备成功，因此在设备未打开之前调用也可以，直到接受到蓝牙打开的广播并成功开启蓝牙后开始发现
     */
    public boolean startDiscovery() {
        boolean canDiscovery = false;
        // Returns true only when the discoverer accepted the request; with Bluetooth off it
        // returns false, asks for Bluetooth to be turned on and defers discovery to the STATE_ON
        // broadcast.
        if (BluetoothUtil.isBluetoothEnable()) {
            getDiscoverer();
            canDiscovery = mBluetoothDiscoverer.startDiscovery();
        } else {
            mDiscoveryAfterStateOn = true;
            BluetoothUtil.enableBluetooth();
        }
        return canDiscovery;
    }

    private void getDiscoverer() {
        // The discoverer is a shared instance, so the current listener and rule config are applied
        // to it again on every start.
        mBluetoothDiscoverer = BluetoothLeDiscoverer.getInstance();
        mBluetoothDiscoverer.setDiscoveryListener(mDeviceDiscoveryListener);
        mBluetoothDiscoverer.setDiscoveryRuleConfig(mDiscoveryRuleConfig);
    }

    public void cancelDiscovery() {
        // Does nothing if discovery was never started.
        if (mBluetoothDiscoverer != null) {
            mBluetoothDiscoverer.cancelDiscovery();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void connectDevice(BluetoothDeviceWrapper deviceWrapper) {
        // Discovery is stopped before the type lookup and connection begin.
        cancelDiscovery();
        // Type detection runs on the IO scheduler and its result arrives on the main thread; CSC
        // devices are connected, heart-rate devices are left alone, and any other type or a lookup
        // error is reported as a connection failure.
        BluetoothDeviceTypeJudger.getType(mContext, deviceWrapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionOnSubscriber<BluetoothType>() {
                    @Override
                    protected void success(BluetoothType bluetoothType) {
                        // The detected type is stored on the wrapper before the branch, whatever
                        // the outcome.
                        deviceWrapper.setType(bluetoothType);
                        if (bluetoothType == BluetoothType.CSC) {
                            createNewCSCConnection(deviceWrapper);
                        } else if (bluetoothType != BluetoothType.HeartRate) {
                            // 心率设备不在此处连接，其余类型均不支持
                            connectError(new UnSupportDeviceException());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BluetoothManager.this.connectError(throwable);
                    }
                });
    }

    private void connectError(final Throwable throwable) {
        // Notifies every sensor listener on the main thread with a null sensor, because no sensor
        // object exists when type detection fails or the type is rejected.
        Observable.from(mSensorListeners)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionOnSubscriber<SensorListener>() {
                    @Override
                    protected void success(SensorListener sensorListener) {
                        sensorListener.onConnectFailed(null, throwable);
                    }
                });
    }

    private void createNewCSCConnection(BluetoothDeviceWrapper deviceWrapper) {
        // Does nothing below API 18, so on older devices the connect request is silently dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Disconnects the previous CSC sensor, which also removes it from the map and the
            // connected list, before building its replacement.
            disconnect(mCSCSensor);

            mCSCSensor = new CyclingSpeedAndCadenceSensor.Builder(mContext).setCallback(mCyclingListener)
                    .setWeightOfUser(BluetoothManager.getUserWeight())
                    .setWheelDiameter(0.6F)
                    .build();

            mCSCSensor.setAutoReconnect(-1);
            mCSCSensor.connect(deviceWrapper);

            // Keyed by device address; disconnect by address and the start and stop callback
            // methods all go through this map.
            mSensorMap.put(deviceWrapper.getAddress(), mCSCSensor);
        }
    }

    public void startSensorCallback() {
        // No-op below API 18 or when no sensor has been created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || this.mSensorMap == null || this.mSensorMap.isEmpty()) {
            return;
        }

        for (BluetoothSensor sensor : this.mSensorMap.values()) {
            sensor.startCallback();
        }
    }

    public void stopSensorCallback() {
        // Same guards as startSensorCallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || this.mSensorMap == null || this.mSensorMap.isEmpty()) {
            return;
        }

        for (BluetoothSensor sensor : this.mSensorMap.values()) {
            sensor.stopCallback();
        }
    }

    /**
     * 和所有设备断开连接
     */
    public void disconnectAll() {
        if (!mConnectedBluetoothDevices.isEmpty()) {
            // Iterates over a copy because each disconnect removes entries from the connected
            // list. Only devices already in that list are handled, so a sensor that has not yet
            // reported CONNECTED stays in the map.
            List<BluetoothDeviceWrapper> devices = new ArrayList<>(mConnectedBluetoothDevices);
            for (int i = 0, size = devices.size(); i < size; i++) {
                disconnect(devices.get(i));
            }
        }
    }

    /**
     * 和指定设备断开连接
     */
    public void disconnect(BluetoothDeviceWrapper device) {
        // Resolved through the sensor map by address; an address with no sensor is a no-op.
        disconnect(device.getAddress());
    }

    @SuppressWarnings("SameParameterValue")
    private void disconnect(String deviceAddress) {
        if (mSensorMap != null) {
            disconnect(mSensorMap.get(deviceAddress));
        }
    }

    private void disconnect(BluetoothSensor connector) {
        // The sensor is disconnected first, then removed from both the connected list and the map
        // using its own device.
        if (connector != null) {
            connector.disconnect();
            mConnectedBluetoothDevices.remove(connector.getDevice());
            mSensorMap.remove(connector.getDevice().getAddress());
        }
    }

    /**
     * 获取连接的设备列表（副本）
     */
    public List<BluetoothDeviceWrapper> getConnectedBluetoothDevices() {
        // An empty result is the immutable Collections.emptyList(); otherwise a new list holding
        // the same wrapper objects, so changes to it do not affect the manager.
        List<BluetoothDeviceWrapper> connectedDevices = Collections.emptyList();
        if (!mConnectedBluetoothDevices.isEmpty()) {
            connectedDevices = new ArrayList<>(mConnectedBluetoothDevices.size());
            for (int i = 0, size = mConnectedBluetoothDevices.size(); i < size; i++) {
                connectedDevices.add(mConnectedBluetoothDevices.get(i));
            }
        }
        return connectedDevices;
    }

    public boolean isDeviceConnected() {
        boolean isConnected = false;
        // True only when some CSC sensor in the map reports CONNECTED; other sensor types are
        // ignored, and the loop stops at the first connected one.
        if (mSensorMap != null && !mSensorMap.isEmpty()) {
            for (BluetoothSensor connector : mSensorMap.values()) {
                if (connector instanceof CyclingSpeedAndCadenceSensor) {
                    isConnected = connector.getConnectionState() == ConnectionState.CONNECTED;
                    if (isConnected) {
                        break;
                    }
                }
            }
        }
        return isConnected;
    }

    public void release() {
        mDeviceDiscoveryListener = null;
        // Cycling listeners are cleared first, so events the sensors send during the teardown
        // below reach only sensor listeners.
        mCyclingListeners.clear();

        if (mRegisterReceiver) {
            mContext.unregisterReceiver(mStateReceiver);
        }

        if (mBluetoothDiscoverer != null) {
            mBluetoothDiscoverer.release();
        }

        disconnectAll();

        if (mSensorMap != null) {
            mSensorMap.clear();
        }

        // After this, getInstance returns a new manager that needs init again.
        instance = null;
    }
}
