/*
 * Models a training plan as Gson reads it from snake_case JSON, covering the plan details, the
 * user's progress and today's lesson. Two integer status fields are read through the constants:
 * trainingStatus 0, 1 or 2 means not added, training or finished, and todayStatus 0, 1 or 2 means
 * not finished, finished or rest day. The is* helpers compare these fields against the constants.
 * The class also implements PlanDetailInfo by mapping the interface getters onto the desc_v2,
 * suggest, crowd_text and notice fields.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.models.TrainingPlanWeekly;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity.PlanDetailInfo;

import java.io.Serializable;
import java.util.List;

public class TrainingPlan implements PlanDetailInfo , Serializable {

    public static final String IS_CLOSE_TRAIN_PLAN = "is_close_train_plan";
    /**
     * 训练计划激活状态，未添加
     */
    public static final int PLAN_STATE_NO_ADD = 0;
    /**
     * 训练计划激活状态，已经添加，已经开始
     */
    public static final int PLAN_STATE_TRAINING = 1;
    /**
     * 训练计划激活状态，已经结束
     */
    public static final int PLAN_STATE_FINISH = 2;

    /**
     * 当日是否完成,未完成
     */
    public static final int TODAY_STATE_NO_FINISH = 0;
    /**
     * 当日是否完成,已完成
     */
    public static final int TODAY_STATE_FINISH = 1;
    /**
     * 当日是否完成,休息日
     */
    public static final int TODAY_STATE_REST = 2;

    /**
     * Returns the week_list field as is, which is null when the response has no week_list key.
     */
    public List<TrainingPlanWeekly> getPlanWeeklyList() {
        return week_list;
    }

    public int getPlanCount() {
        return planCount;
    }
    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public String getDescription() {
        return description;
    }
    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
    public void setEnrollingCount(String enrollingCount) {
        this.enrollingCount = enrollingCount;
    }
    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public void setTips(String tips) {
        this.tips = tips;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setPlanId(String planId) {
        this.planId = planId;
    }
    /**
     * Expects one of the PLAN_STATE_* values; isTrainingPlan, isAddedPlan, isNoAddPlan and
     * isFinishedPlan all read this field.
     */
    public void setTrainingStatus(int trainingStatus) {
        this.trainingStatus = trainingStatus;
    }
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
    public void setTrainingAt(String trainingAt) {
        this.trainingAt = trainingAt;
    }
    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
    public String getSubDesc() {
        return subDesc;
    }
    public int getTotal() {
        return total;
    }
    public String getImage() {
        return image;
    }
    public String getStatus() {
        return status;
    }
    public String getCreatedAt() {
        return createdAt;
    }
    public String getUpdatedAt() {
        return updatedAt;
    }
    public String getEnrollingCount() {
        return enrollingCount;
    }
    public String getWeekDesc() {
        return weekDesc;
    }
    public String getWeight() {
        return weight;
    }
    public String getTips() {
        return tips;
    }
    public String getUserId() {
        return userId;
    }
    public String getPlanId() {
        return planId;
    }
    public int getTrainingStatus() {
        return trainingStatus;
    }
    public int getCurrentIndex() {
        return currentIndex;
    }
    public String getTrainingAt() {
        return trainingAt;
    }
    public long getLessonId() {
        return lessonId;
    }
    public int getCalorie() {
        return calorie;
    }
    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
    /**
     * Expects one of the TODAY_STATE_* values, which isTodayFinished and isRestDay compare
     * against.
     */
    public void setTodayStatus(int todayStatus) {
        this.todayStatus = todayStatus;
    }
    public void setTomorrowIsRest(int tomorrowIsRest) {
        this.tomorrowIsRest = tomorrowIsRest;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getTodayStatus() {
        return todayStatus;
    }
    public int getTomorrowIsRest() {
        return tomorrowIsRest;
    }
    public int getDurationInMinute() {
        return durationInMinute;
    }
    public void setDurationInMinute(int durationInMinute) {
        this.durationInMinute = durationInMinute;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setNextLessonName(String nextLessonName){
        this.nextLessonName = nextLessonName;
    }

    public void setDelay(int delay){
        this.delay = delay;
    }

    public void setDistanceToTheNextTraining(int distance){
        this.distanceToTheNextTraining = distance;
    }

    public String getNextLessonName() {
        return nextLessonName;
    }

    public int getDelay(){
        return delay;
    }
    public int getDistanceToTheNextTraining(){
        return distanceToTheNextTraining;
    }

    public boolean isMyPlan() {
        return mIsMyPlan;
    }

    public void setIsMyPlan(boolean isMyPlan) {
        this.mIsMyPlan = isMyPlan;
    }

    /**
     * Each PlanDetailInfo text getter reads a field with a different name: the long description
     * comes from desc_v2, the advice from suggest, the target people from crowd_text and the tips
     * from notice.
     */
    @Override
    public String getLongDesc() {
        return desc_v2;
    }

    @Override
    public String getTrainAdvise() {
        return suggest;
    }

    /**
     * Always 0 whatever the plan data, just as getLevelDescription always returns an empty string.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String getTargetPeople() {
        return crowd_text;
    }

    @Override
    public String getTrainTips() {
        return notice;
    }

    @Override
    public String getLevelDescription() {
        return "";
    }

    /**
     * True only when todayStatus is 1; a rest day (2) is not reported as finished, so callers
     * check isRestDay separately.
     */
    public boolean isTodayFinished() {
        return todayStatus == TODAY_STATE_FINISH;
    }

    public boolean isTrainingPlan() {
        return trainingStatus == PLAN_STATE_TRAINING;
    }

    /**
     * Added covers both a plan in progress (1) and a finished plan (2). For example,
     * trainingStatus 2 makes isAddedPlan true while isTrainingPlan is false.
     */
    public boolean isAddedPlan() {
        return trainingStatus == PLAN_STATE_TRAINING || trainingStatus == PLAN_STATE_FINISH;
    }

    /**
     * A status outside 0, 1 and 2 makes isNoAddPlan, isAddedPlan, isTrainingPlan and
     * isFinishedPlan all false.
     */
    public boolean isNoAddPlan() {
        return trainingStatus == PLAN_STATE_NO_ADD;
    }

    public boolean isFinishedPlan() {
        return trainingStatus == PLAN_STATE_FINISH;
    }

    public boolean isRestDay() {
        return todayStatus == TODAY_STATE_REST;
    }

    private long id;
    private String name;
    @SerializedName("plan_count")
    private int planCount;
    private String description;
    @SerializedName("sub_desc")
    private String subDesc;
    private int total;
    private String image;
    private String status;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("enrolling_count")
    private String enrollingCount;
    @SerializedName("week_desc")
    private String weekDesc;
    private String weight;
    private String tips;
    @SerializedName("user_id")
    private String userId;
    /**
     * plan_id is kept as a String while id is a long, so the two cannot be compared directly.
     */
    @SerializedName("plan_id")
    private String planId;
    /**
     * 课程训练状态（已添加此课程）
     */
    @SerializedName("training_status")
    private int trainingStatus;
    /**
     * 当前训练索引
     */
    @SerializedName("current_index")
    private int currentIndex;
    @SerializedName("training_at")
    private String trainingAt;
    /**
     * 今日训练课程id
     */
    @SerializedName("lesson_id")
    private long lessonId;

    /**
     * calorie, delay and the four PlanDetailInfo text fields carry no annotation, so their JSON
     * keys must match these field names exactly.
     */
    private int calorie;


    /**
     * When the key is absent, Gson leaves this field at 0, which reads as not finished; a missing
     * training_status likewise reads as not added.
     */
    @SerializedName("today_status")
    private int todayStatus;

    @SerializedName("duration_in_minute")
    private int durationInMinute;

    /**
     * Kept as a raw int rather than a boolean, and getTomorrowIsRest returns it unchanged.
     */
    @SerializedName("tomorrow_is_rest")
    private int tomorrowIsRest;

    @SerializedName("lesson_name")
    private String lessonName;

    @SerializedName("next_lesson_name")
    private String nextLessonName;

    @SerializedName("distance_to_the_next_training")
    private int distanceToTheNextTraining;

    private int delay;

    private boolean mIsMyPlan; //用于从训练页、列表页跳转到详情页标示自己的还是系统推荐的计划


    /**
     * Filled from the week_list key, since the field has no annotation.
     */
    private List<TrainingPlanWeekly> week_list;

    private String desc_v2;
    private String suggest;
    private String notice;
    private String crowd_text;
}
