package com.telteria.wilddogcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A sync app: a name, the application's context and its options. initializeApp makes one; the
 * default app (getInstance()) is the app's own service, made on first use when the program has
 * not made it.
 */
public class TelteriaApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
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

    public static synchronized TelteriaApp initializeApp(Context context, TelteriaOptions options) {
        return initializeApp(context, options, DEFAULT_APP_NAME);
    }

    public static synchronized TelteriaApp initializeApp(Context context, TelteriaOptions options, String name) {
        TelteriaApp app = new TelteriaApp(name, context == null ? null : context.getApplicationContext(), options);
        sApps.put(name, app);
        return app;
    }

    public static synchronized TelteriaApp getInstance() {
        TelteriaApp app = sApps.get(DEFAULT_APP_NAME);
        return app != null ? app : initializeApp(null, new TelteriaOptions(DEFAULT_SYNC_URL));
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
