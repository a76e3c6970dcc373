/*
 * Buckets a distance in metres into a short display label.
 */
package com.solsator.fitzero.common.util;

/**
 * Convert distance to human readable string.
 */
public final class DistanceUtils {

    private DistanceUtils() {
    }

    /**
     * Below 100 gives "< 100m", 100 to 999.x gives floored metres (999.7 gives "999m"), and exact
     * 1000/2000/3000 get their own labels, with bands above them. Anything from 5000 upward
     * returns "".
     */
    public static String getAroundUserDistance(float aes) {
        String result = "";
        if (aes < 100) {
            result = "< 100m";
        } else if (aes < 1000) {
            result = (int) Math.floor(aes) + "m";
        } else if (aes == 1000) {
            result = "1 公里";
        } else if (aes > 1000 && aes < 2000) {
            result = "2 公里内";
        } else if (aes == 2000) {
            result = "2 公里";
        } else if (aes > 2000 && aes < 3000) {
            result = "3 公里内";
        } else if (aes == 3000) {
            result = "3 公里";
        } else if (aes > 3000 && aes < 5000) {
            result = "5 公里内";
        }
        return result;
    }

}
