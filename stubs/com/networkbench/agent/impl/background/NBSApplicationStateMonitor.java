package com.networkbench.agent.impl.background;

/**
 * Stand-in for Tingyun's (com.networkbench) application state monitor, which is not served here.
 * The tracing service can't be had, so the activity starts and stops it is told of are not recorded.
 */
public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
