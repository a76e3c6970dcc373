/*
 * Describes one splash-screen advertisement, with its image, link, timing values and related ids,
 * and passes it between components as a Parcelable. writeToParcel puts the thirteen fields into
 * the Parcel in declaration order and the private constructor reads them back in that same order,
 * so a new field has to be added at the same position in both.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开屏广告
 */
public class SplashResult implements Parcelable {
    public long id;
    public long duration;
    public long sd;
    public int click;
    public String image;
    public int type;
    public String channel;
    public String url;
    public long ed;
    public String param;
    public String uid;
    public String feed_uid;
    public boolean imageDownloaded;//表示开屏广告图片是否已经下载

    public SplashResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.duration);
        dest.writeLong(this.sd);
        dest.writeInt(this.click);
        dest.writeString(this.image);
        dest.writeInt(this.type);
        dest.writeString(this.channel);
        dest.writeString(this.url);
        dest.writeLong(this.ed);
        dest.writeString(this.param);
        dest.writeString(this.uid);
        dest.writeString(this.feed_uid);
        // The flag is sent as a byte, 1 for true and 0 for false; the constructor maps any nonzero
        // byte back to true.
        dest.writeByte(imageDownloaded ? (byte) 1 : (byte) 0);
    }

    private SplashResult(Parcel in) {
        this.id = in.readLong();
        this.duration = in.readLong();
        this.sd = in.readLong();
        this.click = in.readInt();
        this.image = in.readString();
        this.type = in.readInt();
        this.channel = in.readString();
        this.url = in.readString();
        this.ed = in.readLong();
        this.param = in.readString();
        this.uid = in.readString();
        this.feed_uid = in.readString();
        this.imageDownloaded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SplashResult> CREATOR = new Parcelable.Creator<SplashResult>() {
        public SplashResult createFromParcel(Parcel source) {
            return new SplashResult(source);
        }

        public SplashResult[] newArray(int size) {
            return new SplashResult[size];
        }
    };
}
