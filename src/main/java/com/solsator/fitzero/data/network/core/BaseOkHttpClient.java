package com.solsator.fitzero.data.network.core;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseOkHttpClient {

    /**
     * Subclass must implement {@link #customize(OkHttpClient.Builder)} to set up own configuration.
     */
    public abstract OkHttpClient.Builder customize(OkHttpClient.Builder builder);

    /**
     * Every call builds a new OkHttpClient.
     */
    public OkHttpClient get() {
        // The builder comes from NBSOkHttp3Instrumentation rather than new OkHttpClient.Builder().
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        // Added first, so it is the outermost application interceptor; at Level.NONE it logs
        // nothing.
        builder.addInterceptor(new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.NONE)
        );
        // subclass can change whatever they want to set up custom configuration.
        builder = customize(builder);
        return builder.build();
    }

}
