package com.solsator.fitzero.data.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Both fields default to 0 when not filled, just like a real zero.
 * Parcelable as well, for the ranking result (bean.RankingResult) that parcels it.
 */
public class RankingMeResult implements Serializable, Parcelable {
    public int calorie;
    public int index;

    public RankingMeResult() {
    }

    private RankingMeResult(Parcel in) {
        calorie = in.readInt();
        index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(calorie);
        dest.writeInt(index);
    }

    public static final Parcelable.Creator<RankingMeResult> CREATOR = new Parcelable.Creator<RankingMeResult>() {
        @Override
        public RankingMeResult createFromParcel(Parcel source) {
            return new RankingMeResult(source);
        }

        @Override
        public RankingMeResult[] newArray(int size) {
            return new RankingMeResult[size];
        }
    };
}
