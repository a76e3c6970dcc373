/*
 * Mutable holder of the values createCalendar writes into a new calendar row. checkCalendar
 * matches existing calendars by the display name alone, and createCalendarParams fills one shared
 * instance with fixed values. No field is checked or given a default, so unset strings stay null.
 */
package com.solsator.fitzero.common.util.biz.calendar;

import android.support.annotation.ColorInt;

public class CreateCalendarParams {

    private String mCalendarName;
    private String mCalendarAccountName;
    private String mCalendarAccountType;
    private String mCalendarDisplayName;

    /**
     * A packed ARGB color int, such as Color.parseColor returns, written as the calendar's color.
     */
    @ColorInt
    private int mCalendarColor;

    /**
     * A time zone id in TimeZone.getID form, written as the calendar's time zone.
     */
    private String mTimezoneId;

    public String getCalendarName() {
        return mCalendarName;
    }

    public void setCalendarName(String calendarName) {
        this.mCalendarName = calendarName;
    }

    /**
     * createCalendar uses this value for both the account name and the owner account, and again as
     * a query parameter in the insert URI.
     */
    public String getCalendarAccountName() {
        return mCalendarAccountName;
    }

    public void setCalendarAccountName(String calendarAccountName) {
        this.mCalendarAccountName = calendarAccountName;
    }

    public String getCalendarAccountType() {
        return mCalendarAccountType;
    }

    public void setCalendarAccountType(String calendarAccountType) {
        this.mCalendarAccountType = calendarAccountType;
    }

    public String getCalendarDisplayName() {
        return mCalendarDisplayName;
    }

    public void setCalendarDisplayName(String calendarDisplayName) {
        this.mCalendarDisplayName = calendarDisplayName;
    }

    public int getCalendarColor() {
        return mCalendarColor;
    }

    public void setCalendarColor(int calendarColor) {
        this.mCalendarColor = calendarColor;
    }

    public String getTimezoneId() {
        return mTimezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.mTimezoneId = timezoneId;
    }

    @Override
    public String toString() {
        return "CreateCalendarParams{" +
                "mCalendarName='" + mCalendarName + '\'' +
                ", mCalendarAccountName='" + mCalendarAccountName + '\'' +
                ", mCalendarAccountType='" + mCalendarAccountType + '\'' +
                ", mCalendarDisplayName='" + mCalendarDisplayName + '\'' +
                ", mCalendarColor=" + mCalendarColor +
                ", mTimezoneId='" + mTimezoneId + '\'' +
                '}';
    }
}
