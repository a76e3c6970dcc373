/*
 * Pairs a question's detail with a coach's answer and carries both across Android Parcels, each
 * written as a nested Parcelable and rebuilt through CREATOR.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionInfoResult implements Parcelable {

    public QuestionDetailResult question;
    public QuestionCoachResult coachanswer;

    public QuestionInfoResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor takes the two values back in this same order, question then
        // coach answer, so any reorder here must be mirrored there.
        dest.writeParcelable(this.question, 0);
        dest.writeParcelable(this.coachanswer, 0);
    }

    private QuestionInfoResult(Parcel in) {
        this.question = in.readParcelable(QuestionDetailResult.class.getClassLoader());
        this.coachanswer = in.readParcelable(QuestionCoachResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuestionInfoResult> CREATOR = new Parcelable.Creator<QuestionInfoResult>() {
        public QuestionInfoResult createFromParcel(Parcel source) {
            return new QuestionInfoResult(source);
        }

        public QuestionInfoResult[] newArray(int size) {
            return new QuestionInfoResult[size];
        }
    };
}
