package com.wilddog.client;

/**
 * The sync client's settings that WilddogSync sets: its log level and whether it keeps data on
 * disk. The tree lives in memory here (see SyncReference), with no log or disk to apply them to.
 */
public class Config {

    public void setLogLevel(Logger.Level level) {
    }

    public void enablePersistence(boolean enabled) {
    }
}
