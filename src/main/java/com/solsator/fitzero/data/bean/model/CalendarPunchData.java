/*
 * Gson model for punch-in calendar data: a punch count read from the punch_by_month key and a list
 * of punch results read from punch_calendar.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarPunchData {

    @SerializedName("punch_by_month")
    private int punchTimes;

    @SerializedName("punch_calendar")
    private List<NewPunchResult> newPunchResultList;

    public List<NewPunchResult> getNewPunchResultList() {
        return newPunchResultList;
    }

    public static final String VERSION = "1";


    public int getPunchTimes() {
        return punchTimes;
    }
}
