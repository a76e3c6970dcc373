package com.solsator.fitzero.global;

/**
 * The signed-in user's session as the old screens name it: the same session as AccountManager.
 */
public final class UserSession extends AccountManager {

    private UserSession() {
    }
}
