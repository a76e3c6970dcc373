/*
 * Summarises running history. The server sends totals as strings, and each getter parses its
 * string into a number, falling back to 0 when parsing fails. tracks holds the per-run results and
 * maps from the "tracks" key by field name.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RunningHistoryData {

    @SerializedName("total_distance")
    private String totalDistance;

    @SerializedName("total_count")
    private String totalCount;

    @SerializedName("total_duration")
    private String totalDuraion;

    @SerializedName("total_calorie")
    private String totalCalorie;

    public ArrayList<RunningResultData> tracks;

    public float getTotalDistance() {
        try {
            return Float.parseFloat(totalDistance);
        } catch (NumberFormatException | NullPointerException e) {
            // Float.parseFloat throws NullPointerException when the field is missing
            return 0f;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well, so one catch covers both a
     * missing and a malformed value. A decimal such as "12.5" also yields 0.
     */
    public int getTotalCount() {
        try {
            return Integer.parseInt(totalCount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getTotalDuraion() {
        try {
            return Integer.parseInt(totalDuraion);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Long.parseLong likewise throws NumberFormatException on null, so a missing total gives 0.
     */
    public long getTotalCalorie() {
        try {
            return Long.parseLong(totalCalorie);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
