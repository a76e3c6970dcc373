/*
 * Holds one training-history entry for a category: the name, calories, bonus and creation time.
 * The object travels as a Parcelable.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryHistoryResult implements Parcelable {

    public String name;

    public int calorie;

    public int bonus;

    public long created_at;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, calorie, bonus, created_at. The protected Parcel constructor relies on exactly
     * this order and these types (string, int, int, long).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.calorie);
        dest.writeInt(this.bonus);
        dest.writeLong(this.created_at);
    }

    public CategoryHistoryResult() {
    }

    protected CategoryHistoryResult(Parcel in) {
        this.name = in.readString();
        this.calorie = in.readInt();
        this.bonus = in.readInt();
        this.created_at = in.readLong();
    }

    public static final Parcelable.Creator<CategoryHistoryResult> CREATOR = new Parcelable.Creator<CategoryHistoryResult>() {
        @Override
        public CategoryHistoryResult createFromParcel(Parcel source) {
            return new CategoryHistoryResult(source);
        }

        @Override
        public CategoryHistoryResult[] newArray(int size) {
            return new CategoryHistoryResult[size];
        }
    };
}
