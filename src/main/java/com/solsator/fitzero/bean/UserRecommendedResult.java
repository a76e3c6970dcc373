/*
 * Extends UserResult with image results and a checked selection flag, and can be sent through a
 * Parcel. writeToParcel writes this class's two fields first and then each inherited field it
 * sends, and the private constructor reads them back in that same order. Any field added to this
 * class, UserResult or BaseUserResult that must survive the Parcel has to be added at the same
 * position in both methods. Selection is stored as an int, where 1 means checked, so it fits the
 * Parcel's int writes. A new instance starts out checked.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.data.bean.model.ImageResult;

import java.util.ArrayList;

public class UserRecommendedResult extends UserResult implements Parcelable {

    public ArrayList<ImageResult> images;
    /**
     * The default is 1, so a newly created or deserialized-without-value recommendation counts as
     * selected.
     */
    public int checked = 1;

    /**
     * Only 1 counts as checked, so a value such as 2 reads as unchecked.
     */
    public boolean isChecked() {
        return checked == 1;
    }

    /**
     * Converts the boolean to 1 or 0 so isChecked and the Parcel int stay consistent.
     */
    public void setChecked(boolean checked) {
        this.checked = checked ? 1 : 0;
    }

    public UserRecommendedResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The images list is written first, so the reader must start with readList before any
        // scalar field.
        dest.writeList(this.images);
        dest.writeInt(this.checked);
        // From here on the fields come from the parent classes. Their order must match the reads
        // that start after checked in the constructor.
        dest.writeString(this.phone);
        dest.writeString(this.background_image);
        dest.writeInt(this.gender);
        dest.writeInt(this.activity_frequency);
        dest.writeInt(this.score);
        dest.writeLong(this.birthday);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.following_count);
        dest.writeInt(this.follower_count);
        dest.writeInt(this.is_following);
        dest.writeInt(this.is_follower);
        dest.writeString(this.weibo_id);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeString(this.source);
        dest.writeString(this.device_type);
        dest.writeInt(this.punch);
        dest.writeLong(this.punch_at);
        dest.writeInt(this.week_ranking);
        dest.writeInt(this.training_count);
        dest.writeInt(this.vefiry_click);
        dest.writeLong(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.username);
        dest.writeString(this.signature);
        dest.writeString(this.verify);
        dest.writeInt(this.medal);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
    }

    private UserRecommendedResult(Parcel in) {
        // A fresh list gives readList a target. A null images list written earlier comes back as
        // an empty list.
        this.images = new ArrayList<ImageResult>();
        in.readList(this.images, ImageResult.class.getClassLoader());
        this.checked = in.readInt();
        this.phone = in.readString();
        this.background_image = in.readString();
        this.gender = in.readInt();
        this.activity_frequency = in.readInt();
        this.score = in.readInt();
        this.birthday = in.readLong();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.following_count = in.readInt();
        this.follower_count = in.readInt();
        this.is_following = in.readInt();
        this.is_follower = in.readInt();
        this.weibo_id = in.readString();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.source = in.readString();
        this.device_type = in.readString();
        this.punch = in.readInt();
        this.punch_at = in.readLong();
        this.week_ranking = in.readInt();
        this.training_count = in.readInt();
        this.vefiry_click = in.readInt();
        // Id and the other basic profile fields are read last, matching their position at the end
        // of writeToParcel.
        this.id = in.readLong();
        this.avatar = in.readString();
        this.username = in.readString();
        this.signature = in.readString();
        this.verify = in.readString();
        this.medal = in.readInt();
        this.desc = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<UserRecommendedResult> CREATOR = new Creator<UserRecommendedResult>() {
        public UserRecommendedResult createFromParcel(Parcel source) {
            return new UserRecommendedResult(source);
        }

        public UserRecommendedResult[] newArray(int size) {
            return new UserRecommendedResult[size];
        }
    };
}
