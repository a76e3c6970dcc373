package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

/**
 * Stand-in for Tingyun's (com.networkbench) URLConnection wrapper, which is not served here: it hands
 * back the connection that URL.openConnection() opened.
 */
public class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
