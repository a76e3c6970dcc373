/*
 * Lazily builds one shared Retrofit client on the first call and hands the same instance to every
 * later caller.
 */
package com.solsator.fitzero.data.net;

import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.retrofit.base.ApiCallAdapterFactory;
import com.solsator.fitzero.data.retrofit.base.OkHttpFactory;
import com.solsator.fitzero.data.network.core.ApiServer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SolsatorRetrofitBuilder {

    /**
     * Read once when the class loads and passed through ApiServer.redirect at build time, so later
     * changes to the base URL are not seen.
     */
    private static final String BASE_URL = BaseUrlUtil.getBaseUrl();

    private static Retrofit mRetrofit;

    public static Retrofit build() {
        if (mRetrofit != null) {
            return mRetrofit;
        }
        // Gson from GsonUtils parses response bodies, and ApiCallAdapterFactory lets service
        // methods return ApiObservable.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ApiServer.redirect(BASE_URL))
                .client(OkHttpFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .build();
        return mRetrofit;
    }

}
