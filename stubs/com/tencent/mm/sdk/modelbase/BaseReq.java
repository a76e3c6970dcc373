package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's (com.tencent.mm.sdk, not served here) base request sent to WeChat.
 */
public abstract class BaseReq {

    /** The caller's tag for this request. */
    public String transaction;

    /** The kind of request. */
    public abstract int getType();
}
