/*
 * Holds a WeChat user-info response mapped by Gson and exposes it through the User interface.
 * parse maps the JSON string onto the fields by their SerializedName keys. It then copies in the
 * token string from the WeChatAccessToken, because accessToken has no mapped key of its own. The
 * getters return the stored fields as they are, with no fallback and no mapping.
 */
package com.solsator.thirdparty.auth.user;

import com.google.gson.annotations.SerializedName;
import com.solsator.thirdparty.util.Utils;
import com.solsator.thirdparty.util.wechat.WeChatAccessToken;

import java.util.List;

public class WeChatUser implements User {

    @SerializedName("openid")
    private String openId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sex")
    private String sex;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("headimgurl")
    private String avatar;
    @SerializedName("privilege")
    private List<String> privilege;
    @SerializedName("unionid")
    private String unionid;

    private String accessToken;

    /**
     * Convert JSON String to {@code WeChatUser} Object.
     *
     * @param accessToken 授权的 {@link com.solsator.thirdparty.util.wechat.WeChatAccessToken}
     * @param jsonString  获取用户信息的 JSON 字符串
     * @return {@link WeChatUser}
     */
    public static WeChatUser parse(WeChatAccessToken accessToken, String jsonString) {
        WeChatUser user = Utils.fromJson(jsonString, WeChatUser.class);

        // When Utils.fromJson yields null, parse returns null without reading the token, so
        // callers must check the result.
        if (user != null) {
            user.accessToken = accessToken.getAccessToken();
        }
        return user;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getUserId() {
        return openId;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getGender() {
        // The sex value is returned as received and is not translated to MALE or FEMALE the way
        // the other User types translate their gender fields.
        return sex;
    }

    @Override
    public String toString() {
        return "WeChatUser{" +
                "openId='" + openId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
