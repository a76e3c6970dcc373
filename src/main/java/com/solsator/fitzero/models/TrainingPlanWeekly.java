/*
 * One week of a training plan: a description string plus a list of LessonResult items, moved
 * through a Parcel by writing desc and then lessons, and read back in that same order.
 */
package com.solsator.fitzero.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.bean.LessonResult;

import java.util.List;

/**
 * 锻炼计划里的一周锻炼
 */
public class TrainingPlanWeekly implements Parcelable {
    private String desc;
    private List<LessonResult> lessons;

    public String getDesc() {
        return desc;
    }

    public List<LessonResult> getLessons() {
        return lessons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeTypedList(lessons);
    }

    public TrainingPlanWeekly() {
    }

    protected TrainingPlanWeekly(Parcel in) {
        // Must match writeToParcel's order; the lessons are rebuilt with LessonResult.CREATOR, and
        // a null list written as -1 comes back null.
        this.desc = in.readString();
        this.lessons = in.createTypedArrayList(LessonResult.CREATOR);
    }

    public static final Parcelable.Creator<TrainingPlanWeekly> CREATOR = new Parcelable.Creator<TrainingPlanWeekly>() {
        @Override
        public TrainingPlanWeekly createFromParcel(Parcel source) {
            return new TrainingPlanWeekly(source);
        }

        @Override
        public TrainingPlanWeekly[] newArray(int size) {
            return new TrainingPlanWeekly[size];
        }
    };
}
