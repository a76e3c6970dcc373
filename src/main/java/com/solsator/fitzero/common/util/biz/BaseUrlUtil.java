package com.solsator.fitzero.common.util.biz;

public final class BaseUrlUtil {

    private BaseUrlUtil() {

    }

    /**
     * Both URLs end with "/" so relative paths can be joined directly.
     */
    public static String getBaseUrl() {
        return "https://api.app.example/";
    }

    public static String getBaseWebUrl() {
        return "https://www.app.example/";
    }

}
