package com.solsator.fitzero.common.account;

/**
 * The signed-in user's session as some middle screens name it (see AccountManager).
 */
public final class UserSession extends AccountManager {

    private UserSession() {
    }
}
