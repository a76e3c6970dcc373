/*
 * Holds one training plan history entry as Gson maps it from JSON: plan id, name, image, duration,
 * count, calorie and ratio, plus start and end times. The times are stored as received and
 * converted from seconds to milliseconds only when read. Setters write the raw stored values, so a
 * set followed by a get of a time does not return the same number.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingPlanHistory implements Serializable {

    @SerializedName("id")
    private int mPlanId;

    @SerializedName("name")
    private String mName;

    @SerializedName("image")
    private String mImage;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("count")
    private int mCount;

    @SerializedName("calorie")
    private int mCalorie;

    @SerializedName("ratio")
    private int mRatio;

    /**
     * Kept in seconds as it arrives in "start_time"; mEndTime uses the same unit.
     */
    @SerializedName("start_time")
    private long mStartTime;

    @SerializedName("end_time")
    private long mEndTime;

    public int getPlanId() {
        return mPlanId;
    }

    public void setPlanId(int planId) {
        mPlanId = planId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getCalorie() {
        return mCalorie;
    }

    public void setCalorie(int calorie) {
        mCalorie = calorie;
    }

    public int getRatio() {
        return mRatio;
    }

    public void setRatio(int ratio) {
        mRatio = ratio;
    }

    /**
     * Multiplies the stored seconds by 1000 to give milliseconds, e.g. 1500 becomes 1,500,000; the
     * multiplication is in long, so it does not overflow for ordinary timestamps.
     */
    public long getStartTime() {
        return mStartTime * 1000;
    }

    /**
     * Takes seconds, not milliseconds: passing the result of getStartTime back in would scale it
     * by 1000 again on the next read. setEndTime follows the same rule.
     */
    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime * 1000;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    /**
     * Prints the raw stored seconds for both times, not the millisecond values the getters return.
     */
    @Override
    public String toString() {
        return "TrainingPlanHistory{" +
                "mPlanId=" + mPlanId +
                ", mName='" + mName + '\'' +
                ", mImage='" + mImage + '\'' +
                ", mDuration=" + mDuration +
                ", mCount=" + mCount +
                ", mCalorie=" + mCalorie +
                ", mRatio=" + mRatio +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                '}';
    }
}
