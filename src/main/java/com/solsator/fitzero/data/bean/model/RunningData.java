/*
 * Holds a runner's list of tracks and the server totals, which are kept as strings under
 * snake_case JSON keys through Gson. Each getter parses its string on every call and returns 0
 * when the value is missing or is not a number.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RunningData {

    public ArrayList<RunningResultData> tracks;

    @SerializedName("total_distance")
    private String totalDistance;
    @SerializedName("total_count")
    private String totalCount;
    @SerializedName("total_duration")
    private String totalDuraion;
    @SerializedName("total_calorie")
    private String totalCalorie;

    public float getTotalDistance() {
        float distance = 0;
        try {
            distance = Float.parseFloat(totalDistance);
        } catch (NumberFormatException | NullPointerException e) {
            // Float.parseFloat throws NullPointerException for a missing value
            distance = 0;
        }
        return distance;
    }

    /**
     * Integer.parseInt rejects decimals, so a total such as "12.5" gives 0 here. A null string
     * also lands in this catch, because parseInt reports null as a NumberFormatException.
     */
    public int getTotalCount() {
        int count = 0;
        try {
            count = Integer.parseInt(totalCount);
        } catch (NumberFormatException e) {
            count = 0;
        }
        return count;
    }

    public int getTotalDuraion() {
        int duration = 0;
        try {
            duration = Integer.parseInt(totalDuraion);
        } catch (NumberFormatException e) {
            duration = 0;
        }
        return duration;
    }

    /**
     * Long.parseLong likewise turns null or a non-numeric string into a NumberFormatException,
     * which yields 0.
     */
    public long getTotalCalorie() {
        long calorie = 0;
        try {
            calorie = Long.parseLong(totalCalorie);
        } catch (NumberFormatException e) {
            calorie = 0;
        }
        return calorie;
    }
}
