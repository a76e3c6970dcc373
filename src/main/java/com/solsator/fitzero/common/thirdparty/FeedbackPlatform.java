package com.solsator.fitzero.common.thirdparty;

import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.solsator.fitzero.global.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * User feedback: the device facts a feedback page sends along, and the feedback list itself,
 * which the feedback SDK opens.
 */
public final class FeedbackPlatform {

    private FeedbackPlatform() {
    }

    public static Map<String, String> createFeedbackInfoMap(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("app_version", ResourceUtils.getVersionName());
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("device_model", Build.MODEL);
        info.put("device_brand", Build.BRAND);
        info.put("channel", ResourceUtils.getChannel());
        return info;
    }

    public static void startFeedbackList(Context context) {
        FeedbackAPI.openFeedbackActivity(context);
    }
}
