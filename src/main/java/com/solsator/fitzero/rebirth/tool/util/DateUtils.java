package com.solsator.fitzero.rebirth.tool.util;

import com.solsator.fitzero.common.util.api.TimeUtils;

/**
 * The middle chart views' name for today as the chart entries write their dates (see
 * TimeUtils.getCurrentDay).
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String getToday() {
        return TimeUtils.getCurrentDay();
    }
}
