package com.solsator.fitzero.ui.training.contract;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

/**
 * The week of punches on the data centre's calendar card.
 */
public interface PunchCalendarContract {

    interface DataView {
        void onPunchDaysLoaded(List<CalendarDay> calendarDays);
    }
}
