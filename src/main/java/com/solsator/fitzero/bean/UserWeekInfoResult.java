/*
 * Holds one weekday entry and its status flag, and moves both through a Parcel: day is written as
 * an int, then the boolean as a single byte.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWeekInfoResult implements Parcelable{
    public int day; // 0 ~ 6
    public boolean status; // false 训练，true 休息

    public UserWeekInfoResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.day);
        // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true; day
        // must stay ahead of status in both methods.
        dest.writeByte((byte) (this.status ? 1 : 0));
    }

    protected UserWeekInfoResult(Parcel in) {
        this.day = in.readInt();
        this.status = in.readByte() != 0;
    }

    public static final Creator<UserWeekInfoResult> CREATOR = new Creator<UserWeekInfoResult>() {
        @Override
        public UserWeekInfoResult createFromParcel(Parcel source) {
            return new UserWeekInfoResult(source);
        }

        @Override
        public UserWeekInfoResult[] newArray(int size) {
            return new UserWeekInfoResult[size];
        }
    };
}
