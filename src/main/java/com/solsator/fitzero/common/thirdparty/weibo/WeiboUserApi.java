package com.solsator.fitzero.common.thirdparty.weibo;

import android.content.Context;

import com.sina.weibo.sdk.a.b_2;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboUsersAPI;

/**
 * Weibo's user API as the middle screens name it (see WeiboUsersAPI).
 */
public class WeiboUserApi extends WeiboUsersAPI {

    public WeiboUserApi(Context context, String appKey, b_2 accessToken) {
        super(context, appKey, accessToken);
    }
}
