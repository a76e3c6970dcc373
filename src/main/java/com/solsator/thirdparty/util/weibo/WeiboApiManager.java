/*
 * Calls two Weibo open API endpoints, users/show and friendships/friends, through the SDK's
 * AsyncWeiboRunner. Results and errors go to the caller's RequestListener. The getFriends overload
 * without a token checks the stored token first. When that token is missing or expired, it runs
 * ThirdPartyManager.authorize and rereads the token after success.
 */
package com.solsator.thirdparty.util.weibo;

import android.content.Context;

import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.AuthCallback;
import com.solsator.thirdparty.auth.AuthType;
import com.solsator.thirdparty.auth.user.User;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo api manager.
 */
public class WeiboApiManager {

    /**
     * %s takes the endpoint path, such as users/show.json, after the API version segment.
     */
    private static final String BASE_URL = "https://api.weibo.com/2/%s";

    /*
     * Get user
     */
    private static final String GET_USER_URL = String.format(BASE_URL, "users/show.json");

    /**
     * The token supplies both the uid and access_token query values, so accessToken must be
     * non-null.
     */
    public static void getUser(Context context, Oauth2AccessToken accessToken, RequestListener listener) {
        WeiboParameters requestParams = new WeiboParameters("YOUR_WEIBO_APP_KEY");
        requestParams.put("uid", accessToken.getUid());
        requestParams.put("access_token", accessToken.getToken());
        new AsyncWeiboRunner(context).requestAsync(GET_USER_URL, requestParams, "GET", listener);
    }

    /*
     * Get friends
     */
    private static final String GET_FRIENDS_URL = String.format(BASE_URL, "friendships/friends.json");

    public static void getFriends(final Context context, final RequestListener listener) {
        final Oauth2AccessToken accessToken = WeiboAccessTokenKeeper.readAccessToken(context);
        // A token that exists but fails isSessionValid is treated like no token and leads to
        // authorization.
        if (accessToken != null && accessToken.isSessionValid()) {
            getFriends(context, WeiboAccessTokenKeeper.readAccessToken(context), listener);
        } else {
            ThirdPartyManager.authorize(context, AuthType.WEIBO, new AuthCallback() {
                @Override
                public void onSuccess(User user) {
                    // Reads the token again from WeiboAccessTokenKeeper and passes it to the
                    // three-argument getFriends.
                    getFriends(context, WeiboAccessTokenKeeper.readAccessToken(context), listener);
                }

                @Override
                public void onFailure() {
                    // An authorization failure reaches the same listener as request errors,
                    // wrapped in a WeiboException.
                    listener.onWeiboException(new WeiboException("Weibo authorize failed."));
                }
            });
        }
    }

    public static void getFriends(Context context, Oauth2AccessToken accessToken, RequestListener listener) {
        WeiboParameters requestParams = new WeiboParameters("YOUR_WEIBO_APP_KEY");
        // Requests this uid's friends with count 5.
        requestParams.put("count", 5);
        requestParams.put("uid", accessToken.getUid());
        requestParams.put("access_token", accessToken.getToken());
        new AsyncWeiboRunner(context).requestAsync(GET_FRIENDS_URL, requestParams, "GET", listener);
    }

}
