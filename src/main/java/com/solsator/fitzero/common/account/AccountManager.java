package com.solsator.fitzero.common.account;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;

/**
 * The signed-in user's session as the middle screens name it, with the user as
 * data.bean.model.UserResult: the same stored session as global.AccountManager.
 */
public class AccountManager extends LoggedInUser {

    protected AccountManager() {
    }

    public static UserResult getCurrentUser() {
        return getUserInfo();
    }

    public static UserResult getUser() {
        return getUserInfo();
    }

    public static boolean isCurrentUser(String uid) {
        return isLoggedInUser(uid);
    }

    public static boolean isCurrentUser(UserResult user) {
        return user != null && isLoggedInUser(user.uid);
    }

    /** Keeps the session cookie a response sets. */
    public static void onResponse(retrofit2.Response<?> response) {
        com.solsator.fitzero.global.AccountManager.onResponse(response);
    }

    public static void saveUser(UserResult user) {
        setUserInfo(user);
    }

    public static void updateUser(UserResult user) {
        setUserInfo(user);
    }
}
