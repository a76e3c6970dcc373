/*
 * Gson model for step-tracking data: summary info (target, start date, average) and a list of
 * daily history entries. Today's step count is taken as the step value of the last history entry
 * and cached in mCurrentStepCount. syncLocalStepCount can raise both the cached count and that
 * last entry when a locally counted value is higher, so reads after a sync see the larger number.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class PacerData implements Serializable {

    @SerializedName("info") private InfoEntity info;
    @SerializedName("history") private List<HistoryEntity> history;

    /**
     * 缓存步数
     */
    private int mCurrentStepCount;

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public List<HistoryEntity> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryEntity> history) {
        this.history = history;
    }

    /**
     * 今天的步数
     */
    public int getStepCount() {
        // The cache is used only when it is positive. A real count of 0 is therefore re-read from
        // history on every call. Example: history steps [3000, 4500] returns 4500 and caches it.
        if (mCurrentStepCount > 0) return mCurrentStepCount;
        List<PacerData.HistoryEntity> datas = getHistory();
        if (datas != null && !datas.isEmpty()) {
            mCurrentStepCount = datas.get(datas.size() - 1).getStep();
            return mCurrentStepCount;
        }
        // Null or empty history returns 0 and leaves the cache untouched.
        return 0;
    }

    /**
     * 同步本地的步数
     */
    public void syncLocalStepCount(int stepCount) {
        // Only raises the count. With a cached 4500, a local 5200 updates the last entry and the
        // cache to 5200, while a local 4000 is ignored. If history is null or empty it returns
        // early and nothing changes.
        if (stepCount > getStepCount()) {
            List<PacerData.HistoryEntity> datas = getHistory();
            if (datas == null || datas.isEmpty()) return;
            datas.get(datas.size() - 1).setStep(stepCount);
            mCurrentStepCount = stepCount;
        }
    }

    public void setTargetStepCount(int targetStepCount) {
        // Requires info to be set; a null info throws NullPointerException here.
        getInfo().setTarget(targetStepCount);
    }

    public static class InfoEntity implements Serializable {
        /**
         * 目标步数
         */
        @SerializedName("target") private int target;
        /**
         * 起始的日期timestamp
         */
        @SerializedName("min_date") private int minDate;
        /**
         * 平均步数
         */
        @SerializedName("step_avg") private int averageStepCount;

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public int getMinDate() {
            return minDate;
        }

        public void setMinDate(int minDate) {
            this.minDate = minDate;
        }

        public int getAverageStepCount() {
            return averageStepCount;
        }

        public void setAverageStepCount(int averageStepCount) {
            this.averageStepCount = averageStepCount;
        }
    }

    public static class HistoryEntity implements Serializable {

        @SerializedName("step") private int step;
        @SerializedName("date") private long date;
        @SerializedName("target") private int target;
        @SerializedName("distance") private float distance;
        @SerializedName("calories") private float calories;

        /**
         * Formatting of the date value is delegated entirely to TimeUtils.getPacerHistogramDate.
         */
        public String getDateStr() {
            return TimeUtils.getPacerHistogramDate(date);
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public float getDistance() {
            return distance;
        }

        /**
         * Takes an int and widens it into the float field.
         */
        public void setDistance(int distance) {
            this.distance = distance;
        }

        public float getCalories() {
            return calories;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        public float getPercentage() {
            // Float division, so 4500 steps against a 6000 target gives 75.0. A target of 0 does
            // not throw: it yields Infinity, or NaN when step is also 0.
            float percent = (float) step * 100 / target;
            return percent;
        }
    }
}
