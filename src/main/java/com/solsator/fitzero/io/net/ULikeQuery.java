/*
 * Fetches one page of ulike/query by GET and parses a ULikeResult; the offset is always sent, and
 * the page size only when one was given.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.ULikeResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class ULikeQuery extends ApiRequestContent<ULikeResult> {

    private int offset;
    private int limit;

    /**
     * Leaves limit at 0, so getParams sends no limit field.
     */
    public ULikeQuery(int offset) {
        this.offset = offset;
    }

    /**
     * 查询赞自己的用户列表
     */
    public ULikeQuery(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "ulike/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("offset", String.valueOf(offset));
        // Only a positive limit is sent: ULikeQuery(20, 10) sends offset=20 and limit=10, while
        // ULikeQuery(20) or a limit of -5 sends offset alone.
        if (limit > 0) {
            params.put("limit", String.valueOf(limit));
        }
    }

    @Override
    public Type getType() {
        return new TypeToken<ULikeResult>() {
        }.getType();
    }
}
