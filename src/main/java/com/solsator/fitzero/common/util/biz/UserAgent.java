/*
 * Builds the User-Agent text sent with requests. It is the platform http.agent property filtered
 * to printable ASCII, followed by the device type, the version name and the current user id. One
 * shared instance holds the fixed parts. request and newWebView refresh its user id from the
 * logged-in user on every call before formatting.
 */
package com.solsator.fitzero.common.util.biz;

import com.solsator.fitzero.common.config.LoggedInUser;

public final class UserAgent {

    private String mUserId;
    private String mDeviceType;
    private String mVersionName;
    /**
     * Computed once when the instance is created. Tab and characters 0x20 to 0x7E are kept; other
     * control characters and anything outside ASCII are dropped.
     */
    private final String mProperty = filterErrorChar(System.getProperty("http.agent"));

    /**
     * Holder class: INSTANCE is created the first time getInstance touches it.
     */
    private static class Singleton {
        private static final UserAgent INSTANCE = new UserAgent("android", "5.9.0");
    }

    /**
     * 懒汉单例方式
     * */
    public static UserAgent getInstance() {
        return Singleton.INSTANCE;
    }

    private UserAgent(String deviceType, String versionName) {
        mDeviceType = deviceType;
        mVersionName = versionName;
    }

    public static String request() {
        UserAgent userAgent = getInstance();
        // The user id is empty when nobody is logged in, leaving the u: field blank.
        userAgent.mUserId = (LoggedInUser.getUserInfo() == null) ? "" : String.valueOf(LoggedInUser.getUserInfo().uid);
        return userAgent.toString();
    }

    /**
     * Refreshes the user id like request().
     */
    public static String newWebView(String user_agent) {
        // Puts the given WebView agent in place of the filtered system property. The remaining
        // fields match toString.
        UserAgent userAgent = getInstance();
        userAgent.mUserId = (LoggedInUser.getUserInfo() == null) ? "" : String.valueOf(LoggedInUser.getUserInfo().uid);
        return String.format("%s dt:%s, v:%s, u:%s", user_agent, userAgent.mDeviceType, userAgent.mVersionName, userAgent.mUserId);
    }

    private String filterErrorChar(String source) {
        char[] chars = source.toCharArray();
        StringBuilder canUseString = new StringBuilder();
        for (char c : chars) {
            if ((c > 0x1f || c == 0x9) && c < 0x7f) {
                canUseString.append(c);
            }
        }
        return canUseString.toString();
    }

    @Override
    public String toString() {
        return String.format("%s dt:%s, v:%s, u:%s", mProperty, mDeviceType, mVersionName, mUserId);
    }

}
