/*
 * Describes one lesson in a category, including its actions, rest flag, player version and
 * training state. Its helper methods read the integer flags. isRest and isLessonV3 test for exact
 * values, while isTrained and canDoTrain compare is_trained against thresholds. writeToParcel and
 * the protected Parcel constructor move the fields in declaration order, ending with the actions
 * list rebuilt through LessonActionResult.CREATOR.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonResult implements Parcelable, Serializable {

    public long id;
    public long category_id;
    public String name;
    public String description;
    public String equipment;
    public String image;
    public int duration_in_minute;
    public int duration;

    /**
     * 0 是训练 1是休息
     */
    public int is_rest;

    /**
     * 课程依赖的player版本
     */
    public int player_version;

    public int bonus;
    public int calorie;

    public int is_trained;
    public int index; //课程编号
    public ArrayList<LessonActionResult> actions;

    public boolean isLessonV3() {
        // Only player_version 3 counts; 2 and 4 both give false.
        return player_version == 3;
    }

    public boolean isRest() {
        // Only 1 counts as rest; any other value, including 0, is treated as training.
        return is_rest == 1;
    }

    public boolean isTrained() {
        // True only when is_trained is 1 or above.
        return is_trained >= 1;
    }

    public boolean canDoTrain() {
        // Works with isTrained as a pair of thresholds. is_trained 0 means untrained and
        // trainable, 1 means trained and still trainable, and 2 or more means trained and no
        // longer trainable.
        return this.is_trained < 2;
    }

    public LessonResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.category_id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.equipment);
        dest.writeString(this.image);
        dest.writeInt(this.duration_in_minute);
        dest.writeInt(this.duration);
        dest.writeInt(this.is_rest);
        dest.writeInt(this.player_version);
        dest.writeInt(this.bonus);
        dest.writeInt(this.calorie);
        dest.writeInt(this.is_trained);
        dest.writeInt(this.index);
        // The actions list is written last; the constructor rebuilds it with
        // LessonActionResult.CREATOR.
        dest.writeTypedList(this.actions);
    }

    protected LessonResult(Parcel in) {
        this.id = in.readLong();
        this.category_id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.equipment = in.readString();
        this.image = in.readString();
        this.duration_in_minute = in.readInt();
        this.duration = in.readInt();
        this.is_rest = in.readInt();
        this.player_version = in.readInt();
        this.bonus = in.readInt();
        this.calorie = in.readInt();
        this.is_trained = in.readInt();
        this.index = in.readInt();
        this.actions = in.createTypedArrayList(LessonActionResult.CREATOR);
    }

    public static final Parcelable.Creator<LessonResult> CREATOR = new Parcelable.Creator<LessonResult>() {
        @Override
        public LessonResult createFromParcel(Parcel source) {
            return new LessonResult(source);
        }

        @Override
        public LessonResult[] newArray(int size) {
            return new LessonResult[size];
        }
    };
}
