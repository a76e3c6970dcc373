/*
 * Sensor connection states; the manager updates its connected list only on CONNECTED and
 * DISCONNECTED.
 */
package com.solsator.fitzero.component.bluetooth;

@SuppressWarnings("unused")
public enum ConnectionState {

    INIT, CONNECTED, DISCONNECTED, ERROR
}
