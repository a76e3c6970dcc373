/*
 * Describes a banner item, adding a type, info text, market and name to the id and image inherited
 * from ImageResult. The TYPE_ constants list the values that type is compared against.
 * writeToParcel and the private Parcel constructor copy the own fields first and the inherited id
 * and image last, in matching order.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.data.bean.model.ImageResult;

public class PlazaBannerResult extends ImageResult implements Parcelable {

    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_WEB = 3;
    public static final int TYPE_PROMOTION = 4; //线下活动
    public static final int TYPE_STORY = 5;

    public int type;
    /**
     * Read together with type; the note marks it as a URL.
     */
    public String info; //url
    public String market;
    public String name;

    public PlazaBannerResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.info);
        dest.writeString(this.market);
        dest.writeString(this.name);
        // Inherited fields go last, and the constructor reads them at the same point.
        dest.writeLong(this.id);
        dest.writeString(this.image);
    }

    private PlazaBannerResult(Parcel in) {
        this.type = in.readInt();
        this.info = in.readString();
        this.market = in.readString();
        this.name = in.readString();
        this.id = in.readLong();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<PlazaBannerResult> CREATOR = new Parcelable.Creator<PlazaBannerResult>() {
        @Override
        public PlazaBannerResult createFromParcel(Parcel source) {
            return new PlazaBannerResult(source);
        }

        @Override
        public PlazaBannerResult[] newArray(int size) {
            return new PlazaBannerResult[size];
        }
    };
}
