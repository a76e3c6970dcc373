/*
 * Merges a request's query parameters and, when the body is a form, its fields into one map. The
 * map is passed to the MD5 signer, and the request goes on with its URL rebuilt to carry the
 * result.
 */
package com.solsator.fitzero.data.network.interceptor;

import com.solsator.fitzero.io.net.base.volley.VolleyUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every request: the query parameters and form fields, signed by
 * {@link VolleyUtils#encryptParamsByMd5(Map)}, go along as the query parameter "sign".
 */
public class SignInterceptor implements Interceptor {

    public static final String SIGN = "sign";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A HashMap keeps one value per name. A repeated query name keeps only its first value,
        // since queryParameter returns the first, and a form field named like a query parameter
        // overwrites that parameter's value.
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        // Only a FormBody adds entries; with any other body type, such as JSON or multipart, the
        // map holds the query parameters alone.
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                params.put(body.name(i), body.value(i));
            }
        }
        // setQueryParameter replaces any "sign" already in the URL instead of adding a second one.
        HttpUrl signedUrl = url.newBuilder()
                .setQueryParameter(SIGN, VolleyUtils.encryptParamsByMd5(params))
                .build();
        return chain.proceed(request.newBuilder().url(signedUrl).build());
    }
}
