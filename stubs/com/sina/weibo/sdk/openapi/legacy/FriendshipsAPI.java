package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) friendships API. The Weibo
 * service can't be had here, so each request reports an error to its listener.
 */
public class FriendshipsAPI {

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    /** The mutual followers of a user, one page of count entries. */
    public void bilateral(long uid, int count, int page, RequestListener listener) {
        listener.onWeiboException(new WeiboException("The Weibo service can't be reached"));
    }
}
