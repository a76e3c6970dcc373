/*
 * Fetches the categories the user is enrolled in by GET from category/enrolling_v2, 100 at a time
 * starting at offset, and gives the response a 15-minute lifetime. CTagRegister builds one of
 * these with offset 0 to remove its cached entry.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CategoryEnrolling extends ApiRequestContent<ArrayList<CategoryResult>> {

    /**
     * This field is public and mutable, so it can change between sends; the limit stays 100.
     */
    public int offset;

    public CategoryEnrolling(int offset) {
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "category/enrolling_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(100));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CategoryResult>>(){}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // 60 * 1000 * 15 = 900,000 ms, that is 15 minutes.
        return 60 * 1000 * 15;
    }
}
