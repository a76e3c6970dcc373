// Stand-in for com.prolificinteractive.materialcalendarview.DayViewDecorator (the
// material-calendarview fork): picks days to decorate and decorates them through a DayViewFacade;
// the fork's onPreApply also gets the DayView itself, before decorate.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);

    default void onPreApply(DayView dayView, DayViewFacade view) {
    }
}
