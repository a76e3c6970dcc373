package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * One recorded point of a run. kilometerNum is set on the first point at or past each whole
 * kilometre (1, 2, ...) and stays 0 elsewhere.
 */
public class RunningTracePoint {
    @SerializedName("latitude") private double latitude;
    @SerializedName("longitude") private double longitude;
    @SerializedName("speed") private float speed;
    @SerializedName("kilometer_num") private int kilometerNum;

    public RunningTracePoint(double latitude, double longitude, float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public int getKilometerNum() {
        return kilometerNum;
    }

    public void setKilometerNum(int kilometerNum) {
        this.kilometerNum = kilometerNum;
    }
}
