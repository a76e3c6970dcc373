package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * A training plan in the plan list. trainingStatus 1 is the plan the user follows now, 0 one not
 * started; isSelected is the list's own choice.
 */
public class PlanList {
    @SerializedName("id") private long id;
    @SerializedName("lesson_id") private long lessonId;
    @SerializedName("name") private String name;
    @SerializedName("plan_desc") private String planDesc;
    @SerializedName("training_status") private int trainingStatus;
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public int getTrainingStatus() {
        return trainingStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
