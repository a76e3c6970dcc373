/*
 * Holds the app ids, keys, Weibo OAuth callback and scope, and HTTP method names read by the SDK
 * factory and request code; the private constructor blocks instantiation.
 */
package com.solsator.thirdparty;

public final class Constants {

    private Constants() {

    }

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";
    public static final String WEIBO_CALLBACK = "https://api.weibo.com/oauth2/default.html";
    /**
     * Comma-separated Weibo permission names requested at authorization; ThirdPartyApiFactory
     * passes it with the callback into AuthInfo.
     */
    public static final String WEIBO_SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    public static final String GET = "GET";
    public static final String POST = "POST";

}
