/*
 * Requests one page of ulike/ranking by GET and parses a RankingResult; the offset is the only
 * parameter and defaults to 0 with the no-argument constructor.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.RankingResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class ULikeRanking extends ApiRequestContent<RankingResult> {

    private int offset;

    public ULikeRanking() {
        this.offset = 0;
    }

    public ULikeRanking(int offset) {
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "ulike/ranking";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // The offset is sent even when it is 0, so the first page still carries offset=0.
        params.put("offset", String.valueOf(offset));
    }

    @Override
    public Type getType() {
        return new TypeToken<RankingResult>() {
        }.getType();
    }
}
