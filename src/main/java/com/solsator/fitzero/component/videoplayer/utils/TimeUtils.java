package com.solsator.fitzero.component.videoplayer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * One timeline tick in milliseconds; progress values elsewhere count these ticks.
     */
    public static final long INTERVAL_TIME = 200l;

    private static SimpleDateFormat sSimpleDateFormat;

    /**
     * 获取200ms为单位需要循环的次数
     *
     * @param trainingTime 训练动作的时长（ms)
     * @return 向上取整后的次数
     */
    public static long getTime(long trainingTime) {
        // Rounds up: 1001 ms gives (200 - 1 + 1001) / 200 = 6 ticks, 1000 ms gives 5.
        long mod = trainingTime % INTERVAL_TIME;
        if (mod != 0) {
            // (n * k + s) / k = n + 1
            return (INTERVAL_TIME - mod + trainingTime) / INTERVAL_TIME;
        } else {
            return trainingTime / INTERVAL_TIME;
        }

    }

    public static String getTrainingTimeStr(long trainingTime) {
        String trainingTimeStr = "0";
        if (trainingTime == 0) {
            trainingTimeStr = "0";
        } else {
            // formatDate uses the default zone, so the raw offset is subtracted to print a
            // duration; only mm:ss is kept, so an hour or more wraps.
            trainingTime = trainingTime - TimeZone.getDefault().getRawOffset(); //消除时区时间差
            String[] split = TimeUtils.formatDate("mm:ss", trainingTime).split(":");
            int mm = Integer.parseInt(split[0]);
            int ss = Integer.parseInt(split[1]);
            // Rounds to the nearest minute, up at 30 s: 1:29 gives "1", 1:30 gives "2"; any
            // nonzero time under 30 s gives "1".
            if (ss >= 30) {
                mm += 1;
            }

            if (mm == 0 && ss < 30) {
                mm = 1;
            }
            trainingTimeStr = String.valueOf(mm);
        }
        return trainingTimeStr;
    }

    public static String getSecondToMinuteStr(long trainingTime) {

        // Input is in seconds, unlike getTrainingTimeStr.
        trainingTime = trainingTime * 1000 - TimeZone.getDefault().getRawOffset(); //消除时区时间差
        return formatDate("mm:ss", trainingTime);

    }


    public static String millsecond2Minute(long millsecond) {

        String playActionTimeStr;
        long ss = (millsecond / 1000) % 60;
        // Rounds up only above 30 s: 90,000 ms gives "1", 91,000 ms gives "2".
        if (ss > 30) {
            playActionTimeStr = "" + (millsecond / 1000 / 60 + 1);
        } else {
            playActionTimeStr = "" + (millsecond / 1000) / 60;
        }

        return playActionTimeStr;

    }

    public static int millisecondToSecond(long millisecond) {
        int second = 0;
        // Half-up rounding: 1499 ms gives 1, 1500 ms gives 2.
        long mod = millisecond % 1000;
        if (mod == 0) {
            second = (int) (millisecond / 1000);
        } else if (mod >= 500) {
            second = (int) ((1000 - mod + millisecond) / 1000);
        } else {
            second = (int) ((millisecond - mod) / 1000);
        }
        return second;
    }


    /**
     * Formats a time in milliseconds into a date/time string using the given pattern.
     *
     * @param pattern    the pattern describing the date and time format.
     * @param timeMillis time in milliseconds to be formatted into a date/time string.
     */
    public static String formatDate(String pattern, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return formatDate(pattern, calendar.getTime());
    }

    /**
     * Formats a {@link Date} into a date/time string using the given pattern.
     *
     * @param pattern the pattern describing the date and time format.
     * @param date    date to be formatted into a date/time string.
     * @return the formatted date/time string.
     */
    public static String formatDate(String pattern, Date date) {
        // SimpleDateFormat keeps mutable state, so each call builds its own.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern(pattern);
        return simpleDateFormat.format(date);
    }


}
