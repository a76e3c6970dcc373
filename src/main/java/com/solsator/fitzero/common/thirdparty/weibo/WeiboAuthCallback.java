package com.solsator.fitzero.common.thirdparty.weibo;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.f.c_2;
import com.solsator.fitzero.util.thirdparty.weibo.WeiboAuthListenerImpl;

/**
 * A Weibo sign-in listener whose screen hears every failure in one form, the SDK's c_2, whichever
 * form the SDK reports it in; the failure is also reported and tracked with the number that says
 * where the sign-in started.
 */
public abstract class WeiboAuthCallback extends WeiboAuthListenerImpl {

    public WeiboAuthCallback(int from) {
        super(from);
    }

    public abstract void onWeiboException(c_2 e);

    @Override
    public void onWeiboException(WeiboException e) {
        super.onWeiboException(e);
        onWeiboException(new c_2(e.getMessage()));
    }

    @Override
    public void a(com.sina.weibo.sdk.d.c_2 e) {
        if (e instanceof c_2) {
            onWeiboException((c_2) e);
        } else {
            super.a(e);
        }
    }
}
