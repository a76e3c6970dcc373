/*
 * Holds a suggested question's id and title and moves them through a Parcel, writing the id as an
 * int and then the title, with the private constructor reading them back in the same order.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionSuggestionResult implements Parcelable {
    /**
     * Kept as an int here, so it round-trips through writeInt and readInt, unlike the long ids in
     * the list entries.
     */
    public int question_id;
    public String title;


    public QuestionSuggestionResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.question_id);
        dest.writeString(this.title);
    }

    private QuestionSuggestionResult(Parcel in) {
        this.question_id = in.readInt();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<QuestionSuggestionResult> CREATOR = new Parcelable.Creator<QuestionSuggestionResult>() {
        public QuestionSuggestionResult createFromParcel(Parcel source) {
            return new QuestionSuggestionResult(source);
        }

        public QuestionSuggestionResult[] newArray(int size) {
            return new QuestionSuggestionResult[size];
        }
    };
}
