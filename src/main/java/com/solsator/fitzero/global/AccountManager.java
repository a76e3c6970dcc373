package com.solsator.fitzero.global;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.solsator.fitzero.bean.BaseUserResult;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.util.List;

/**
 * The signed-in user's session: the user, the session cookie and the Weibo token, kept in the
 * "account" preferences so that a restart restores them, and cleared on logout together with the
 * user's own preferences. The user is kept as its JSON, so that the old and the newer user beans
 * (bean.UserResult here, data.bean.model.UserResult in LoggedInUser) read the same user.
 */
public class AccountManager {

    private static final String PREFERENCES_NAME = "account";
    private static final String KEY_USER = "user";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_WEIBO_UID = "weibo_uid";
    private static final String KEY_WEIBO_TOKEN = "weibo_token";

    private static final Gson GSON = new Gson();

    private static UserResult sUser;

    protected AccountManager() {
    }

    protected static SharedPreferences preferences() {
        return ResourceUtils.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The stored user as the given bean, or null when nobody is signed in. */
    public static <T> T readUser(Class<T> type) {
        String json = preferences().getString(KEY_USER, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    /** Stores the user (any user bean); null signs the user out of the stored session. */
    public static synchronized void writeUser(Object user) {
        sUser = null;
        if (user == null) {
            preferences().edit().remove(KEY_USER).commit();
        } else {
            preferences().edit().putString(KEY_USER, GSON.toJson(user)).commit();
        }
    }

    public static synchronized UserResult getCurrentUser() {
        if (sUser == null) {
            sUser = readUser(UserResult.class);
        }
        return sUser;
    }

    public static UserResult getUser() {
        return getCurrentUser();
    }

    public static UserResult getLoggedInUser() {
        return getCurrentUser();
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isCurrentUser(String uid) {
        UserResult user = getCurrentUser();
        return user != null && uid != null && uid.equals(user.uid);
    }

    public static boolean isCurrentUser(long id) {
        UserResult user = getCurrentUser();
        return user != null && user.id == id;
    }

    public static boolean isCurrentUser(BaseUserResult other) {
        return other != null && (isCurrentUser(other.uid) || (TextUtils.isEmpty(other.uid) && isCurrentUser(other.id)));
    }

    public static boolean isCurrentUserId(String uid) {
        return isCurrentUser(uid);
    }

    public static boolean isSelf(String uid) {
        return isCurrentUser(uid);
    }

    public static void saveUser(UserResult user) {
        writeUser(user);
    }

    /** Stores the current user after a caller changed its fields. */
    public static synchronized void saveCurrentUser() {
        UserResult user = getCurrentUser();
        writeUser(user);
        sUser = user;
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
        sUser = null;
    }

    /** Reading the contacts is offered to a signed-in user who has not posted a feed yet. */
    public static boolean shouldLoadContacts() {
        UserResult user = getCurrentUser();
        return user != null && user.feed_count == 0;
    }

    public static String getCookies() {
        return preferences().getString(KEY_COOKIE, "");
    }

    public static String getCookie() {
        return getCookies();
    }

    public static void saveCookie(String cookie) {
        preferences().edit().putString(KEY_COOKIE, cookie).commit();
    }

    /** Keeps the session cookie a response sets. */
    public static void onResponse(retrofit2.Response<?> response) {
        if (response != null) {
            saveCookies(response.headers().values("Set-Cookie"));
        }
    }

    public static void saveCookies(List<String> setCookies) {
        if (setCookies == null || setCookies.isEmpty()) {
            return;
        }
        StringBuilder cookie = new StringBuilder();
        for (String setCookie : setCookies) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            int end = setCookie.indexOf(';');
            cookie.append(end < 0 ? setCookie : setCookie.substring(0, end));
        }
        saveCookie(cookie.toString());
    }

    public static void setAccessToken(String token) {
        preferences().edit().putString(KEY_ACCESS_TOKEN, token).commit();
    }

    public static Oauth2AccessToken getWeiboToken() {
        String token = preferences().getString(KEY_WEIBO_TOKEN, null);
        if (token == null) {
            return null;
        }
        Bundle values = new Bundle();
        values.putString("uid", preferences().getString(KEY_WEIBO_UID, null));
        values.putString("access_token", token);
        return Oauth2AccessToken.parseAccessToken(values);
    }

    public static Oauth2AccessToken getWeiboAccessToken() {
        return getWeiboToken();
    }

    public static String getWeiboUid() {
        return preferences().getString(KEY_WEIBO_UID, null);
    }

    public static void saveWeiboToken(b_2 token) {
        if (token == null) {
            preferences().edit().remove(KEY_WEIBO_UID).remove(KEY_WEIBO_TOKEN).commit();
        } else {
            preferences().edit().putString(KEY_WEIBO_UID, token.c()).putString(KEY_WEIBO_TOKEN, token.d()).commit();
        }
    }

    public static void setWeiboToken(b_2 token) {
        saveWeiboToken(token);
    }

    public static void saveToken(b_2 token) {
        saveWeiboToken(token);
    }

    /** A Weibo sign-in is needed when no valid token is kept. */
    public static boolean needsWeiboAuth() {
        Oauth2AccessToken token = getWeiboToken();
        return token == null || !token.isSessionValid();
    }

    public static boolean needWeiboAuth() {
        return needsWeiboAuth();
    }

    public static boolean isWeiboSsoAvailable() {
        return needsWeiboAuth();
    }

    /** Forgets the user and the user's own data. */
    public static synchronized void clearAllUserData() {
        sUser = null;
        preferences().edit().clear().commit();
        PreferencesUtils.getExitRemovePreferences().clearAll();
    }

    /** Forgets the user and starts the app again from its launcher, which asks to sign in. */
    public static void logout(Context context) {
        clearAllUserData();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
