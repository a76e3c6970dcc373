package com.solsator.thirdparty.util.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Weibo sign-in reuses the stored token while it is valid: the keeper gives it back with its
 * expiry, gives none before a sign-in and after a logout, and an expired one is no longer valid.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboAccessTokenKeeperTest {

    private static Oauth2AccessToken token(String expiresInSeconds) {
        Bundle values = new Bundle();
        values.putString("uid", "1001");
        values.putString("access_token", "abc");
        values.putString("expires_in", expiresInSeconds);
        return Oauth2AccessToken.parseAccessToken(values);
    }

    @Test
    public void aStoredTokenComesBackUntilLogoutAndExpiresOnTime() {
        Context context = RuntimeEnvironment.application;
        assertNull(WeiboAccessTokenKeeper.readAccessToken(context));

        WeiboAccessTokenKeeper.writeAccessToken(context, token("3600"));
        Oauth2AccessToken read = WeiboAccessTokenKeeper.readAccessToken(context);
        assertEquals("1001", read.getUid());
        assertEquals("abc", read.getToken());
        assertTrue(read.isSessionValid());

        WeiboAccessTokenKeeper.writeAccessToken(context, token("-60"));
        assertFalse(WeiboAccessTokenKeeper.readAccessToken(context).isSessionValid());

        WeiboAccessTokenKeeper.clear(context);
        assertNull(WeiboAccessTokenKeeper.readAccessToken(context));
    }
}
