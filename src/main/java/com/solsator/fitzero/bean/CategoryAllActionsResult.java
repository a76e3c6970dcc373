/*
 * Holds the media addresses for one action: an icon, a short preview video and the full video. The
 * object travels as a Parcelable.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryAllActionsResult implements Parcelable {
    public String icon;
    public String preview_video;
    public String video;

    public CategoryAllActionsResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes icon, preview_video, video. The private constructor reads the same three in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.preview_video);
        dest.writeString(this.video);
    }

    private CategoryAllActionsResult(Parcel in) {
        this.icon = in.readString();
        this.preview_video = in.readString();
        this.video = in.readString();
    }

    public static final Parcelable.Creator<CategoryAllActionsResult> CREATOR = new Parcelable.Creator<CategoryAllActionsResult>() {
        @Override
        public CategoryAllActionsResult createFromParcel(Parcel source) {
            return new CategoryAllActionsResult(source);
        }

        @Override
        public CategoryAllActionsResult[] newArray(int size) {
            return new CategoryAllActionsResult[size];
        }
    };
}
