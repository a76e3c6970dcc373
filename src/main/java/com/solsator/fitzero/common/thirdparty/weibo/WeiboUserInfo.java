package com.solsator.fitzero.common.thirdparty.weibo;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;

/**
 * A Weibo user's public profile, as Weibo's users/show answers it.
 */
public class WeiboUserInfo {

    @SerializedName("idstr")
    public String id;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("name")
    public String nickName;
    @SerializedName("profile_image_url")
    public String avatarUrl;
    /** "m", "f", or "n" when not given. */
    @SerializedName("gender")
    public String gender;

    /** Null when the response is empty or not a profile. */
    public static WeiboUserInfo parse(String response) {
        return GsonUtils.fromJson(response, WeiboUserInfo.class);
    }
}
