/*
 * Holds the server reply after a run is submitted: track id, punch flag, count, distance and
 * badges. distance, punch and badges carry no SerializedName, so Gson reads them under their field
 * names.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 跑步打点返回结果
 */
public class RunningResponseData {

    @SerializedName("track_id") private long trackId;

    @SerializedName("is_punched") private int isPunched;

    @SerializedName("total_count") private int totalCount;

    private float distance;
    private int punch;
    private ArrayList<Badge> badges;

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public int getPunch() {
        return punch;
    }

    public void setPunch(int punch) {
        this.punch = punch;
    }

    /**
     * Both a null list and an empty list give false, so callers can test this before getBadges.
     */
    public boolean hasBadges() {
        return badges != null && !badges.isEmpty();
    }

    public ArrayList<Badge> getBadges() {
        return badges;
    }

    public void setBadges(ArrayList<Badge> badges) {
        this.badges = badges;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * True only when is_punched is 0. A missing key also leaves it 0. No setter exists for this
     * flag.
     */
    public boolean needPunch() {
        return isPunched == 0;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
