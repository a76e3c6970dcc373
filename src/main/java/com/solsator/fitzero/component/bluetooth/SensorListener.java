/*
 * Reports a sensor's connection-state changes and failed connects with their error.
 */
package com.solsator.fitzero.component.bluetooth;

public interface SensorListener {

    void onConnectionStateChanged(BluetoothSensor sensor, ConnectionState connectionState);

    void onConnectFailed(BluetoothSensor sensor, Throwable error);

}
