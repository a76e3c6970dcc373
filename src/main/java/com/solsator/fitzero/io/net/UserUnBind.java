/*
 * Posts an integer type and a password to user/unbind and expects no parsed body; the one-argument
 * constructor leaves the password null, and getParams still puts it into the map.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserUnBind extends ApiRequestContent<Void> {

    private int type;
    private String password;

    public UserUnBind(int type, String password) {
        this.type = type;
        this.password = password;
    }

    public UserUnBind(int type) {
        this.type = type;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/unbind";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // The type becomes a string by concatenation with an empty string, so 3 goes out as "3".
        params.put("type", "" + type);
        params.put("password", password);
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }
}
