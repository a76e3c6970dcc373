package com.solsator.thirdparty.util.wechat;

import com.google.gson.annotations.SerializedName;

/**
 * The access token of a WeChat sign-in, as the token request answers it in JSON.
 */
public class WeChatAccessToken {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
