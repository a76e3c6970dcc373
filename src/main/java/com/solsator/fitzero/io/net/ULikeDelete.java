/*
 * Sends a POST to ulike/delete with the target user id in the to field, the counterpart of the add
 * request, and expects no parsed body because the result type is Void.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class ULikeDelete extends ApiRequestContent<Void> {

    private long userId;

    public ULikeDelete(long userId) {
        this.userId = userId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "ulike/delete";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("to", String.valueOf(userId));
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Returns -1 for the cache expiry, as the add request does, so both like changes use the
        // same setting.
        return -1L;
    }
}
