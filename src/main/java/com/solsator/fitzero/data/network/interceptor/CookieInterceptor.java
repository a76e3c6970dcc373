package com.solsator.fitzero.data.network.interceptor;

import android.text.TextUtils;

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
        // The session cookie goes out with every request, as the Volley layer sends it.
        String cookie = LoggedInUser.getRequestCookieValue();
        if (!TextUtils.isEmpty(cookie)) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }

        Response response = chain.proceed(request);

        // Runs after proceed, so cookies are taken from every response, including error and cached
        // ones.
        LoggedInUser.setRequestCookie(response);

        return response;
    }
}
