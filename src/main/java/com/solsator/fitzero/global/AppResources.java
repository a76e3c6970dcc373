package com.solsator.fitzero.global;

import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.util.UUID;

/**
 * The application context and resources as some old screens name them (see ResourceUtils).
 */
public final class AppResources extends ResourceUtils {

    private static final String KEY_DEVICE_TOKEN = "device_token";

    private AppResources() {
    }

    /** This installation's token, made once and kept. */
    public static String getDeviceToken() {
        IPreferences prefs = PreferencesUtils.getExitNotRemovePreferences();
        String token = prefs.getString(KEY_DEVICE_TOKEN);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.putStringImmediately(KEY_DEVICE_TOKEN, token);
        }
        return token;
    }
}
