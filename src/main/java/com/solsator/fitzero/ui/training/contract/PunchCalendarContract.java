package com.solsator.fitzero.ui.training.contract;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

/**
 * The week of punches on the data centre's calendar card.
 */
public interface PunchCalendarContract {

    interface DataView {
        /**
         * The card's data: the data centre's list of DataCenter.PunchCalendar.
         */
        void onDataLoaded(Object data);

        void onPunchDaysLoaded(List<CalendarDay> calendarDays);
    }
}
