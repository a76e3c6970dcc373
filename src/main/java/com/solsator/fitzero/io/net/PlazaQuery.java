package com.solsator.fitzero.io.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.PlazaBannerResult;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * Fetches plaza banners with a POST that has no parameters. It then keeps only the banners meant
 * for the running app's market and hands that list on.
 */
public class PlazaQuery extends ApiRequestContent<ArrayList<PlazaBannerResult>> {

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "plaza/query";
    }

    @Override
    public void getParams(Map<String, String> params) {

    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<PlazaBannerResult>>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return 5 * 60 * 1000;
    }

    @Override
    public ArrayList<PlazaBannerResult> onSuccessPreparing(ArrayList<PlazaBannerResult> response) {
        // Builds a new list instead of removing entries from response, so the kept banners stay in
        // their received order.
        ArrayList<PlazaBannerResult> validResponse = new ArrayList<>();
        // A banner is dropped only when its market is non-empty and differs from
        // AppConfig.getMarket(); a null or empty market keeps it. Example: markets null, "a" and
        // "b" with app market "a" keep the first two.
        for (PlazaBannerResult banner : response) {
            // Banners bound to another market are skipped
            if (!TextUtils.isEmpty(banner.market)) {
                if (!banner.market.equals(AppConfig.getMarket())) {
                    continue;
                }
            }
            validResponse.add(banner);
        }

        // This filtered list replaces the server's list as the request's result.
        return validResponse;
    }
}
