package com.solsator.fitzero.global;

/**
 * Keys of values kept in the app's preferences.
 */
public final class PreferenceKeys {

    /** The version code the app had when it was first started on this device. */
    public static final String INITIAL_VERSION_CODE = "initial_version_code";

    private PreferenceKeys() {
    }
}
