/*
 * Holds one timeline node of a lesson script: a calorie value, due, a rest flag, a type and
 * previousStartTime. TimeLineManagerModel.node stores these keyed by a long, and Gson fills them.
 */
package com.solsator.fitzero.videoplayer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description:卡路里和时长信息；
 */
public class CalorieAndDueModel implements Serializable {

    /**
     * 卡路里；
     */
    private long calorie;

    private long due;

    /**
     * Read from the is_rest key; the field has no initialiser, so it stays false when the key is
     * absent.
     */
    @SerializedName("is_rest")
    private boolean isRest;

    private CalorieAndDueEnum type;

    /**
     * Has no SerializedName, so Gson reads it from a JSON key spelled exactly previousStartTime.
     */
    private long previousStartTime;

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

    @Override
    public String toString() {
        return "CalorieAndDueModel{" +
                "calorie=" + calorie +
                ", due=" + due +
                ", isRest=" + isRest +
                ", type=" + type +
                ", previousStartTime=" + previousStartTime +
                '}';
    }
}
