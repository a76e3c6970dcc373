package com.solsator.fitzero.util.thirdparty.weibo;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.util.ExceptionUtils;

/**
 * A Weibo sign-in listener. The number says where the sign-in started (login, binding, sharing);
 * a failure is reported and tracked with it.
 */
public class WeiboAuthListenerImpl implements WeiboAuthListener {

    protected final int mFrom;

    public WeiboAuthListenerImpl(int from) {
        mFrom = from;
    }

    @Override
    public void onComplete(Bundle values) {
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ExceptionUtils.handleException(e, "weibo auth", mFrom);
        EventTracker.getInstance().trackEventWithId(null, "weibo_auth_fail", mFrom);
    }

    @Override
    public void onCancel() {
    }
}
