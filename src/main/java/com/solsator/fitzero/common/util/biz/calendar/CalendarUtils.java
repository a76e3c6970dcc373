/*
 * Static helpers for two jobs: date arithmetic on java.util.Calendar values in the default time
 * zone, and reading and writing the system calendar provider through a ContentResolver. The
 * provider path starts with getCalendarId, which looks up a calendar by display name with
 * checkCalendar and inserts one with createCalendar if none is found. addEventToCalendar then uses
 * that calendar id, and addEventRemind uses the returned event id. Provider methods report a
 * missing result as -1 or false and close the cursors they open on every return path.
 * createCalendarParams keeps one shared params object in a static field.
 */
package com.solsator.fitzero.common.util.biz.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.annotation.CheckResult;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 对于系统的 Calendar 的容错处理
 *
 */
public final class CalendarUtils {
    /**
     * Content URIs of the calendar provider's calendars, events and reminders tables; every
     * provider call below parses one of these.
     */
    private static final String CALENDAR_URL = "content://com.android.calendar/calendars";
    private static final String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private static final String CALENDAR_REMIND_URL = "content://com.android.calendar/reminders";

    /**
     * Built lazily by createCalendarParams, then returned to every caller as the same mutable
     * instance.
     */
    private static CreateCalendarParams sCreateCalendarParams;

    private CalendarUtils() {
    }

