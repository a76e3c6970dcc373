/*
 * Carries one thumbnail URL that Gson reads from JSON and that moves between Android components as
 * a Parcelable.
 */
package com.solsator.fitzero.data.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a status, as its thumbnail url.
 */
public class PicUrl implements Parcelable {

    @SerializedName("thumbnail_pic")
    private String mThumbnailPic;

    public PicUrl() {
    }

    /**
     * Reads back the single string that writeToParcel wrote. Any field added later must be written
     * and read in the same order in both methods.
     */
    public PicUrl(Parcel in) {
        mThumbnailPic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mThumbnailPic);
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds PicUrl objects and arrays
     * from a Parcel.
     */
    public static final Creator<PicUrl> CREATOR = new Creator<PicUrl>() {
        @Override
        public PicUrl createFromParcel(Parcel in) {
            return new PicUrl(in);
        }

        @Override
        public PicUrl[] newArray(int size) {
            return new PicUrl[size];
        }
    };
}
