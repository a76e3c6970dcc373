/*
 * Gathers a user's enrolled lessons, training plan and training result together with a
 * recommend-lessons flag. Each field starts as null or false and is filled through its setter.
 */
package com.solsator.fitzero.data.bean.model;

import java.util.List;

public class TrainingData {

    private List<CategoryResult> enrolledLessons; // 报名课程
    private TrainingPlan trainPlan; // 训练计划
    private TrainingResult trainResult; // 训练数据
    private boolean mHasRecommendLessons;

    public List<CategoryResult> getEnrolledLessons() {
        return enrolledLessons;
    }

    public void setEnrolledLessons(List<CategoryResult> enrolledLessons) {
        this.enrolledLessons = enrolledLessons;
    }

    public TrainingPlan getTrainPlan() {
        return trainPlan;
    }

    public void setTrainPlan(TrainingPlan trainPlan) {
        this.trainPlan = trainPlan;
    }

    public TrainingResult getTrainResult() {
        return trainResult;
    }

    public void setTrainResult(TrainingResult trainResult) {
        this.trainResult = trainResult;
    }

    /**
     * False for both a null list and an empty list, so callers need no separate null check before
     * asking.
     */
    public boolean hasEnrolledLessons() {
        return enrolledLessons != null && !enrolledLessons.isEmpty();
    }

    /**
     * A plan counts as enrolled when its status is training or finished, as
     * TrainingPlan.isAddedPlan decides; a null plan gives false.
     */
    public boolean hasEnrolledPlan() {
        return trainPlan != null && trainPlan.isAddedPlan();
    }

    public boolean isHasRecommendLessons() {
        return mHasRecommendLessons;
    }

    public void setHasRecommendLessons(boolean hasRecommendLessons) {
        mHasRecommendLessons = hasRecommendLessons;
    }
}
