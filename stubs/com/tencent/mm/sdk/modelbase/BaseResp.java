package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's (com.tencent.mm.sdk, not served here) base response from WeChat.
 */
public abstract class BaseResp {

    /** Result codes of a response. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
    }

    public int errCode;
}
