package com.solsator.fitzero.global;

import com.solsator.fitzero.bean.BaseUserResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.util.App;

/**
 * The signed-in user's session as the old screens name it, with the user as bean.UserResult: the
 * same stored session as LoggedInUser. getCurrentUser gives one object until the stored user
 * changes, so a caller may change its fields and then saveCurrentUser().
 */
public class AccountManager extends LoggedInUser {

    private static String sUserJson;
    private static UserResult sUser;

    protected AccountManager() {
    }

    public static synchronized UserResult getCurrentUser() {
        String json = readUserJson();
        if (json == null || !json.equals(sUserJson)) {
            sUserJson = json;
            sUser = parseUser(json, UserResult.class);
        }
        return sUser;
    }

    public static UserResult getUser() {
        return getCurrentUser();
    }

    public static UserResult getLoggedInUser() {
        return getCurrentUser();
    }

    public static boolean isCurrentUser(BaseUserResult other) {
        return other != null && (isCurrentUser(other.uid) || (other.uid == null && isCurrentUser(other.id)));
    }

    public static void saveUser(UserResult user) {
        writeUser(user);
    }

    /** Stores the current user after a caller changed its fields. */
    public static void saveCurrentUser() {
        writeUser(getCurrentUser());
    }

    public static void saveUser() {
        saveCurrentUser();
    }

    public static void updateCurrentUser(UserResult user) {
        writeUser(user);
    }

    public static void updateUser(UserResult user) {
        writeUser(user);
    }

    /** The user changed on the server: the stored copy is read again on next use. */
    public static synchronized void notifyUserChanged() {
        sUserJson = null;
    }

    /** The phone's contacts are read for a signed-in user until they have been read once. */
    public static boolean shouldLoadContacts() {
        return isLoggedIn() && App.getInstance().getContactModels().isEmpty();
    }
}
