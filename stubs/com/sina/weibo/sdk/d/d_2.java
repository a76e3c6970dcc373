package com.sina.weibo.sdk.d;

/**
 * Stand-in for the Weibo SDK's HTTP error under its obfuscated name (com.sina.weibo.sdk.d.d_2; the SDK
 * is not served here): an error answer of the Weibo service, with its status code.
 */
public class d_2 extends c_2 {

    private final int statusCode;

    public d_2(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    /** The HTTP status code. */
    public int a() {
        return statusCode;
    }
}
