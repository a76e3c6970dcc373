package com.solsator.fitzero.data.network.interceptor;

import com.solsator.fitzero.common.util.UserAgent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's User-Agent (device type, version and user id) with every request.
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", UserAgent.request())
                .build());
    }
}
