/*
 * Holds one entry of a question list, with its author, like figures and timestamp, and flattens it
 * to a Parcel field by field. The private constructor reads the fields back in the exact order
 * writeToParcel wrote them, and CREATOR hands that constructor to the platform.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class QuestionListItemResult implements Parcelable {
    public long question_id;
    public String title;
    public int like_count;
    public int like_status;
    public int anonymous;
    public long time;
    public String username;
    public long userid;
    public String avatar;
    public String verify;
    public String uid;

    /**
     * Only the value 1 counts as anonymous; 0, 2 or any other number gives false.
     */
    public boolean isAnonymous() {
        return this.anonymous == 1;
    }

    /**
     * Returns -1 when verify has any text and 0 when it is null or empty, since TextUtils.isEmpty
     * treats both as empty; for example verify "x" gives -1.
     */
    public int getMedalType() {
        if (!TextUtils.isEmpty(this.verify)) {
            return -1;
        }
        return 0;
    }

    public QuestionListItemResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and types here must match the constructor read for read, longs with longs and ints
        // with ints, or every later field comes back misaligned.
        dest.writeLong(this.question_id);
        dest.writeString(this.title);
        dest.writeInt(this.like_count);
        dest.writeInt(this.like_status);
        dest.writeInt(this.anonymous);
        dest.writeLong(this.time);
        dest.writeString(this.username);
        dest.writeLong(this.userid);
        dest.writeString(this.avatar);
        dest.writeString(this.verify);
        dest.writeString(this.uid);
    }

    private QuestionListItemResult(Parcel in) {
        this.question_id = in.readLong();
        this.title = in.readString();
        this.like_count = in.readInt();
        this.like_status = in.readInt();
        this.anonymous = in.readInt();
        this.time = in.readLong();
        this.username = in.readString();
        this.userid = in.readLong();
        this.avatar = in.readString();
        this.verify = in.readString();
        this.uid = in.readString();
    }

    public static final Parcelable.Creator<QuestionListItemResult> CREATOR = new Parcelable.Creator<QuestionListItemResult>() {
        public QuestionListItemResult createFromParcel(Parcel source) {
            return new QuestionListItemResult(source);
        }

        public QuestionListItemResult[] newArray(int size) {
            return new QuestionListItemResult[size];
        }
    };
}
