// Stand-in for com.prolificinteractive.materialcalendarview.DayViewFacade (the
// material-calendarview fork): what decorators set on a day; the calendar applies it to the
// DayView.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();
    Integer textColor;
    Drawable foregroundDrawable;
    boolean daysDisabled;

    DayViewFacade() {
    }

    /** A span (such as a LineBackgroundSpan) laid over the whole day label. */
    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Drawn over the day's cell. */
    public void setForegroundDrawable(Drawable drawable) {
        foregroundDrawable = drawable;
    }

    /** Whether the day is shown disabled (not selectable). */
    public void setDaysDisabled(boolean disabled) {
        daysDisabled = disabled;
    }
}
