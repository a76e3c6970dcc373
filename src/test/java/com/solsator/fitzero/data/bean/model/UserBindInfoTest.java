/*
 * The first test changes the stored online switch, the signed-in user's phone and the stored close
 * time one at a time, checking the prompt after each step. The order matters because each step
 * keeps the state left by the ones before it. The second test parses a get_bind reply with Gson.
 */
package com.solsator.fitzero.data.bean.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile's bind-phone prompt and the sign-in accounts read from the user/get_bind reply. */
@RunWith(RobolectricTestRunner.class)
public class UserBindInfoTest {

    /**
     * Stores a user with a fixed uid and the given phone as the signed-in user that the prompt
     * check reads.
     */
    private static void signIn(String phone) {
        UserResult user = new UserResult();
        user.uid = "u42";
        user.phone = phone;
        LoggedInUser.setUserInfo(user);
    }

    @Test
    public void promptFollowsTheOnlineSwitchTheUsersPhoneAndThreeDaysAfterClosing() {
        Context context = RuntimeEnvironment.getApplication();
        signIn("");
        PreferencesUtils.getOwnOnlineConfig().putString("number_binding", "0");
        // With an empty phone, the online switch value 0 hides the prompt and 1 shows it.
        assertFalse(UserBindInfo.isShowBindPhone(context));

        PreferencesUtils.getOwnOnlineConfig().putString("number_binding", "1");
        assertTrue(UserBindInfo.isShowBindPhone(context));

        UserBindInfo.setCloseBindPhoneTime();
        assertFalse(UserBindInfo.isShowBindPhone(context));
        // A close time four days back is past the three-day window in the test's name, so the
        // prompt shows again.
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        PreferencesUtils.getExitRemovePreferences().putLong("close_bind_info_time", fourDaysAgo);
        assertTrue(UserBindInfo.isShowBindPhone(context));

        signIn("13800000000");
        // A user with a phone is not prompted, even with the switch on and the window past.
        assertFalse(UserBindInfo.isShowBindPhone(context));
    }

    @Test
    public void replyNamesTheMainAccountByIndexAndThePhoneEntryDecidesBinding() {
        UserBindInfo info = new Gson().fromJson("{\"main_account\":1,\"accounts\":["
                + "{\"type\":1,\"id\":\"wx9\",\"isbind\":1},{\"type\":0,\"id\":\"138\",\"isbind\":0}]}", UserBindInfo.class);

        // main_account 1 is an index into accounts, so it gives the second entry.
        assertEquals("138", info.getMainSource().getSourceId());
        // The type 0 entry is not bound, so binding reads false even though the other account is
        // bound.
        assertFalse(info.isBindPhone());
    }
}
