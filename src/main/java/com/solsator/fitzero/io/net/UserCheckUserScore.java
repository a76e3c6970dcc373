/*
 * Posts to user/check_user_score with no parameters of its own and parses the reply as a
 * UserCheckUserScoreResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserCheckUserScoreResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class UserCheckUserScore extends ApiRequestContent<UserCheckUserScoreResult> {

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/check_user_score";
    }

    @Override
    public void getParams(Map<String, String> params) {

    }

    @Override
    public Type getType() {
        return new TypeToken<UserCheckUserScoreResult>(){}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Uses the same -1 cache expiry as the account requests in this package.
        return -1L;
    }

}
