/*
 * Builds a User-Agent value: the system http.agent property, a space, then "dt:android, v:<version
 * name>, u:<user id>", with u empty when no user is logged in.
 */
package com.solsator.fitzero.bean;

import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.UserSession;

public class UserAgentHeader {
    public String dt;
    public String u;
    public String v;

    public static String getNewInstanceString() {
        UserAgentHeader header = new UserAgentHeader();
        header.dt = "android";
        header.v = AppConfig.getVersionName();
        // With current user id 42 the string ends in "u:42"; with no user it ends in "u:" and
        // nothing after it.
        header.u = (UserSession.getCurrentUser() == null) ? "" : String.valueOf(UserSession.getCurrentUser().id);
        return String.format("%s %s", System.getProperty("http.agent"), header.toString());
    }

    @Override
    public String toString() {
        return String.format("dt:%s, v:%s, u:%s", dt, v, u);
    }
}
