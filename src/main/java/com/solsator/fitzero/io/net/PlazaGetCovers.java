/*
 * Fetches the plaza cover list with a GET that has no parameters and parses it as a list of
 * PlazaCoverResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.PlazaCoverResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class PlazaGetCovers extends ApiRequestContent<ArrayList<PlazaCoverResult>> {

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "plaza/get_covers_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {

    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<PlazaCoverResult>>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // 5 * 60 * 1000 = 300,000, five minutes when read as milliseconds; PlazaQuery uses the
        // same window.
        return 5 * 60 * 1000;
    }
}
