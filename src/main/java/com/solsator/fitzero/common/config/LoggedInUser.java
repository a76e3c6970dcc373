package com.solsator.fitzero.common.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.global.AccountManager;

import java.util.List;

import rx.Observable;

/**
 * The signed-in user as the newer screens read it (data.bean.model.UserResult): the same stored
 * session as global.AccountManager, with the user's training plan and free trainings.
 */
public class LoggedInUser {

    private static final String KEY_PLAN_LAST_DAY = "plan_last_day";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    protected LoggedInUser() {
    }

    public static UserResult getUserInfo() {
        return AccountManager.readUser(UserResult.class);
    }

    public static void setUserInfo(UserResult user) {
        AccountManager.writeUser(user);
    }

    public static boolean isLoggedIn() {
        return AccountManager.isLoggedIn();
    }

    public static boolean isLoggedInUser(String uid) {
        return AccountManager.isCurrentUser(uid);
    }

    public static void clearAllUserData() {
        AccountManager.clearAllUserData();
    }

    public static void logout(Context context) {
        AccountManager.logout(context);
    }

    public static String getCookies() {
        return AccountManager.getCookies();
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

    public static void setRequestCookie(okhttp3.Response response) {
        if (response != null) {
            AccountManager.saveCookies(response.headers("Set-Cookie"));
        }
    }

    public static String getRequestCookieValue() {
        return getCookies();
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

    /** Keeps which plan the user trains now, and its last day, from the plan's latest state. */
    public static void updateTrainingPlanState(TrainingPlanDetail detail) {
        UserResult user = getUserInfo();
        if (user == null || detail == null) {
            return;
        }
        boolean inPlan = !detail.isUnregistered() && !detail.isFinished() && detail.getPlan() != null;
        user.setTrainingPlanId(inPlan ? detail.getPlan().getId() : 0);
        setUserInfo(user);
        long lastDay = inPlan && detail.getPlan().getLastDay() != null ? detail.getPlan().getLastDay().getDate() : 0;
        PreferencesUtils.getExitRemovePreferences().putLongImmediate(KEY_PLAN_LAST_DAY, lastDay);
    }

    /** Whole days left in the user's plan, counting today; -1 without a plan in progress. */
    public static int getRemainTrainingDays() {
        UserResult user = getUserInfo();
        long lastDay = PreferencesUtils.getExitRemovePreferences().getLong(KEY_PLAN_LAST_DAY, 0);
        if (user == null || !user.hasTrainingPlan() || lastDay == 0) {
            return -1;
        }
        long today = com.solsator.fitzero.common.util.api.TimeUtils.getTodayCalendar().getTimeInMillis();
        return (int) Math.floor((lastDay - today) / (double) DAY_MILLIS);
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
