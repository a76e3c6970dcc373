package com.solsator.fitzero.data.network.interceptor;

import com.solsator.fitzero.common.config.LoggedInUser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cookie 拦截器
 * 缓存 Cookie
 */

public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        // Runs after proceed, so cookies are taken from every response, including error and cached
        // ones.
        LoggedInUser.setRequestCookie(response);

        return response;
    }
}