    /**
     * Returns the current date with the time of day replaced by the given fields. Calendar is
     * lenient by default, so an out-of-range value such as minute 75 rolls into the next hour
     * instead of failing.
     */
    public static Calendar create24HourCalendar(int hod, int min, int ss, int ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hod);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, ss);
        calendar.set(Calendar.MILLISECOND, ms);
        return calendar;
    }

    /**
     * Compares hour-of-day only, ignoring date and minutes. The result is true when the current
     * hour is before cal's hour or more than timeOutHourNum hours after it. With cal at 8 and
     * timeOutHourNum 2, hours 8 to 10 give false, while 11 and 7 both give true.
     */
    public static boolean isCalendarTimeOut(Calendar cal, int timeOutHourNum) {
        int compareHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (currentHour < compareHour) || (currentHour - compareHour > timeOutHourNum);
    }


    /**
     * 与当前时间在一天内
     */
    public static boolean isInToday(long timeInMillis) {
        // Both calendars use the default time zone, so the day boundary is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return isSameDay(calendar, Calendar.getInstance());
    }

    /**
     * Null gives false; otherwise year, month and day-of-month are each compared with a fresh
     * current time.
     */
    public static boolean isToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        return calendar != null
                && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isToday(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return isToday(calendar);
    }

    /**
     * Input is whole seconds since the epoch as decimal text, and multiplying by 1000 gives
     * milliseconds, so "60" becomes 60000. Non-numeric or null text makes parseLong throw
     * NumberFormatException.
     */
    public static Calendar timestamp2Calendar(String timestamp) {
        long time = Long.parseLong(timestamp) * 1000;
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Null on either side gives false.
     */
    public static boolean isSameYearAndMonth(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    /**
     * Year plus day-of-year identifies one calendar day; null on either side gives false. Each
     * calendar's own time zone decides its fields.
     */
    public static boolean isSameDay(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(long timeMillisA, long timeMillisB) {
        return isSameDay(getCalendar(timeMillisA), getCalendar(timeMillisB));
    }

    public static Calendar getCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /**
     * Works on a clone via setDayOfMonth, so the argument is left unchanged. getActualMaximum
     * follows the month's real length, giving 29 for February in a leap year.
     */
    public static Calendar getMaximumMonthDay(Calendar calendar) {
        int lastDayOfThisMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return setDayOfMonth(calendar, lastDayOfThisMonth);
    }

    public static Calendar getMinimumMonthDay(Calendar calendar) {
        int firstDayOfThisMonth = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        return setDayOfMonth(calendar, firstDayOfThisMonth);
    }

    /**
     * Cloning keeps the caller's Calendar unchanged, and the time of day carries over.
     */
    public static Calendar setDayOfMonth(Calendar calendar, int dayOfMonth) {
        Calendar date = (Calendar) calendar.clone();
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return date;
    }

    /**
     * True when calendar falls on day 1 of its month.
     */
    public static boolean isTheMonthFirstDay(Calendar calendar) {
        Calendar firstDay = getMinimumMonthDay(calendar);
        return isSameDay(firstDay, calendar);
    }

    public static boolean isTheMonthLastDay(Calendar calendar) {
        Calendar lastDay = getMaximumMonthDay(calendar);
        return isSameDay(lastDay, calendar);
    }

    /**
     * Returns the existing calendar's id when one with the same display name exists, otherwise the
     * id of a newly inserted calendar, or -1 if both steps fail. Once an insert has succeeded,
     * later calls find that calendar and do not add a second one.
     */
    public static long getCalendarId(Context context, CreateCalendarParams params) {
        //检查是否已经添加过日历账户，如果没有添加过就进行添加
        long calId = checkCalendar(context, params);
        if (calId == -1) {
            //还没添加日历
            calId = createCalendar(context, params);
        }
        return calId;
    }

    /**
     * 检查是否存在日历账户，如果存在，则取出日历Id。
     *
     * @param context     android 上下文
     * @param createCalendarParams
     * @return long 指定的日历账户的ID；-1L为不存在
     */
    @CheckResult
    public static long checkCalendar(Context context, CreateCalendarParams createCalendarParams) {
        // Stays -1 when no row matches, when the cursor is null, or when reading the id throws.
        long calendarId = -1;
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();

        // Matches on display name only, so if several calendars share that name, the first row
        // returned wins.
        cursor = contentResolver.query(
                Uri.parse(CALENDAR_URL),
                null,
                "calendar_displayName=?",
                new String[]{createCalendarParams.getCalendarDisplayName()},
                null);

        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return calendarId;
        }

        // Any exception while reading the first row is swallowed and leaves -1, and finally still
        // closes the cursor.
        try {
            cursor.moveToFirst();
            calendarId = cursor.getLong(cursor
                    .getColumnIndex(CalendarContract.Calendars._ID));
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
        return calendarId;

    }

    /**
     * 创建一个新的日历账户
     *
     * @param context android 上下文
     * @param params
     * @return long -1L表示创建失败，其他值表示创建成功
     */
    public static long createCalendar(Context context, CreateCalendarParams params) {
        long calId = -1;
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, params.getCalendarName()); //账户名称
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, params.getCalendarAccountName()); //账户名称
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, params.getCalendarAccountType()); //账户类型，例如Google是 com.google
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, params.getCalendarDisplayName()); //在日历中的显示名称
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, params.getCalendarColor()); //日历颜色
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, params.getTimezoneId()); //时区
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, params.getCalendarAccountName()); //账户
        // The app is made owner of the calendar, the calendar is shown and synced, and organizers
        // cannot respond.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The platform accepts inserts into the calendars table only from a sync adapter, so the
        // URI marks the call as coming from one. It also repeats the account name and type put
        // above.
        Uri uri = Uri.parse(CALENDAR_URL);
        uri = uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, params.getCalendarAccountName())
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, params.getCalendarAccountType())
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // A null result means the provider returned no row; otherwise the new row id is the last
        // path segment of the returned URI.
        calId = result == null ? -1 : ContentUris.parseId(result);
        return calId;
    }

    /**
     * True only when at least one calendar row with that _id was deleted.
     */
    public static boolean deleteCalendar(Context context, long calendarId) {
        int row = context.getContentResolver().delete(
                Uri.parse(CALENDAR_URL),
                CalendarContract.Calendars._ID + "=?",
                new String[]{String.valueOf(calendarId)});
        if (row > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 添加一个日历事件，前提是有一个日历账户存在
     *
     * @param context android 上下文
     * @param params
     * @return long -1L表示创建失败，其他值表示创建成功
     */
    public static long addEventToCalendar(Context context, CreateEventParams params) {

        // The event is attached to the calendar whose id is in params, which getCalendarId
        // supplies.
        long eventId = -1;
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Events.CALENDAR_ID, params.getCalendarId());   // 插入账户
        values.put(CalendarContract.Events.TITLE, params.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, params.getDescription());
        // Start and end are written as milliseconds since the epoch, taken straight from params.
        values.put(CalendarContract.Events.DTSTART, params.getStartDate());
        values.put(CalendarContract.Events.DTEND, params.getEndDate());
        values.put(CalendarContract.Events.HAS_ALARM, params.getHasAlarm());//设置有闹钟提醒
        values.put(CalendarContract.Events.EVENT_TIMEZONE, params.getTimezone());  //这个是时区，必须有

        // Null from insert maps to -1; otherwise the id parsed from the returned URI is the value
        // addEventRemind expects.
        Uri result = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), values);
        eventId = result == null ? -1 : ContentUris.parseId(result);
        return eventId;
    }


    /**
     * 为指定事件设置提醒
     *
     * @param context         android 上下文
     * @param eventId         事件ID
     * @param remindAdvanceMinutes 提前多少分钟提醒
     * @return boolean true 设置成功，false 设置失败
     */
    public static boolean addEventRemind(Context context, long eventId, int remindAdvanceMinutes) {
        // Each call inserts a new reminder row that alerts remindAdvanceMinutes before the event's
        // start, so calling again adds another reminder rather than replacing the first.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        values.put(CalendarContract.Reminders.MINUTES, remindAdvanceMinutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(CALENDAR_REMIND_URL), values);
        return uri != null;
    }

    /**
     * 删除日历里指定的 title 事件
     *
     * @param context android 上下文
     * @param title
     */
    public static void deleteEventInCalendar(Context context, String title) {
        // Every event whose title equals the argument exactly is removed, not just the first one.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, "title=?", new String[]{title}, null);
        if (eventCursor == null || eventCursor.getCount() == 0) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }

        try {
            // Each row is deleted through its own URI. An exception partway through stops the loop
            // silently and leaves the remaining events in place, but the cursor is still closed.
            while (eventCursor.moveToNext()) {
                long eventId = eventCursor.getLong(eventCursor.getColumnIndex( CalendarContract.Calendars._ID));
                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), eventId);
                context.getContentResolver().delete(deleteUri, null, null);
            }
        } catch (Exception e) {

        } finally {
            eventCursor.close();
        }
    }

    /**
     * 删除日历里指定的 calendarId 事件
     *
     * @param context android 上下文
     * @param calendarId  日历 ID
     */
    public static void deleteEventInCalendar(Context context, long calendarId) {
        // Removes all events belonging to the given calendar, with the same per-row deletion and
        // silent stop on failure as the title overload.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, "calendar_id=?", new String[]{String.valueOf(calendarId)}, null);
        if (eventCursor == null || eventCursor.getCount() == 0) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {
            while (eventCursor.moveToNext()) {
                long eventId = eventCursor.getLong(eventCursor.getColumnIndex( CalendarContract.Calendars._ID));
                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), eventId);
                context.getContentResolver().delete(deleteUri, null, null);
            }
        } catch (Exception e) {

        } finally {
            eventCursor.close();
        }
    }


    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls return that
     * same object, so a setter call by one caller changes it for all callers. The time zone id is
     * the default zone at the first call, not at each call.
     */
    public synchronized static CreateCalendarParams createCalendarParams() {
        if (sCreateCalendarParams != null) {
            return sCreateCalendarParams;
        } else {
            sCreateCalendarParams = new CreateCalendarParams();
            sCreateCalendarParams.setCalendarName("火辣健身");
            sCreateCalendarParams.setCalendarAccountName("火辣健身");
            sCreateCalendarParams.setCalendarAccountType("com.android.exchange");
            sCreateCalendarParams.setCalendarDisplayName("火辣健身");
            sCreateCalendarParams.setCalendarColor(Color.parseColor("#DD4B39"));
            sCreateCalendarParams.setTimezoneId(TimeZone.getDefault().getID());
            return sCreateCalendarParams;
        }
    }

    /**
     * Returns milliseconds from today's local midnight to today's
     * notifyHourOfDay:notifyMinutesOfHour; for example, 8 and 30 give 8*3,600,000 + 30*60,000 =
     * 30,600,000. Both points are absolute instants on today's date, so on a daylight-saving
     * change day the result is the real elapsed time.
     */
    public static long getTimeDifference(int notifyHourOfDay, int notifyMinutesOfHour) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, notifyHourOfDay);
        calendar.set(Calendar.MINUTE, notifyMinutesOfHour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long currentDayRealRemindTime = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long currentDayStartTime = calendar.getTimeInMillis();

        calendar.clear();
        return currentDayRealRemindTime - currentDayStartTime;
    }

    public static long getDistanceDays(long d1, long d2){
        long nDiffDate = 0;
        if(d1<d2){
            nDiffDate = d2 - d1;
        }else{
            nDiffDate = d1 - d2;

        }
        // The absolute difference is truncated to whole 24-hour periods, so 36 hours apart gives 1
        // and 23 hours gives 0.
        return nDiffDate/(1000*60*60*24);
    }

    /**
     * Only hour and minute are set to zero, so the current second and millisecond remain when
     * offset, counted in seconds, is added.
     */
    public static Calendar offsetFromTodayStartTime(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.SECOND, offset);
        return calendar;
    }

    /**
     * clear() resets every field, so the unset month and day default to January 1, and the time is
     * midnight in the default time zone.
     */
    public static Calendar getStartTimeOfYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar;
    }

    public static long getStartTimeOfYearInMillis(int year) {
        return getStartTimeOfYear(year).getTimeInMillis();
    }

    /**
     * The same instant as getStartTimeOfYearInMillis, truncated to whole seconds.
     */
    public static long getStartTimeOfYearInSecond(int year) {
        return TimeUnit.SECONDS.convert(getStartTimeOfYearInMillis(year), TimeUnit.MILLISECONDS);
    }

    /**
     * The result is A minus B in calendar days, so it is negative when A comes earlier.
     */
    public static int diferentceDays(long timeAMillis , long timeBMillis){
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timeAMillis);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timeBMillis);
        // Zeroing the time fields moves both instants to their local midnight, so only the
        // calendar date counts.
        for (int field : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
            calendarA.set(field, 0);
            calendarB.set(field, 0);
        }
        // Rounding rather than truncating absorbs 23- or 25-hour days at daylight-saving changes;
        // for example, A at 01:00 and B at 23:00 the previous day give 1.
        return (int) Math.round((calendarA.getTimeInMillis() - calendarB.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

}
