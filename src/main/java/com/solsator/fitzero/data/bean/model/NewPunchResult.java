/*
 * Holds the result of a check-in decoded from JSON: the lessons finished as TrainInfo entries,
 * streak, monthly and total counts, badges and the check-in flag. Integer flags become booleans by
 * comparing with 1. The date field is handed back in milliseconds.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 签到结果
 */
public class NewPunchResult implements Serializable {

    @SerializedName("user_lessons")
    private List<TrainInfo> finishLessons;

    @SerializedName("active_count")
    private int activeCount;

    @SerializedName("keep_count")
    private int keepCount;

    @SerializedName("is_punched")
    private int isPunched;

    /**
     * Stored in seconds. getDateTimeMillis multiplies by 1000 in long arithmetic, e.g.
     * 1,600,000,000 becomes 1,600,000,000,000.
     */
    private long date;

    @SerializedName("month_punch")
    private int monthPunch;

    @SerializedName("punch_total")
    private int punchTotal;

    @SerializedName("badges")
    private List<Badge> punchBadges;

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public int getKeepCount() {
        return keepCount;
    }

    public void setKeepCount(int keepCount) {
        this.keepCount = keepCount;
    }

    public long getDateTimeMillis() {
        return date * 1000;
    }

    public int getMonthPunch() {
        return monthPunch;
    }

    public void setMonthPunch(int monthPunch) {
        this.monthPunch = monthPunch;
    }

    public List<NewPunchResult.TrainInfo> getFinishLessons() {
        return finishLessons;
    }

    public void setFinishLessons(List<NewPunchResult.TrainInfo> finishLessons) {
        this.finishLessons = finishLessons;
    }

    public int getPunchTotal() {
        return punchTotal;
    }

    public void setPunchTotal(int punchTotal) {
        this.punchTotal = punchTotal;
    }

    public List<Badge> getPunchBadges() {
        return punchBadges;
    }

    /**
     * Only 1 counts as punched; 0, a missing key or any other value gives false.
     */
    public boolean isPunched() {
        return isPunched == 1;
    }

    /**
     * One finished session in the check-in: lesson id and name as strings, time, duration, calorie
     * and distance figures. Its looping, plan and track flags each read true only when the field
     * is exactly 1.
     */
    public static class TrainInfo implements Serializable {
        @SerializedName("category_id")
        private String categoryId;

        @SerializedName("category_name")
        private String categoryName;

        /**
         * Kept as the raw JSON string; nothing here parses it into a time.
         */
        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("duration_in_second")
        private int durationInSecond;

        @SerializedName("calorie")
        private int calorie;

        @SerializedName("is_looping")
        private int isLooping;

        @SerializedName("is_plan")
        private int isPlan;

        @SerializedName("is_track")
        private int isTrack;

        /**
         * Filled from the distance key and returned exactly as decoded, with no unit conversion.
         */
        @SerializedName("distance")
        private float distanceInKm;

        @SerializedName("lesson_date")
        private int lessonDate;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isLooping() {
            return isLooping == 1;
        }

        public int getLessonDate() {
            return lessonDate;
        }

        public void setLessonDate(int lessonDate) {
            this.lessonDate = lessonDate;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public int getDurationInSecond() {
            return durationInSecond;
        }

        public void setDurationInSecond(int durationInSecond) {
            this.durationInSecond = durationInSecond;
        }

        /**
         * Takes the raw int, so isLooping reads true only after setIsLooping(1); setIsLooping(2)
         * reads false.
         */
        public void setIsLooping(int isLooping) {
            this.isLooping = isLooping;
        }

        /**
         * Same rule as setIsLooping: isPlan is true only for 1.
         */
        public void setIsPlan(int isPlan) {
            this.isPlan = isPlan;
        }

        public boolean isPlan() {
            return isPlan == 1;
        }

        public float getDistanceInKm() {
            return distanceInKm;
        }

        /**
         * Reports the is_track flag; only a value of 1 counts.
         */
        public boolean isRunning() {
            return isTrack == 1;
        }
    }
}
