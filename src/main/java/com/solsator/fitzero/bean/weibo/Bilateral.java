/*
 * Model for a list of users and a total count, filled from JSON through the SerializedName keys or
 * rebuilt from a Parcel; writeToParcel and the Parcel constructor handle the users list first and
 * the count second, and must keep that same order.
 */
package com.solsator.fitzero.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Bilateral implements Parcelable {

    private static final String FIELD_USERS = "users";
    private static final String FIELD_TOTAL_NUMBER = "total_number";

    @SerializedName(FIELD_USERS) private List<User> mUsers;
    @SerializedName(FIELD_TOTAL_NUMBER) private int mTotalNumber;


    /**
     * No-arg constructor for Gson and manual setup; mUsers stays null until set.
     */
    public Bilateral(){

    }

    public Bilateral(Parcel in){
        // A fresh list is created and filled, so mUsers is non-null after unparceling.
        mUsers = new ArrayList<User>();
        in.readTypedList(mUsers, User.CREATOR);
        mTotalNumber = in.readInt();
    }

    public List<User> getUsers() {
        return mUsers;
    }

    public void setUsers(List<User> users) {
        mUsers = users;
    }

    public int getTotalNumber() {
        return mTotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.mTotalNumber = totalNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mUsers);
        dest.writeInt(mTotalNumber);
    }

    @Override
    public String toString(){
        return new StringBuilder().append("users = ").append(mUsers).append(", totalNumber = ").append(mTotalNumber).toString();
    }

    /**
     * Required by Parcelable to rebuild instances; delegates to the Parcel constructor.
     */
    public static final Creator<Bilateral> CREATOR = new Creator<Bilateral>() {
        @Override
        public Bilateral createFromParcel(Parcel source) {
            return new Bilateral(source);
        }

        @Override
        public Bilateral[] newArray(int size) {
            return new Bilateral[size];
        }
    };
}
