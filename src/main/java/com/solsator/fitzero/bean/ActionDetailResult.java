/*
 * Holds the timing result of one action, whose type picks countdown or stopwatch, and can be
 * passed between Android components as a Parcelable or serialized as a Serializable.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ActionDetailResult implements Parcelable, Serializable {

    public long start_at;
    /**
     * 目前支持两种类型：
     * 0：倒计时
     * 1：秒表
     */
    public int type;
    public long end_at;
    public long value;

    /**
     * True only when type is exactly 0. A stopwatch (1) or any other value gives false.
     */
    public boolean isCountAction() {
        return type == 0;
    }

    private ActionDetailResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, value, start_at, end_at, which is not the declaration order. The Parcel
     * constructor must read in this same order or the fields get swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.value);
        dest.writeLong(this.start_at);
        dest.writeLong(this.end_at);
    }

    public ActionDetailResult(Parcel parcel) {
        this.type = parcel.readInt();
        this.value = parcel.readLong();
        this.start_at = parcel.readLong();
        this.end_at = parcel.readLong();
    }

    public static final Parcelable.Creator<ActionDetailResult> CREATOR = new Parcelable.Creator<ActionDetailResult>() {
        @Override
        public ActionDetailResult createFromParcel(Parcel source) {
            return new ActionDetailResult(source);
        }

        @Override
        public ActionDetailResult[] newArray(int size) {
            return new ActionDetailResult[size];
        }
    };

}
