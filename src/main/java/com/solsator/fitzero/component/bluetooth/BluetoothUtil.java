package com.solsator.fitzero.component.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * The device's Bluetooth adapter: whether it is on, and turning it on.
 */
public final class BluetoothUtil {

    private BluetoothUtil() {
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the adapter to turn on; false when the device has none or refuses. */
    @SuppressWarnings("MissingPermission")
    public static boolean enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.enable();
        } catch (SecurityException e) {
            return false;
        }
    }
}
