package com.solsator.fitzero.common.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.global.ResourceUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The signed-in user's session: the user, the session cookie and the Weibo token, kept in the
 * "account" preferences so that a restart restores them, and cleared on logout together with the
 * user's own preferences. The user is kept as its JSON, so that the newer user bean
 * (data.bean.model.UserResult, read here) and the old one (bean.UserResult, read by
 * global.AccountManager) are the same user. A save of the same user keeps the stored fields that
 * the saving bean doesn't carry (the old bean has no training_plan_id, is_admin, enrollings or
 * in_my_blacklist).
 */
public class LoggedInUser {

    private static final String PREFERENCES_NAME = "account";
    private static final String KEY_USER = "user";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_WEIBO_UID = "weibo_uid";
    private static final String KEY_WEIBO_TOKEN = "weibo_token";
    private static final String KEY_PLAN_LAST_DAY = "plan_last_day";
    private static final String KEY_PLAN_TOTAL_DAYS = "plan_total_days";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final Gson GSON = new Gson();

    protected LoggedInUser() {
    }

    private static SharedPreferences preferences() {
        return ResourceUtils.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The stored user's JSON, or null when nobody is signed in. */
    protected static String readUserJson() {
        return preferences().getString(KEY_USER, null);
    }

    protected static <T> T parseUser(String json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    /** Stores the user (either user bean); null removes it. */
    protected static void writeUser(Object user) {
        if (user == null) {
            preferences().edit().remove(KEY_USER).commit();
            return;
        }
        JsonObject saved = GSON.toJsonTree(user).getAsJsonObject();
        String storedJson = readUserJson();
        if (storedJson != null) {
            JsonObject stored = new JsonParser().parse(storedJson).getAsJsonObject();
            JsonElement uid = saved.get("uid");
            if (uid == null || uid.equals(stored.get("uid"))) {
                for (Map.Entry<String, JsonElement> field : saved.entrySet()) {
                    stored.add(field.getKey(), field.getValue());
                }
                saved = stored;
            }
        }
        preferences().edit().putString(KEY_USER, saved.toString()).commit();
    }

    public static UserResult getUserInfo() {
        return parseUser(readUserJson(), UserResult.class);
    }

    public static void setUserInfo(UserResult user) {
        writeUser(user);
    }

    public static boolean isLoggedIn() {
        return readUserJson() != null;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isCurrentUser(String uid) {
        UserResult user = getUserInfo();
        return user != null && uid != null && uid.equals(user.uid);
    }

    public static boolean isCurrentUser(long id) {
        UserResult user = getUserInfo();
        return user != null && user.id == id;
    }

    public static boolean isCurrentUserId(String uid) {
        return isCurrentUser(uid);
    }

    public static boolean isSelf(String uid) {
        return isCurrentUser(uid);
    }

    public static boolean isLoggedInUser(String uid) {
        return isCurrentUser(uid);
    }

    public static String getUserId() {
        UserResult user = getUserInfo();
        return user == null ? null : user.uid;
    }

    public static String getUserName() {
        UserResult user = getUserInfo();
        return user == null ? null : user.username;
    }

    public static boolean isAdminUser() {
        UserResult user = getUserInfo();
        return user != null && user.isAdmin();
    }

    public static String getCookies() {
        return preferences().getString(KEY_COOKIE, "");
    }

    public static String getCookie() {
        return getCookies();
    }

    public static String getRequestCookieValue() {
        return getCookies();
    }

    public static void saveCookie(String cookie) {
        preferences().edit().putString(KEY_COOKIE, cookie).commit();
    }

    /** Keeps the session cookie a response sets: each Set-Cookie's name=value, joined by "; ". */
    protected static void saveCookies(List<String> setCookies) {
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

    public static void setRequestCookie(okhttp3.Response response) {
        if (response != null) {
            saveCookies(response.headers("Set-Cookie"));
        }
    }

    public static void onResponse(retrofit2.Response<?> response) {
        if (response != null) {
            saveCookies(response.headers().values("Set-Cookie"));
        }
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

    public static void saveWeiboToken(Oauth2AccessToken token) {
        if (token == null) {
            preferences().edit().remove(KEY_WEIBO_UID).remove(KEY_WEIBO_TOKEN).commit();
        } else {
            preferences().edit().putString(KEY_WEIBO_UID, token.getUid()).putString(KEY_WEIBO_TOKEN, token.getToken()).commit();
        }
    }

    public static void setWeiboToken(Oauth2AccessToken token) {
        saveWeiboToken(token);
    }

    public static void saveToken(Oauth2AccessToken token) {
        saveWeiboToken(token);
    }

    /** A Weibo sign-in is needed when no valid token is kept. */
    public static boolean needsWeiboAuth() {
        Oauth2AccessToken token = getWeiboToken();
        return token == null || !token.isSessionValid();
    }

    public static boolean isWeiboSsoAvailable() {
        return needsWeiboAuth();
    }

    /** Forgets the user and the user's own data. */
    public static void clearAllUserData() {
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

    /** The user's avatar as a bitmap, loaded off the main thread and delivered on it. */
    public static Observable<Bitmap> getUserAvatar(final Context context) {
        final Context appContext = context.getApplicationContext();
        return Observable.create(new ClassicOnSubscribe<Bitmap>() {
            @Override
            protected Bitmap onAction() throws Throwable {
                return Glide.with(appContext).load(getUserInfo().getAvatar()).asBitmap().into(-1, -1).get();
            }
        }).compose(RxSchedulers.<Bitmap>applyIOToMainThreadSchedulers());
    }

    /**
     * Keeps the plan in progress's last day (millis) and length in days, which
     * getRemainTrainingDays and getTotalTrainingDays read (the plan screen, once the plan loads).
     */
    public static void updateTrainingPlanState(TrainingPlanDetail planDetail) {
        TrainingPlanDetail.Plan plan = planDetail.getPlan();
        preferences().edit().putLong(KEY_PLAN_LAST_DAY, plan == null ? 0 : plan.getLastDayTime())
                .putInt(KEY_PLAN_TOTAL_DAYS, plan == null ? 0 : plan.getTotalDaysCount()).commit();
    }

    /** Whole days from today to the plan's last day; -1 without a plan in progress. */
    public static int getRemainTrainingDays() {
        UserResult user = getUserInfo();
        long lastDay = preferences().getLong(KEY_PLAN_LAST_DAY, 0);
        if (user == null || !user.hasTrainingPlan() || lastDay == 0) {
            return -1;
        }
        long today = TimeUtils.getTodayCalendar().getTimeInMillis();
        return (int) Math.floor((lastDay - today) / (double) DAY_MILLIS);
    }

    /** The days of the plan in progress; 0 without one. */
    public static int getTotalTrainingDays() {
        UserResult user = getUserInfo();
        return user == null || !user.hasTrainingPlan() ? 0 : preferences().getInt(KEY_PLAN_TOTAL_DAYS, 0);
    }

    public static void addFreeTrainingToEnrollingsList(long lessonId) {
        UserResult user = getUserInfo();
        if (user != null) {
            List<Long> enrollings = user.getEnrollings();
            if (!enrollings.contains(lessonId)) {
                enrollings.add(lessonId);
            }
            user.setEnrollings(enrollings);
            setUserInfo(user);
        }
    }

    public static void removeFreeTrainingFromEnrollingsList(long lessonId) {
        UserResult user = getUserInfo();
        if (user != null) {
            List<Long> enrollings = user.getEnrollings();
            enrollings.remove(lessonId);
            user.setEnrollings(enrollings);
            setUserInfo(user);
        }
    }
}
