/*
 * Posts to user/logout with no parameters and expects no parsed body; unlike the login requests it
 * has no success or failure hook and does not touch UserSession itself.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserLogout extends ApiRequestContent<Void> {

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/logout";
    }

    @Override
    public void getParams(Map<String, String> params) {

    }

    @Override
    public Type getType() {
        return new TypeToken<Void>(){}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1L;
    }
}
