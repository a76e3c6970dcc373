/*
 * Models a training course (category) with its difficulty, flags, counts, plan and camp details,
 * and the lesson it contains. The same object serves several roles. The type field marks its row
 * kind in a list. As a DownloadService.DownloadCallback it supplies a download id and the set of
 * media URLs, then records the tutorial as downloaded on success. As TrainInstructionHintData it
 * feeds an instruction screen. Integer flags from the server are turned into booleans and display
 * text by small helpers. The object travels as a Parcelable.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.activity.TrainInstructionHintActivity;
import com.solsator.fitzero.common.util.TutorialUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class CategoryResult extends FeedModel implements Parcelable, DownloadService.DownloadCallback,
        TrainInstructionHintActivity.TrainInstructionHintData {

    public static final int TYPE_COMMON = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_TRAIN_PLAN_TITLE = 2;
    public static final int TYPE_FREE_TRAIN_TITLE = 3;
    public static final int TYPE_TRAIN_PLAN_VIEW = 4;

    /**
     * 列表 item 类型，取值见 TYPE_* 常量
     */
    public int type = 0;

    public long id;
    public String name;
    public String english_name;
    public String icon;
    public String background_image;
    public String description;
    public String bodypart;
    public String equipment;
    public int bonus;
    public int bonus_count;
    public int calorie_count;
    public int index;
    /**
     * 课程总次数
     */
    public int lesson_count;
    /**
     * 单位为分钟
     */
    public int duration_in_minute;
    /**
     * 难度
     * 0不存在(通常用单次课程会显示)
     * 1初级
     * 2中级
     * 3高级
     */
    public int difficulty;
    /**
     * 是否为单次课程，1 表示单次课程
     */
    public int is_looping;
    public int is_hot;
    public int is_new;
    public int is_enrolling;

    public int trainee_count;
    public int train_count;
    public long created_at;
    public long updated_at;

    /**
     * 目标人群
     */
    public int crowd;

    public LessonResult lesson;

    public int duration_count;

    public int effect;
    /**
     * Kept private and exposed only through getEnrollingCount.
     */
    private int enrolling_count;
    public String sub_desc;
    public String instruction;
    public String effect_name;

    /**
     * 服务器字段：是否要预热
     */
    @SerializedName(value = "warm_up")
    public int warmUpFlag;

    /**
     * Selects the lesson player. Only the value 3 makes isLessonV3 true.
     */
    public int player_version;

    public FeedTimeLineQuery punch_feeds;
    /**
     * Arrives as a string and is read through getPunchCount, which turns it into an int.
     */
    private String punch_count;

    public long planLessonId;

    /**
     * Integer.parseInt throws NumberFormatException for both null and non-numeric text, so those
     * cases give 0. For example, "12" gives 12 and "abc" gives 0.
     */
    public int getPunchCount() {
        int countInt = 0;
        try {
            countInt = Integer.parseInt(punch_count);
        } catch (NumberFormatException e) {
            countInt = 0;
        }
        return countInt;
    }

    /**
     * Only a warm_up value of exactly 1 means a warm-up is needed. 0, 2 and any other value mean
     * none.
     */
    public boolean needWarmUp() {
        return 1 == warmUpFlag;
    }

    /**
     * 是否是训练计划
     */
    private int isPlan;

    /**
     * 第几期训练营
     */
    public int level;
    public String level_description;
    public String notice;
    public String suggest;
    public String crowd_text;

    /**
     * Returns the raw stored int, whereas isPlan() tests for exactly 1.
     */
    public int getIsPlan() {
        return isPlan;
    }

    public boolean isPlan() {
        return isPlan == 1;
    }

    /**
     * Stores the boolean as 1 or 0, so getIsPlan only ever sees those two values after this call.
     */
    public void setIsPlan(boolean isPlan) {
        this.isPlan = isPlan ? 1 : 0;
    }

    public boolean isLessonV3() {
        return player_version == 3;
    }


    public CategoryResult() {
    }

    /**
     * created_at holds seconds, so it is multiplied by 1000 to get milliseconds. For example, 1500
     * becomes 1,500,000 ms.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(created_at * 1000);
        return calendar;
    }

    /**
     * Stores 1 or 0. isEnrolling then checks for exactly 1.
     */
    public void setIsEnrolling(boolean state) {
        this.is_enrolling = state ? 1 : 0;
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

    /**
     * Difficulty text takes priority. When difficulty is outside 1–3, a looping course gets "单次"
     * (single session), and any other course gets an empty string. For example, difficulty 0 with
     * is_looping 1 gives "单次", while difficulty 2 gives "中级" whatever is_looping holds.
     */
    public String getTagText() {
        String levelText = getDifficultyText();
        if (TextUtils.isEmpty(levelText)) {
            levelText = isLooping() ? "单次" : "";
        }
        return levelText;
    }

    /**
     * Maps 1, 2 and 3 to the beginner, intermediate and advanced labels. Any other value,
     * including 0, falls through with an empty string.
     */
    public String getDifficultyText() {
        String levelText = "";
        switch (difficulty) {
            case 1:
                levelText = "初级";
                break;
            case 2:
                levelText = "中级";
                break;
            case 3:
                levelText = "高级";
                break;
        }
        return levelText;
    }

    public String getEffectString() {
        return effect_name;
    }

    public int getTraineeCount() {
        return trainee_count;
    }

    public int getEnrollingCount() {
        return enrolling_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The private Parcel constructor must read fields in exactly this order. lesson is written
     * with flags 0 and read back with LessonResult's class loader. Only the fields written here
     * survive a parcel round trip. type, sub_desc, warmUpFlag, punch_feeds, punch_count,
     * planLessonId, enrolling_count and mUrls come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.english_name);
        dest.writeString(this.icon);
        dest.writeString(this.background_image);
        dest.writeString(this.description);
        dest.writeString(this.bodypart);
        dest.writeString(this.equipment);
        dest.writeInt(this.bonus);
        dest.writeInt(this.bonus_count);
        dest.writeInt(this.calorie_count);
        dest.writeInt(this.index);
        dest.writeInt(this.lesson_count);
        dest.writeInt(this.duration_in_minute);
        dest.writeInt(this.difficulty);
        dest.writeInt(this.is_looping);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.is_new);
        dest.writeInt(this.is_enrolling);
        dest.writeInt(this.trainee_count);
        dest.writeInt(this.train_count);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeInt(this.crowd);
        dest.writeParcelable(this.lesson, 0);
        dest.writeInt(this.duration_count);
        dest.writeInt(this.effect);
        dest.writeString(this.instruction);
        dest.writeString(this.effect_name);
        dest.writeInt(this.player_version);
        dest.writeInt(this.isPlan);
        dest.writeInt(this.level);
        dest.writeString(this.level_description);
        dest.writeString(this.notice);
        dest.writeString(this.suggest);
        dest.writeString(this.crowd_text);
    }

    private CategoryResult(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.english_name = in.readString();
        this.icon = in.readString();
        this.background_image = in.readString();
        this.description = in.readString();
        this.bodypart = in.readString();
        this.equipment = in.readString();
        this.bonus = in.readInt();
        this.bonus_count = in.readInt();
        this.calorie_count = in.readInt();
        this.index = in.readInt();
        this.lesson_count = in.readInt();
        this.duration_in_minute = in.readInt();
        this.difficulty = in.readInt();
        this.is_looping = in.readInt();
        this.is_hot = in.readInt();
        this.is_new = in.readInt();
        this.is_enrolling = in.readInt();
        this.trainee_count = in.readInt();
        this.train_count = in.readInt();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.crowd = in.readInt();
        this.lesson = in.readParcelable(LessonResult.class.getClassLoader());
        this.duration_count = in.readInt();
        this.effect = in.readInt();
        this.instruction = in.readString();
        this.effect_name = in.readString();
        this.player_version = in.readInt();
        this.isPlan = in.readInt();
        this.level = in.readInt();
        this.level_description = in.readString();
        this.notice = in.readString();
        this.suggest = in.readString();
        this.crowd_text = in.readString();
    }

    public static final Parcelable.Creator<CategoryResult> CREATOR = new Parcelable.Creator<CategoryResult>() {
        @Override
        public CategoryResult createFromParcel(Parcel source) {
            return new CategoryResult(source);
        }

        @Override
        public CategoryResult[] newArray(int size) {
            return new CategoryResult[size];
        }
    };

    /**
     * The course id doubles as the download task id. For example, id 42 gives "42".
     */
    @Override
    public String getDownloadId() {
        return String.valueOf(id);
    }

    /**
     * Caches the URL set built by getUrls.
     */
    private Set<String> mUrls;

    /**
     * The set is built on the first call and reused afterwards, so later changes to icon,
     * background_image or lesson are not reflected. It contains the icon, the background image,
     * and each lesson action's preview and full video. A HashSet merges duplicate URLs. Building
     * the set needs lesson and lesson.actions to be non-null.
     */
    @Override
    public Set<String> getUrls() {
        if (mUrls == null) {
            mUrls = new HashSet<>();
            mUrls.add(icon);
            mUrls.add(background_image);
            for (LessonActionResult actionResult : lesson.actions) {
                mUrls.add(actionResult.preview_video);
                mUrls.add(actionResult.video);
            }
        }
        return mUrls;
    }

    /**
     * Records this course's id and index as a downloaded tutorial in the app context.
     */
    @Override
    public void onDownloadSuccess() {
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

    /**
     * Adds one to the stored level. For example, level 0 is reported as 1 and level 2 as 3.
     */
    @Override
    public int getLevel() {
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
     * 0 maps to "男女通用" (both sexes) and 1 to "男" (male). Every other value, including 2 or
     * negatives, maps to "女" (female).
     */
    public String getCrowdText() {
        return crowd == 0 ? "男女通用" : crowd == 1 ? "男" : "女";
    }
}
