/*
 * Builds Volley requests whose JSON responses are parsed with Gson into the type given at
 * construction, with every setting taken from an ApiRequest. Each request sends the session cookie
 * and a User-Agent header, and takes its params from the ApiRequest content. On a response it
 * first stores any Set-Cookie, then parses the body, caches the raw text through ApiManager and
 * hands the result to the ApiRequest's success listener; failures go to its error listener.
 */
package com.solsator.fitzero.io.net.base.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.solsator.fitzero.bean.UserAgentHeader;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequest;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.data.network.core.ApiServer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson 请求
 */

public class BaseGsonRequest<T> extends Request<T> {

    /**
     * The single %s takes the relative path, so "user/info" is appended after the fixed prefix.
     */
    private static final String BASE_URL_FORMAT = "https://api2.app.example/api/home/%s";

    /**
     * The path is inserted as given, with no encoding and no slash handling; ApiServer then sets
     * the server.
     */
    public static String getRealUrl(String requestUrl) {
        return ApiServer.redirect(String.format(BASE_URL_FORMAT, requestUrl));
    }

    private Type mType;

    private ApiRequest<T> mApiRequest;


    /**
     * DefaultRetryPolicy(10000, 1, 1f) gives a 10 second timeout, one retry and no timeout growth
     * between attempts.
     */
    public BaseGsonRequest(int method, String url, Type type, ApiRequest<T> apiRequest) {
        super(method, url, apiRequest.errorListener);
        mType = type;
        mApiRequest = apiRequest;
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call; Cookie is added only when the session holds a non-empty
        // one, while User-Agent is always sent.
        Map<String, String> headers = new HashMap<>();
        String cookie = UserSession.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
        headers.put("User-Agent", UserAgentHeader.getNewInstanceString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mApiRequest.apiRequestContent.getRequestParams().getParams();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // A Set-Cookie header is stored only while no user is logged in.
            if (response.headers.containsKey("Set-Cookie") && !UserSession.isLogin()) {
                UserSession.saveCookie(response.headers.get("Set-Cookie"));
            }

            // Decoded with the platform default charset.
            String jsonString = new String(response.data);

            // The body is cached only after parsing, so a non-empty body that Gson rejects is not
            // cached.
            T result = GsonUtils.getGson().<T>fromJson(jsonString, mType);
            if (!TextUtils.isEmpty(jsonString)) {
                ApiManager.getInstance().putCache(mApiRequest, jsonString);
            }

            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception, from parsing or from caching, becomes a ParseError for the error
            // listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mApiRequest.successListener.onResponse(response);
    }

}
