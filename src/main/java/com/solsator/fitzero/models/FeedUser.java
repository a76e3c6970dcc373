/*
 * Holds a user profile shown in feed lists: public id, name, avatar, signature and verify fields,
 * a private created_at, and Gson-mapped follow flags, follower count and city. The fields are
 * public, so the setters are optional; getMedalType turns verify into -1 or 0.
 */
package com.solsator.fitzero.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

public class FeedUser extends FeedModel {
    public String uid;
    public String username;
    public String avatar;
    private long created_at;
    public String signature;
    public String verify;
    /*
     * The follow state and city of the newer feed screens (FeedUserWrapper).
     */
    @SerializedName("add_following")
    public int addFollowing;
    /**
     * Integer flags as they arrive in the JSON; nothing in this class turns them into booleans.
     */
    @SerializedName("is_following")
    public int isFollowing;
    @SerializedName("is_follower")
    public int isFollower;
    @SerializedName("follower_count")
    public int followerCount;
    @SerializedName("city")
    public String city;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getMedalType() {
        return getMedalType(verify);
    }

    // -1 for verified users, 0 otherwise
    public static int getMedalType(String verify) {
        // TextUtils.isEmpty makes null and empty text both count as unverified.
        return !TextUtils.isEmpty(verify) ? -1 : 0;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the same value as getUsername under a second name.
     */
    public String getUserName() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getSignature() {
        return signature;
    }

    public String getVerify() {
        return verify;
    }

    public String getUid() {
        return uid;
    }


}
