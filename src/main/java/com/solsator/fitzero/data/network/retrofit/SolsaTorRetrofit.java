/*
 * Supplies BaseRetorfit with this app's base URL and HTTP client, and exposes one lazily created
 * shared instance through getInstance.
 */
package com.solsator.fitzero.data.network.retrofit;

import com.solsator.fitzero.common.util.biz.BaseUrlUtil;
import com.solsator.fitzero.data.network.client.SolsaTorHttpClient;
import com.solsator.fitzero.data.network.core.ApiEndpoint;
import com.solsator.fitzero.data.network.core.BaseRetorfit;
import com.solsator.fitzero.data.network.core.ApiServer;

import okhttp3.OkHttpClient;

public class SolsaTorRetrofit extends BaseRetorfit {
    private SolsaTorHttpClient mSolsaTorHttpClient;
    private static volatile SolsaTorRetrofit sInstance;

    public SolsaTorRetrofit() {
        mSolsaTorHttpClient = new SolsaTorHttpClient();
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static SolsaTorRetrofit getInstance() {
        if (sInstance == null) {
            synchronized (SolsaTorRetrofit.class) {
                if (sInstance == null) {
                    sInstance = new SolsaTorRetrofit();
                }
            }
        }
        return sInstance;
    }

    @Override
    public ApiEndpoint getApiEndpoint() {
        // The anonymous endpoint recomputes the URL on every getEndpoint call, so a change in
        // BaseUrlUtil's value is seen at the next lookup rather than fixed when this object is
        // built.
        return new ApiEndpoint() {
            @Override
            public String getEndpoint() {
                return ApiServer.redirect(BaseUrlUtil.getBaseUrl());
            }
        };
    }

    @Override
    public OkHttpClient getHttpClient() {
        // The SolsaTorHttpClient wrapper is created once in the constructor, so every call asks
        // that same wrapper.
        return mSolsaTorHttpClient.get();
    }
}
