/*
 * Saves and reads the phone number of the last login in the store that getExitNotRemovePreferences
 * returns, under the LAST_LOGIN_PHONE_NUMBER key.
 */
package com.solsator.fitzero.common.util;

import com.solsator.fitzero.common.util.preferences.PreferencesUtils;

public final class UserUtils {

    private UserUtils() {
    }

    public static final String LAST_LOGIN_PHONE_NUMBER = "last_login_phone_number";

    public static String getLastLoginPhoneNumber() {
        return PreferencesUtils.getExitNotRemovePreferences().getString(LAST_LOGIN_PHONE_NUMBER);
    }

    public static void setLastLoginPhoneNumber(String phoneNumber) {
        PreferencesUtils.getExitNotRemovePreferences().putString(LAST_LOGIN_PHONE_NUMBER, phoneNumber);
    }

}
