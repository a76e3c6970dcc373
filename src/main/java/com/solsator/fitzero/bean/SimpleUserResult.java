/*
 * Carries a short user record that can travel between Android components as a Parcelable, adding
 * an author id and a creation time to the fields inherited from BaseUserResult. Parcel writing and
 * the private Parcel constructor must keep the same field order, because Parcel values are read
 * back by position. Equality depends on which of the two identifiers is set, and
 * newLoggedInUserLike builds a record from the account's logged-in user with only author_id
 * filled.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsator.fitzero.global.AccountManager;

public class SimpleUserResult extends BaseUserResult implements Parcelable {
    public long author_id;
    public long created_at;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two records match only when both leave the same identifier at zero and agree on the other
     * one. For example, author_id 0 and id 5 on both sides gives true. Author_id 7 with id 0
     * against author_id 0 with id 7 gives false, because neither branch applies.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof SimpleUserResult) {
            SimpleUserResult user = (SimpleUserResult) o;
            if (user.author_id == 0 && this.author_id == 0) {
                return user.id == this.id;
            }

            if (user.id == 0 && this.id == 0) {
                return user.author_id == this.author_id;
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read in the same position in the Parcel constructor, so a
        // field added or moved in one place must change in the other too.
        dest.writeLong(this.author_id);
        dest.writeLong(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.verify);
        dest.writeString(this.signature);
        dest.writeLong(this.created_at);
        dest.writeInt(this.medal);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
    }

    public SimpleUserResult() {
    }

    private SimpleUserResult(Parcel in) {
        this.author_id = in.readLong();
        this.id = in.readLong();
        this.uid = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.verify = in.readString();
        this.signature = in.readString();
        this.created_at = in.readLong();
        this.medal = in.readInt();
        this.desc = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<SimpleUserResult> CREATOR = new Creator<SimpleUserResult>() {
        public SimpleUserResult createFromParcel(Parcel source) {
            return new SimpleUserResult(source);
        }

        public SimpleUserResult[] newArray(int size) {
            return new SimpleUserResult[size];
        }
    };

    /**
     * The logged-in user's id goes into author_id and id stays 0. Equality checks against other
     * records with id 0 therefore compare author ids.
     */
    public static SimpleUserResult newLoggedInUserLike() {
        UserResult loggedInUser = AccountManager.getLoggedInUser();
        SimpleUserResult simpleUserResult = new SimpleUserResult();
        simpleUserResult.author_id = loggedInUser.id;
        simpleUserResult.avatar = loggedInUser.avatar;
        simpleUserResult.username = loggedInUser.username;
        simpleUserResult.verify = loggedInUser.verify;
        simpleUserResult.medal = loggedInUser.medal;
        return simpleUserResult;
    }
}
