/*
 * Registers a set of tag ids by POST to ctag/register. On success it removes the cache entry for a
 * CategoryEnrolling request with offset 0 and then returns whatever the base handling gives.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.io.net.base.volley.VolleyUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class CTagRegister extends ApiRequestContent<Void> {

    private long[] ids;

    public CTagRegister(long[] ids) {
        this.ids = ids;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "ctag/register";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // The ids array is turned into one string by VolleyUtils.getIdsValue.
        params.put("ids", VolleyUtils.getIdsValue(ids));
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Returns -1 in place of a positive lifetime such as CategoryEnrolling's 15 minutes.
        return -1;
    }

    @Override
    public Void onSuccessPreparing(Void result) {
        //删除缓存里面的体验课程的数据
        ApiManager.getInstance().removeCache(new CategoryEnrolling(0));
        return super.onSuccessPreparing(result);
    }

}
