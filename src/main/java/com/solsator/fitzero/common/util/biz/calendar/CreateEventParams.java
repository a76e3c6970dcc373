/*
 * Mutable holder for one calendar event. addEventToCalendar reads its calendar id, title,
 * description, start and end times, time zone and alarm flag. The calendar id should come from
 * getCalendarId so the event has an existing calendar to attach to. Status and alarm values are
 * limited to their constants by source-only annotations, which lint checks but the runtime does
 * not enforce.
 */
package com.solsator.fitzero.common.util.biz.calendar;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CreateEventParams {

    private long mCalendarId;
    private String mTitle;
    private String mDescription;
    private String mLocation;
    /**
     * One of TENTATIVE, CONFIRMED or CANCELED, checked only at compile time; it defaults to 0,
     * which is TENTATIVE.
     */
    private @EventStatusType
    int mStatus;
    /**
     * Start and end are milliseconds since the epoch, written as the event's start and end times.
     */
    private long mStartDate;
    private long mEndDate;
    /**
     * A time zone id, written unchecked as the event's time zone.
     */
    private String mTimezone;
    /**
     * Holds only 0 or 1, since setHasAlarm is its sole setter and maps a boolean, and 0 is the
     * default.
     */
    private int mHasAlarm;

    /**
     * SOURCE retention drops the annotation after compiling, so any int still passes at runtime.
     */
    @IntDef(value = {TENTATIVE, CONFIRMED, CANCELED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventStatusType {
    }

    /**
     * This event is tentative
     */
    public static final int TENTATIVE = 0;
    /**
     * This event is confirmed
     */
    public static final int CONFIRMED = 1;
    /**
     * This event is canceled
     */
    public static final int CANCELED = 2;

    @IntDef(value = {NOT_HAS_ALARM, HAS_ALARM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HasAlarmType {
    }

    /**
     * This event has not an alarm
     */
    public static final int NOT_HAS_ALARM = 0;
    /**
     * This event has an alarm
     */
    public static final int HAS_ALARM = 1;

    public long getCalendarId() {
        return mCalendarId;
    }

    public void setCalendarId(long calendarId) {
        this.mCalendarId = calendarId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public
    @EventStatusType
    int getStatus() {
        return mStatus;
    }

    public void setStatus(@EventStatusType int status) {
        this.mStatus = status;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public void setStartDate(long startDate) {
        this.mStartDate = startDate;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public void setEndDate(long endDate) {
        this.mEndDate = endDate;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public void setTimezone(String timezone) {
        this.mTimezone = timezone;
    }

    public
    @HasAlarmType
    int getHasAlarm() {
        return mHasAlarm;
    }

    public static int getTENTATIVE() {
        return TENTATIVE;
    }

    public static int getCONFIRMED() {
        return CONFIRMED;
    }

    public static int getCANCELED() {
        return CANCELED;
    }

    /**
     * Maps true to HAS_ALARM and false to NOT_HAS_ALARM; this is the value addEventToCalendar
     * writes as the event's alarm flag.
     */
    public void setHasAlarm(boolean hasAlarm) {
        this.mHasAlarm = hasAlarm ? HAS_ALARM : NOT_HAS_ALARM;
    }

    public static int getNotHasAlarm() {
        return NOT_HAS_ALARM;
    }

    @Override
    public String toString() {
        return "CreateEventParams{" +
                "mCalendarId=" + mCalendarId +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mLocation='" + mLocation + '\'' +
                ", mStatus=" + mStatus +
                ", mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate +
                ", mTimezone='" + mTimezone + '\'' +
                ", mHasAlarm=" + mHasAlarm +
                '}';
    }
}
