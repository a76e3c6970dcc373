package com.solsator.fitzero.component.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds Bluetooth low energy devices with the adapter's LE scan, for {@link #DEFAULT_PERIOD}. Each
 * device is judged ({@link BluetoothDeviceTypeJudger}) and reported once; every callback runs on
 * the main thread.
 */
@SuppressWarnings({"deprecation", "MissingPermission"})
public final class BluetoothLeDiscoverer implements BluetoothDiscoverer, BluetoothAdapter.LeScanCallback {

    /** How long a scan runs: the program gives no length (no DiscoveryRuleConfig is made). */
    static final long DEFAULT_PERIOD = 10 * 1000;

    private static BluetoothLeDiscoverer sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BluetoothDevice> mFoundDevices = new ArrayList<>();
    private OnBluetoothDeviceDiscoveryListener mListener;
    private boolean mScanning;

    private final Runnable mFinishRunnable = () -> {
        if (stopScan() && mListener != null) {
            mListener.onBluetoothDeviceDiscoveryFinished();
        }
    };

    private BluetoothLeDiscoverer() {
    }

    public static synchronized BluetoothLeDiscoverer getInstance() {
        if (sInstance == null) {
            sInstance = new BluetoothLeDiscoverer();
        }
        return sInstance;
    }

    @Override
    public void setDiscoveryListener(OnBluetoothDeviceDiscoveryListener listener) {
        mListener = listener;
    }

    @Override
    public void setDiscoveryRuleConfig(DiscoveryRuleConfig config) {
    }

    @Override
    public boolean startDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        stopScan();
        mFoundDevices.clear();
        boolean started;
        try {
            started = adapter != null && adapter.startLeScan(this);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            if (mListener != null) {
                mListener.onBluetoothDeviceDiscoveryFailed();
            }
            return false;
        }
        mScanning = true;
        if (mListener != null) {
            mListener.onBluetoothDeviceDiscoveryStarted();
        }
        mHandler.postDelayed(mFinishRunnable, DEFAULT_PERIOD);
        return true;
    }

    @Override
    public void cancelDiscovery() {
        if (stopScan() && mListener != null) {
            mListener.onBluetoothDeviceDiscoveryCancel();
        }
    }

    /** Stops a running scan; false when none ran. */
    private boolean stopScan() {
        mHandler.removeCallbacks(mFinishRunnable);
        if (!mScanning) {
            return false;
        }
        mScanning = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null) {
                adapter.stopLeScan(this);
            }
        } catch (SecurityException ignored) {
            // the scan ends with the permission
        }
        return true;
    }

    @Override
    public void release() {
        stopScan();
        mListener = null;
        mFoundDevices.clear();
        synchronized (BluetoothLeDiscoverer.class) {
            sInstance = null;
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        mHandler.post(() -> onDeviceFound(new BluetoothDeviceWrapper(device, rssi, scanRecord)));
    }

    private void onDeviceFound(BluetoothDeviceWrapper wrapper) {
        if (!mScanning || mFoundDevices.contains(wrapper.getDevice())) {
            return;
        }
        BluetoothDeviceTypeJudger.judge(wrapper);
        mFoundDevices.add(wrapper.getDevice());
        if (mListener != null) {
            mListener.onBluetoothDeviceDiscoveryFound(wrapper);
        }
    }
}
