package com.solsator.fitzero.component.bluetooth;

/**
 * 功能 搜索附近的蓝牙设备时的模式
 */
public enum DiscoveryType {
    Classic, // 传统类型
    BLE      // 低功耗蓝牙
}
