package com.telteria.client;

/**
 * The sync client's settings that TelteriaSync sets: its log level and whether it keeps data on disk.
 */
public class Config {

    private Logger.Level mLogLevel = Logger.Level.INFO;
    private boolean mPersistenceEnabled;

    public void setLogLevel(Logger.Level level) {
        mLogLevel = level;
    }

    public Logger.Level getLogLevel() {
        return mLogLevel;
    }

    public void enablePersistence(boolean enabled) {
        mPersistenceEnabled = enabled;
    }

    public boolean isPersistenceEnabled() {
        return mPersistenceEnabled;
    }
}
