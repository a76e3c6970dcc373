/*
 * Holds a list of alarm text strings; the getter returns the stored reference, null until set.
 */
package com.solsator.fitzero.bean.umeng;

import java.util.List;

public class AlarmText {

    private List<String> alarm_text;

    public void setAlarm_text(List<String> alarm_text) {
        this.alarm_text = alarm_text;
    }

    public List<String> getAlarm_text() {
        return alarm_text;
    }
}
