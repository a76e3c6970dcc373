/*
 * Fetches a token result with a GET that has no parameters and parses it as a QiniuTokenResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.QiniuTokenResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class QiniuToken extends ApiRequestContent<QiniuTokenResult> {

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "qiniu/token";
    }

    @Override
    public void getParams(Map<String, String> params) {

    }

    @Override
    public Type getType() {
        return new TypeToken<QiniuTokenResult>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Negative, unlike the five- and fifteen-minute windows that the list requests in this
        // package return.
        return -1L;
    }
}
