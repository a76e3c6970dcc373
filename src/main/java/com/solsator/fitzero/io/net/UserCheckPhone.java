/*
 * Sends a phone number as the phone parameter of a GET to user/check_phone; the result type is
 * Void, so no body is parsed into an object.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserCheckPhone extends ApiRequestContent<Void> {

    private String phone;

    public UserCheckPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "user/check_phone";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // The phone string is sent as given, with no trimming or format check in this class.
        params.put("phone", phone);
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }
}
