/*
 * An idea-style answer to a question, parceled in a fixed order. newIdea builds one locally from
 * the signed-in user and the given text.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.common.util.api.TimeUtils;

public class QuestionIdeaResult implements Parcelable{
    public String name;       //回答者的名字
    public long userid;       //用户的ID
    public long answer_time;  //回答的时间
    public String avatar;     //回答者的头像
    public String verify;     //回答者的verify
    public String answer;     //回答的内容
    /**
     * Stored as a byte and parceled with writeByte and readByte. isFollowing is true only when the
     * value is 1.
     */
    public byte following_status;   //标记当前用户是否赞过这个答案 0无 1有
    public long answer_id;   //答案的id
    public int answer_following_count; //回答被赞的总数
    public String uid;       //该回答的唯一Id

    public boolean isFollowing() {
        return this.following_status == 1;
    }

    /**
     * Creates the instance by running CREATOR over a newly obtained empty parcel, which is
     * recycled at once. It then copies name, id, avatar and verify from the session user and
     * stamps the current time.
     */
    public static QuestionIdeaResult newIdea(String answer) {
        Parcel parcel = Parcel.obtain();
        QuestionIdeaResult ideaResult = QuestionIdeaResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        UserResult user = UserSession.getCurrentUser();

        ideaResult.name = user.username;
        ideaResult.userid = user.id;
        ideaResult.answer_time = TimeUtils.getCurrentTime();
        ideaResult.avatar = user.avatar;
        ideaResult.verify = user.verify;
        // following_status, answer_id, answer_following_count and uid are not assigned, so they
        // keep the values read from the empty parcel.
        ideaResult.answer = answer;
        return ideaResult;
    }

    public QuestionIdeaResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.userid);
        dest.writeLong(this.answer_time);
        dest.writeString(this.avatar);
        dest.writeString(this.verify);
        dest.writeString(this.answer);
        dest.writeByte(this.following_status);
        dest.writeLong(this.answer_id);
        dest.writeInt(this.answer_following_count);
        dest.writeString(this.uid);
    }

    /**
     * Reads ten values in writeToParcel's order. A byte sits between the strings and the long, so
     * reading it as an int would shift every later field.
     */
    protected QuestionIdeaResult(Parcel in) {
        this.name = in.readString();
        this.userid = in.readLong();
        this.answer_time = in.readLong();
        this.avatar = in.readString();
        this.verify = in.readString();
        this.answer = in.readString();
        this.following_status = in.readByte();
        this.answer_id = in.readLong();
        this.answer_following_count = in.readInt();
        this.uid = in.readString();
    }

    public static final Creator<QuestionIdeaResult> CREATOR = new Creator<QuestionIdeaResult>() {
        public QuestionIdeaResult createFromParcel(Parcel source) {
            return new QuestionIdeaResult(source);
        }

        public QuestionIdeaResult[] newArray(int size) {
            return new QuestionIdeaResult[size];
        }
    };
}
