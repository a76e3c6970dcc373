/*
 * Represents a comment on a story, adding the story id, text and reply target to the user fields
 * of SimpleUserResult. writeToParcel writes the three own fields first and the inherited ones
 * after, and the private Parcel constructor reads them back in that order. newLoggedInUserComment
 * builds a local comment for the current user. equals treats two comments as the same when their
 * ids match.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.common.util.api.TimeUtils;

public class CommentResult extends SimpleUserResult implements Parcelable {

    public long story_id;
    public String text;
    public String in_reply_to_username;

    public CommentResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.story_id);
        dest.writeString(this.text);
        dest.writeString(this.in_reply_to_username);
        // The inherited fields follow the own ones; the read side must keep this exact order.
        dest.writeLong(this.created_at);
        dest.writeLong(this.author_id);
        dest.writeLong(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        dest.writeString(this.signature);
        dest.writeString(this.verify);
        dest.writeInt(this.medal);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
    }

    private CommentResult(Parcel in) {
        this.story_id = in.readLong();
        this.text = in.readString();
        this.in_reply_to_username = in.readString();
        this.created_at = in.readLong();
        this.author_id = in.readLong();
        this.id = in.readLong();
        this.avatar = in.readString();
        this.username = in.readString();
        this.signature = in.readString();
        this.verify = in.readString();
        this.medal = in.readInt();
        this.desc = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<CommentResult> CREATOR = new Parcelable.Creator<CommentResult>() {
        @Override
        public CommentResult createFromParcel(Parcel source) {
            return new CommentResult(source);
        }

        @Override
        public CommentResult[] newArray(int size) {
            return new CommentResult[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        // Only id is compared, so two comments with different text but the same id are equal.
        return (o != null && o instanceof CommentResult && ((CommentResult) o).id == this.id);
    }

    /**
     * Requires a logged-in user: if AccountManager.getCurrentUser returns null, reading user.id
     * throws NullPointerException.
     */
    public static CommentResult newLoggedInUserComment(long storyId, long commentId, String content, String replyTo) {
        UserResult user = AccountManager.getCurrentUser();
        Parcel parcel = Parcel.obtain();
        // Creates the instance by reading a freshly obtained Parcel through CREATOR. Fields not
        // assigned below, such as signature, desc and type, keep whatever that read produced.
        CommentResult comment = CommentResult.CREATOR.createFromParcel(parcel);
        // The parcel is only needed for that read, so it goes back to the pool straight away.
        parcel.recycle();
        comment.author_id = user.id;
        comment.avatar = user.avatar;
        comment.username = user.username;
        comment.verify = user.verify;
        comment.medal = user.medal;
        // created_at takes the current time from TimeUtils rather than a server value.
        comment.created_at = TimeUtils.getCurrentTime();
        comment.id = commentId;
        comment.story_id = storyId;
        comment.text = content;
        comment.in_reply_to_username = replyTo;
        return comment;
    }
}
