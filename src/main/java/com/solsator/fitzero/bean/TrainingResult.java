/*
 * Carries a user's training totals (duration, count, calories, score, active and keep counts and
 * punch) as seven ints that can be sent through a Parcel. writeToParcel and the Parcel constructor
 * handle the seven ints in the same fixed order, and the CREATOR rebuilds instances from that
 * order.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户训练结果
 */
public class TrainingResult implements Parcelable {

    public int duration_count;
    public int training_count;
    public int calorie_count;
    public int score;
    public int active_count;
    public int keep_count;
    public int punch;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the Parcel layout. The constructor below reads the ints back in
        // exactly this sequence, so swapping two lines would silently exchange their values.
        dest.writeInt(this.duration_count);
        dest.writeInt(this.training_count);
        dest.writeInt(this.calorie_count);
        dest.writeInt(this.score);
        dest.writeInt(this.active_count);
        dest.writeInt(this.keep_count);
        dest.writeInt(this.punch);
    }

    public TrainingResult() {
    }

    /**
     * The constructor is protected and not private, so a subclass can reuse it to read the shared
     * fields.
     */
    protected TrainingResult(Parcel in) {
        this.duration_count = in.readInt();
        this.training_count = in.readInt();
        this.calorie_count = in.readInt();
        this.score = in.readInt();
        this.active_count = in.readInt();
        this.keep_count = in.readInt();
        this.punch = in.readInt();
    }

    public static final Parcelable.Creator<TrainingResult> CREATOR = new Parcelable.Creator<TrainingResult>() {
        public TrainingResult createFromParcel(Parcel source) {
            return new TrainingResult(source);
        }

        public TrainingResult[] newArray(int size) {
            return new TrainingResult[size];
        }
    };
}
