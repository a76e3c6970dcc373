/*
 * Chooses a cache policy for each request before passing it down the OkHttp chain. Offline, it
 * demands a cached copy and fails if none exists. Online, it honours a request whose cache header
 * matches one of CacheControlStrategy's two presets, and otherwise sends the request unchanged.
 */
package com.solsator.fitzero.data.network.interceptor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.data.network.utils.CacheControlStrategy;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {

    private Context mContext;

    public CacheControlInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        boolean isNetWorkConnected = NetworkUtils.getInstance(mContext).isNetworkConnected();
        Request request = chain.request();
        Response response;
        if(!isNetWorkConnected){   //无网络，强制使用缓存
            response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
            // With nothing cached, FORCE_CACHE yields an unsuccessful 504 reply; its body is
            // closed before throwing so the connection is released.
            if (!isSuccessRequest(response)) {
                // 无网络，无缓存
                if (response != null && response.body() != null) response.body().close();
                throw new UnknownHostException(chain.request().url().toString());
            }
        } else {
            // Compares header text, so a request matches a preset only if its Cache-Control
            // renders exactly as that preset's string.
            String forceNetwork = request.cacheControl().toString();
            if (CacheControlStrategy.forceNetwork().equals(forceNetwork)) {
                response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
            } else if (CacheControlStrategy.forceCache().equals(forceNetwork)) {
                response = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
            } else {
                response = chain.proceed(request);
            }
        }
        return response;
    }

    private boolean isSuccessRequest(Response response) {
        return response != null && response.isSuccessful();
    }

}
