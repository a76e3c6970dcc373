package com.devbrackets.android.exomedia.util;

import java.util.Locale;

/**
 * Stand-in for ExoMedia's (com.devbrackets, not served in this version) time formatting.
 */
public class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatMs(long milliseconds) {
        long seconds = Math.max(milliseconds, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        seconds %= 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
