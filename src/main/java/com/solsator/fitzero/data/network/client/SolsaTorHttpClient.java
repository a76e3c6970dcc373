/*
 * Extends the cached client with signing, user-agent and cookie interceptors.
 */
package com.solsator.fitzero.data.network.client;

import com.solsator.fitzero.data.network.interceptor.CookieInterceptor;
import com.solsator.fitzero.data.network.interceptor.SignInterceptor;
import com.solsator.fitzero.data.network.interceptor.UserAgentInterceptor;

import okhttp3.OkHttpClient;

public class SolsaTorHttpClient extends CacheHttpClient {

    @Override
    public OkHttpClient.Builder customize(OkHttpClient.Builder builder) {
        // Calling super first puts the cache interceptor ahead of these three, since OkHttp runs
        // application interceptors in the order added.
        builder = super.customize(builder);
        builder.addInterceptor(new SignInterceptor());
        builder.addInterceptor(new UserAgentInterceptor());
        builder.addInterceptor(new CookieInterceptor());
        return builder;
    }

}
