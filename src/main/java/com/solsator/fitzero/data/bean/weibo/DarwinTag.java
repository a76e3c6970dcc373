/*
 * Empty Parcelable used for the elements of a Status darwin_tags list; it holds no fields, so
 * parceling moves no data and Gson drops any JSON content of a tag.
 */
package com.solsator.fitzero.data.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

public class DarwinTag implements Parcelable{

    public DarwinTag() {
    }

    public DarwinTag(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<DarwinTag> CREATOR = new Creator<DarwinTag>() {
        @Override
        public DarwinTag createFromParcel(Parcel in) {
            return new DarwinTag(in);
        }

        @Override
        public DarwinTag[] newArray(int size) {
            return new DarwinTag[size];
        }
    };

}
