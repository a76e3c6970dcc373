package com.solsator.fitzero.component.bluetooth;

import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;

/**
 * A link to one Bluetooth device: connect, reconnect, disconnect and close, with its state.
 */
public interface BluetoothConnector {

    BluetoothDeviceWrapper getDevice();

    boolean isAttached(BluetoothDeviceWrapper deviceWrapper);

    void connect(BluetoothDeviceWrapper deviceWrapper);

    void disconnect();

    void reconnect();

    /**
     * @param autoReconnectTimes attempts after a lost link; -1 means no limit
     */
    void setAutoReconnect(int autoReconnectTimes);

    void close();

    ConnectionState getConnectionState();
}
