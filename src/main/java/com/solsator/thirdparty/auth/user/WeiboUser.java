/*
 * Holds a Weibo user profile response mapped by Gson and exposes it through the User interface.
 * parse maps the JSON string onto the fields and, when that succeeds, stores the token string from
 * the Oauth2AccessToken that was used for the request. The getters pick the common values out of
 * the many profile fields: id for the user id, screen_name for the nickname, the larger avatar
 * when one is present, and a gender code mapped to MALE or FEMALE. getDescription is the only
 * accessor beyond the User interface.
 */
package com.solsator.thirdparty.auth.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.thirdparty.util.Utils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboUser implements User {

    @SerializedName("id")
    private String id;
    @SerializedName("idstr")
    private String idstr;
    @SerializedName("screen_name")
    private String screen_name;
    @SerializedName("name")
    private String name;
    @SerializedName("province")
    private int province;
    @SerializedName("city")
    private int city;
    @SerializedName("location")
    private String location;
    @SerializedName("description")
    private String description;
    @SerializedName("url")
    private String url;
    @SerializedName("profile_image_url")
    private String profile_image_url;
    @SerializedName("profile_url")
    private String profile_url;
    @SerializedName("domain")
    private String domain;
    @SerializedName("weihao")
    private String weihao;
    @SerializedName("gender")
    private String gender;
    @SerializedName("followers_count")
    private int followers_count;
    @SerializedName("friends_count")
    private int friends_count;
    @SerializedName("statuses_count")
    private int statuses_count;
    @SerializedName("favourites_count")
    private int favourites_count;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("following")
    private boolean following;
    @SerializedName("allow_all_act_msg")
    private boolean allow_all_act_msg;
    @SerializedName("geo_enabled")
    private boolean geo_enabled;
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("verified_type")
    private int verified_type;
    @SerializedName("remark")
    private String remark;
    @SerializedName("allow_all_comment")
    private boolean allow_all_comment;
    @SerializedName("avatar_large")
    private String avatar_large;
    @SerializedName("avatar_hd")
    private String avatar_hd;
    @SerializedName("verified_reason")
    private String verified_reason;
    @SerializedName("follow_me")
    private boolean follow_me;
    @SerializedName("online_status")
    private int online_status;
    @SerializedName("bi_followers_count")
    private int bi_followers_count;
    @SerializedName("lang")
    private String lang;
    @SerializedName("star")
    private String star;
    @SerializedName("mbtype")
    private String mbtype;
    @SerializedName("mbrank")
    private String mbrank;
    @SerializedName("block_word")
    private String block_word;
    /**
     * Although this field has a JSON key, parse replaces its value whenever a user is built, so a
     * parsed user always holds the token from the request.
     */
    @SerializedName("accessToken")
    private String accessToken;

    /**
     * Convert JSON String to {@code WeiboUser} Object.
     *
     * @param accessToken 授权的 Oauth2AccessToken
     * @param jsonString  获取用户信息的 JSON String
     * @return {@link WeiboUser}
     */
    public static WeiboUser parse(Oauth2AccessToken accessToken, String jsonString) {
        WeiboUser user = Utils.fromJson(jsonString, WeiboUser.class);
        // A null result from Utils.fromJson is returned as it is, and WeiboAuth treats that as a
        // failure.
        if (user != null) {
            user.accessToken = accessToken.getToken();
        }
        return user;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getUserId() {
        // The user id comes from the id field, not from idstr.
        return id;
    }

    @Override
    public String getNickname() {
        return screen_name;
    }

    @Override
    public String getAvatar() {
        // Example: an avatar_large of null or "" falls back to profile_image_url; otherwise
        // avatar_large is returned.
        return !TextUtils.isEmpty(avatar_large) ? avatar_large : profile_image_url;
    }

    @Override
    public String getGender() {
        // Only "m" gives MALE; "f", any other string or a missing key gives FEMALE.
        return "m".equals(gender) ? MALE : FEMALE;    // m 为男性
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // The access token is left out of this text.
        return "WeiboUser{" +
                "id='" + id + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", avatar_large='" + avatar_large + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
