/*
 * Read-only node record that Gson fills from JSON and that TimeLineManagerModel keeps in its node
 * map under long keys. It has getters and no setters, so its values are whatever the parsed JSON
 * held.
 */
package com.solsator.fitzero.component.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 记录每个视频的热量和时长
 */
public class CalorieAndDueModel implements Serializable{

    private long calorie;
    private long due;
    /**
     * Filled from the is_rest key, and false when that key is absent.
     */
    @SerializedName("is_rest")
    private boolean isRest;
    private CalorieAndDueEnum type; //预览或者视频，用来计算时长的
    private long previousStartTime;
    private String title;
    /**
     * Filled from the action_id key, and 0 when that key is absent.
     */
    @SerializedName("action_id")
    private int actionId;

    public long getCalorie() {
        return calorie;
    }

    public long getDue() {
        return due;
    }

    public boolean isRest() {
        return isRest;
    }

    public CalorieAndDueEnum getType() {
        return type;
    }

    public long getPreviousStartTime() {
        return previousStartTime;
    }

    public String getTitle() {
        return title;
    }

    public int getActionId() {
        return actionId;
    }

    @Override
    public String toString() {
        return "CalorieAndDueModel{" +
                "calorie=" + calorie +
                ", due=" + due +
                ", isRest=" + isRest +
                ", type=" + type +
                ", previousStartTime=" + previousStartTime +
                ", title='" + title + '\'' +
                ", actionId=" + actionId +
                '}';
    }
}
