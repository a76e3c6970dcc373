/*
 * Read-only record of a single training session filled by Gson from JSON, with name, distance,
 * date, calorie and duration. It exposes the date both as raw seconds and as a formatted text
 * string.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.TimeUtils;

public class TrainingRecord {

    @SerializedName("name")
    private String name;

    @SerializedName("distance")
    private float distance;

    /**
     * Seconds; getDate returns this raw value, while getDateStr converts it to milliseconds before
     * formatting.
     */
    @SerializedName("date")
    private long date ;

    @SerializedName("calorie")
    private int calorie ;

    @SerializedName("duration")
    private int duration ;

    public String getName() {
        return name;
    }

    public float getDistance() {
        return distance;
    }

    public long getDate() {
        return date;
    }

    /**
     * Multiplies by 1000 because TimeUtils.formatDate is given milliseconds here, and produces
     * text such as "2020-01-31 08:05:09".
     */
    public String getDateStr(){
        return TimeUtils.formatDate("yyyy-MM-dd HH:mm:ss",date*1000);
    }

    public int getCalorie() {
        return calorie;
    }
    public int getDuration() {
        return duration;
    }
}
