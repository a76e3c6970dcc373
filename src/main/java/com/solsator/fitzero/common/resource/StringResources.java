package com.solsator.fitzero.common.resource;

import com.solsator.fitzero.global.ResourceUtils;

/**
 * The app's strings as the training plan views name them (see ResourceUtils).
 */
public final class StringResources {

    private StringResources() {
    }

    /** The string resource with the arguments put in its placeholders. */
    public static String format(int resId, Object... args) {
        return ResourceUtils.getString(resId, args);
    }
}
