package com.solsator.fitzero.common.config;

import android.content.Context;

import com.solsator.fitzero.global.ResourceUtils;

import java.io.File;

import okhttp3.Cache;

/**
 * The application context and the app-wide facts the newer screens read through it.
 */
public final class GlobalConfig extends ResourceUtils {

    private static final long NETWORK_CACHE_SIZE = 10 * 1024 * 1024;

    private static Cache sNetworkCache;

    private GlobalConfig() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static int getScreenWidthPxs() {
        return getScreenWidth();
    }

    public static int getScreenHeightPxs() {
        return getScreenHeight();
    }

    /** The channel this build is distributed through. */
    public static String getSource(Context context) {
        return getChannel();
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /** The HTTP response cache shared by the cached API clients. */
    public static synchronized Cache getNetworkCache() {
        if (sNetworkCache == null) {
            sNetworkCache = new Cache(new File(getCacheDir(), "http"), NETWORK_CACHE_SIZE);
        }
        return sNetworkCache;
    }
}
