/*
 * Holds a sticker group: an id, name, title, state and its stickers, which can be sent through a
 * Parcel. writeToParcel and the private constructor use the same field order, and the sticker list
 * is written as one Parcel list entry.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 表情包
 */
public class StickerGroupResult implements Parcelable {

    public long id;
    public String name;
    public String title;
    public int state;
    public ArrayList<StickerResult> stickers;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeInt(this.state);
        // A null sticker list is written as an empty marker, so after reading it comes back as an
        // empty list and not as null.
        dest.writeList(this.stickers);
    }

    public StickerGroupResult() {
    }

    private StickerGroupResult(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.title = in.readString();
        this.state = in.readInt();
        this.stickers = new ArrayList<StickerResult>();
        // StickerResult's class loader lets each list element be rebuilt as its own type.
        in.readList(this.stickers, StickerResult.class.getClassLoader());
    }

    public static final Creator<StickerGroupResult> CREATOR = new Creator<StickerGroupResult>() {
        public StickerGroupResult createFromParcel(Parcel source) {
            return new StickerGroupResult(source);
        }

        public StickerGroupResult[] newArray(int size) {
            return new StickerGroupResult[size];
        }
    };
}
