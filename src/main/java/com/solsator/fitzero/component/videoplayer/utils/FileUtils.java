package com.solsator.fitzero.component.videoplayer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * The player's bundled sounds: a resource's id by name and folder, and its android.resource URI.
 */
public class FileUtils {

    /**
     * 0 when no such resource exists, e.g. getResourceId(context, "video_music_3", "raw").
     */
    public static int getResourceId(Context context, String name, String folder) {
        return context.getResources().getIdentifier(name, folder, context.getPackageName());
    }

    /**
     * null for id 0, so a missing resource gives no URI.
     */
    public static Uri resourceIdConvertToUri(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
