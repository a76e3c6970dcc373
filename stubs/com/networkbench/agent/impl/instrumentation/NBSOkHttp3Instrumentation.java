package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Tingyun's (com.networkbench) OkHttp 3 hook, which is not served here: it returns a
 * plain OkHttpClient.Builder.
 */
public class NBSOkHttp3Instrumentation {

    private NBSOkHttp3Instrumentation() {
    }

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
