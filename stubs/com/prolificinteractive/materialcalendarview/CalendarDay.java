// Stand-in for com.prolificinteractive.materialcalendarview.CalendarDay (a fork of
// material-calendarview, not served in that form): one calendar date, equal by year, month and
// day, with extra data that callers attach to it.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class CalendarDay {

    private final int mYear;
    private final int mMonth;
    private final int mDay;
    private Map<String, Object> mExtraData;

    private CalendarDay(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public static CalendarDay from(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A new Calendar at the start of this day. */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth, mDay);
        return calendar;
    }

    public void addExtraData(String key, Object value) {
        if (mExtraData == null) {
            mExtraData = new HashMap<>();
        }
        mExtraData.put(key, value);
    }

    public Object getExtraData(String key) {
        return mExtraData == null ? null : mExtraData.get(key);
    }

    int getDay() {
        return mDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return mYear == other.mYear && mMonth == other.mMonth && mDay == other.mDay;
    }

    @Override
    public int hashCode() {
        return (mYear * 12 + mMonth) * 32 + mDay;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + mYear + "-" + (mMonth + 1) + "-" + mDay + "}";
    }
}
