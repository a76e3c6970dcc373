/*
 * Checks LoggedInUser's session state under Robolectric: a user saved through it is read back
 * through both AccountManager classes, a training plan's day counts depend on which user is set,
 * and logout empties the session. Each test sets its own user first with setUserInfo, so what it
 * reads depends on that call and not on an earlier test; the plan-day test also gives the user a
 * plan id before updateTrainingPlanState runs.
 */
package com.solsator.fitzero.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.UserResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session keeps the signed-in user and the cookie in preferences, so a restart finds them,
 * and logout clears them with the user's own preferences but not the device settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedInUserTest {

    /**
     * Builds a bean carrying only a uid and a name, with every other field left unset.
     */
    private static UserResult user(String uid, String name) {
        UserResult user = new UserResult();
        user.uid = uid;
        user.username = name;
        return user;
    }

    @Test
    public void aSaveKeepsTheFieldsTheSavingBeanDoesNotCarryForTheSameUserOnly() {
        UserResult newer = user("u42", "Runner");
        newer.setTrainingPlanId(7);
        LoggedInUser.setUserInfo(newer);

        // The global AccountManager hands out its own bean for the same user; renaming and saving
        // it must change the name while plan id 7, set only on the newer bean, survives.
        com.solsator.fitzero.bean.UserResult old = com.solsator.fitzero.global.AccountManager.getCurrentUser();
        old.username = "Renamed";
        com.solsator.fitzero.global.AccountManager.saveUser(old);

        assertEquals("Renamed", AccountManager.getCurrentUser().username);
        assertEquals(7, AccountManager.getCurrentUser().getTrainingPlanId());

        // A different uid must not inherit the plan id kept for u42.
        LoggedInUser.setUserInfo(user("u7", "Other"));
        assertEquals(0, LoggedInUser.getUserInfo().getTrainingPlanId());
    }

    @Test
    public void thePlanStateCountsTheDaysLeftOnlyWhileTheUserHasAPlan() {
        UserResult planner = user("u42", "Runner");
        planner.setTrainingPlanId(7);
        LoggedInUser.setUserInfo(planner);
        long today = com.solsator.fitzero.common.util.api.TimeUtils.getTodayCalendar().getTimeInMillis();

        // thirty plan days, the last one three days from today
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            // Dates are in seconds: today's millis / 1000 plus (i - 26) days, so i = 0 is 26 days
            // ago, i = 26 is today and i = 29 is three days ahead; the 3600L keeps the product a
            // long.
            days.append(i == 0 ? "" : ",").append("{\"date\":").append(today / 1000 + (i - 26) * 24 * 3600L).append('}');
        }
        LoggedInUser.updateTrainingPlanState(new com.google.gson.Gson().fromJson(
                "{\"plan\":{\"stages\":[{\"days\":[" + days + "]}]}}", TrainingPlanDetail.class));

        assertEquals(3, LoggedInUser.getRemainTrainingDays());
        assertEquals(30, LoggedInUser.getTotalTrainingDays());
        // Switching to another user gives -1 and 0 instead of u42's counts.
        LoggedInUser.setUserInfo(user("u7", "Other"));
        assertEquals(-1, LoggedInUser.getRemainTrainingDays());
        assertEquals(0, LoggedInUser.getTotalTrainingDays());
    }

    @Test
    public void logoutClearsTheSessionAndTheUsersPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        LoggedInUser.setUserInfo(user("u42", "Runner"));
        LoggedInUser.saveCookie("sid=abc");
        // One key goes in the preferences cleared on exit and one in those kept, so the asserts
        // below can tell the two stores apart.
        PreferencesUtils.getExitRemovePreferences().putIntImmediate("unread", 3);
        PreferencesUtils.getExitNotRemovePreferences().putIntImmediate("kept", 1);

        LoggedInUser.logout(app);

        assertFalse(LoggedInUser.isLoggedIn());
        assertNull(LoggedInUser.getUserInfo());
        assertEquals("", LoggedInUser.getCookies());
        assertFalse(PreferencesUtils.getExitRemovePreferences().containsKey("unread"));
        assertEquals(1, PreferencesUtils.getExitNotRemovePreferences().getInt("kept", 0));
    }
}
