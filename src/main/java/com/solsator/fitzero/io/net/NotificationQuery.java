/*
 * Loads a page of notifications by POST with optional paging values and parses the reply as a list
 * of NotificationResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.NotificationResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class NotificationQuery extends ApiRequestContent<ArrayList<NotificationResult>> {

    private long offset;
    private long since;

    public NotificationQuery(long offset, long since) {
        this.offset = offset;
        this.since = since;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "notification/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // Zero means "not set": each key is added only when its value is non-zero. So offset 0
        // with since 42 sends only since=42, and two zeros leave the parameter map empty.
        if (offset != 0) {
            params.put("offset", String.valueOf(offset));
        }
        if (since != 0) {
            params.put("since", String.valueOf(since));
        }
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<NotificationResult>>() {
        }.getType();
    }
}
