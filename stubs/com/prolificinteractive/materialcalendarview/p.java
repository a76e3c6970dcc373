// Stand-in for the material-calendarview fork's OnDateSelectedListener under its obfuscated name
// com.prolificinteractive.materialcalendarview.p: told when the user taps a day.
package com.prolificinteractive.materialcalendarview;

public interface p {
    void a(MaterialCalendarView widget, DayView view, CalendarDay date, boolean selected);
}
