package com.solsator.fitzero.global;

/**
 * The application context and resources as the old screens name them (see ResourceUtils).
 */
public final class AppConfig extends ResourceUtils {

    private AppConfig() {
    }

    /** The channel this build is distributed through. */
    public static String getSource() {
        return getChannel();
    }

    /** The store this build is distributed through: the channel. */
    public static String getMarket() {
        return getChannel();
    }
}
