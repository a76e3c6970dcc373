package com.wilddog.client;

/**
 * The sync client's log levels (WilddogSync.setLogLevel).
 */
public interface Logger {

    enum Level {
        DEBUG, INFO, WARN, ERROR, NONE
    }
}
