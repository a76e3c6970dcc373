/*
 * Queries one promotion by id with a POST and parses the reply as a PromotionResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.PromotionResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class Promotion extends ApiRequestContent<PromotionResult> {

    public String promotionId;

    public Promotion(String promotionId) {
        this.promotionId = promotionId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "activity/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // The id is already a string, so it goes in as given, unlike the numeric ids elsewhere
        // that pass through String.valueOf.
        params.put("id", promotionId);
    }

    @Override
    public Type getType() {
        return new TypeToken<PromotionResult>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // 15 * 60 * 1000 = 900,000, which is fifteen minutes when read as milliseconds.
        return 15 * 60 * 1000;
    }
}
