/*
 * Holds the result shown after finishing a lesson: score, totals, earned badges, the next category
 * and an optional lottery code. writeToParcel and the protected Parcel constructor transfer the
 * fields in one order that differs from their declaration order, starting with next_category and
 * ending with score. needShowFloatingActionBar makes a UI decision from whether a lottery code is
 * present.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class LessonFinishTrainingResult implements Parcelable {

    public int score;
    public CategoryResult next_category;
    public long id;

    /**
     * 总计训练次数
     */
    public int training_count;

    /**
     * 经验值
     */
    public int punch;

    /**
     * 消耗卡路里
     */
    public int calorie_count;

    /**
     * 分享链接标识符
     */
    public String share_token;

    /**
     * 徽章数组
     */
    public ArrayList<BadgeResult> badges;

    /**
     * 累计时长
     */
    public int duration_count;

    public int active_count;

    public int keep_count;

    /** 抽奖券代码*/
    public String lottery;

    public boolean needShowFloatingActionBar() {
        // True only when lottery is neither null nor empty; both "" and null give false.
        return !TextUtils.isEmpty(lottery);
    }

    public LessonFinishTrainingResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 0 writes next_category as a nested Parcelable, and the constructor reads it back
        // with CategoryResult's class loader.
        dest.writeParcelable(this.next_category, 0);
        dest.writeLong(this.id);
        dest.writeInt(this.training_count);
        dest.writeInt(this.punch);
        dest.writeInt(this.calorie_count);
        dest.writeString(this.share_token);
        dest.writeTypedList(this.badges);
        dest.writeInt(this.duration_count);
        dest.writeInt(this.active_count);
        dest.writeInt(this.keep_count);
        dest.writeString(this.lottery);
        // score is declared first but written last; the constructor reads it last to match.
        dest.writeInt(this.score);
    }

    protected LessonFinishTrainingResult(Parcel in) {
        this.next_category = in.readParcelable(CategoryResult.class.getClassLoader());
        this.id = in.readLong();
        this.training_count = in.readInt();
        this.punch = in.readInt();
        this.calorie_count = in.readInt();
        this.share_token = in.readString();
        this.badges = in.createTypedArrayList(BadgeResult.CREATOR);
        this.duration_count = in.readInt();
        this.active_count = in.readInt();
        this.keep_count = in.readInt();
        this.lottery = in.readString();
        this.score = in.readInt();
    }

    public static final Creator<LessonFinishTrainingResult> CREATOR = new Creator<LessonFinishTrainingResult>() {
        @Override
        public LessonFinishTrainingResult createFromParcel(Parcel source) {
            return new LessonFinishTrainingResult(source);
        }

        @Override
        public LessonFinishTrainingResult[] newArray(int size) {
            return new LessonFinishTrainingResult[size];
        }
    };
}
