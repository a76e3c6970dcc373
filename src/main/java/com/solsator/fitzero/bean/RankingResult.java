/*
 * Holds a ranking page: the current user's entry in me and the list of ranked users, both carried
 * through Parcel.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.data.bean.model.RankingMeResult;

import java.util.ArrayList;

public class RankingResult implements Parcelable {

    public RankingMeResult me;
    public ArrayList<RankingUserResult> users;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.me, 0);
        // writeList stores each element along with its class, so readList needs
        // RankingUserResult's class loader to rebuild them.
        dest.writeList(this.users);
    }

    public RankingResult() {
    }

    private RankingResult(Parcel in) {
        this.me = in.readParcelable(RankingMeResult.class.getClassLoader());
        // readList fills an existing list rather than returning one, so an empty list is created
        // first.
        this.users = new ArrayList<>();
        in.readList(this.users, RankingUserResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<RankingResult> CREATOR = new Parcelable.Creator<RankingResult>() {
        @Override
        public RankingResult createFromParcel(Parcel source) {
            return new RankingResult(source);
        }

        @Override
        public RankingResult[] newArray(int size) {
            return new RankingResult[size];
        }
    };
}
