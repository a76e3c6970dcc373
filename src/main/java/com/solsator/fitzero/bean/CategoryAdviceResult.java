/*
 * Holds the text advice for one training category: introduction, warm-up, stretching, diet, rest
 * and period. All six fields are strings and may be null. The object travels as a Parcelable, and
 * its write and read orders must match.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryAdviceResult implements Parcelable {
    public String introduction;
    public String warmup;
    public String stretch;
    public String diet;
    public String rest;
    public String period;

    public CategoryAdviceResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all six strings in declaration order. The private Parcel constructor reads them back
     * in that order, so keep both in step when adding fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.introduction);
        dest.writeString(this.warmup);
        dest.writeString(this.stretch);
        dest.writeString(this.diet);
        dest.writeString(this.rest);
        dest.writeString(this.period);
    }

    private CategoryAdviceResult(Parcel in) {
        this.introduction = in.readString();
        this.warmup = in.readString();
        this.stretch = in.readString();
        this.diet = in.readString();
        this.rest = in.readString();
        this.period = in.readString();
    }

    public static final Parcelable.Creator<CategoryAdviceResult> CREATOR = new Parcelable.Creator<CategoryAdviceResult>() {
        @Override
        public CategoryAdviceResult createFromParcel(Parcel source) {
            return new CategoryAdviceResult(source);
        }

        @Override
        public CategoryAdviceResult[] newArray(int size) {
            return new CategoryAdviceResult[size];
        }
    };
}
