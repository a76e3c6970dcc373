// Stand-in for com.prolificinteractive.materialcalendarview.DayView (public in the
// material-calendarview fork): the cell that shows one day of the calendar.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.TextView;

public class DayView extends TextView {

    private final CalendarDay mDate;
    private final boolean mInMonth;

    DayView(Context context, CalendarDay date, boolean inMonth) {
        super(context);
        mDate = date;
        mInMonth = inMonth;
        setGravity(Gravity.CENTER);
    }

    public CalendarDay getDate() {
        return mDate;
    }

    void setChecked(boolean checked) {
        if (checked) {
            // The checked mark here is a fixed translucent black oval set as the background, while
            // material-calendarview's DayView draws its selection from a generated selector in the
            // calendar's selection colour.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0x33000000);
            setBackground(circle);
        } else {
            setBackground(null);
        }
    }

    /** Shows the day number with what the decorators set (facade may be null: no decorator). */
    void apply(DayViewFacade facade) {
        SpannableString label = new SpannableString(String.valueOf(mDate.getDay()));
        int color = mInMonth ? 0xFF333333 : 0xFFBBBBBB;
        boolean disabled = false;
        if (facade != null) {
            for (Object span : facade.spans) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (facade.textColor != null) {
                color = facade.textColor;
            }
            setForeground(facade.foregroundDrawable);
            disabled = facade.daysDisabled;
        } else {
            setForeground(null);
        }
        setText(label);
        setTextColor(color);
        setEnabled(!disabled);
    }
}
