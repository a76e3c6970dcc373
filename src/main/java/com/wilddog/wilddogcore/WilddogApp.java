package com.wilddog.wilddogcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A sync app: a name, the application's context and its options. The program makes none, so the
 * default app (getInstance()) is made on first use.
 */
public class WilddogApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    /** The default app's made-up sync address, whose host WilddogSync takes the app id from (no file names
     *  the app's own address; nothing is fetched from it, SyncReference keeps the tree in memory). */
    static final String DEFAULT_SYNC_URL = "https://fitzero.wilddogio.com";

    private static final Map<String, WilddogApp> sApps = new HashMap<>();

    private final String mName;
    private final Context mContext;
    private final WilddogOptions mOptions;

    private WilddogApp(String name, Context context, WilddogOptions options) {
        mName = name;
        mContext = context;
        mOptions = options;
    }

    public static synchronized WilddogApp getInstance() {
        if (!sApps.containsKey(DEFAULT_APP_NAME)) {
            sApps.put(DEFAULT_APP_NAME, new WilddogApp(DEFAULT_APP_NAME, null, new WilddogOptions(DEFAULT_SYNC_URL)));
        }
        return sApps.get(DEFAULT_APP_NAME);
    }

    public static synchronized WilddogApp getInstance(String name) {
        WilddogApp app = sApps.get(name);
        if (app == null) {
            throw new IllegalStateException("WilddogApp " + name + " doesn't exist");
        }
        return app;
    }

    public String getName() {
        return mName;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public WilddogOptions getWilddogOptions() {
        return mOptions;
    }
}
