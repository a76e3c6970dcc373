/*
 * Holds a list of alarm text strings; the setter stores the given list reference and the getter
 * returns it.
 */
package com.solsator.fitzero.data.bean.umeng;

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
