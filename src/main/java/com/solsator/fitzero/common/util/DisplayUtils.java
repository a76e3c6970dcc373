/*
 * Converts between dp, sp and pixels by multiplying or dividing by the display density and
 * rounding to the nearest int. One group reads metrics through ResourceUtils, the other through a
 * given Context.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;

import com.solsator.fitzero.global.ResourceUtils;

/**
 * Display Utils
 *
 */
public class DisplayUtils {

    private static float getDensity() {
        return ResourceUtils.getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // For example, density 2.0 and 10 dp give 20 px; 15 px back to dp gives 7.5, which
        // Math.round makes 8.
        return Math.round(getDensity() * dp);
    }

    public static int px2dp(float px) {
        return Math.round(px / getDensity());
    }

    private static float getScaledDensity() {
        return ResourceUtils.getDisplayMetrics().scaledDensity;
    }

    public static int sp2px(float sp) {
        // Uses scaledDensity, which also carries the user's font-size scale, so text sizes follow
        // that setting.
        return Math.round(sp * getScaledDensity());
    }

    public static int px2sp(float px) {
        return Math.round(px / getScaledDensity());
    }

    /**
     * Reads the passed context's resources rather than ResourceUtils, for callers that hold their
     * own context.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
