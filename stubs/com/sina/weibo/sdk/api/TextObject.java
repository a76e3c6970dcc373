package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's (com.sina.weibo.sdk, not served here) text of a post. Callers set the
 * text under its public name (text) or its obfuscated one (n).
 */
public class TextObject {

    public String text;
    public String n;
}
