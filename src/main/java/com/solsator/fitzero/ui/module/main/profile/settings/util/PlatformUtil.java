/*
 * Maps a numeric sign-in source type (0 to 3) to display data for account-binding screens: an icon
 * resource, a fixed Chinese platform label, or a per-binding label that prefers the user's own
 * data. The three static methods share the same type codes, and for any other value they return an
 * empty result (0 or an empty string).
 */
package com.solsator.fitzero.ui.module.main.profile.settings.util;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.UserRegisterSource;

public final class PlatformUtil {

    /**
     * Private so the class is only used through its static methods.
     */
    private PlatformUtil() {

    }

    // Platform types: 0 = phone, 1 = WeChat, 2 = QQ, 3 = Weibo
    @DrawableRes
    public static int getPlatformIcon(int type) {
        // Stays 0 for any type outside 0 to 3, so callers receive no icon id.
        int resId = 0;
        switch (type) {
            case 0:
                resId = R.drawable.icon_binding_phone;
                break;

            case 1:
                resId = R.drawable.icon_binding_wechat;
                break;

            case 2:
                resId = R.drawable.icon_binding_qq;
                break;

            case 3:
                resId = R.drawable.icon_binding_weibo;
                break;
        }
        return resId;
    }


    /**
     * Returns a masked phone number for type 0 and the account nickname for types 1 to 3. When
     * that field is empty, it falls back to the same label getPlatformTitle gives, and any other
     * type yields an empty string.
     */
    public static String getPlatformNameOrNickname(UserRegisterSource socialBinding) {

        String title = "";
        switch (socialBinding.getType()) {
            case 0:
                if (TextUtils.isEmpty(socialBinding.getSourceId())) {
                    title = "手机";
                } else {
                    // The masking is done by StringUtils, and only non-empty source ids reach it.
                    title = StringUtils.getPhoneNumberEllipsis4Char(socialBinding.getSourceId());
                }

                break;

            case 1:
                if (TextUtils.isEmpty(socialBinding.getNickName())) {
                    title = "微信";
                } else {
                    title = socialBinding.getNickName();
                }

                break;

            case 2:
                if (TextUtils.isEmpty(socialBinding.getNickName())) {
                    title = "QQ";
                } else {
                    title = socialBinding.getNickName();
                }

                break;

            case 3:
                if (TextUtils.isEmpty(socialBinding.getNickName())) {
                    title = "微博";
                } else {
                    title = socialBinding.getNickName();
                }

                break;
        }

        return title;
    }

    public static String getPlatformTitle(int type) {
        String title = "";
        switch (type) {
            case 0:
                title = "手机";
                break;
            case 1:
                title = "微信";
                break;

            case 2:
                title = "QQ";
                break;

            case 3:
                title = "微博";
                break;
        }

        return title;
    }

}
