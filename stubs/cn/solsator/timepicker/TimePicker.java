// Stand-in for cn.solsator.timepicker.TimePicker (a company module that did not come with the
// app): an hour wheel and a minute wheel in 5-minute steps; the minute is given and read as the
// step's index (0 for :00 ... 11 for :55).
package cn.solsator.timepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class TimePicker extends LinearLayout {

    static final int MINUTE_STEP = 5;

    private final NumberPicker mHour;
    private final NumberPicker mMinute;

    TimePicker(Context context, int hour, int minuteIndex, boolean is24HourView) {
        super(context);
        setGravity(Gravity.CENTER);
        mHour = new NumberPicker(context);
        mHour.setMinValue(0);
        mHour.setMaxValue(23);
        String[] hours = new String[24];
        for (int h = 0; h < 24; h++) {
            hours[h] = is24HourView ? String.format(Locale.ROOT, "%02d", h)
                    : (h % 12 == 0 ? 12 : h % 12) + (h < 12 ? " AM" : " PM");
        }
        mHour.setDisplayedValues(hours);
        mHour.setValue(Math.max(0, Math.min(23, hour)));
        mMinute = new NumberPicker(context);
        int steps = 60 / MINUTE_STEP;
        String[] minutes = new String[steps];
        for (int i = 0; i < steps; i++) {
            minutes[i] = String.format(Locale.ROOT, "%02d", i * MINUTE_STEP);
        }
        mMinute.setMinValue(0);
        mMinute.setMaxValue(steps - 1);
        mMinute.setDisplayedValues(minutes);
        mMinute.setValue(Math.max(0, Math.min(steps - 1, minuteIndex)));
        addView(mHour);
        addView(mMinute);
    }

    int getHour() {
        return mHour.getValue();
    }

    int getMinuteIndex() {
        return mMinute.getValue();
    }
}
