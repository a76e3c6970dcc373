/*
 * Holds a list of Weibo users with a total count and a next-page cursor, read by Gson from the
 * users, total_number and next_cursor keys, and passed between Android components as a Parcelable.
 * The Parcel form carries only the user list and the total, written and read in that order, so
 * next_cursor does not survive a round trip.
 */
package com.solsator.fitzero.data.bean.weibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Bilateral implements Parcelable {

    private static final String FIELD_USERS = "users";
    private static final String FIELD_TOTAL_NUMBER = "total_number";
    private static final String FIELD_NEXT_CURSOR = "next_cursor";

    @SerializedName(FIELD_USERS)
    private List<User> mUsers;
    @SerializedName(FIELD_TOTAL_NUMBER)
    private int mTotalNumber;
    @SerializedName(FIELD_NEXT_CURSOR)
    private int mNextCursor;

    public Bilateral() {
    }

    /**
     * Must read in the same order writeToParcel writes; a fresh list is needed because
     * readTypedList fills the list it is given.
     */
    public Bilateral(Parcel in) {
        mUsers = new ArrayList<>();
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
        mTotalNumber = totalNumber;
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

    public static final Creator<Bilateral> CREATOR = new Creator<Bilateral>() {
        @Override
        public Bilateral createFromParcel(Parcel in) {
            return new Bilateral(in);
        }

        @Override
        public Bilateral[] newArray(int size) {
            return new Bilateral[size];
        }
    };

    @Override
    public String toString() {
        return "users = " + mUsers + ", totalNumber = " + mTotalNumber;
    }

}
