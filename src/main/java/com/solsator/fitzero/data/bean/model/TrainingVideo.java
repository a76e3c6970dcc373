/*
 * Describes a training video, either a live session or a replay, as Gson maps it from JSON: coach
 * details, course text, difficulty, stream, banner image and two countdowns. The live state comes
 * from the category and the two countdowns. getLiveState checks the category first, then the start
 * countdown, then the live countdown. The IntDef annotations at the end restrict the ints passed
 * through the annotated getters and setters to the listed constants during source checks.
 */
package com.solsator.fitzero.data.bean.model;

import android.support.annotation.CheckResult;
import android.support.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TrainingVideo implements Serializable {

    /**
     * Read from the JSON key "replay_status"; 0 marks a live video and 1 a playback, as tested by
     * isLive and isPlayback.
     */
    @VideoCategory
    @SerializedName("replay_status")
    private int mCategory;

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mLiveName;

    @SerializedName("uid")
    private String mCoachUserId;

    @SerializedName("coach")
    private String mCoachName;

    @SerializedName("avatar")
    private String mCoachAvatar;

    @SerializedName("description")
    private String mCoachDescription;

    @SerializedName("course_name")
    private String mCourseName;

    @SerializedName("course_description")
    private String mCourseDescription;

    @SerializedName("course_scope")
    private String mCourseScope;

    @SerializedName("course_precautions")
    private String mCoursePrecautions;

    @SerializedName("course_time_description")
    private String mCourseTime;

    @SerializedName("difficulty")
    private int mCourseDifficulty;


    @SerializedName("stream")
    private String mStream;

    /**
     * Seconds or other units are not shown; only its sign matters to isStarted, where zero or less
     * means started.
     */
    @SerializedName("time_to_start")
    private int mTimeToStart;

    /**
     * Only its sign matters to isFinished, where zero or less means the live session has ended.
     */
    @SerializedName("time_to_live")
    private int mTimeToLive;

    @CheckResult
    @LiveState
    public int getLiveState() {
        // Example: category 0, time to start 0 and time to live 120 gives LIVE_IN_PROGRESSING;
        // category 0 with time to start 30 gives LIVE_NOT_START without looking at time to live;
        // category 1 always gives NOT_LIVE.
        return isLive() ? (isStarted() ? (isFinished() ? LIVE_END : LIVE_IN_PROGRESSING) : LIVE_NOT_START) : NOT_LIVE;
    }

    @CheckResult
    @VideoCategory
    public int getCategory() {
        return mCategory;
    }

    public void setCategory(@VideoCategory int category) {
        mCategory = category;
    }

    /**
     * A value of exactly 0 counts as started.
     */
    public boolean isStarted() {
        return mTimeToStart <= 0;
    }

    /**
     * Not checked against isStarted here; getLiveState asks it only after isStarted is true.
     */
    public boolean isFinished() {
        return mTimeToLive <= 0;
    }

    /**
     * Compares with the literal 0, which is the same value as REPLAY_NOT_ONLINE in the
     * VideoCategory set.
     */
    public boolean isLive() {
        return mCategory == 0;
    }

    public boolean isPlayback() {
        return mCategory == 1;
    }

    public String getStream() {
        return mStream;
    }

    public void setStream(String stream) {
        mStream = stream;
    }

    public int getTimeToStart() {
        return mTimeToStart;
    }

    public void setTimeToStart(int timeToStart) {
        mTimeToStart = timeToStart;
    }

    public int getTimeToLive() {
        return mTimeToLive;
    }

    public void setTimeToLive(int timeToLive) {
        mTimeToLive = timeToLive;
    }

    @SerializedName("image")
    private String mBannerImage;

    public String getBannerImage() {
        return mBannerImage;
    }

    public void setBannerImage(String bannerImage) {
        mBannerImage = bannerImage;
    }

    public String getCoachUserId() {
        return mCoachUserId;
    }

    public void setCoachUserId(String coachUserId) {
        mCoachUserId = coachUserId;
    }

    public String getCoachName() {
        return mCoachName;
    }

    public void setCoachName(String coachName) {
        mCoachName = coachName;
    }

    public String getCoachAvatar() {
        return mCoachAvatar;
    }

    public void setCoachAvatar(String coachAvatar) {
        mCoachAvatar = coachAvatar;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getLiveName() {
        return mLiveName;
    }

    public void setLiveName(String liveName) {
        mLiveName = liveName;
    }

    public String getCoachDescription() {
        return mCoachDescription;
    }

    public void setCoachDescription(String coachDescription) {
        mCoachDescription = coachDescription;
    }

    public String getCourseName() {
        return mCourseName;
    }

    public void setCourseName(String courseName) {
        mCourseName = courseName;
    }

    public String getCourseDescription() {
        return mCourseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        mCourseDescription = courseDescription;
    }

    public String getCourseScope() {
        return mCourseScope;
    }

    public void setCourseScope(String courseScope) {
        mCourseScope = courseScope;
    }

    public String getCoursePrecautions() {
        return mCoursePrecautions;
    }

    public void setCoursePrecautions(String coursePrecautions) {
        mCoursePrecautions = coursePrecautions;
    }

    public String getCourseTime() {
        return mCourseTime;
    }

    public void setCourseTime(String courseTime) {
        mCourseTime = courseTime;
    }

    public int getCourseDifficulty() {
        return mCourseDifficulty;
    }

    public void setCourseDifficulty(int courseDifficulty) {
        mCourseDifficulty = courseDifficulty;
    }

    /**
     * 不是直播
     */
    public static final int NOT_LIVE = -1;

    /**
     * 直播未开始
     */
    public static final int LIVE_NOT_START = 0;

    /**
     * 直播中
     */
    public static final int LIVE_IN_PROGRESSING = 1;

    /**
     * 直播结束
     */
    public static final int LIVE_END = 2;

    /**
     * 回放已上线
     */
    public static final int REPLAY_ONLINE = 1;

    /**
     * 回放未上线
     */
    public static final int REPLAY_NOT_ONLINE = 0;

    /**
     * LIVE_NOT_START and REPLAY_NOT_ONLINE share the value 0; the separate annotations keep live
     * states and categories apart in lint checks. SOURCE retention means none of this exists at
     * runtime.
     */
    @IntDef({
            NOT_LIVE,
            LIVE_NOT_START,
            LIVE_IN_PROGRESSING,
            LIVE_END
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveState {

    }

    /**
     * Values 0 and 1 accepted for mCategory and setCategory; isLive treats 0 as live and
     * isPlayback treats 1 as playback.
     */
    @IntDef({
            REPLAY_NOT_ONLINE,
            REPLAY_ONLINE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoCategory {

    }


}
