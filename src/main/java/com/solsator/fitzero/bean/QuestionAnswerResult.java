/*
 * Result of answering a question: the new answer's id and a flag for whether the current user is a
 * coach. The id is parceled first as a long, then the flag as an int.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 回答提问的数据
 */
public class QuestionAnswerResult implements Parcelable {
    public long answer_id;   //答案的id
    public int if_coach;     //当前用户是否为coach 1表示是

    /**
     * Only the exact value 1 counts as a coach. A value of 0, 2 or any other int gives false.
     */
    public boolean isCoach() {    //当前用户是否为coach
        return this.if_coach == 1;
    }

    public QuestionAnswerResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.answer_id);
        dest.writeInt(this.if_coach);
    }

    private QuestionAnswerResult(Parcel in) {
        this.answer_id = in.readLong();
        this.if_coach = in.readInt();
    }

    public static final Creator<QuestionAnswerResult> CREATOR = new Creator<QuestionAnswerResult>() {
        public QuestionAnswerResult createFromParcel(Parcel source) {
            return new QuestionAnswerResult(source);
        }

        public QuestionAnswerResult[] newArray(int size) {
            return new QuestionAnswerResult[size];
        }
    };

}
