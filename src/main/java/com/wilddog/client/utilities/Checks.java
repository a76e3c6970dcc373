package com.wilddog.client.utilities;

import android.text.TextUtils;

/**
 * Argument checks of the sync client.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Throws IllegalArgumentException with the message when the value is null or an empty string.
     */
    public static void check(Object value, String message) {
        if (value == null || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value))) {
            throw new IllegalArgumentException(message);
        }
    }
}
