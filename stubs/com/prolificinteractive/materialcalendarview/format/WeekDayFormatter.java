// Stand-in for material-calendarview's format.WeekDayFormatter (in the fork): the label of a
// weekday (a Calendar.SUNDAY ... SATURDAY constant) in the calendar's header.
package com.prolificinteractive.materialcalendarview.format;

public interface WeekDayFormatter {
    CharSequence format(int dayOfWeek);
}
