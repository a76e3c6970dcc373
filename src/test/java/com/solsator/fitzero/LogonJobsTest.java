/*
 * Tests sign-up, password reset, login and logout in the app, driving its real screens through
 * JobWalk's static helpers against one local server per class. Each test moves from screen to
 * screen with open, fills fields with type, taps views, and polls with waitFor until a toast,
 * dialog or field state shows the app's reply. The codes the server sends are read back through
 * sendCode, and the phone login is reached through login. Several tests then check the server's
 * stored result by logging in directly through RepositoryFactory's user repository. The tests all
 * use different phone numbers on the same server.
 */
package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.next;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.InitUserInfo2Activity;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.PortalActivity;
import com.solsator.fitzero.ui.activity.WelcomeActivity;
import com.solsator.fitzero.ui.logon.activity.ForgetPasswordActivity;
import com.solsator.fitzero.ui.logon.activity.PhoneLoginActivity;
import com.solsator.fitzero.ui.logon.activity.RegisterActivity;
import com.solsator.fitzero.ui.module.basic.loading.LoadingDialog;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;
import com.solsator.fitzero.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up, in and out from the portal against the replacement server: a sign-up with the SMS
 * code (a wrong code refused) through the onboarding to the main tabs, a forgotten password reset
 * with a code, five wrong passwords offering to reset it, and a logout from the main screen's
 * settings followed by a login (WeChat's failed sign-in, then a wrong password refused). Its own sandbox keeps the app's network
 * singletons, built against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.logon")
public class LogonJobsTest {

    /**
     * Runs once before any test, and stopServer runs once after the last, so accounts created or
     * changed by one test stay on the server for the tests that follow.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aNewUserSignsUpWithTheSmsCodeAndIsOnboarded() throws Exception {
        Activity portal = open(PortalActivity.class, Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        portal.findViewById(R.id.portal_btn_signup_by_phone).performClick();
        Activity signUp = open(RegisterActivity.class, portal);
        type(signUp, R.id.et_phone_number, "13800001234");
        String code = sendCode(signUp);
        // Chooses a code that cannot be the real one. If the server sent "000000", it types
        // "111111"; otherwise it types "000000". The first register tap is therefore always
        // refused.
        type(signUp, R.id.et_verify_message_code, "000000".equals(code) ? "111111" : "000000");
        type(signUp, R.id.et_password, "secret123");
        signUp.findViewById(R.id.btn_register_by_phone).performClick();
        // Waits for the refusal toast. Only then does it retype the real code and tap again, so
        // the second reply cannot be confused with the first.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(signUp, R.id.et_verify_message_code, code);
        signUp.findViewById(R.id.btn_register_by_phone).performClick();

        Activity about = open(CompleteUserInfoActivity.class, signUp);
        type(about, R.id.et_init_user_info_username, "Lin");
        // a tap on the name's mark while the server checks the name keeps the name
        about.findViewById(R.id.et_loading_view).findViewById(R.id.layout).performClick();
        JobWalk.idle(0);
        assertEquals("Lin", ((EditText) about.findViewById(R.id.et_init_user_info_username)).getText().toString());
        about.findViewById(R.id.btn_next).performClick();
        Activity goals = open(InitUserInfo2Activity.class, about);
        click(goals, "Lose weight");
        goals.findViewById(R.id.title_tv_right_text).performClick();
        open(MainActivity.class, goals);
        // Logs in through the repository itself and blocks on its single result. This shows the
        // server stored the name typed on the onboarding screen, independently of what the app
        // displays.
        assertEquals("Lin", RepositoryFactory.getUserRepo().loginByPhone("13800001234", "secret123")
                .toBlocking().single().getData().getUserName());
    }

    @Test
    public void aForgottenPasswordIsResetWithACode() throws Exception {
        Activity login = login(open(PortalActivity.class, Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        type(login, R.id.et_phone_number, "13800000002");
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity forgot = open(ForgetPasswordActivity.class, login);
        // The code returned by sendCode goes straight into the field, so the reset uses the code
        // the server actually sent.
        type(forgot, R.id.et_verify_message_code, sendCode(forgot));
        type(forgot, R.id.et_password, "newpass2");
        forgot.findViewById(R.id.btn_set_new_password).performClick();
        open(MainActivity.class, forgot);
        // Logging in with the new password, and getting the same phone number back, shows the
        // reset took effect on the server.
        assertEquals("13800000002", RepositoryFactory.getUserRepo().loginByPhone("13800000002", "newpass2")
                .toBlocking().single().getData().phone);
    }

    @Test
    public void aUserLogsOutAndLogsInAgain() throws Exception {
        JobWalk.signIn("13800000004", "fitzero4");
        Activity settings = JobWalk.settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        settings.findViewById(R.id.tv_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After logout the app returns to the welcome screen, which is opened from settings; the
        // portal is then opened from the welcome screen.
        Activity login = login(open(PortalActivity.class, open(WelcomeActivity.class, settings)));
        // WeChat's sign-in (its stand-in answers it as failed) ends its loading, as QQ's and Weibo's do
        login.findViewById(R.id.btn_login_by_wechat).performClick();
        open(WXEntryActivity.class, next(login));
        // LoadingDialog.showing() must be false once WXEntryActivity has answered. Otherwise the
        // loading started by the WeChat tap never closed.
        assertFalse("the loading ends", LoadingDialog.showing());
        type(login, R.id.et_phone_number, "13800000004");
        type(login, R.id.et_password, "wrong44");
        login.findViewById(R.id.btn_login_by_phone).performClick();
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, "fitzero4");
        login.findViewById(R.id.btn_login_by_phone).performClick();
        open(MainActivity.class, login);
    }

    @Test
    public void fiveWrongPasswordsOfferTheReset() throws Exception {
        Activity login = login(open(PortalActivity.class, Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        type(login, R.id.et_phone_number, "13800000001");
        type(login, R.id.et_password, "wrong11");
        // Each pass clicks once, then waits until the toast count equals the pass number, so every
        // reply arrives before the next click. For example, the third click waits for a count of
        // 3. shown copies tries because the lambda needs an effectively final value.
        for (int tries = 1; tries <= 5; tries++) {
            login.findViewById(R.id.btn_login_by_phone).performClick();
            int shown = tries;
            waitFor(() -> ShadowToast.shownToastCount() == shown);
        }
        Dialog asked = ShadowDialog.getLatestDialog();
        // After the fifth refusal, the latest dialog must contain the resource's retrieve-password
        // text; looking it up by resource keeps the check independent of the wording.
        assertNotNull(findText(asked.getWindow().getDecorView(), login.getString(R.string.text_login_retrieve_password)));
        // button1 is the dialog's positive button. After settling, the reset screen must already
        // hold the phone number typed on the login screen.
        asked.findViewById(android.R.id.button1).performClick();
        JobWalk.settle();
        assertEquals("13800000001", ((EditText) open(ForgetPasswordActivity.class, login).findViewById(R.id.et_phone_number)).getText().toString());
    }

    /** The phone login, from the portal. */
    private static Activity login(Activity portal) throws Exception {
        portal.findViewById(R.id.portal_btn_login_by_one_way).performClick();
        return open(PhoneLoginActivity.class, portal);
    }

    /** Taps "get code" and waits for the server's SMS: the code. */
    private static String sendCode(Activity screen) throws Exception {
        // Records the last code first, so that a code left over from an earlier test is not
        // returned. The value is null if no code has been sent yet, and equals then fails against
        // any new code.
        String before = JobWalk.sentCode();
        screen.findViewById(R.id.btn_get_verify_message_code).performClick();
        // The wait also requires the button to be disabled, which shows the app has processed the
        // reply as well as the server sending it.
        waitFor(() -> JobWalk.sentCode() != null && !JobWalk.sentCode().equals(before)
                && !screen.findViewById(R.id.btn_get_verify_message_code).isEnabled()); // the app has the reply too
        return JobWalk.sentCode();
    }

    /**
     * Sets the text directly rather than through key events, replacing whatever the field held
     * before.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
