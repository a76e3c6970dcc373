package com.solsator.fitzero.common.thirdparty;

import android.content.Context;

import com.solsator.fitzero.global.AppResources;

/**
 * The push service as the newer screens name it. The push service can't be reached here, so the
 * device is known to the server by the app's own stored device token, as the older screens send it.
 */
public final class PushPlatform {

    private PushPlatform() {
    }

    public static String getDeviceId(Context context) {
        return AppResources.getDeviceToken();
    }
}
