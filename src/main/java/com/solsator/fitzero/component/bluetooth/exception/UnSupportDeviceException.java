package com.solsator.fitzero.component.bluetooth.exception;

/**
 * 功能 该设备不被支持
 */
public class UnSupportDeviceException extends Throwable{
}
