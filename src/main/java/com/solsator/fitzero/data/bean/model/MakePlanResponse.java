/*
 * Decodes a plan-making reply into the generated plan list and the lessons recommended with it.
 * The JSON key "category" fills getRecommendLessons.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MakePlanResponse {

    @SerializedName("plan")
    private List<TrainingPlanDetail.Plan> plan;

    @SerializedName("category")
    private List<Lesson> recommendLessons;

    public List<Lesson> getRecommendLessons() {
        return recommendLessons;
    }

    public List<TrainingPlanDetail.Plan> getTrainPlan() {
        return plan;
    }
}
