package com.solsator.fitzero.data.retrofit.base;

import com.solsator.fitzero.data.network.client.SolsaTorHttpClient;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client of the Retrofit builders: the app's own client, with its cache, signing,
 * user-agent and cookie interceptors.
 */
public final class OkHttpFactory {

    private OkHttpFactory() {
    }

    public static OkHttpClient create() {
        return new SolsaTorHttpClient().get();
    }
}
