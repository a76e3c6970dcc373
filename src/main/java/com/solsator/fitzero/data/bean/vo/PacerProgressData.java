/*
 * Holds step-tracking figures: step count, target and average steps. getDistance and getCalories
 * work out their results from stepCount alone, using fixed per-step estimates.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.component.running.helper.Utils;

public class PacerProgressData {

    /**
     * 距离数据
     * 单位：km
     */
    private float distance;

    /**
     * 卡路里数据
     * 单位：千卡
     */
    private int calories;

    /**
     * 步数
     */
    private int stepCount;

    /**
     * 目标
     */
    private int targetCount;

    /**
     * 平均步数
     */
    private int averageSteps;

    public float getDistance() {
        if (stepCount == 0) {
            return 0.f;
        }

        // 每步按 0.6 米估算
        return Utils.meterToKilometerRoundDown(stepCount * 0.6F, 1);
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCalories() {
        if (stepCount == 0) {
            return 0;
        }

        // 每步按 0.03 千卡估算
        return (int) (stepCount * 0.03F);
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public int getAverageSteps() {
        return averageSteps;
    }

    public void setAverageSteps(int averageSteps) {
        this.averageSteps = averageSteps;
    }
}
