/*
 * Holds a cover image URL and a string flag, read by Gson. showProfileCover turns the flag into a
 * boolean.
 */
package com.solsator.fitzero.rebirth.model.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ProfileAvatarCover {

    /**
     * profile_cover_url :
     * profile_cover : 1
     */

    @SerializedName("profile_cover_url")
    private String mProfileCoverUrl;
    @SerializedName("profile_cover")
    private String mProfileCover;

    /**
     * TextUtils.equals is null-safe. Only the exact text "1" yields true, while null, "0" or " 1"
     * yield false.
     */
    public boolean showProfileCover() {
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
