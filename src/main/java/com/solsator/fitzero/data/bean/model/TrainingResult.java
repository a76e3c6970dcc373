/*
 * Holds the user's training totals as Gson maps them from JSON: training, punch, active and keep
 * counts, score, calorie and duration totals, and calorie totals split by training, running and
 * walking. Whether today is punched depends on two values together: the deserialized punch state
 * and dataVersion, which dates the data and is set by callers. isPunched reads the punch state
 * only through isTodayTrainResult, so stale data never reports today as punched.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;

import java.io.Serializable;

public class TrainingResult implements Serializable {

    /**
     * 未打卡。
     */
    private static final int NOT_PUNCHED = 0;

    /**
     * 训练次数
     */
    public int training_count;
    /**
     * 打卡次数
     */
    public int punch;
    /**
     * 评分
     */
    public int score;
    public int keep_count;
    /**
     * 获得的总热量。
     */
    @SerializedName("calorie_count")
    public int totalCalorieCount;
    /**
     * 累计运动分钟总数。
     */
    @SerializedName("duration_count")
    private int totalDurationCount;

    /**
     * 活跃天数
     */
    public int active_count;

    /**
     * 数据版本（秒级时间戳），用于判断是否为当天的训练结果。
     */
    private long dataVersion;

    /**
     * 是否打卡
     * 0 表示没有打卡
     * 1 表示打过卡
     */
    @SerializedName("today_ispunched")
    private int punchState;

    /**
     * 总训练热量 total_training_calorie
     * 总跑步热量 total_run_calorie
     * 总走路热量 total_walk_calorie
     */
    @SerializedName("total_training_calorie")
    private int totalTrainingCalorie ;

    @SerializedName("total_run_calorie")
    private int totalRunCalorie;

    @SerializedName("total_walk_calorie")
    private int totalWalkCalorie ;

    private int runningCount;


    /**
     * Requires both conditions: for example, punchState 1 with a dataVersion from yesterday gives
     * false, because yesterday's punch says nothing about today.
     */
    public boolean isPunched() {
        return isTodayTrainResult() && punchState != NOT_PUNCHED;
    }

    /**
     * 判断返回的trainingResult是否为当天的训练结果。
     * 当dataVersion为0的时候视为当天。
     */
    public boolean isTodayTrainResult() {
        // The seconds value is scaled to milliseconds for CalendarUtils.isToday. The zero check
        // comes first, so an unset version never reaches the calendar test.
        return dataVersion == 0 || CalendarUtils.isToday(dataVersion*1000);
    }

    public int getRunningCount() {
        return runningCount;
    }

    public void setRunningCount(int runningCount) {
        this.runningCount = runningCount;
    }

    /**
     * Expects a timestamp in seconds; isTodayTrainResult multiplies it by 1000 before the date
     * check.
     */
    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getTotalTrainingCalorie() {
        return totalTrainingCalorie;
    }

    public int getTotalRunCalorie() {
        return totalRunCalorie;
    }

    public int getTotalWalkCalorie() {
        return totalWalkCalorie;
    }

    public int getTotalDurationCount() {
        return totalDurationCount;
    }

    public void setTotalDurationCount(int totalDurationCount) {
        this.totalDurationCount = totalDurationCount;
    }

    public int getTotalCalorieCount() {
        return totalCalorieCount;
    }

    public void setTotalCalorieCount(int totalCalorieCount) {
        this.totalCalorieCount = totalCalorieCount;
    }
}
