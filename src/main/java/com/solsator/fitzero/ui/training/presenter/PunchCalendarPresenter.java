/*
 * Turns the data centre's punch calendar entries into CalendarDay values for the punched days. It
 * hands the list to the view synchronously, on the calling thread.
 */
package com.solsator.fitzero.ui.training.presenter;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.ui.training.contract.PunchCalendarContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks the punched days of the calendar card's list.
 */
public class PunchCalendarPresenter {

    private final PunchCalendarContract.DataView mView;

    public PunchCalendarPresenter(PunchCalendarContract.DataView view) {
        mView = view;
    }

    /**
     * null: no punched day.
     */
    public void loadPunchCalendars(List<DataCenter.PunchCalendar> calendars) {
        // The view always gets a list, empty when calendars is null or no day is punched.
        List<CalendarDay> days = new ArrayList<>();
        if (calendars != null) {
            for (DataCenter.PunchCalendar calendar : calendars) {
                // Only an isPunched value of 1 counts. getDate is read as epoch milliseconds in
                // the device's default time zone.
                if (calendar.getIsPunched() == 1) {
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(calendar.getDate());
                    days.add(CalendarDay.from(day));
                }
            }
        }
        mView.onPunchDaysLoaded(days);
    }
}
