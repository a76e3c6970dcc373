/*
 * Holds a score check: the score needed, the user's score, and a type string that decides whether
 * asking is allowed. The three fields travel through a Parcel in the same order in both
 * directions.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 校验用户积分
 */
public class UserCheckUserScoreResult implements Parcelable {

    public int needscore;
    public int score;
    public String type;

    /**
     * Only the exact lowercase string "true" allows asking. A null type, "TRUE" or "1" all return
     * false.
     */
    public boolean isAllowAsk() {
        return "true".equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.needscore);
        dest.writeInt(this.score);
        dest.writeString(this.type);
    }

    public UserCheckUserScoreResult() {
    }

    protected UserCheckUserScoreResult(Parcel in) {
        this.needscore = in.readInt();
        this.score = in.readInt();
        this.type = in.readString();
    }

    public static final Creator<UserCheckUserScoreResult> CREATOR = new Creator<UserCheckUserScoreResult>() {
        public UserCheckUserScoreResult createFromParcel(Parcel source) {
            return new UserCheckUserScoreResult(source);
        }

        public UserCheckUserScoreResult[] newArray(int size) {
            return new UserCheckUserScoreResult[size];
        }
    };
}
