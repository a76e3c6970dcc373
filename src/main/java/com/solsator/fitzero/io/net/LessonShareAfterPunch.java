/*
 * Tells the server, by POST, that the item with the given id was shared after a punch. The reply
 * body is parsed as Void and nothing is done with it here.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class LessonShareAfterPunch extends ApiRequestContent<Void> {

    private long id;

    public LessonShareAfterPunch(long id) {
        this.id = id;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "lesson/share_after_punch";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("id", String.valueOf(id));
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Negative, matching the other write requests in this package that return -1.
        return -1L;
    }
}
