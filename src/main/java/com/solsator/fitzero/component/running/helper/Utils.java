package com.solsator.fitzero.component.running.helper;

import android.content.Context;
import android.location.LocationManager;

import com.solsator.fitzero.common.util.api.TimeUtils;

import java.math.BigDecimal;

/**
 * Number and date helpers of the run and step counters.
 */
public final class Utils {

    private Utils() {
    }

    /** The start of today, local time, in milliseconds. */
    public static long getToday() {
        return TimeUtils.getTodayCalendar().getTimeInMillis();
    }

    /** Rounds half up to the given number of decimals. */
    public static float setScale(float value, int scale) {
        return setScale(value, scale, BigDecimal.ROUND_HALF_UP);
    }

    /** Rounds to the given number of decimals with a {@link BigDecimal} rounding mode. */
    public static float setScale(float value, int scale, int roundingMode) {
        return new BigDecimal(Float.toString(value)).setScale(scale, roundingMode).floatValue();
    }

    public static float meterToKilometer(float meter) {
        return meter / 1000f;
    }

    /** Metres to kilometres, rounded half up to the given number of decimals. */
    public static float meterToKilometer(float meter, int scale) {
        return setScale(meterToKilometer(meter), scale);
    }

    /** Metres to kilometres, rounded down to the given number of decimals. */
    public static float meterToKilometerRoundDown(float meter, int scale) {
        return setScale(meterToKilometer(meter), scale, BigDecimal.ROUND_DOWN);
    }

    /** Whether the GPS location provider is on. */
    public static boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
