package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.basic.loading.LoadingDialog;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.BindAccountActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone.BindByPhoneActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone.UnbindPhoneActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings' account jobs for a seed user against the replacement server: unbinding the phone from
 * the account manager (a wrong password, then the right one), which the profile tab then asks to bind,
 * and binding it again (a taken number, a wrong code, then the right one), after which the profile
 * asks no more. Its own sandbox keeps the
 * app's network singletons, built against this test's server, from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.solsator.fitzero.account")
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobWalk.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobWalk.stopServer();
    }

    @Test
    public void aPhoneIsBoundFromTheAccountManager() throws Exception {
        // a user who signed up with WeChat unbinds the phone
        JobWalk.signIn("13800000003", "fitzero3");
        // the main screen as the user left it (it fetches the app's online settings)
        final MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BindAccountActivity.start(host);
        Activity accounts = open(BindAccountActivity.class, host);
        click(accounts, "已绑定");
        ShadowActivity.IntentForResult asked = shadowOf(accounts).peekNextStartedActivityForResult();
        Activity unbind = open(UnbindPhoneActivity.class, accounts);
        type(unbind, R.id.et_password, "wrongpass");
        unbind.findViewById(R.id.btn_unbind).performClick();
        waitFor(() -> "the password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        type(unbind, R.id.et_password, "fitzero3");
        unbind.findViewById(R.id.btn_unbind).performClick();
        waitFor(unbind::isFinishing);
        shadowOf(accounts).receiveResult(asked.intent, shadowOf(unbind).getResultCode(), null);
        waitFor(() -> findText(accounts.getWindow().getDecorView(), "已绑定") == null);
        // back on the main screen, its profile tab reads the user again; the app started again
        // then asks, on its profile tab, a user without a phone to bind one
        before.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> TextUtils.isEmpty(LoggedInUser.getUserInfo().phone));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.tv_bind_phone_tip).isShown());

        click(accounts, "绑定");
        Activity bind = open(BindByPhoneActivity.class, accounts);

        type(bind, R.id.et_phone_number, "13800000001");
        bind.findViewById(R.id.btn_get_verify_message_code).performClick();
        waitFor(() -> "this phone number is already registered".equals(ShadowToast.getTextOfLatestToast()));

        type(bind, R.id.et_phone_number, "13800000003");
        bind.findViewById(R.id.btn_get_verify_message_code).performClick();
        waitFor(() -> JobWalk.sentCode() != null // and the screen has the reply
                && bind.getString(R.string.text_verification_already_sent).equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_verify_message_code, "000000".equals(JobWalk.sentCode()) ? "111111" : "000000");
        type(bind, R.id.et_password, "newpass3");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(() -> "the verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the loading ends", !LoadingDialog.showing());

        type(bind, R.id.et_verify_message_code, JobWalk.sentCode());
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(bind::isFinishing);
        // the profile after it asks no more
        waitFor(() -> !main.findViewById(R.id.tv_bind_phone_tip).isShown());
        UserBindInfo stored = RepositoryFactory.getUserRepo().getBindInfo().toBlocking().single().getData();
        assertTrue(stored.isBindPhone());
        assertEquals("13800000003", RepositoryFactory.getUserRepo().loginByPhone("13800000003", "newpass3")
                .toBlocking().single().getData().phone);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
