/*
 * Parcelable details of one question: title, image address, body, the asker's name, id, avatar and
 * verify text, creation time, like count and like status, an anonymity flag and two identifier
 * strings. The int flags are exposed as booleans through isFollowing and isAnonymous, and each is
 * true only for the value 1.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionDetailResult implements Parcelable{
    public String question; //提问的标题
    public String question_image;  //提问的图片地址
    public String question_info;//提问的内容
    public String username;     //提问者的昵称
    public long user_id;        //提问者的Id
    public String verify;       //验证信息
    public String avatar;       //提问者的头像
    public long created_at;     //创建时间
    public int following_count;
    public int following_status; //标记当前问题是否被赞过 1表示赞过
    public int anonymous;       //是否匿名 1表示匿名
    public String uniqid;
    public String uid;

    /**
     * 获取安卓需要的点赞的状态
     */
    public boolean isFollowing() {
        // A status of 0, 2 or any other value other than 1 means not liked.
        return this.following_status == 1;
    }

    /**
     * 获取安卓需要的匿名状态
     */
    public boolean isAnonymous() {
        // A value such as 2 or -1 reads as not anonymous; only 1 counts as anonymous.
        return this.anonymous == 1;
    }

    public QuestionDetailResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeString(this.question_image);
        dest.writeString(this.question_info);
        dest.writeString(this.username);
        dest.writeLong(this.user_id);
        dest.writeString(this.verify);
        dest.writeString(this.avatar);
        dest.writeLong(this.created_at);
        dest.writeInt(this.following_count);
        dest.writeInt(this.following_status);
        dest.writeInt(this.anonymous);
        dest.writeString(this.uniqid);
        dest.writeString(this.uid);
    }

    /**
     * Protected rather than private, so a subclass can reuse this read sequence. The order must
     * mirror writeToParcel exactly, thirteen values from question to uid, or every later field
     * receives shifted data.
     */
    protected QuestionDetailResult(Parcel in) {
        this.question = in.readString();
        this.question_image = in.readString();
        this.question_info = in.readString();
        this.username = in.readString();
        this.user_id = in.readLong();
        this.verify = in.readString();
        this.avatar = in.readString();
        this.created_at = in.readLong();
        this.following_count = in.readInt();
        this.following_status = in.readInt();
        this.anonymous = in.readInt();
        this.uniqid = in.readString();
        this.uid = in.readString();
    }

    public static final Creator<QuestionDetailResult> CREATOR = new Creator<QuestionDetailResult>() {
        public QuestionDetailResult createFromParcel(Parcel source) {
            return new QuestionDetailResult(source);
        }

        public QuestionDetailResult[] newArray(int size) {
            return new QuestionDetailResult[size];
        }
    };
}
