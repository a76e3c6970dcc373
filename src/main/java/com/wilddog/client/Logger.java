package com.wilddog.client;

/**
 * The sync client's log levels (TelteriaSync.setLogLevel).
 */
public interface Logger {

    enum Level {
        DEBUG, INFO, WARN, ERROR, NONE
    }
}
