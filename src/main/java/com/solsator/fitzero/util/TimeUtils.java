/*
 * Turns Unix timestamps in seconds into short Chinese time labels, and builds Calendar objects set
 * to local midnight or to the Monday of the current week. Feed, trained and favourite times all go
 * through formatTime, which picks a full date, a month/day, an hours-ago label, a minutes-ago
 * label or a just-now label depending on how old the time is. getLastTrainedTime works
 * differently: it counts calendar weeks and days between midnights, using getWeekStartMillis and
 * getZeroCalendar. All calendars come from Calendar.getInstance, so the default time zone and
 * locale decide midnight and the first day of the week. Second inputs are multiplied by 1000
 * before they reach Calendar.
 */
package com.solsator.fitzero.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static long getCurrentTime() {
        // Returns seconds, not milliseconds, to match the second-based inputs below. Integer
        // division drops the leftover milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Gives the same result as getTrainedTime and getFavTime, since all three pass the value
     * straight to formatTime.
     */
    public static String getFeedTime(long second) {
        return formatTime(second);
    }

    public static String getTrainedTime(long second) {
        return formatTime(second);
    }

    public static String getFavTime(long second) {
        return formatTime(second);
    }

    /**
     * @param second_daily  最后一次训练时间戳
     */
    public static String getLastTrainedTime(long second, long second_daily) {
        String text;
        // Equal timestamps give the not-trained-yet text. After this test only second_daily is
        // used.
        if (second == second_daily) {
            text = "还没有开始训练";
        } else {
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTimeInMillis(second_daily * 1000);

            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(System.currentTimeMillis());

            // Counts whole weeks between the starts of the two weeks. Example: now is a Wednesday
            // whose week starts on Monday the 8th, and the old time is the previous Friday, whose
            // week starts on Monday the 1st. The gap is 7 days, so the count is 1. Rounding
            // absorbs a 23- or 25-hour day caused by daylight saving.
            int weekOfYear = (int) Math.round((getWeekStartMillis(nowCalendar) - getWeekStartMillis(oldCalendar)) / (7 * 86400000.0));
            // A difference of exactly one week when today is Sunday (DAY_OF_WEEK 1) falls through
            // to the day-based text. Both differences count calendar weeks and days across years.
            if (weekOfYear > 0 && !(weekOfYear == 1 && nowCalendar.get(Calendar.DAY_OF_WEEK) == 1)) { // 相差周数 && 不是上周日
                text = String.format(Locale.getDefault(), "%d 周前练过", weekOfYear);
            } else {
                // Counts whole days between the two midnights. Example: an old time of 23:00
                // yesterday and a current time of 01:00 today give 1, not 0.
                int dayOfYear = (int) Math.round((getZeroCalendar(nowCalendar.getTimeInMillis()).getTimeInMillis()
                        - getZeroCalendar(oldCalendar.getTimeInMillis()).getTimeInMillis()) / 86400000.0);
                // More than two days apart but not shown as weeks, so the label names the weekday
                // of the old time.
                if (dayOfYear > 2) {
                    text = String.format("周%s练过", getDayOfWeekString(oldCalendar.get(Calendar.DAY_OF_WEEK)));
                } else {
                    switch (dayOfYear) {
                        case 2:
                            text = "前天练过";
                            break;
                        case 1:
                            text = "昨天练过";
                            break;
                        case 0:
                            text = "今天练过";
                            break;
                        // Reached only when dayOfYear is negative, which means second_daily falls
                        // on a later day than today.
                        default:
                            text = "已经练过";
                            break;
                    }
                }
            }
        }

        return text;
    }

    private static long getWeekStartMillis(Calendar calendar) {
        Calendar start = getZeroCalendar(calendar.getTimeInMillis());
        // Steps back to the locale's first day of the week. Example: with Monday (2) as the first
        // day and a Thursday (5), (5-2+7)%7 = 3, so it moves back three days. The +7 keeps the
        // result non-negative; for a Sunday (1) the step is (1-2+7)%7 = 6.
        start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7));
        return start.getTimeInMillis();
    }

    private static String formatTime(long milliSecond) {
        String text;
        Calendar oldCalendar = Calendar.getInstance();
        // The value is treated as seconds, since it is multiplied by 1000 before Calendar receives
        // it.
        oldCalendar.setTimeInMillis(milliSecond * 1000);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());

        // Any change of calendar year shows the full date. Example: a post at 31 Dec 23:50 viewed
        // at 1 Jan 00:10 gets a full date rather than a minutes-ago label.
        int yearDiff = nowCalendar.get(Calendar.YEAR) - oldCalendar.get(Calendar.YEAR);
        if (yearDiff >= 1) {
            text = String.format(Locale.getDefault(), "%04d/%02d/%02d %02d:%02d ", oldCalendar.get(Calendar.YEAR),
                    oldCalendar.get(Calendar.MONTH) + 1, oldCalendar.get(Calendar.DATE),
                    oldCalendar.get(Calendar.HOUR_OF_DAY), oldCalendar.get(Calendar.MINUTE));
        } else {
            // Counts whole hours, truncated. Within the same year, 24 or more hours shows
            // month/day and time.
            int hours = (int) ((nowCalendar.getTimeInMillis() - oldCalendar.getTimeInMillis()) / 1000 / 60 / 60);
            if (hours >= 24) {
                text = String.format(Locale.getDefault(), "%02d/%02d %02d:%02d ", oldCalendar.get(Calendar.MONTH) + 1,
                        oldCalendar.get(Calendar.DATE), oldCalendar.get(Calendar.HOUR_OF_DAY),
                        oldCalendar.get(Calendar.MINUTE));
            } else if (hours >= 1) {
                text = String.format("%s 小时前", hours);
            } else {
                int minutes = (int) ((nowCalendar.getTimeInMillis() - oldCalendar.getTimeInMillis()) / 1000 / 60);
                // Under five minutes shows the just-now text. So does a future time, because its
                // negative hour and minute counts fall through to this branch.
                if (minutes >= 5) {
                    text = String.format("%s 分钟前", minutes);
                } else {
                    text = "刚刚";
                }
            }
        }
        return text;
    }

    /**
     * Maps a Calendar weekday constant to its Chinese numeral. Any value outside SUNDAY..SATURDAY
     * throws.
     */
    public static String getDayOfWeekString(int dayOfWeek) {
        String text;
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                text = "一";
                break;
            case Calendar.TUESDAY:
                text = "二";
                break;
            case Calendar.WEDNESDAY:
                text = "三";
                break;
            case Calendar.THURSDAY:
                text = "四";
                break;
            case Calendar.FRIDAY:
                text = "五";
                break;
            case Calendar.SATURDAY:
                text = "六";
                break;
            case Calendar.SUNDAY:
                text = "日";
                break;
            default:
                throw new IllegalArgumentException("Illegal day of week.");
        }
        return text;
    }

    public static Calendar getMondayCalendar() {
        final Calendar mondayCalender = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves the date within the current week as defined by
        // getFirstDayOfWeek. Where weeks start on Sunday, the Monday of a Sunday's week is the
        // next day, so the code first steps back 7 days. Example: on Sunday the 14th it moves to
        // the 7th, then to Monday the 8th.
        if (mondayCalender.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && mondayCalender.getFirstDayOfWeek() != Calendar.MONDAY) {
            Date date = mondayCalender.getTime();
            date.setTime(date.getTime() - 7 * 24 * 60 * 60 * 1000);
            mondayCalender.setTime(date);
        }
        // The time fields are cleared after the day is chosen, so the result is Monday at
        // 00:00:00.000.
        mondayCalender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        mondayCalender.set(Calendar.HOUR_OF_DAY, 0);
        mondayCalender.set(Calendar.MINUTE, 0);
        mondayCalender.set(Calendar.SECOND, 0);
        mondayCalender.set(Calendar.MILLISECOND, 0);

        return mondayCalender;
    }

    public static long getMondayTimeMills() {
        return getMondayCalendar().getTimeInMillis();
    }

    public static Calendar getTodayCalendar() {
        final Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        return todayCalendar;
    }

    /**
     * Returns local midnight of the day that contains timesMillis, in the default time zone.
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
        // Converts the seconds input to milliseconds before reading the weekday.
        calendar.setTimeInMillis(second * 1000);
        return getWeekDayIndex(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Transform the real day to index which valid is in [0, 6],
     * 0 corresponds to Monday and 6 corresponds to Sunday.
     */
    public static int getWeekDayIndex(int dayOfWeek) {
        // Any value that is not a Calendar weekday constant gives -1 instead of throwing.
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
                index = -1;
                break;
        }
        return index;
    }
}
