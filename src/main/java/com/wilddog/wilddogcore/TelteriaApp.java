package com.wilddog.wilddogcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A sync app: a name, the application's context and its options. The program makes none, so the
 * default app (getInstance()) is made on first use.
 */
public class TelteriaApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    /** The default app's made-up sync address, whose host TelteriaSync takes the app id from (no file names
     *  the app's own address; nothing is fetched from it, SyncReference keeps the tree in memory). */
    static final String DEFAULT_SYNC_URL = "https://fitzero.wilddogio.com";

    private static final Map<String, TelteriaApp> sApps = new HashMap<>();

    private final String mName;
    private final Context mContext;
    private final TelteriaOptions mOptions;

    private TelteriaApp(String name, Context context, TelteriaOptions options) {
        mName = name;
        mContext = context;
        mOptions = options;
    }

    public static synchronized TelteriaApp getInstance() {
        if (!sApps.containsKey(DEFAULT_APP_NAME)) {
            sApps.put(DEFAULT_APP_NAME, new TelteriaApp(DEFAULT_APP_NAME, null, new TelteriaOptions(DEFAULT_SYNC_URL)));
        }
        return sApps.get(DEFAULT_APP_NAME);
    }

    public static synchronized TelteriaApp getInstance(String name) {
        TelteriaApp app = sApps.get(name);
        if (app == null) {
            throw new IllegalStateException("TelteriaApp " + name + " doesn't exist");
        }
        return app;
    }

    public String getName() {
        return mName;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public TelteriaOptions getTelteriaOptions() {
        return mOptions;
    }
}
