/*
 * Carries one feed post with its author, sticker, image, text, counters, like and follow flags,
 * and nested lists of liking users and comments, and can be sent through a Parcel. writeToParcel
 * and the private constructor must list fields in the same order. The nested lists are rebuilt
 * with their element classes' loaders, and getMedalType chooses between the medal and a -1 marker
 * based on verify.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 动态
 */
public class StoryResult implements Parcelable {

    public long id;
    public long author_id;
    public long sticker_id;
    public String image;
    public String text;
    public int comment_count;
    public int like_count;
    public String avatar;
    public String username;
    public String signature;
    public String sticker_name;
    /**
     * The like and follow states are stored as ints, not booleans, so the Parcel code writes and
     * reads them with writeInt and readInt.
     */
    public int is_liked;
    public int is_following;
    public ArrayList<SimpleUserResult> likes;
    public ArrayList<CommentResult> comments;
    public long created_at;
    public String verify;
    public int medal;
    public String uid;
    public String feed_uid;
    public String title;


    /**
     * A null or empty verify returns medal, for example verify "" and medal 3 gives 3. Any
     * non-empty verify gives -1 whatever medal holds.
     */
    public int getMedalType() {
        return TextUtils.isEmpty(verify) ? medal : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.author_id);
        dest.writeLong(this.sticker_id);
        dest.writeString(this.image);
        dest.writeString(this.text);
        dest.writeInt(this.comment_count);
        dest.writeInt(this.like_count);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        dest.writeString(this.signature);
        dest.writeString(this.sticker_name);
        dest.writeInt(this.is_liked);
        dest.writeInt(this.is_following);
        dest.writeLong(this.created_at);
        // The two lists take up the middle of the Parcel stream. The reader must reach them after
        // created_at, or every later field shifts.
        dest.writeList(this.likes);
        dest.writeList(this.comments);
        dest.writeString(this.verify);
        dest.writeInt(this.medal);
        dest.writeString(this.uid);
        dest.writeString(this.feed_uid);
        dest.writeString(this.title);
    }

    public StoryResult() {
    }

    private StoryResult(Parcel in) {
        this.id = in.readLong();
        this.author_id = in.readLong();
        this.sticker_id = in.readLong();
        this.image = in.readString();
        this.text = in.readString();
        this.comment_count = in.readInt();
        this.like_count = in.readInt();
        this.avatar = in.readString();
        this.username = in.readString();
        this.signature = in.readString();
        this.sticker_name = in.readString();
        this.is_liked = in.readInt();
        this.is_following = in.readInt();
        this.created_at = in.readLong();
        // Fresh lists are created before reading so readList has a target. A null list written
        // earlier therefore comes back empty.
        this.likes = new ArrayList<SimpleUserResult>();
        in.readList(this.likes, SimpleUserResult.class.getClassLoader());
        this.comments = new ArrayList<CommentResult>();
        in.readList(this.comments, CommentResult.class.getClassLoader());
        this.verify = in.readString();
        this.medal = in.readInt();
        this.uid = in.readString();
        this.feed_uid = in.readString();
        this.title = in.readString();
    }

    public static final Creator<StoryResult> CREATOR = new Creator<StoryResult>() {
        public StoryResult createFromParcel(Parcel source) {
            return new StoryResult(source);
        }

        public StoryResult[] newArray(int size) {
            return new StoryResult[size];
        }
    };
}
