package com.solsator.fitzero.component.thirdparty.wechat;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's answer to the sign-in code exchange (sns/oauth2/access_token): the token to ask for the
 * user's profile with, and the user's open id.
 */
public class WeChatAuthData {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    @SerializedName("scope")
    public String scope;
    @SerializedName("unionid")
    public String unionId;
}
