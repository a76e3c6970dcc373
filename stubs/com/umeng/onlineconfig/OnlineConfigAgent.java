package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Stand-in for Umeng's online configuration agent (not served here). The configuration service can't
 * be had, so an update fetches nothing.
 */
public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }
}
