/*
 * Holds a visibility type and a list id; Gson maps them from the keys type and list_id, and
 * parceling writes and reads type first, then list id, so the two methods must stay in step.
 */
package com.solsator.fitzero.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 微博可见性及指定可见分组信息
 */
public class Visible implements Parcelable {

    private static final String FIELD_TYPE = "type";
    private static final String FIELD_LIST_ID = "list_id";
    
    @SerializedName(FIELD_TYPE) private int mType;
    @SerializedName(FIELD_LIST_ID) private int mListId;


    public Visible(){
        
    }
    
    /**
     * Reads in writeToParcel's order; swapping the two reads would silently exchange the values,
     * since both are ints.
     */
    public Visible (Parcel in){
        mType = in.readInt();
        mListId = in.readInt();
    }
    
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getListId() {
        return mListId;
    }

    public void setListId(int listId) {
        mListId = listId;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mListId);
    }
    
    @Override
    public String toString(){
        return new StringBuilder().append("type = ").append(mType).append(", listId = ").append(mListId).toString();
    }

    /**
     * Parcelable lookup used to rebuild a Visible; newArray gives a null-filled array of the given
     * size.
     */
    public static final Parcelable.Creator<Visible> CREATOR = new Creator<Visible>() {
        @Override
        public Visible createFromParcel(Parcel source) {
            return new Visible(source);
        }

        @Override
        public Visible[] newArray(int size) {
            return new Visible[size];
        }
    };
}
