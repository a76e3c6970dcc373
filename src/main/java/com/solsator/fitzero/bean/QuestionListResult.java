/*
 * Carries a total count and a list of question entries through a Parcel; count is written on its
 * own and is not derived from the list size here.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QuestionListResult implements Parcelable {
    public int count;
    public ArrayList<QuestionListItemResult> data;

    public QuestionListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeList(this.data);
    }

    private QuestionListResult(Parcel in) {
        this.count = in.readInt();
        // The list is created before readList fills it, so data is not null after unparceling, and
        // the class loader lets each entry be rebuilt as a QuestionListItemResult.
        this.data = new ArrayList<QuestionListItemResult>();
        in.readList(this.data, QuestionListItemResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuestionListResult> CREATOR = new Parcelable.Creator<QuestionListResult>() {
        public QuestionListResult createFromParcel(Parcel source) {
            return new QuestionListResult(source);
        }

        public QuestionListResult[] newArray(int size) {
            return new QuestionListResult[size];
        }
    };
}
