/*
 * Sends user feedback by POST to feedback/add with the text, the contact email and a fixed device
 * type.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class FeedBackAdd extends ApiRequestContent<Void> {

    private String text;

    private String email;

    public FeedBackAdd(String text, String email) {
        this.text = text;
        this.email = email;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "feedback/add";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // device_type is always "android". email and text go in as given, with no check for null
        // or empty values.
        params.put("device_type", "android");
        params.put("email", email);
        params.put("text", text);
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Returns -1 in place of a positive lifetime.
        return -1;
    }
}
