/*
 * Searches users through user/query by POST using one of three criteria (free text, a phone list
 * or a weibo id list) plus an optional offset, and parses a list of UserRecommendedResult.
 */
package com.solsator.fitzero.io.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserRecommendedResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class UserQuery extends ApiRequestContent<ArrayList<UserRecommendedResult>> {

    private String q;
    private String phones;
    private String weiboIds;
    private int offset;

    public UserQuery(String q, String phones, String weiboIds, int offset) {
        this.q = q;
        this.phones = phones;
        this.weiboIds = weiboIds;
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // Only the first non-empty criterion is sent, in the order q, phones, weiboIds: with
        // q="tom" and phones set, only q goes out, and if all three are null or empty no criterion
        // is sent.
        if (!TextUtils.isEmpty(q)) {
            params.put("q", q);
        } else if (!TextUtils.isEmpty(phones)) {
            params.put("phones", phones);
        } else if (!TextUtils.isEmpty(weiboIds)) {
            params.put("weibo_ids", weiboIds);
        }
        // An offset of 0 is left out, so a first-page query carries only the criterion.
        if (offset > 0) {
            params.put("offset", String.valueOf(offset));
        }
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<UserRecommendedResult>>(){}.getType();
    }
}
