/*
 * Each constant matches when its lowercase name occurs in the lowercased Build.MANUFACTURER, while
 * the static version checks read a build properties file through BuildProperties and compare one
 * key with an exact string.
 */
package com.solsator.fitzero.common.util.api;

import android.os.Build;

import java.util.Properties;

/**
 * Which maker's system the phone runs, told by the build's manufacturer, and the MIUI version
 * that its build properties name.
 */
public enum RomHelper {

    HUAWEI("huawei"), XIAOMI("xiaomi"), OPPO("oppo"), VIVO("vivo"), MEIZU("meizu");

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    private final String mManufacturer;

    RomHelper(String manufacturer) {
        mManufacturer = manufacturer;
    }

    public boolean isCorrect() {
        // This is a substring test, so a manufacturer string that merely contains the name also
        // matches; a null manufacturer gives false.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(mManufacturer);
    }

    private static boolean isMiuiVersion(String version) {
        // A failure while reading the properties counts as not that version, and so does a missing
        // key, because equals(null) is false.
        try {
            Properties properties = BuildProperties.getInstance(BuildProperties.sBuildProp);
            return version.equals(properties.getProperty(KEY_MIUI_VERSION_NAME));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMIUIV5() {
        return isMiuiVersion("V5");
    }

    public static boolean isMIUIV6() {
        return isMiuiVersion("V6");
    }

    public static boolean isMIUIV7() {
        return isMiuiVersion("V7");
    }

    public static boolean isMIUIV8() {
        return isMiuiVersion("V8");
    }
}
