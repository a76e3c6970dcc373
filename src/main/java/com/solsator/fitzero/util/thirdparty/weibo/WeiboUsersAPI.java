package com.solsator.fitzero.util.thirdparty.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo's user API: a user's public profile, asked with the signed-in token.
 */
public class WeiboUsersAPI {

    private static final String URL_USERS_SHOW = "https://api.weibo.com/2/users/show.json";

    private final Context mContext;
    private final String mAppKey;
    private final Oauth2AccessToken mAccessToken;

    public WeiboUsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mContext = context;
        mAppKey = appKey;
        mAccessToken = accessToken;
    }

    public void show(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(mAppKey);
        params.put("uid", String.valueOf(uid));
        params.put("access_token", mAccessToken == null ? "" : mAccessToken.getToken());
        new AsyncWeiboRunner(mContext).requestAsync(URL_USERS_SHOW, params, "GET", listener);
    }
}
