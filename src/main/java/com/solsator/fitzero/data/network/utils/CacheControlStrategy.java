/*
 * Maps boolean flags to OkHttp Cache-Control header strings: a true flag yields the standard
 * force-network or force-cache directive text, and a false flag yields an empty string, meaning no
 * directive.
 */
package com.solsator.fitzero.data.network.utils;

import okhttp3.CacheControl;

public class CacheControlStrategy {

    public static String isForceNetwork(boolean forceNetwork) {
        return forceNetwork ? forceNetwork() : none();
    }

    public static String isForceCache(boolean forceCache) {
        return forceCache ? forceCache() : none();
    }

    public static String forceNetwork() {
        return CacheControl.FORCE_NETWORK.toString();
    }

    public static String forceCache() {
        return CacheControl.FORCE_CACHE.toString();
    }

    public static String none() {
        return "";
    }
}
