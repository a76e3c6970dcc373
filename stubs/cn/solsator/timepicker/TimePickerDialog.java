// Stand-in for cn.solsator.timepicker.TimePickerDialog (a company module that did not come with
// the app): a dialog holding a TimePicker; OK reports the hour and the minute's 5-minute step
// index to the listener.
package cn.solsator.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class TimePickerDialog extends AlertDialog {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minuteIndex);
    }

    public TimePickerDialog(Context context, final OnTimeSetListener listener, int hourOfDay,
                            int minuteIndex, boolean is24HourView) {
        super(context);
        final TimePicker picker = new TimePicker(context, hourOfDay, minuteIndex, is24HourView);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onTimeSet(picker, picker.getHour(), picker.getMinuteIndex());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
