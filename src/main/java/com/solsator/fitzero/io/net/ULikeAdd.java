/*
 * Sends a POST to ulike/add naming the target user in the to field, expects no parsed body, and
 * records a tracking event as soon as the object is built.
 */
package com.solsator.fitzero.io.net;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class ULikeAdd extends ApiRequestContent<Void> {

    private long userId;

    public ULikeAdd(long userId, Context context) {
        this.userId = userId;
        // The event is recorded at construction, whether or not the request is later sent or
        // succeeds, so building the object twice tracks twice.
        EventTracker.getInstance().trackEvent(context,"thumbup_weekrate");
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "ulike/add";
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
        return -1L;
    }
}
