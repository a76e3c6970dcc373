package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's (com.tencent.tauth, not served here) result listener.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
