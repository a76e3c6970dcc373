/*
 * Helpers for decoding speed-and-cadence measurements: flag-bit tests and counter differences that
 * stay correct when a counter rolls over.
 */
package com.solsator.fitzero.component.bluetooth;

public class CscUtils {

    /**
     * Flags 的标志位
     */
    public static final int WHEEL_DATA_MASK = 0x01;
    public static final int CRANK_DATA_MASK = 0x02;

    public static boolean hasWheel(int flags) {
        return hasData(flags, WHEEL_DATA_MASK);
    }

    public static boolean hasCrank(int flags) {
        return hasData(flags, CRANK_DATA_MASK);
    }

    /**
     * True only when every bit of mask is set in flags.
     */
    public static boolean hasData(int flags, int mask) {
        return (flags & mask) == mask;
    }

    /**
     * Counts are treated as 32-bit unsigned: with pre 0xFFFFFFFE and current 5 the result is 2^32
     * + 5 − (2^32 − 2) = 7.
     */
    public static long getDiffWheelCount(long currentCount, long preCount) {
        if (currentCount >= preCount) {
            return currentCount - preCount;
        } else {
            return (0xFFFFFFFFL + 1) + currentCount - preCount;
        }
    }

    public static int getDiffCrankCount(int currentCount, int preCount) {
        return do16BitDiff(currentCount, preCount);
    }

    public static int getTimeDiff(int currentTime, int preTime) {
        return do16BitDiff(currentTime, preTime);
    }

    /**
     * Wraps at 65536: with pre 65530 and current 10 the result is 65536 + 10 − 65530 = 16.
     */
    private static int do16BitDiff(int currentValue, int preValue) {
        if (currentValue >= preValue) {
            return currentValue - preValue;
        } else {
            return (65535 + 1) + currentValue - preValue;
        }
    }

}
