/*
 * A data model for one training plan that also supplies the text getters of
 * TrainInstructionHintActivity.TrainInstructionHintData by returning several of its own string
 * fields. Gson SerializedName annotations map snake_case JSON keys onto camelCase fields, while
 * unannotated fields use their own names as keys. The status predicates compare the stored integer
 * states against the constants declared at the top. To pass a plan between Android components,
 * writeToParcel and the Parcel constructor move every field in one fixed order, and CREATOR
 * rebuilds instances from that stream.
 */
package com.solsator.fitzero.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity;

import java.util.List;

public class TrainingPlan extends FeedModel implements TrainInstructionHintActivity.TrainInstructionHintData{
    /**
     * Values for todayStatus; isTodayFinished and isRestDay compare against them, so a status of 0
     * makes both return false.
     */
    public static final int TODAY_STATE_NO_FINISH = 0;
    public static final int TODAY_STATE_FINISH = 1;
    public static final int TODAY_STATE_REST = 2;
    /**
     * Values for trainingStatus, each tested by exactly one of isNoAddPlan, isAddedPlan and
     * isFinishedPlan; any other number makes all three return false.
     */
    public static final int PLAN_STATE_NO_ADD = 0;
    public static final int PLAN_STATE_ADDED = 1;
    public static final int PLAN_STATE_FINISH = 2;
    private long id;
    private String name;
    private String description;
    /**
     * Unannotated, so its JSON key is the field name itself; there is no setter, and the list
     * stays null when no value is filled in.
     */
    private List<TrainingPlanWeekly> week_list;

    @SerializedName("sub_desc")
    private String subDesc;
    private int total;
    private String image;
    /**
     * A string that is separate from the int trainingStatus; no predicate here reads it.
     */
    private String status;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("enrolling_count")
    private String enrollingCount;

    @SerializedName("training_status")
    private int trainingStatus;//我的计划的状态，0代表未添加，1代表已添加，2代表已完成
    @SerializedName("current_index")
    private int currentIndex;//锻炼天数的下标
    @SerializedName("training_at")
    private String trainingAt;//锻炼时间
    @SerializedName("lesson_id")
    private long lessonId;
    @SerializedName("plan_count")
    private int planCount; //我的锻炼计划数
    @SerializedName("today_status")
    private int todayStatus;//今日状态设置：0.未完成 1.已完成 2.休息
    /**
     * No predicate reads this flag; isRestDay looks at todayStatus instead.
     */
    @SerializedName("tomorrow_is_rest")
    private int tomorrowIsRest;//明日是否是每周休息日，0.否 1.是
    private String weight; // 是否减重/瘦身
    private String tips;  //计划副标题
    @SerializedName("user_id")
    private String userId;
    @SerializedName("plan_id")
    private String planId;  //计划ID
    @SerializedName("week_desc")
    private String weekDesc;
    @SerializedName("duration_in_minute")
    private int durationInMinute;
    @SerializedName("lesson_name")
    private String lessonName;  		//锻炼的名称
    private int calorie;   //卡路里
    @SerializedName("next_lesson_name")
    private String nextLessonName;//下次训练课程名
    private int delay;  //延后时间
    @SerializedName("distance_to_the_next_training")
    private int distanceToTheNextTraining;  //天数
    /**
     * desc_v2, notice, suggest and crowd_text are returned by getLongDesc, getTrainTips,
     * getTrainAdvise and getTargetPeople respectively.
     */
    private String desc_v2;
    private String notice;//注意事项
    private String suggest;//训练安排
    private String crowd_text;
    public static final String IS_CLOSE_TRAIN_PLAN = "is_close_train_plan";

