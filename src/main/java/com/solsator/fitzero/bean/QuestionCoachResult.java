/*
 * Represents a coach's answer to a question. An instance is either parceled from existing data or
 * built locally by newAnswer from the signed-in user and the answer text. writeToParcel and the
 * private constructor must keep the same ten-field order, with the answer list stored between the
 * avatar and the like count.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.common.util.api.TimeUtils;

import java.util.ArrayList;

/**
 * 教练问答返回数据
 */
public class QuestionCoachResult implements Parcelable {

    public String coach_name;  //回答者的昵称
    public long coach_id;      //回答者的Id
    public long question_id;   //该问题的Id
    public long answer_id;     //该回复的Id
    public long coach_answer_time; //回复的时间戳
    public String coach_avatar;  //回复者的头像
    public ArrayList<String> coach_answer; //回复者的答案
    public int answer_following_count; //答案被赞的次数
    public int following_status;   //标记当前用户是否赞过这个答案 0无 1有
    public String uid;   //回复者的Uid

    /**
     * 标记当前用户是否赞过这个答案
     */
    public boolean isFollowing() {
        // Only a following_status of exactly 1 counts as liked.
        return this.following_status == 1;
    }

    /**
     * 创建一个新的QuestionCoachResult
     * @param q_id  问题Id
     * @param a_id  答案Id
     * @param answer 答案的内容
     */
    public static QuestionCoachResult newAnswer(long q_id, long a_id, String answer) {
        // Creates the instance by running CREATOR over a freshly obtained, empty parcel. The
        // parcel goes back to the pool right away, because the result keeps no reference to it.
        Parcel parcel = Parcel.obtain();
        QuestionCoachResult coachResult = QuestionCoachResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Name, id and avatar come from the current session user. uid is not assigned here, so it
        // keeps whatever the read from the empty parcel produced.
        UserResult user = UserSession.getCurrentUser();
        coachResult.coach_name = user.username;
        coachResult.coach_id = user.id;
        coachResult.question_id = q_id;
        coachResult.answer_id = a_id;
        coachResult.coach_answer_time = TimeUtils.getCurrentTime();
        coachResult.coach_avatar = user.avatar;
        // The answer text becomes a one-element list, because coach_answer holds the answer as a
        // list.
        coachResult.coach_answer = new ArrayList<>(1);
        coachResult.coach_answer.add(answer);
        // A new answer starts with zero likes and as not liked by the current user.
        coachResult.answer_following_count = 0;
        coachResult.following_status = 0;
        return coachResult;
    }

    public QuestionCoachResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coach_name);
        dest.writeLong(this.coach_id);
        dest.writeLong(this.question_id);
        dest.writeLong(this.answer_id);
        dest.writeLong(this.coach_answer_time);
        dest.writeString(this.coach_avatar);
        // writeList stores the element count and then each value. The constructor reads them back
        // into a fresh list using the String class loader.
        dest.writeList(this.coach_answer);
        dest.writeInt(this.answer_following_count);
        dest.writeInt(this.following_status);
        dest.writeString(this.uid);
    }

    private QuestionCoachResult(Parcel in) {
        this.coach_name = in.readString();
        this.coach_id = in.readLong();
        this.question_id = in.readLong();
        this.answer_id = in.readLong();
        this.coach_answer_time = in.readLong();
        this.coach_avatar = in.readString();
        // The list is created before readList because readList adds into an existing list instead
        // of returning a new one.
        this.coach_answer = new ArrayList<>();
        in.readList(this.coach_answer, String.class.getClassLoader());
        this.answer_following_count = in.readInt();
        this.following_status = in.readInt();
        this.uid = in.readString();
    }

    public static final Creator<QuestionCoachResult> CREATOR = new Creator<QuestionCoachResult>() {
        public QuestionCoachResult createFromParcel(Parcel source) {
            return new QuestionCoachResult(source);
        }

        public QuestionCoachResult[] newArray(int size) {
            return new QuestionCoachResult[size];
        }
    };
}
