package com.solsator.thirdparty.auth;

/**
 * 授权登录的平台
 */
public enum AuthType {

    /**
     * ThirdPartyActivity passes these ordinals to RequestType.AUTH, so keep the order stable.
     */
    WECHAT("微信"),
    QQ("QQ"),
    WEIBO("微博");

    private final String desc;

    AuthType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
