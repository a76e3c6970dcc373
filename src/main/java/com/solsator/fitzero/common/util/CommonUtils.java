/*
 * Holds small static helpers: an app version read from preferences, platform-version and
 * manufacturer checks, the last segment of a URL, and a display length that counts each matched
 * Chinese character as two halves. Each method stands alone, and there is no shared state apart
 * from the compiled pattern.
 */
package com.solsator.fitzero.common.util;

import android.os.Build;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.preferences.PreferencesUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final String FITZERO_VERSION_NAME = "fitzero_version_name";
    /**
     * Matches one character in the CJK range U+4E00 to U+9FA5, which is the range getRealLength
     * counts twice.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static String getVersionName() {
        // Returns "0.0.0" until something stores a version under this key.
        return PreferencesUtils.getExitRemovePreferences().getString(FITZERO_VERSION_NAME, "0.0.0");
    }

    /**
     * 是否支持 IceCreamSandwich 以上系统.
     */
    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * 是否支持 JellyBeam 以上系统.
     */
    public static boolean hasJellyBeam() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * 是否支持 kitkat 以上系统.
     */
    public static boolean hasKitkat() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMeizu() {
        return Build.MANUFACTURER.equalsIgnoreCase("meizu");
    }

    /**
     * get name By url.
     *
     * @return file_name.
     * */
    public static String getNameByUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Counts matched characters as two units and all others as one, then halves the total with
     * integer division. For example, "ab中" gives (3 + 1) / 2 = 2, and "abc" gives 3 / 2 = 1; null
     * gives 0.
     */
    public static int getRealLength(String str) {
        int length = 0;
        if(str != null) {
            length = str.length();
            Matcher matcher = CHINESE.matcher(str);

            while(matcher.find()) {
                ++length;
            }

            length /= 2;
        }

        return length;
    }

}
