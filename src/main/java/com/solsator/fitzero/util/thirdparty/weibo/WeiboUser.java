package com.solsator.fitzero.util.thirdparty.weibo;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;

/**
 * A Weibo user's public profile as Weibo's users/show answers it, under the field names of the
 * answer.
 */
public class WeiboUser {

    @SerializedName("idstr")
    public String id;
    public String name;
    public String screen_name;
    public String profile_image_url;
    /** "m", "f", or "n" when not given. */
    public String gender;

    /** Null when the response is empty or not a profile. */
    public static WeiboUser parse(String response) {
        return GsonUtils.fromJson(response, WeiboUser.class);
    }
}
