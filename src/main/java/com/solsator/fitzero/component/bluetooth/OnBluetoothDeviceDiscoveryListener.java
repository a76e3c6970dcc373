/*
 * Callback contract through which a device search reports its start, each device found as a
 * wrapper, and its cancellation, finish or failure.
 */
package com.solsator.fitzero.component.bluetooth;

import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;

/**
 * 功能 搜索设备的结果回调(内部实现)
 */
public interface OnBluetoothDeviceDiscoveryListener {

    void onBluetoothDeviceDiscoveryStarted();

    void onBluetoothDeviceDiscoveryFound(BluetoothDeviceWrapper device);

    void onBluetoothDeviceDiscoveryCancel();

    void onBluetoothDeviceDiscoveryFinished();

    void onBluetoothDeviceDiscoveryFailed();
}
