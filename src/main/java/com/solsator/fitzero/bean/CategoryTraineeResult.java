/*
 * Extends the base user profile with the trainee's images, follow state and update time, for
 * trainee lists. The class defines its own Parcelable layout and CREATOR.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CategoryTraineeResult extends BaseUserResult implements Parcelable {
    public ArrayList<ImageResult> images;
    public int is_following;
    public long updated_at;

    public CategoryTraineeResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout puts this class's fields first (images, is_following, updated_at), then the
     * inherited fields from id through type. uid is not part of this layout. The private
     * constructor must read in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.images);
        dest.writeInt(this.is_following);
        dest.writeLong(this.updated_at);
        dest.writeLong(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        dest.writeString(this.signature);
        dest.writeString(this.verify);
        dest.writeInt(this.medal);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
    }

    private CategoryTraineeResult(Parcel in) {
        // A fresh list is created before reading because readList appends into an existing list
        // rather than returning one.
        this.images = new ArrayList<ImageResult>();
        in.readList(this.images, ImageResult.class.getClassLoader());
        this.is_following = in.readInt();
        this.updated_at = in.readLong();
        this.id = in.readLong();
        this.avatar = in.readString();
        this.username = in.readString();
        this.signature = in.readString();
        this.verify = in.readString();
        this.medal = in.readInt();
        this.desc = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<CategoryTraineeResult> CREATOR = new Parcelable.Creator<CategoryTraineeResult>() {
        @Override
        public CategoryTraineeResult createFromParcel(Parcel source) {
            return new CategoryTraineeResult(source);
        }

        @Override
        public CategoryTraineeResult[] newArray(int size) {
            return new CategoryTraineeResult[size];
        }
    };
}
