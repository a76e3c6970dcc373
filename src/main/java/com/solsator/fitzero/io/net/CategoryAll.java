/*
 * Requests the category list by GET from category/all_v2, with an offset for paging and, when a
 * positive user id is given, that user's id. The no-argument form leaves both values at 0, so it
 * asks for offset 0 without a user id.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CategoryAll extends ApiRequestContent<ArrayList<CategoryResult>> {

    private long userId;
    private long offset;

    public CategoryAll() {
        userId = 0;
    }

    public CategoryAll(long userId, long offset) {
        this.userId = userId;
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "category/all_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // user_id is sent only for ids above 0. With 0 or a negative id only the offset goes out,
        // so new CategoryAll(0, 20) sends just offset=20.
        if (userId > 0) {
            params.put("user_id", String.valueOf(userId));
        }

        // offset is always sent, as 0 when unset.
        params.put("offset", String.valueOf(offset));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CategoryResult>>() {
        }.getType();
    }
}
