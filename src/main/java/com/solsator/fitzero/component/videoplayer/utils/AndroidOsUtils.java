/*
 * Reads device build fields to report the Android release and to decide whether the device may run
 * several MediaPlayer instances at once.
 */
package com.solsator.fitzero.component.videoplayer.utils;

import android.os.Build;

public final class AndroidOsUtils {
    private AndroidOsUtils() {

    }

    /**
     * 返回设备型号
     */
    private static String getOsModel() {
        return Build.MODEL;
    }

    /**
     * 返回设备生产厂商
     */
    private static String getOsManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取 Android 版本
     */
    public static String getOsAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    // 一加、Nexus 5 及型号含 "MI" 的设备视为不支持同时使用多个 MediaPlayer
    public static boolean isSupportMutiMediaPlayer() {

        String manufacturer = getOsManufacturer();

        // The manufacturer is lowercased before matching, but the model checks are case-sensitive,
        // so only an uppercase "MI" substring excludes a model.
        return !manufacturer.toLowerCase().contains("oneplus")
                && !getOsModel().equals("Nexus 5")
                && !getOsModel().contains("MI");

    }
}
