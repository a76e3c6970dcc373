/*
 * Holds profile cover settings read from JSON: a switch string and an image URL.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileAvatarCover implements Serializable {

    @SerializedName("profile_cover")
    private String mProfileCover; // 1 : open   0 : close

    @SerializedName("profile_cover_url")
    private String mProfileCoverUrl;

    public boolean showProfileCover() {
        // TextUtils.equals accepts null, so a missing switch reads as off; only the exact string
        // "1" turns the cover on, so values such as "true" or " 1" leave it off.
        return TextUtils.equals("1", mProfileCover);
    }

    public String getProfileCoverUrl() {
        return mProfileCoverUrl;
    }

    @Override
    public String toString() {
        return "ProfileAvatarCover{" +
                "mProfileCover='" + mProfileCover + '\'' +
                ", mProfileCoverUrl='" + mProfileCoverUrl + '\'' +
                '}';
    }
}
