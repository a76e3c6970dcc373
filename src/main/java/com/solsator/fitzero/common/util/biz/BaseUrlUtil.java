package com.solsator.fitzero.common.util.biz;

import com.solsator.fitzero.data.network.core.ApiServer;

public final class BaseUrlUtil {

    private BaseUrlUtil() {

    }

    /**
     * Both URLs end with "/" so relative paths can be joined directly.
     */
    public static String getBaseUrl() {
        return ApiServer.redirect("https://api.app.example/");
    }

    /** The app's own online configuration is served by the API host. */
    public static String getOnlineConfigAgentBaseUrl() {
        return getBaseUrl();
    }

    public static String getBaseWebUrl() {
        return ApiServer.redirect("https://www.app.example/");
    }

}
