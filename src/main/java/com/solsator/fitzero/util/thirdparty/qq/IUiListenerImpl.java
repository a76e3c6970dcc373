package com.solsator.fitzero.util.thirdparty.qq;

import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.util.ExceptionUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * A QQ listener. The number says where the call started (login, user info, share); an error is
 * reported and tracked with it.
 */
public class IUiListenerImpl implements IUiListener {

    protected final int mFrom;

    public IUiListenerImpl(int from) {
        mFrom = from;
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
        ExceptionUtils.handleException(new RuntimeException(error.errorCode + " " + error.errorMessage), "qq", mFrom);
        EventTracker.getInstance().trackEventWithId(null, "qq_fail", mFrom);
    }

    @Override
    public void onCancel() {
    }
}
