package com.solsator.fitzero.common.config;

import android.content.Context;

import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

/**
 * Online configuration values, as the app's own config agent last stored them ("" when unknown).
 */
public final class OnlineConfig {

    private OnlineConfig() {
    }

    public static String getOnlineConfigParams(Context context, String key) {
        return PreferencesUtils.getOwnOnlineConfig().getString(key, "");
    }
}
