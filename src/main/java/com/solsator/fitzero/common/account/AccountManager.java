package com.solsator.fitzero.common.account;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;

/**
 * The signed-in user's session as the middle screens name it, with the user as
 * data.bean.model.UserResult: the same stored session as LoggedInUser.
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

    public static UserResult getLoggedInUser() {
        return getUserInfo();
    }

    public static boolean isCurrentUser(UserResult user) {
        return user != null && isCurrentUser(user.uid);
    }

    public static void saveUser(UserResult user) {
        setUserInfo(user);
    }

    public static void updateUser(UserResult user) {
        setUserInfo(user);
    }
}
