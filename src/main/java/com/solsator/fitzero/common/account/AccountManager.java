package com.solsator.fitzero.common.account;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserResult;

/**
 * The signed-in user's session as the middle screens name it, with the user as
 * data.bean.model.UserResult: the same stored session as LoggedInUser.
 */
public class AccountManager extends LoggedInUser {

    private static String sUserJson;
    private static UserResult sUser;

    protected AccountManager() {
    }

    /** One object until the stored user changes, so a caller may change it and saveUser(). */
    public static synchronized UserResult getCurrentUser() {
        String json = readUserJson();
        if (json == null || !json.equals(sUserJson)) {
            sUserJson = json;
            sUser = parseUser(json, UserResult.class);
        }
        return sUser;
    }

    /** Stores the current user after a caller changed its fields. */
    public static void saveUser() {
        setUserInfo(getCurrentUser());
    }

    public static UserResult getUser() {
        return getCurrentUser();
    }

    public static UserResult getLoggedInUser() {
        return getCurrentUser();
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
