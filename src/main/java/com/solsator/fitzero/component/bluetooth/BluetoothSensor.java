/*
 * A connector whose reading callbacks the manager switches on and off for all sensors together.
 */
package com.solsator.fitzero.component.bluetooth;

public interface BluetoothSensor extends BluetoothConnector {

    void startCallback();

    void stopCallback();

}
