package com.solsator.fitzero.ui.training.decorator;

import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.RoundBackgroundSpan;

import java.util.HashSet;
import java.util.List;

/**
 * Marks the punched days: white digits on a round red background.
 */
public class PunchDayDecorator implements DayViewDecorator {

    private static final int PUNCH_COLOR = Color.parseColor("#FF5A5F");
    private static final int RADIUS = 5;

    private final HashSet<CalendarDay> mDays;

    public PunchDayDecorator(List<CalendarDay> days) {
        mDays = new HashSet<>(days);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return mDays.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new RoundBackgroundSpan(PUNCH_COLOR, RADIUS));
        view.setTextColor(Color.WHITE);
    }
}
