/*
 * Asks category/check_update by GET about a given timestamp and parses the reply as a
 * CategoryCheckUpdateResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CategoryCheckUpdateResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class CategoryCheckUpdate extends ApiRequestContent<CategoryCheckUpdateResult>{
    /**
     * Sent as decimal text exactly as passed; nothing here converts its unit.
     */
    long timestamp ;

    public CategoryCheckUpdate(long timestamp){
        this.timestamp = timestamp ;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "category/check_update";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("timestamp",String.valueOf(timestamp));
    }

    @Override
    public Type getType() {
        return new TypeToken<CategoryCheckUpdateResult>(){}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Returns -1 rather than a positive lifetime like the 15 minutes CategoryEnrolling uses.
        return -1;
    }
}
