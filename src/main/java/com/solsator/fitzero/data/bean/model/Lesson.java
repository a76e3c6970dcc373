/*
 * Holds one training lesson decoded from JSON and turns its raw integer flags and counters into
 * booleans, a Calendar, a millisecond duration or a display label. A lesson can also stand for a
 * day of a training plan. The package-private constructor builds such a lesson from a plan task.
 * Otherwise planId stays -1 until setPlanId is called, and isPlanLesson and getLessonDate both
 * test for that. apply copies plan position, enrolment, neighbour links and warm-up state from
 * another instance. Equality and hashing use only the id.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.bean.LessonActionResult;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unused")
public class Lesson extends Training implements Serializable {

    private static final int YOGA = 1;// 1 是瑜伽课程，其他是健身课程

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("index")
    private int index;

    @SerializedName("image")
    private String backgroundImage;

    /**
     * Marked transient, like the other text blocks and lists below, so Java serialization of a
     * Lesson leaves it out and it is null after deserialization.
     */
    @SerializedName("description")
    private transient String description;

    @SerializedName("bodypart")
    private transient String bodyPart;

    @SerializedName("apparatus")
    private transient String apparatus;

    @SerializedName("equipment")
    private transient String equipment;

    /**
     * Kept as the raw string; getPunchCount parses it on demand.
     */
    @SerializedName("punch_count")
    private String punchCount;

    @SerializedName("calorie_count")
    private int calorieCount;// 卡路里消耗

    @SerializedName("train_count")
    private int trainCount;// 训练次数

    @SerializedName("is_enrolling")
    private int isEnrolling;// 是否参加计划

    @SerializedName("is_new")
    private int isNew;// 是否为新课程

    @SerializedName("is_test")
    private int isTest;// 是否为测试课程

    @SerializedName("notice")
    private transient String notice;// 注意事项

    /**
     * Defaults to -1 so that getLevel, which adds one, reports 0 when no level has been set.
     */
    @SerializedName("level")
    private int level = -1;// 课程等级

    @SerializedName("level_description")
    private transient String levelDescription;// 课程等级描述

    @SerializedName("suggest")
    private transient String suggest;// 训练提议

    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * Read as seconds since the epoch: getCalendar multiplies it by 1000 before handing it to
     * Calendar.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("trainee_count")
    private int traineeCount;// 该课程的练习之数量

    /**
     * Read by needWarmUp and written by setNeedWarmUp. It is separate from mIsWarmUp, which apply
     * copies between instances.
     */
    @SerializedName("warm_up")
    private int warmUpFlag;// 是否需要热身 0 不需要 1 需要

    @SerializedName("crowd")
    private int crowd;// 人群，0表示全部，1表示仅男士，2表示仅女士。

    @SerializedName("crowd_text")
    private transient String crowdText;// 推荐练习人群

    @SerializedName("is_yoga")
    private int isYoga;// 0表示健身课程，1表示瑜伽课程

    @SerializedName("ship")// 是否为精品课程
    private int ship;

    @SerializedName("duration_in_minute")
    private int durationInMinute;// 时长，单位为分钟

    @SerializedName("type")
    private int type;// 2 为长视频

    @SerializedName("effect")
    private int effect;

    @SerializedName("effect_name")
    private transient String effectName;

    @SerializedName("player_version")
    private int playerVersion;

    @SerializedName("punch_feeds")
    private transient FeedTimeLineQuery punchFeeds;

    @SerializedName("script_url")
    private String scriptUrl;// 自己课程的 script

    private transient List<LessonActionResult> actions;// 课程动作

    // 计划课程才会有的进一步的数据

    private long planId = -1;

    private String planName;

    @SerializedName("recommend")
    private transient List<Lesson> relativeLessons;

    @SerializedName("is_plan")
    private int isPlanExclusive;//该课程是否是专属跟练计划的课程 0 否 1 是

    public Lesson() {
    }

    // 计划课程使用的构造函数
    Lesson(long planId, String planName, TrainingPlanDetail.Task task) {
        // Stays -1 when the task carries neither id key, and then the block below is skipped
        // entirely, leaving planId at -1 so isPlanLesson is false.
        long lessonId = -1;
        // The "id" extra wins over "lesson_id": extras {id=12, lesson_id=34} give lesson 12, and
        // {lesson_id=34} alone gives 34. A non-numeric value makes Long.parseLong throw
        // NumberFormatException out of the constructor.
        String idStr = task.getExtrasMap().get("id");
        String lessonIdStr = task.getExtrasMap().get("lesson_id");
        if (!TextUtils.isEmpty(idStr)) {
            lessonId = Long.parseLong(idStr);
        } else if (!TextUtils.isEmpty(lessonIdStr)) {
            lessonId = Long.parseLong(lessonIdStr);
        }
        if (lessonId != -1) {
            this.planId = planId;
            this.planName = planName;
            this.index = task.getIndex();
            this.id = lessonId;
            // Without meta the lesson keeps only its id, plan fields, index and enrolment; name,
            // image, calories and duration stay at their defaults.
            TrainingPlanDetail.Meta meta = task.getMeta();
            if (meta != null) {
                this.name = meta.getName();
                // Calorie and minute are parsed separately: a value that fails to parse (or is
                // null) is left at 0 without affecting the other.
                try {
                    this.calorieCount = Integer.valueOf(meta.getCalorie());
                } catch (NumberFormatException ignored) {
                }
                try {
                    this.durationInMinute = Integer.valueOf(meta.getMinute());
                } catch (NumberFormatException ignored) {
                }
                this.backgroundImage = meta.getImage();
            }
            this.setIsEnrolling(true);
        }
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

    public String getImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBodyPart() {
        return bodyPart;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTrainCount() {
        return trainCount;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }

    /**
     * Parses punchCount on every call; null or non-numeric text yields 0 instead of an exception.
     */
    public int getPunchCount() {
        int res = 0;
        try {
            res = Integer.parseInt(punchCount);
        } catch (NumberFormatException ignore) {
        }
        return res;
    }

    public boolean needWarmUp() {
        return 1 == warmUpFlag;
    }

    public void setNeedWarmUp(boolean need) {
        warmUpFlag = need ? 1 : 0;
    }

    /**
     * -1 is the marker for a lesson outside any plan; only the plan constructor or setPlanId
     * change it.
     */
    public boolean isPlanLesson() {
        return planId != -1;
    }

    /**
     * Seconds become milliseconds in long arithmetic, e.g. 1,500,000,000 becomes
     * 1,500,000,000,000. The new Calendar is set to that instant in the default time zone.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(createdAt * 1000);
        return calendar;
    }

    public void setIsEnrolling(boolean enrolling) {
        this.isEnrolling = enrolling ? 1 : 0;
    }

    public boolean isEnrolling() {
        return isEnrolling == 1;
    }

    public boolean isNew() {
        return isNew == 1;
    }

    public boolean isTest() {
        return isTest == 1;
    }

    public String getLongDesc() {
        return description;
    }

    public String getTrainAdvise() {
        return suggest;
    }

    /**
     * Returns the stored level shifted up by one: a stored 0 reads as 1, and the -1 default reads
     * as 0.
     */
    public int getLevel() {
        return level + 1;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTargetPeople() {
        return crowdText;
    }

    public String getTrainTips() {
        return notice;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    /**
     * Builds the label from the crowd code, not from crowdText. 0 gives the label for both men and
     * women and 1 the male label. Every other value, including 2, gives the female label.
     */
    public String getCrowdText() {
        String crowd;
        if (this.crowd == 0) {
            crowd = "男女通用";
        } else if (this.crowd == 1) {
            crowd = "男";
        } else {
            crowd = "女";
        }
        return crowd;
    }

    public int getTraineeCount() {
        return traineeCount;
    }

    public void setTraineeCount(int traineeCount) {
        this.traineeCount = traineeCount;
    }

    public boolean isYoga() {
        return isYoga == YOGA;
    }

    public boolean isShip() {
        return ship == 1;
    }

    public int getDurationInMinute() {
        return durationInMinute;
    }

    public void setDurationInMinute(int durationInMinute) {
        this.durationInMinute = durationInMinute;
    }

    /**
     * Minutes to milliseconds, e.g. 30 gives 30 × 60 × 1000 = 1,800,000.
     */
    public long getDurationInMs() {
        return durationInMinute * 60 * 1000;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getEffect() {
        return effect;
    }

    public String getEffectName() {
        return this.effectName;
    }

    public FeedTimeLineQuery getPunchFeeds() {
        return punchFeeds;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<LessonActionResult> getActions() {
        return actions;
    }

    public String getApparatus() {
        return apparatus;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public List<Lesson> getRelativeLessons() {
        return relativeLessons;
    }

    /**
     * Copies plan id, index and plan name, the inherited previous/next training links, enrolment
     * and the warm-up marker from another instance. Name, image and other content fields are left
     * as they are. trainCount only grows: 3 here and 5 there gives 5, while 7 here and 5 there
     * keeps 7.
     */
    public void apply(Lesson lesson) {
        this.planId = lesson.planId;
        this.index = lesson.index;
        this.planName = lesson.planName;
        if (this.trainCount < lesson.trainCount)
            this.trainCount = lesson.trainCount;
        setNextTraining(lesson.getNextTraining());
        setPreTraining(lesson.getPreTraining());
        setIsEnrolling(lesson.isEnrolling());
        setWarmUp(lesson.isWarmUp());
    }

    /**
     * Plan lessons report their position in the plan. Other lessons report the next session
     * number, e.g. a trainCount of 4 gives 5.
     */
    public int getLessonDate() {
        return isPlanLesson() ? getIndex() : getTrainCount() + 1;
    }

    /**
     * Warm-up marker set through setWarmUp and carried over by apply. It has no SerializedName and
     * is independent of warmUpFlag.
     */
    private boolean mIsWarmUp;

    public boolean isWarmUp() {
        return mIsWarmUp;
    }

    public void setWarmUp(boolean warmUp) {
        mIsWarmUp = warmUp;
    }

    public boolean isLongVideo() {
        return type == 2;
    }

    public boolean isPlanExclusive() {
        return isPlanExclusive == 1;
    }

    /**
     * Two lessons are equal when they share an id, whatever their plan, index or other fields
     * differ in.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Lesson lesson = (Lesson) o;

        return id == lesson.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, so it agrees with
        // equals.
        return (int) (id ^ (id >>> 32));
    }
}
