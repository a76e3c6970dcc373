package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo SDK's share handler under its obfuscated name (com.sina.weibo.sdk.api.a.f;
 * the SDK is not served here).
 */
public interface f {

    /**
     * Receives the result of a share. Callers take it under either name of the response, so both
     * forms are here, and a response given as c_2 reaches an implementation that takes c.
     */
    interface b_2 {

        default void onResponse(c response) {
        }

        default void onResponse(c_2 response) {
            onResponse((c) response);
        }
    }
}
