/*
 * Holds one live riding session decoded from JSON: course and session names, a creation time, a
 * live id and float measurements such as calorie, distance, speed and power.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

public class LiveRidingRecord {

    @SerializedName("course_name")
    private String courseName;//骑行课程名

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("name")
    private String name;//运动课程名称

    @SerializedName("calorie")
    private float calorie;

    @SerializedName("resistance")
    private float resistance;

    @SerializedName("distance")
    private float distance;

    @SerializedName("rotating")
    private float rotating;

    @SerializedName("duration")
    private float duration;

    @SerializedName("power")
    private float power;

    @SerializedName("speed")
    private float speed;

    @SerializedName("live_id")
    private String liveId;

    public String getLiveId() {
        return liveId;
    }

    public float getCalorie() {
        return calorie;
    }

    /**
     * Takes an int and stores it widened to float, so 120 reads back as 120.0; fractions cannot be
     * set through this setter.
     */
    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public float getResistance() {
        return resistance;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Same int-to-float widening as setCalorie, e.g. 5 is stored as 5.0f.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getRotating() {
        return rotating;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Same int-to-float widening; fractional durations can only come from JSON.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getPower() {
        return power;
    }

    public float getSpeed() {
        return speed;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getName() {
        return name;
    }
}
