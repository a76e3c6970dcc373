/*
 * Holds one training course or plan as deserialized from JSON, and also serves as a download item
 * and as the detail source for the training hint screen. Most flags arrive as 0/1 ints and are
 * read through boolean helpers that test for exactly 1. The type field and TYPE_ constants let one
 * list hold course rows next to footer, title and plan rows. Equality and hashing use only id, so
 * two instances with the same id match in sets and maps whatever their other fields hold.
 */
package com.solsator.fitzero.data.bean.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.bean.LessonResult;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.service.DownloadService.DownloadItem;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity.PlanDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class CategoryResult implements DownloadItem, PlanDetailInfo, Serializable {
    /**
     * 基本运动课程
     */
    public static final int TYPE_COMMON = 0;
    /**
     * 列表底部的视图
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_TRAIN_PLAN_TITLE = 2;
    public static final int TYPE_FREE_TRAIN_TITLE = 3;
    public static final int TYPE_TRAIN_PLAN_VIEW = 4;

    private static final int YOGA = 1;

    /**
     * Row kind for list adapters; every new instance starts as TYPE_COMMON until a caller assigns
     * one of the other TYPE_ constants.
     */
    public int type = TYPE_COMMON;

    public long id;
    public String name;
    public String icon;
    public LessonResult lesson;
    public String description;
    public String bodypart;//部位
    public int calorie_count;//卡路里消耗
    public int level;
    public int index;
    public int is_new;
    public int bonus_count;//积分

    public int ship;
    public String crowd_text;
    public int crowd; //男女通用 适用人群（0=>不分性别,1=>男,2=>女）
    public String sub_desc;
    public String suggest;
    public int difficulty;
    @SerializedName("warm_up")
    public int warmUpFlag;
    @SerializedName("is_yoga")
    private int mIsYoga;

    private int isPlan;
    /**
     * 是否参加
     */
    public int is_enrolling;
    private int enrolling_count;
    public int player_version;
    public String instruction;

    /**
     * 打卡数量
     */
    private String punch_count;
    public String notice;
    public int duration_in_minute;
    public int trainee_count;
    public int effect;//效果
    public String effect_name;
    public int lesson_count;
    public int is_looping; //是否是单次的课程
    public long created_at;
    public long updated_at;
    public int is_hot;
    public String english_name;
    public int train_count;
    public int is_relaxed;//标记是否为放松
    public long planLessonId;
    public int bonus; //积分
    public int duration_count;//时长
    public String background_image;
    public String equipment;
    public String level_description;
    public FeedTimeLineQuery punch_feeds;
    /**
     * Filled by getUrls on its first call and never rebuilt, so later changes to icon,
     * background_image or the lesson actions are not reflected.
     */
    private Set<String> mUrls;//需要下载的url
    public ArrayList<LessonResult> lessons;//计划的lesson内容

    public CategoryResult() {
    }

    /**
     * Parcel values come back in the order they were written, so name must be read before id;
     * every other field keeps its default.
     */
    public CategoryResult(Parcel in) {
        name = in.readString();
        id = in.readLong();
    }

    // 打卡的数量
    public int getPunchCount() {
        int count = 0;
        try {
            // A null punch_count also makes parseInt throw NumberFormatException, so it yields 0
            // as well.
            count = Integer.parseInt(punch_count);
        } catch (NumberFormatException e) {
            // 无法解析时按 0 处理
        }
        return count;
    }

    public boolean needWarmUp() {
        return 1 == warmUpFlag;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public boolean isPlan() {
        return isPlan == 1;
    }

    /**
     * Stores the flag as 1 or 0 so getIsPlan still returns the raw int form the JSON uses.
     */
    public void setIsPlan(boolean plan) {
        this.isPlan = plan ? 1 : 0;
    }

    public boolean isLessonV3() {
        return player_version == 3;
    }

    /**
     * 返回创建时间
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        // created_at is in seconds; multiplying by 1000L in long arithmetic gives milliseconds,
        // e.g. 60 becomes 60000.
        calendar.setTimeInMillis(created_at * 1000L);
        return calendar;
    }

    public void setIsEnrolling(boolean isEnrolling) {
        this.is_enrolling = isEnrolling ? 1 : 0;
    }

    public boolean isEnrolling() {
        return is_enrolling == 1;
    }

    public boolean isLooping() {
        return is_looping == 1;
    }

    public boolean isHot() {
        return is_hot == 1;
    }

    public boolean isNew() {
        return is_new == 1;
    }

    public String getTagText() {
        String difficultyText = getDifficultyText();

        // With no difficulty label (difficulty outside 1 to 3), a looping course shows "单次" and
        // any other shows an empty tag; e.g. difficulty 0 with is_looping 1 gives "单次".
        if (TextUtils.isEmpty(difficultyText)) {
            difficultyText = isLooping() ? "单次" : "";
        }

        return difficultyText;
    }


    // 1 初级 2中级 3高级
    public String getDifficultyText() {
        String text;
        // Any difficulty other than 1, 2 or 3, including 0, maps to the empty string, which
        // getTagText relies on for its fallback.
        switch (difficulty) {
            case 1:
                text = "初级";
                break;
            case 2:
                text = "中级";
                break;
            case 3:
                text = "高级";
                break;
            default:
                text = "";
        }
        return text;
    }

    public String getEffectString() {
        return effect_name;
    }

    @Override
    public String getDownloadId() {
        return String.valueOf(id);
    }

    @Override
    public Set<String> getUrls() {
        // Built lazily once; the HashSet drops duplicates, e.g. a preview_video equal to video is
        // stored once.
        if (mUrls == null) {
            mUrls = new HashSet<String>();
            mUrls.add(icon);
            mUrls.add(background_image);
            // Collects both video URLs of every action of the current lesson, so lesson and its
            // actions must be set before the first call.
            for (LessonActionResult action : lesson.actions) {
                mUrls.add(action.preview_video);
                mUrls.add(action.video);
            }
        }
        return mUrls;
    }

    @Override
    public void onDownloadSuccess() {
        // Records the course as downloaded through TutorialUtils, passing id and index with the
        // application context.
        TutorialUtils.addDownloadedTutorials(ResourceUtils.getContext(), id, index, false);
    }

    @Override
    public String getLongDesc() {
        return description;
    }

    @Override
    public String getTrainAdvise() {
        return suggest;
    }

    @Override
    public int getLevel() {
        // level is stored zero-based; the detail screen receives it one-based, so a level of 0 is
        // reported as 1.
        return level + 1;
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
        return level_description;
    }

    /**
     * 适合的人群，展示用
     */
    public String getCrowdText() {
        // Only 0 and 1 are checked; every other crowd value, not just 2, shows "女".
        return crowd == 0 ? "男女通用" : crowd == 1 ? "男" : "女";
    }

    public int getTraineeCount() {
        return trainee_count;
    }

    /**
     * 报名人数
     */
    public int getEnrollingCount() {
        return enrolling_count;
    }

    public boolean isRelax() {
        return is_relaxed == 1;
    }

    public boolean isYoga() {
        return mIsYoga == 1;
    }

    public boolean isShip() {
        return ship == 1;
    }

    public String getCurrentLessonName() {
        String currentLessonName = "";
        // Plan entries whose current lesson has a name show a day label; otherwise the plain name
        // is used, or "" when name is empty too.
        if (isPlan() && lesson != null
                && !TextUtils.isEmpty(lesson.name)) {
            // The day is the zero-based lesson index plus one, floored at 1: index 0 gives "第 1
            // 天", index 4 gives "第 5 天", and index -3 still gives "第 1 天".
            currentLessonName
                    = String.format("第 %s 天 ：%s", Math.max(1, lesson.index + 1), lesson.name);
        } else if (!TextUtils.isEmpty(name)) {
            currentLessonName = name;
        }
        return currentLessonName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryResult that = (CategoryResult) o;
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of id into the low ones, the same result as Long.hashCode(id), so
        // equal ids give equal hashes as equals requires.
        return (int) (id ^ (id >>> 32));
    }
}
