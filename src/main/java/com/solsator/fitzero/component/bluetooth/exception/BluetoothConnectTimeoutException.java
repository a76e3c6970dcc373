package com.solsator.fitzero.component.bluetooth.exception;

/**
 * 功能 蓝牙连接超时异常
 */
public class BluetoothConnectTimeoutException extends Throwable {
}
