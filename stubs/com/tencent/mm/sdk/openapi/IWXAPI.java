package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's (com.tencent.mm.sdk, not served here) link to the WeChat app.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    /** Hands a request to WeChat; false when it was not sent. */
    boolean sendReq(BaseReq req);

    /** Reads what WeChat sent with an intent into the handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    void detach();
}
