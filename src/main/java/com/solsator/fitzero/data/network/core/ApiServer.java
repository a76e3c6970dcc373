package com.solsator.fitzero.data.network.core;

/**
 * The one setting that points every API host the app names at a server on this machine: the
 * system property {@value #PROPERTY} (scheme, host and port), by default {@value #DEFAULT_SERVER}.
 * Each host stays written where it is; only its scheme, host and port are replaced, its path kept.
 */
public final class ApiServer {

    public static final String PROPERTY = "fitzero.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private ApiServer() {
    }

    public static String getServer() {
        String server = System.getProperty(PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /**
     * "https://api.app.example/api/home/" gives "http://127.0.0.1:8080/api/home/".
     */
    public static String redirect(String url) {
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return getServer() + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
