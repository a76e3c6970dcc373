/*
 * Runs one HTTP or HTTPS request on a new background thread and passes the response body, or null,
 * to a Callback. connectNetwork chooses httpRequest or httpsRequest by the path prefix. Both apply
 * the same timeouts and return the body only for status 200. The callback runs on that worker
 * thread, so callers that need the UI thread must repost the result.
 */
package com.solsator.thirdparty.util;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Http util.
 */
final class ConnectionUtils {

    /**
     * In milliseconds: ten seconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 10 * 1000;

    private static final String HTTP = "http://";

    private static final String HTTPS = "https://";

    /**
     * 连接网络.
     *
     * @param path 请求路径.
     * @param method 请求方法.
     */
    static void connectNetwork(final String path, final String method, final Callback<String> callback) {
        // Each call starts its own thread, so the caller never blocks and concurrent calls run in
        // parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (path.startsWith(HTTP)) {
                    httpRequest(path, method, callback);
                } else {
                    httpsRequest(path, method, callback);
                }
            }
        }).start();
    }

    private static void httpRequest(String path, String method, Callback<String> callback) {
        HttpURLConnection urlConn = null;
        try {
            URL url = new URL(path);
            urlConn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            urlConn.setRequestMethod(method);
            urlConn.setConnectTimeout(ConnectionUtils.TIMEOUT);
            urlConn.setReadTimeout(ConnectionUtils.TIMEOUT);
            urlConn.connect();
            // Only exactly 200 counts as success; a 204 or 301 response yields null, just like a
            // network error.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                callback.call(streamToString(urlConn.getInputStream()));
            } else {
                callback.call(null);
            }
        } catch (IOException e) {
            // Malformed URLs and timeouts arrive as IOException and are reported as null rather
            // than thrown.
            callback.call(null);
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
    }

    private static void httpsRequest(String path, String method, Callback<String> callback) {
        HttpsURLConnection urlConn = null;
        try {
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            // Default trust managers: server certificates are validated.
            sslcontext.init(null, null, null);
            URL url = new URL(path);
            urlConn = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            urlConn.setSSLSocketFactory(sslcontext.getSocketFactory());
            urlConn.setRequestMethod(method);
            urlConn.setConnectTimeout(ConnectionUtils.TIMEOUT);
            urlConn.setReadTimeout(ConnectionUtils.TIMEOUT);
            urlConn.connect();
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                callback.call(streamToString(urlConn.getInputStream()));
            } else {
                callback.call(null);
            }
        } catch (Exception e) {
            // Catches Exception because SSLContext.getInstance and init throw
            // NoSuchAlgorithmException and KeyManagementException, which are not IOExceptions;
            // every failure reports null.
            callback.call(null);
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
    }

    /**
     * Uses the platform default charset and appends '\n' after each line, so "a\r\nb" becomes
     * "a\nb\n" and an empty body becomes "".
     */
    private static String streamToString(final InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder result = new StringBuilder();

        while ((line = reader.readLine()) != null) {
            result.append(line).append('\n');
        }

        return result.toString();
    }

}
