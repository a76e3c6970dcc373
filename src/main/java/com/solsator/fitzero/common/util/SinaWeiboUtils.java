package com.solsator.fitzero.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class SinaWeiboUtils {

    public static final String USER_PROFILE = "sinaweibo://userinfo?nick=%s";

    private SinaWeiboUtils() {

    }

    public static void jumpUserProfile(Context context, String nick) {
        if (context == null) {
            throw new NullPointerException("context is null.");
        }

        // An empty nickname also throws NullPointerException, not only a null one.
        if (TextUtils.isEmpty(nick)) {
            throw new NullPointerException("nickname is empty or null");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        String url = String.format(USER_PROFILE, nick);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        // startActivity throws ActivityNotFoundException if no installed app handles this scheme.
        context.startActivity(intent);
    }


}
