package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's post under its obfuscated name (com.sina.weibo.sdk.api.b_2; the SDK is
 * not served here): a text, b image, c web page.
 */
public class b_2 {

    public TextObject a;
    public ImageObject b;
    public WebpageObject c;
}
