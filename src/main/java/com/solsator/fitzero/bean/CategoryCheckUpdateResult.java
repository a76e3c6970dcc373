/*
 * Parcelable holder for a category's last action time, as a UNIX timestamp, and whether newer
 * content exists. Both values are written to and read from a Parcel in a fixed order.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryCheckUpdateResult implements Parcelable {

    public long timestamp;	// 当前用户在该分类下的最后一次动作的UNIX时间戳
    public boolean has_new;		// 在时间戳之后是否有更新的内容

    public static final String CATEGORY_CHECK_TIMESTAMP = "category_check_timestamp";
    public static final String CATEGORY_CHECK_HAS_NEW = "category_check_has_new";

    public CategoryCheckUpdateResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        // The boolean is stored as byte 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(has_new ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in the same order that writeToParcel writes, long then byte. Otherwise the values
     * shift.
     */
    private CategoryCheckUpdateResult(Parcel in) {
        this.timestamp = in.readLong();
        this.has_new = in.readByte() != 0;
    }

    public static final Creator<CategoryCheckUpdateResult> CREATOR = new Creator<CategoryCheckUpdateResult>() {
        public CategoryCheckUpdateResult createFromParcel(Parcel source) {
            return new CategoryCheckUpdateResult(source);
        }

        public CategoryCheckUpdateResult[] newArray(int size) {
            return new CategoryCheckUpdateResult[size];
        }
    };
}
