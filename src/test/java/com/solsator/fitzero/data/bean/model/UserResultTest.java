/*
 * Each case parses a user with a given is_blocked code, stores it as the signed-in user and reads
 * it back, so the checks run on what LoggedInUser returns.
 */
package com.solsator.fitzero.data.bean.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solsator.fitzero.common.config.LoggedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's is_blocked code, as the post screens read it before sending a feed or a comment. */
@RunWith(RobolectricTestRunner.class)
public class UserResultTest {

    private static UserResult signedIn(int blockedCode) {
        LoggedInUser.setUserInfo(new Gson().fromJson("{\"uid\":\"u42\",\"is_blocked\":" + blockedCode + "}", UserResult.class));
        return LoggedInUser.getUserInfo();
    }

    @Test
    public void blockedCodeDecidesWhatTheUserMayPost() {
        // Code 0 bars nothing, and code 2 counts as blocked. Code 3 bars comments but not feeds
        // and is not blocked. Code 5 bars both, and isNotBlocked is false for it.
        assertTrue(signedIn(0).isNotBlocked());
        assertFalse(signedIn(0).notPostFeed());

        assertTrue(signedIn(2).isBlocked());

        UserResult noComments = signedIn(3);
        assertFalse(noComments.isBlocked());
        assertTrue(noComments.notPostCommend());
        assertFalse(noComments.notPostFeed());

        UserResult muted = signedIn(5);
        assertTrue(muted.notPostCommend());
        assertTrue(muted.notPostFeed());
        assertFalse(muted.isNotBlocked());
    }
}
