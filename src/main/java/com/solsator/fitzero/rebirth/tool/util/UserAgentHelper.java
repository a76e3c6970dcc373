package com.solsator.fitzero.rebirth.tool.util;

import com.solsator.fitzero.common.util.UserAgent;

/**
 * The middle web screens' name for the web view's user agent: the platform's, with the app's
 * device type, version and user appended as UserAgent does for the other web views.
 */
public final class UserAgentHelper {

    private UserAgentHelper() {
    }

    public static String appendUserAgent(String originalUserAgent) {
        return UserAgent.newWebView(originalUserAgent);
    }
}
