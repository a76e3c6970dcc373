package com.solsator.thirdparty.auth.user;

/**
 * Common profile view over QQ, WeChat and Weibo users. Gender uses the strings "1" and "0", not
 * numbers or booleans.
 */
public interface User {

    /**
     * 男 {@link com.solsator.thirdparty.auth.user}
     */
    String MALE = "1";

    /**
     * 女 {@link com.solsator.thirdparty.auth.user}
     */
    String FEMALE = "0";

    /**
     * 获取授权的 Access Token
     *
     * @return String
     */
    String getAccessToken();

    /**
     * 获取第三方平台的用户 id
     *
     * @return String
     */
    String getUserId();

    /**
     * 获取昵称
     *
     * @return String
     */
    String getNickname();

    /**
     * 获取头像
     *
     * @return String
     */
    String getAvatar();

    /**
     * 获取性别
     *
     * @return 1 (Male - 男) or 0 (Female - 女)
     */
    String getGender();
}
