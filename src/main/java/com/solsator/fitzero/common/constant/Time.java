/*
 * Builds millisecond durations by chaining long multiples, so a day is 24 × 60 × 60 × 1000 =
 * 86,400,000 ms and a week is 604,800,000.
 */
package com.solsator.fitzero.common.constant;

public final class Time {

    public static final long MS_PER_SECOND = 1000;
    public static final long MS_PER_MINUTE = 60 * MS_PER_SECOND;
    public static final long MS_PER_HOUR = 60 * MS_PER_MINUTE;
    public static final long MS_PER_DAY = 24 * MS_PER_HOUR;
    public static final long MS_PER_WEEK = 7 * MS_PER_DAY;

    public static final long FIVE_SECONDS = 5 * MS_PER_SECOND;
    public static final long TEN_SECONDS = 10 * MS_PER_SECOND;
    public static final long FIVE_MINUTES = 5 * MS_PER_MINUTE;
    public static final long TEN_MINUTES = 10 * MS_PER_MINUTE;

    /**
     * The cast makes MS_PER_SECOND an int, giving 15 × 1000 = 15,000 ms as an int.
     */
    public static final int FILEDOWNLOADER_CONNECT_TIMEOUT = 15 * (int) MS_PER_SECOND;

    public static final int FILEDOWNLOADER_READ_TIMEOUT = 15 * (int) MS_PER_SECOND;

    /**
     * This counts seconds, not milliseconds.
     */
    public static final int TIMEOUT_IN_SECOND = 15;

}
