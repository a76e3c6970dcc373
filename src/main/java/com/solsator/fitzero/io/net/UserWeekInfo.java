/*
 * Describes a parameterless GET to user/userWeekInfo whose JSON body is parsed into
 * UserWeekInfoResult. Because its expiry is FORCED_TO_REFRESH, ApiManager never reads or writes a
 * cache entry for it, and every run goes to the network.
 */
package com.solsator.fitzero.io.net;

import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.UserWeekInfoResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.io.net.base.RequestExpireTime;

import java.lang.reflect.Type;
import java.util.Map;

public class UserWeekInfo extends ApiRequestContent<UserWeekInfoResult>{

    @Override
    public int getRequestMethod() {
        return ApiRequestContent.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "user/userWeekInfo";
    }

    @Override
    public void getParams(Map<String, String> params) {
    }

    @Override
    public long getCacheExpireTime() {
        return RequestExpireTime.FORCED_TO_REFRESH;
    }

    @Override
    public Type getType() {
        return new TypeToken<UserWeekInfoResult>(){}.getType();
    }
}
