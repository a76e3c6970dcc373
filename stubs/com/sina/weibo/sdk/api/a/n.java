package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share request under its obfuscated name (com.sina.weibo.sdk.api.a.n;
 * the SDK is not served here): a is the caller's tag, c the post.
 */
public class n {

    public String a;
    public WeiboMultiMessage c;
}
