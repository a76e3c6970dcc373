/*
 * Fetches by GET from user/get_bind, sending no parameters of its own, and parses the reply as a
 * UserBindResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserBindResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserGetBind extends ApiRequestContent<UserBindResult> {

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "user/get_bind";
    }

    @Override
    public void getParams(Map<String, String> params) {

    }

    @Override
    public Type getType() {
        // The anonymous subclass captures UserBindResult as a runtime Type for Gson.
        return new TypeToken<UserBindResult>(){}.getType();
    }
}
