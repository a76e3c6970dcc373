/*
 * Holds two integer settings that Gson reads from the type and list_id JSON keys, and lets them
 * travel inside an Android Parcel. writeToParcel writes mType and then mListId, and the Parcel
 * constructor reads them back in that same order, so the two must stay in step.
 */
package com.solsator.fitzero.data.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Visible implements Parcelable {

    private static final String FIELD_TYPE = "type";
    private static final String FIELD_LIST_ID = "list_id";

    /**
     * A key missing from the JSON leaves its field at 0, because Gson starts from the no-argument
     * constructor.
     */
    @SerializedName(FIELD_TYPE)
    private int mType;
    @SerializedName(FIELD_LIST_ID)
    private int mListId;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getListId() {
        return mListId;
    }

    public void setListId(int listId) {
        this.mListId = listId;
    }

    public Visible() {
    }

    public Visible(Parcel in) {
        this.mType = in.readInt();
        this.mListId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mType);
        dest.writeInt(this.mListId);
    }

    /**
     * Android uses this field to rebuild Visible objects from a Parcel. newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<Visible> CREATOR = new Parcelable.Creator<Visible>() {
        public Visible createFromParcel(Parcel source) {
            return new Visible(source);
        }

        public Visible[] newArray(int size) {
            return new Visible[size];
        }
    };

    @Override
    public String toString() {
        return "type = " + mType + ", listId = " + mListId;
    }
}
