/*
 * Converts between epoch timestamps, calendars and display strings for feeds, training history,
 * favourites, histograms and durations. It also answers simple questions about days, weeks and
 * time windows. The relative-date display methods take timestamps in seconds and multiply by 1000
 * before loading them into a Calendar. getApartDaysToToday, getZeroCalendar, the date formatters
 * and the start/end checks take milliseconds instead. Each call builds its own Calendar, Formatter
 * or SimpleDateFormat in the default time zone and locale, so nothing is kept between calls;
 * getMondayCalendar is the exception, since it changes the calendar passed to it.
 */
package com.solsator.fitzero.common.util.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {

    }

    /**
     * Pattern for 24-hour date-time text, read by parseDef and parseDefToCalendar.
     */
    public static final String DEF_PATTERN =  "yyyy-MM-dd HH:mm:ss";

    /**
     * 获得当前时间(除以1000，单位为秒)
     */
    public static long getCurrentTime() {
        // Integer division drops the milliseconds, so any instant within a second reads as that
        // second.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 解析Feed中的时间
     *
     * @param creationTime 秒级时间戳(需要*1000)
     */
    public static String getFeedTime(long creationTime) {
        // Uses the current moment as the reference point; the two-argument form lets a caller pin
        // that reference moment.
        return getFeedTime(creationTime, Calendar.getInstance());
    }

    /** The feed time as read at the given moment. */
    public static String getFeedTime(long creationTime, Calendar now) {
        return formatTime(creationTime, now);
    }

    /**
     * 解析训练历史中的时间
     *
     * @param creationTime 秒级时间戳(需要*1000)
     */
    public static String getTrainedTime(long creationTime) {
        // Same rules as getFeedTime, always measured against the current moment.
        return formatTime(creationTime, Calendar.getInstance());
    }

    /**
     * 解析历史纪录训练收藏的时间
     * 不同年份则显示年月日，例如2011/01/02
     * 同一年内不是今天则显示月日，例如01/02
     * 否则显示今天
     *
     * @param favTime 秒级时间戳(需要*1000)
     */
    public static String getFavTime(long favTime) {
        // 时间戳
        Calendar timeCalendar = Calendar.getInstance();
        // Seconds are turned into milliseconds here because setTimeInMillis expects milliseconds.
        timeCalendar.setTimeInMillis(favTime * 1000);
        // 当前时间
        Calendar currentCalendar = Calendar.getInstance();
        // 转换时间戳
        String apartTimeStr = "";

        int apart = 0;

        // 判断相差多少年
        apart = currentCalendar.get(Calendar.YEAR) - timeCalendar.get(Calendar.YEAR);

        // This compares calendar years, not elapsed time, so a favourite saved on the last day of
        // a year shows the year/month/day form on the first day of the next year.
        if (apart >= 1) {
            // 一年以前
            // 年/月/日
            apartTimeStr = String.format(Locale.getDefault(), "%04d/%02d/%02d", timeCalendar.get(Calendar.YEAR), timeCalendar.get(Calendar.MONTH) + 1, timeCalendar.get(Calendar.DATE));

        } else {
            // 距今日多少天
            apart = currentCalendar.get(Calendar.DAY_OF_YEAR) - timeCalendar.get(Calendar.DAY_OF_YEAR);

            // Within the same year, any earlier day-of-year gives month/day such as 02/03, and the
            // same day gives the fixed today label.
            if (apart >= 1) {
                apartTimeStr = String.format(Locale.getDefault(), "%02d/%02d", timeCalendar.get(Calendar.MONTH) + 1, timeCalendar.get(Calendar.DATE));

            } else {
                apartTimeStr = "今天";
            }
        }

        return apartTimeStr;
    }

    /**
     * 转换直方图里的时间戳
     *
     * @param date 秒级时间戳(需要*1000)
     */
    public static String getPacerHistogramDate(long date) {
        // 时间戳
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(date * 1000);

        // 当前时间
        Calendar currentCalendar = Calendar.getInstance();

        // 转换时间戳
        String apartTimeStr = "";

        // Today means the same year, month and day of month; every other day, including days in
        // other years, is shown as month/day without the year.
        if (timeCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) && timeCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) && timeCalendar.get(Calendar.DATE) == currentCalendar.get(Calendar.DATE)) {
            // 今日
            apartTimeStr = "今日";

        } else {
            // 月/日
            apartTimeStr = String.format(Locale.getDefault(), "%02d/%02d", timeCalendar.get(Calendar.MONTH) + 1, timeCalendar.get(Calendar.DATE));
        }

        return apartTimeStr;
    }

    /**
     * Feed 和训练历史的时间戳转换
     *
     * @param time 秒级时间戳(需要*1000)
     * @return 日期时间、几小时前、几分钟前 或者 刚刚
     */
    private static String formatTime(long time, Calendar currentCalendar) {

        Calendar timeCalendar = Calendar.getInstance();
        // The input is in seconds, so it is scaled to milliseconds, and currentCalendar is the
        // reference moment from the caller.
        timeCalendar.setTimeInMillis(time * 1000);

        // 用于接住转换后的时间
        String apartTimeStr = "";

        int apart = 0;

        // 判断相差多少年
        apart = currentCalendar.get(Calendar.YEAR) - timeCalendar.get(Calendar.YEAR);

        // A change of calendar year selects the full year/month/day hour:minute form, even when
        // the two instants are only minutes apart; every date form here ends with a space.
        if (apart >= 1) {
            // 一年以前
            // 年月日 时：分
            apartTimeStr = String.format(Locale.getDefault(), "%04d/%02d/%02d %02d:%02d ", timeCalendar.get(Calendar.YEAR), timeCalendar.get(Calendar.MONTH) + 1, timeCalendar.get(Calendar.DATE), timeCalendar.get(Calendar.HOUR_OF_DAY), timeCalendar.get(Calendar.MINUTE));

        } else {
            // 判断相差多少个小时
            apart = (int) ((currentCalendar.getTimeInMillis() - timeCalendar.getTimeInMillis()) / 1000 / 60 / 60);

            // Hours are whole elapsed hours, truncated: 90 minutes gives 1 and the one-hour-ago
            // text, and 23h59m gives 23; 24 or more switches to month/day hour:minute.
            if (apart >= 24) {
                // 月/日 时:分
                apartTimeStr = String.format(Locale.getDefault(), "%02d/%02d %02d:%02d ", timeCalendar.get(Calendar.MONTH) + 1, timeCalendar.get(Calendar.DATE), timeCalendar.get(Calendar.HOUR_OF_DAY), timeCalendar.get(Calendar.MINUTE));

            } else if (apart >= 1) {
                // 几小时前
                apartTimeStr = String.format("%s 小时前", apart);

            } else {
                // 判断相差多少分钟
                apart = (int) ((currentCalendar.getTimeInMillis() - timeCalendar.getTimeInMillis()) / 1000 / 60);

                // Under one hour, whole minutes decide: 4m59s gives 4 and the just-now label,
                // while 5 or more shows the minute count.
                if (apart >= 5) {
                    // 几分钟前
                    apartTimeStr = String.format("%s 分钟前", apart);

                } else {
                    apartTimeStr = "刚刚";
                }
            }
        }

        return apartTimeStr;
    }

    /**
     * Midnight at the start of the current day in the default time zone.
     */
    public static Calendar getTodayCalendar() {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        return todayCalendar;
    }

    /**
     * 得到离今天的天数
     * @param millis 具体时间戳
     */
    public static int getApartDaysToToday(long millis) {

        Calendar startDayCalendar = Calendar.getInstance();
        // The input here is in milliseconds, and both ends are moved to midnight so the time of
        // day does not affect the count.
        startDayCalendar.setTimeInMillis(millis);
        startDayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startDayCalendar.set(Calendar.MINUTE, 0);
        startDayCalendar.set(Calendar.SECOND, 0);
        startDayCalendar.set(Calendar.MILLISECOND, 0);

        final Calendar todayCalendar = getTodayCalendar();
        // Rounding absorbs days of 23 or 25 hours, and the +1 counts today itself: a time earlier
        // today gives 1, and any time yesterday gives 2.
        return (int) (Math.round((double) (todayCalendar.getTimeInMillis() - startDayCalendar.getTimeInMillis()) / (24 * 60 * 60 * 1000)) + 1);
    }

    public static String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        // Day of month without padding, for example 7 rather than 07.
        return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 将时间毫秒数格式化为指定格式的时间
     * @param duration 毫秒
     */
    public static String formatDruation(long duration) {
        // This value is returned for zero, negative, and durations of 24 hours or more.
        String realtime = "00:00";

        if (duration > 0 && duration < 24 * 60 * 60 * 1000) {
            // Example: 3,725,000 ms gives 3725 s, so sec 5, min 2, hour 1 and the text 1:02:05;
            // 125,000 ms gives 02:05.
            int millicount = (int) (duration / 1000);
            int sec = millicount % 60;
            int min = millicount / 60 % 60;
            int hour = millicount / 3600;
            StringBuilder stringBuilder = new StringBuilder();
            // A new Formatter over a fresh StringBuilder is made per call, so output from one call
            // never carries into another.
            Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
            if (hour > 0) {
                realtime = mFormatter.format("%d:%02d:%02d", hour, min, sec).toString();
            } else {
                realtime = mFormatter.format("%02d:%02d", min, sec).toString();
            }
        }

        return realtime;
    }

    /**
     * 将时间毫秒数格式化为指定格式的时间
     * @param duration 毫秒
     */
    public static String formatDruation1(long duration) {
        String realtime = "00:00";
        // Unlike formatDruation there is no 24-hour limit: 90,000,000 ms gives hour 25 and the
        // text 25:00:00.
        if (duration <= 0) {
            return realtime;
        }

        int millicount = (int) (duration / 1000);
        int sec = millicount % 60;
        int min = millicount / 60 % 60;
        int hour = millicount / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hour > 0) {
            realtime = mFormatter.format("%d:%02d:%02d", hour, min, sec).toString();
        } else {
            realtime = mFormatter.format("%02d:%02d", min, sec).toString();
        }
        return realtime;
    }

    /**
     * 将秒数格式化为指定格式的时间
     * @param durationSecond 秒
     */
    public static String formatTiming(int durationSecond) {
        String realtime = "00:00:00";
        if (durationSecond > 0 && durationSecond < 24 * 60 * 60 * 1000) {
            // Hours are zero-padded as well, so 3725 gives 01:02:05; zero or negative input gives
            // 00:00:00.
            int sec = durationSecond % 60;
            int min = durationSecond / 60 % 60;
            int hour = durationSecond / 3600;
            StringBuilder stringBuilder = new StringBuilder();
            Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
            realtime = mFormatter.format("%02d:%02d:%02d", hour, min, sec).toString();
        }

        return realtime;
    }

    /**
     * Loads the milliseconds into a calendar in the default zone and formats its Date with the
     * pattern.
     */
    public static String formatDate(String pattern, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return formatDate(pattern, calendar.getTime());
    }

    public static String formatDate(String pattern, Date date) {
        // Each call makes its own formatter; applyPattern replaces the locale's default date-time
        // pattern with the caller's, while symbols still follow the default locale.
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        sdf.applyPattern(pattern);
        return sdf.format(date);
    }

    public static Date parserDate(String pattern, String dateStr) throws ParseException{
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        sdf.applyPattern(pattern);
        // Throws ParseException if the start of the text does not match the pattern; any text
        // after a match is ignored.
        return sdf.parse(dateStr);
    }

    /**
     * @param time 传入秒值
     */
    public static String formatRunningDuration(int time) {

        // Builds text such as 1小时2分5秒 from 3725 seconds. Hours appear only from 3600 up, minutes
        // only when the remainder within the hour is at least 60, and seconds for any non-negative
        // input, so 45 gives 45秒.
        StringBuilder sb = new StringBuilder();

        if (time / 3600 > 0) {
            sb.append(time / 3600);
            sb.append("小时");
        }

        if (time % 3600 >= 0) {
            if (time % 3600 >= 60) {
                sb.append(time % 3600 /60);
                sb.append("分");
            }
            sb.append(time %60);
            sb.append("秒");
        }

        return sb.toString();
    }

    public static int convertSecondToMinutes(long us) {
        // Truncates, so 119 gives 1.
        return (int)(us / 60);
    }

    public static Date parseDef(String text) throws ParseException {
        // Reads text in DEF_PATTERN form in the default time zone.
        return TimeUtils.parserDate(TimeUtils.DEF_PATTERN, text);
    }

    public static Calendar parseDefToCalendar(String text) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.parseDef(text));
        return calendar;
    }

    public static boolean isStarted(long startTimeMillisecond) {
        // Strictly after: at exactly the start millisecond this is still false.
        return System.currentTimeMillis() > startTimeMillisecond;
    }

    public static boolean isOvered(long overTimeMillisecond) {
        return System.currentTimeMillis() > overTimeMillisecond;
    }

    public static boolean isProgressing(long startTimeMillisecond, long overTimeMillisecond) {
        // True only between the two instants and only when start is before end, so an inverted
        // window never counts as in progress.
        return isStarted(startTimeMillisecond) && !isOvered(overTimeMillisecond) && startTimeMillisecond < overTimeMillisecond;
    }

    /**
     * 判断两个时间是否同一年
     *
     * @param startTimeMillis 时间1
     * @param overTimeMillis  时间2
     */
    public static boolean judgeTwoTimeInSameYear(long startTimeMillis, long overTimeMillis) {
        // 求毫秒数 所在年份
        Calendar calendar = Calendar.getInstance();

        // One calendar is reused for both instants, and each year is read in the default time
        // zone.
        calendar.setTimeInMillis(startTimeMillis);
        int time1 = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(overTimeMillis);
        int time2 = calendar.get(Calendar.YEAR);

        return time1 == time2;
    }

    /**
     * 获取时间戳是一年中的第几天
     */
    public static int getDaysOfYear(long timeMill) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMill);
        // Returns 1 for the first day of the year.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static Calendar getMondayCalendar() {
        // Passes a new calendar for now, so no caller's calendar is changed.
        return getMondayCalendar(Calendar.getInstance());
    }

    /** Midnight on the Monday of the week that today falls in; today's calendar becomes that day. */
    public static Calendar getMondayCalendar(Calendar today) {
        final Calendar mondayCalender = today;
        // In weeks that start on Sunday, Sunday is the first day, so setting DAY_OF_WEEK to Monday
        // would move forward one day. Stepping back seven days first makes the result the Monday
        // six days earlier. Example: Sunday the 14th moves to the 7th, whose week's Monday is the
        // 8th.
        if (mondayCalender.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && mondayCalender.getFirstDayOfWeek() != Calendar.MONDAY) {
            Date date = mondayCalender.getTime();
            date.setTime(date.getTime() - 7 * 24 * 60 * 60 * 1000);
            mondayCalender.setTime(date);
        }
        // Setting DAY_OF_WEEK keeps the current week and picks its Monday, then the time fields
        // are cleared to midnight.
        mondayCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        mondayCalender.set(Calendar.HOUR_OF_DAY, 0);
        mondayCalender.set(Calendar.MINUTE, 0);
        mondayCalender.set(Calendar.SECOND, 0);
        mondayCalender.set(Calendar.MILLISECOND, 0);

        return mondayCalender;
    }

    public static long getMondayTimeMills() {
        // Milliseconds of midnight on the Monday of the current week.
        return getMondayCalendar().getTimeInMillis();
    }

    /**
     * Midnight at the start of the day that the given millisecond falls in, in the default time
     * zone.
     */
    public static Calendar getZeroCalendar(long timesMillis) {
        final Calendar zeroCalendar = Calendar.getInstance();
        zeroCalendar.setTimeInMillis(timesMillis);
        zeroCalendar.set(Calendar.HOUR_OF_DAY, 0);
        zeroCalendar.set(Calendar.MINUTE, 0);
        zeroCalendar.set(Calendar.SECOND, 0);
        zeroCalendar.set(Calendar.MILLISECOND, 0);
        return zeroCalendar;
    }

    /**
     * Transform the real day to index which valid is in [0, 6],
     * 0 corresponds to Monday and 6 corresponds to Sunday.
     */
    public static int getWeekDayIndex(long second) {
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds.
        calendar.setTimeInMillis(second * 1000);
        return getWeekDayIndex(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Transform the real day to index which valid is in [0, 6],
     * 0 corresponds to Monday and 6 corresponds to Sunday.
     */
    public static int getWeekDayIndex(int dayOfWeek) {
        int index;
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                index = 0;
                break;
            case Calendar.TUESDAY:
                index = 1;
                break;
            case Calendar.WEDNESDAY:
                index = 2;
                break;
            case Calendar.THURSDAY:
                index = 3;
                break;
            case Calendar.FRIDAY:
                index = 4;
                break;
            case Calendar.SATURDAY:
                index = 5;
                break;
            case Calendar.SUNDAY:
                index = 6;
                break;
            default:
                // Any value outside Calendar's day-of-week constants yields -1.
                index = -1;
                break;
        }
        return index;
    }
}
