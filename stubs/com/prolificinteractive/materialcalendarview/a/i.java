// Stand-in for material-calendarview's format.WeekDayFormatter under the fork's obfuscated name
// com.prolificinteractive.materialcalendarview.a.i: the label of a weekday (a Calendar.SUNDAY ...
// SATURDAY constant) in the calendar's header.
package com.prolificinteractive.materialcalendarview.a;

public interface i {
    CharSequence a(int dayOfWeek);
}