    /**
     * Set only through setIsMyPlan and carried across a Parcel as one byte.
     */
    private boolean mIsMyPlan;

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int plan_count) {
        this.planCount = plan_count;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }


    /**
     * Returns the field itself, so a caller that changes the list changes this plan.
     */
    public List<TrainingPlanWeekly> getPlanWeeklyList(){
        return week_list;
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

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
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

    public void setNextLessonName(String nextLessonName) {
        this.nextLessonName = nextLessonName;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDistanceToTheNextTraining(int distanceToTheNextTraining) {
        this.distanceToTheNextTraining = distanceToTheNextTraining;
    }

    public String getNextLessonName() {
        return nextLessonName;
    }

    public int getDelay() {
        return delay;
    }

    public int getDistanceToTheNextTraining() {
        return distanceToTheNextTraining;
    }

    /**
     * 判断今日任务是否完成
     * @return
     */
    public boolean isTodayFinished(){
        // True only for status 1; a rest day (2) and an unfinished day (0) both give false, so
        // telling those two apart also needs isRestDay.
        return todayStatus == TODAY_STATE_FINISH;
    }

    /**
     * 判断是否已添加计划
     * @return
     */
    public boolean isAddedPlan(){
        // Exact match on 1, so a finished plan (2) does not count as added.
        return trainingStatus == PLAN_STATE_ADDED;
    }

    /**
     * 判断是否未添加计划
     * @return
     */
    public boolean isNoAddPlan(){
        return trainingStatus == PLAN_STATE_NO_ADD;
    }
    /**
     * 判断是否已结束计划
     * @return
     */
    public boolean isFinishedPlan(){
        return trainingStatus == PLAN_STATE_FINISH;
    }

    /**
     * 判断是否是休息日
     * @return
     */
    public boolean isRestDay(){
        // Describes the current day only, since tomorrowIsRest is not consulted.
        return todayStatus == TODAY_STATE_REST;
    }

    public boolean isMyPlan() {
        return mIsMyPlan;
    }

    public void setIsMyPlan(boolean isMyPlan) {
        this.mIsMyPlan = isMyPlan;
    }

    @Override
    public String getLongDesc() {
        // Returns desc_v2, not the description field that getDescription exposes.
        return desc_v2;
    }

    @Override
    public String getTrainAdvise() {
        return suggest;
    }

    @Override
    public int getLevel() {
        // The same fixed value for every plan, because no field holds a level.
        return 0;
    }

    @Override
    public String getLevelDescription() {
        // Likewise a constant, independent of any field.
        return "";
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
    public int describeContents() {
        // 0 is the standard Parcelable value for content without file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is a contract with the Parcel constructor, which must read each
        // value back with the same type in the same position. Adding, removing or reordering a
        // field here needs the same change there, or every later field is read from the wrong
        // offset. For example, writing calorie before lessonName while the reader keeps its order
        // would make the reader take calorie's int bytes as the start of lessonName's string.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // writeTypedList writes a count and then each element through
        // TrainingPlanWeekly.writeToParcel. A null list is written as -1 and comes back as null
        // from createTypedArrayList.
        dest.writeTypedList(week_list);
        dest.writeString(this.subDesc);
        dest.writeInt(this.total);
        dest.writeString(this.image);
        dest.writeString(this.status);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.enrollingCount);
        dest.writeString(this.weekDesc);
        dest.writeString(this.weight);
        dest.writeString(this.tips);
        dest.writeString(this.userId);
        dest.writeString(this.planId);
        dest.writeInt(this.trainingStatus);
        dest.writeInt(this.currentIndex);
        dest.writeString(this.trainingAt);
        dest.writeLong(this.lessonId);
        dest.writeInt(this.planCount);
        dest.writeInt(this.todayStatus);
        dest.writeInt(this.tomorrowIsRest);
        dest.writeInt(this.durationInMinute);
        dest.writeString(this.lessonName);
        dest.writeInt(this.calorie);
        dest.writeString(this.nextLessonName);
        dest.writeInt(this.delay);
        dest.writeInt(this.distanceToTheNextTraining);
        dest.writeString(this.desc_v2);
        dest.writeString(this.notice);
        dest.writeString(this.suggest);
        dest.writeString(this.crowd_text);
        // The flag travels as a byte of 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(mIsMyPlan ? (byte) 1 : (byte) 0);
    }

    /**
     * Must be written out because declaring the Parcel constructor removes Java's implicit default
     * constructor; it leaves every field at 0, null or false.
     */
    public TrainingPlan() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Because it is protected, code
     * outside the package and its subclasses builds instances from a Parcel through CREATOR.
     */
    protected TrainingPlan(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        // TrainingPlanWeekly.CREATOR rebuilds each weekly element, matching writeTypedList above.
        this.week_list = in.createTypedArrayList(TrainingPlanWeekly.CREATOR);
        this.subDesc = in.readString();
        this.total = in.readInt();
        this.image = in.readString();
        this.status = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.enrollingCount = in.readString();
        this.weekDesc = in.readString();
        this.weight = in.readString();
        this.tips = in.readString();
        this.userId = in.readString();
        this.planId = in.readString();
        this.trainingStatus = in.readInt();
        this.currentIndex = in.readInt();
        this.trainingAt = in.readString();
        this.lessonId = in.readLong();
        this.planCount = in.readInt();
        this.todayStatus = in.readInt();
        this.tomorrowIsRest = in.readInt();
        this.durationInMinute = in.readInt();
        this.lessonName = in.readString();
        this.calorie = in.readInt();
        this.nextLessonName = in.readString();
        this.delay = in.readInt();
        this.distanceToTheNextTraining = in.readInt();
        this.desc_v2 = in.readString();
        this.notice = in.readString();
        this.suggest = in.readString();
        this.crowd_text = in.readString();
        this.mIsMyPlan = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild TrainingPlan from a Parcel.
     * createFromParcel hands the Parcel to the protected constructor, and newArray only allocates
     * a null-filled array of the given size.
     */
    public static final Parcelable.Creator<TrainingPlan> CREATOR = new Parcelable.Creator<TrainingPlan>() {
        @Override
        public TrainingPlan createFromParcel(Parcel source) {
            return new TrainingPlan(source);
        }

        @Override
        public TrainingPlan[] newArray(int size) {
            return new TrainingPlan[size];
        }
    };
}
