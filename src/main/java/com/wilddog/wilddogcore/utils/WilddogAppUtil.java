package com.wilddog.wilddogcore.utils;

import android.net.Uri;

/**
 * Reads an app's id from its sync address: the first part of the host
 * ("https://fitzero.wilddogio.com" gives "fitzero").
 */
public final class WilddogAppUtil {

    private WilddogAppUtil() {
    }

    public static String getAppId(String syncUrl) {
        String host = syncUrl == null ? null : Uri.parse(syncUrl).getHost();
        if (host == null) {
            return null;
        }
        int dot = host.indexOf('.');
        return dot < 0 ? host : host.substring(0, dot);
    }
}
