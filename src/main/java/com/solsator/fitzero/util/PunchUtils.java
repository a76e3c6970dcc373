/*
 * Maps a count of check-in days to drawables: one of four background colours and one of fifteen
 * medals. Each method tests its thresholds from the largest down and returns at the first one the
 * count reaches, so the highest tier earned wins.
 */
package com.solsator.fitzero.util;

import com.solsator.fitzero.R;

public class PunchUtils {

    /**
     * For example, 29 gives blue (at least 5 but below 30) and 100 gives red. Zero or negative
     * counts fall through to black.
     */
    public static int getPunchRainbowResId(int punchDays) {
        if (punchDays >= 100) {
            return R.drawable.background_punch_red;
        } else if (punchDays >= 30) {
            return R.drawable.background_punch_purple;
        } else if (punchDays >= 5) {
            return R.drawable.background_punch_blue;
        } else {
            return R.drawable.background_punch_black;
        }

    }

    /**
     * For example, 50 gives medal_45 and 180 or more gives medal_180. Counts of 1 or less,
     * including 0 and negatives, give medal_1.
     */
    public static int getPunchMedalResId(int punchDays) {
        if (punchDays >= 180) {
            return R.drawable.icon_punch_medal_180;
        } else if (punchDays >= 150) {
            return R.drawable.icon_punch_medal_150;
        } else if (punchDays >= 120) {
            return R.drawable.icon_punch_medal_120;
        } else if (punchDays >= 100) {
            return R.drawable.icon_punch_medal_100;
        } else if (punchDays >= 80) {
            return R.drawable.icon_punch_medal_80;
        } else if (punchDays >= 60) {
            return R.drawable.icon_punch_medal_60;
        } else if (punchDays >= 45) {
            return R.drawable.icon_punch_medal_45;
        } else if (punchDays >= 30) {
            return R.drawable.icon_punch_medal_30;
        } else if (punchDays >= 15) {
            return R.drawable.icon_punch_medal_15;
        } else if (punchDays >= 10) {
            return R.drawable.icon_punch_medal_10;
        } else if (punchDays >= 7) {
            return R.drawable.icon_punch_medal_7;
        } else if (punchDays >= 5) {
            return R.drawable.icon_punch_medal_5;
        } else if (punchDays >= 3) {
            return R.drawable.icon_punch_medal_3;
        } else if (punchDays >= 2) {
            return R.drawable.icon_punch_medal_2;
        } else {
            return R.drawable.icon_punch_medal_1;
        }
    }

}
