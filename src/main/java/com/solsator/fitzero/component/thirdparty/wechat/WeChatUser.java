package com.solsator.fitzero.component.thirdparty.wechat;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat user's profile, as WeChat's sns/userinfo answers it.
 */
public class WeChatUser {

    @SerializedName("openid")
    public String openId;
    @SerializedName("unionid")
    public String unionId;
    @SerializedName("nickname")
    public String nickname;
    /** 1 male, 2 female, 0 not given. */
    @SerializedName("sex")
    public int sex;
    @SerializedName("headimgurl")
    public String avatar;
}
