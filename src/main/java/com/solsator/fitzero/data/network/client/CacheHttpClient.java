/*
 * Adds the shared network cache from GlobalConfig and a CacheControlInterceptor to the OkHttp
 * builder that BaseOkHttpClient prepares, so responses can be stored and replayed offline.
 */
package com.solsator.fitzero.data.network.client;

import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.data.network.core.BaseOkHttpClient;
import com.solsator.fitzero.data.network.interceptor.CacheControlInterceptor;

import okhttp3.OkHttpClient;

public class CacheHttpClient extends BaseOkHttpClient {

    @Override
    public OkHttpClient.Builder customize(OkHttpClient.Builder builder) {
        builder.cache(GlobalConfig.getNetworkCache());
        builder.addInterceptor(new CacheControlInterceptor(GlobalConfig.getContext()));
        return builder;
    }
}
