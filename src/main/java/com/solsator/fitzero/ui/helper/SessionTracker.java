/*
 * Counts app sessions and records when the latest one began, in a preferences file of its own
 * named "session". One instance is shared by the whole process and is built on the application
 * context.
 */
package com.solsator.fitzero.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's usage sessions: start() opens one when the main screen comes up, counting it and
 * noting when it began.
 */
public final class SessionTracker {

    private static final String PREFERENCES_NAME = "session";
    private static final String KEY_COUNT = "session_count";
    private static final String KEY_START_TIME = "session_start_time";

    private static SessionTracker sInstance;

    private final SharedPreferences mPreferences;

    private SessionTracker(Context context) {
        // Taking the application context keeps the singleton from holding on to an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SessionTracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SessionTracker(context);
        }
        return sInstance;
    }

    public void start() {
        // Read, add one, write back: the first call stores 1 and the next 2; the start time is in
        // milliseconds, and apply writes in the background.
        mPreferences.edit()
                .putInt(KEY_COUNT, mPreferences.getInt(KEY_COUNT, 0) + 1)
                .putLong(KEY_START_TIME, System.currentTimeMillis())
                .apply();
    }
}
