package com.solsator.fitzero.ui.explore.holder;

import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

/**
 * Whether the lists still offer the row that invites the user to follow the WeChat official
 * account: the row shows until the user taps it once.
 */
public final class ShareCapability {

    private static final String KEY_WECHAT_GUIDE_CLICKED = "is_wechat_guide_clicked";

    private ShareCapability() {
    }

    public static boolean shouldShowWechatGuide() {
        return !PreferencesUtils.getBoolean(KEY_WECHAT_GUIDE_CLICKED, false);
    }

    public static void markWechatGuideClicked() {
        PreferencesUtils.putBoolean(KEY_WECHAT_GUIDE_CLICKED, true);
    }
}
