/*
 * Decorates the calendar days found in a given list. Each matching day gets a round background
 * span, sized and coloured from resources, and white text.
 */
package com.solsator.fitzero.ui.training.decorator;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.RoundBackgroundSpan;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.ResourceUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Marks the punched days: white digits on a round red background.
 */
public class PunchDayDecorator implements DayViewDecorator {

    private final HashSet<CalendarDay> mDays;

    public PunchDayDecorator(List<CalendarDay> days) {
        // The list is copied into a hash set, so each shouldDecorate call is one hash lookup.
        // Duplicate days collapse into one entry, and a null list throws here.
        mDays = new HashSet<>(days);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return mDays.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new RoundBackgroundSpan(ResourceUtils.getColor(R.color.red_fac2b8),
                ResourceUtils.getDimensionPixelSize(R.dimen.punch_calendar_span_height)));
        view.setTextColor(ResourceUtils.getColor(R.color.white));
    }
}
