// Stand-in for the material-calendarview fork's OnDateSelectedListener (the fork also passes the
// tapped DayView): told when the user taps a day.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, DayView view, CalendarDay date, boolean selected);
}
