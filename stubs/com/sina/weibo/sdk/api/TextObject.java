package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) text of a post.
 */
public class TextObject {

    public String text;
}
