/*
 * Maps one blacklist entry from JSON. All four fields are strings with getters only, so an entry
 * stays as parsed, and any key absent from the JSON reads as null.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user on the blacklist; uniqid is the user's uid.
 */
public class BlacklistUserData {

    @SerializedName("uniqid")
    private String uniqid;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("verify")
    private String verify;

    public String getUniqid() {
        return uniqid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVerify() {
        return verify;
    }
}
