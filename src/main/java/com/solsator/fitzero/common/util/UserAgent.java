package com.solsator.fitzero.common.util;

import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.global.ResourceUtils;

/**
 * HTTP request User-Agent
 */
public final class UserAgent {

    /**
     * Holder idiom: the instance, and its version name lookup, are created on the first
     * getInstance call.
     */
    private static class Singleton {
        private static final UserAgent INSTANCE = new UserAgent("android", ResourceUtils.getVersionName());
    }

    /**
     * Read once when the singleton is created.
     */
    private final String mProperty = System.getProperty("http.agent");
    private String mDeviceType;
    private String mVersionName;
    private String mUserId;

    private UserAgent(String deviceType, String versionName) {
        mDeviceType = deviceType;
        mVersionName = versionName;
    }

    public static UserAgent getInstance() {
        return Singleton.INSTANCE;
    }



    /**
     * use for other http request without webview
     */
    public static String request() {
        UserAgent userAgent = UserAgent.getInstance();
        // The user id is refreshed on every call, and a logged-out user gets "". newWebView does
        // the same.
        userAgent.mUserId = AccountManager.getUser() == null ? "" : String.valueOf(AccountManager.getUser().uid);
        return userAgent.toString();
    }

    /**
     * use for sub webview header user-agent
     */
    public static String newWebView(String webUserAgent) {
        UserAgent userAgent = UserAgent.getInstance();
        userAgent.mUserId = AccountManager.getUser() == null ? "" : String.valueOf(AccountManager.getUser().uid);
        return String.format("%s dt:%s, v:%s, u:%s", webUserAgent, userAgent.mDeviceType, userAgent.mVersionName, userAgent.mUserId);
    }

    @Override
    public String toString() {
        // Example: "<http.agent> dt:android, v:<version>, u:42".
        return String.format("%s dt:%s, v:%s, u:%s", mProperty, mDeviceType, mVersionName, mUserId);
    }
}
