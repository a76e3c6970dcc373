package com.solsator.fitzero.data.bean.model;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * One recorded point of a run. kilometerNum is set on the first point at or past each whole
 * kilometre (1, 2, ...) and stays 0 elsewhere. The pace is in seconds a kilometre, 0 when standing.
 */
public class RunningTracePoint {
    @SerializedName("latitude") private double latitude;
    @SerializedName("longitude") private double longitude;
    @SerializedName("pace") private float pace;
    @SerializedName("kilometer_num") private int kilometerNum;

    public RunningTracePoint(double latitude, double longitude, float speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pace = speed > 0 ? 1000f / speed : 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public float getPace() {
        return pace;
    }

    public int getKilometerNum() {
        return kilometerNum;
    }

    public void setKilometerNum(int kilometerNum) {
        this.kilometerNum = kilometerNum;
    }
}
