package com.solsator.fitzero;

import static com.solsator.fitzero.JobWalk.click;
import static com.solsator.fitzero.JobWalk.findText;
import static com.solsator.fitzero.JobWalk.next;
import static com.solsator.fitzero.JobWalk.open;
import static com.solsator.fitzero.JobWalk.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.constant.Extras;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.core.ApiServer;
import com.solsator.fitzero.service.UpgradeService;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.basic.loading.LoadingDialog;
import com.solsator.fitzero.ui.module.main.profile.settings.about_use.AboutUsFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.BindAccountActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone.BindByPhoneActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone.UnbindPhoneActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.black_list.BlacklistFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.cache_manager.CacheManagerFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.new_message_remind.NewMessageAlertSettingsFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.training_remind.TrainingAlertFragment;
import com.solsator.fitzero.ui.module.web.coach_certification.CoachCertificationWebViewActivity;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.ui.module.web.feedback.FeedbackWebViewActivity;
import com.solsator.fitzero.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The settings' jobs for seed users against the replacement server: each row of the profile tab's
 * settings (the user agreement and copyright pages among the About screen's), the cache manager's
 * video cache cleared behind its progress, binding WeChat from
 * the account manager to its failure (WeChat can't sign in here), unbinding the phone from it (a
 * wrong password, then the right one), which the profile tab then asks to bind, and binding it
 * again (a taken number, a wrong code, then the right one), after which the profile asks no more,
 * feedback sent from its page, and a coach certification applied from its page and then under
 * review. Its own sandbox keeps the app's network singletons, built against this test's server,
 * from other tests.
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
        final MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity accounts = accounts(before);
        // the main account, WeChat's, with its nickname there
        waitFor(() -> "举铁的Leo".contentEquals(((TextView) accounts.findViewById(R.id.tv_bind_account)).getText()));
        click(accounts, "已绑定");
        ShadowActivity.IntentForResult asked = shadowOf(accounts).peekNextStartedActivityForResult();
        Activity unbind = open(UnbindPhoneActivity.class, accounts);
        type(unbind, R.id.et_password, "wrongpass");
        unbind.findViewById(R.id.btn_unbind).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(unbind, R.id.et_password, "fitzero3");
        unbind.findViewById(R.id.btn_unbind).performClick();
        waitFor(unbind::isFinishing);
        shadowOf(accounts).receiveResult(asked.intent, shadowOf(unbind).getResultCode(), null);
        waitFor(() -> findText(accounts.getWindow().getDecorView(), "已绑定") == null);
        // back on the main screen, its profile tab, shown again, reads the user again; the app
        // started again then asks, on its profile tab, a user without a phone to bind one
        before.findViewById(R.id.main_tab_training).performClick();
        before.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> TextUtils.isEmpty(LoggedInUser.getUserInfo().phone));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> main.findViewById(R.id.tv_bind_phone_tip).isShown());

        click(accounts, "绑定");
        Activity bind = open(BindByPhoneActivity.class, accounts);

        type(bind, R.id.et_phone_number, "13800000001");
        bind.findViewById(R.id.btn_get_verify_message_code).performClick();
        waitFor(() -> "手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(bind, R.id.et_phone_number, "13800000003");
        bind.findViewById(R.id.btn_get_verify_message_code).performClick();
        waitFor(() -> JobWalk.sentCode() != null // and the screen has the reply
                && bind.getString(R.string.text_verification_already_sent).equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_verify_message_code, "000000".equals(JobWalk.sentCode()) ? "111111" : "000000");
        type(bind, R.id.et_password, "newpass3");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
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

    @Test
    public void bindingWeChatEndsInItsFailure() throws Exception {
        // WeChat can't sign in here: its answer, through the app's WXEntryActivity, is a failure
        JobWalk.signIn("13800000001", "fitzero1");
        Activity accounts = accounts(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> findText(accounts.getWindow().getDecorView(), "微信") != null);
        click(accounts, "绑定");
        Activity weChat = next(accounts);
        open(WXEntryActivity.class, weChat);
        waitFor(() -> accounts.getString(R.string.text_login_by_weichat_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the loading ends", !LoadingDialog.showing());
    }

    @Test
    public void eachSettingsRowDoesItsJob() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        Activity settings = settings();
        // (the account manager, feedback and certification rows: their own tests below)
        Object[][] opens = {{R.id.ll_new_message_alert, NewMessageAlertSettingsFragment.class}, {R.id.ll_punch_alert, TrainingAlertFragment.class},
                {R.id.tv_sport_permission_setting, CommonWebViewActivity.class}, {R.id.ll_cache_manager, CacheManagerFragment.class},
                {R.id.ll_blacklist, BlacklistFragment.class}};
        for (Object[] row : opens) {
            settings.findViewById((Integer) row[0]).performClick();
            waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
            Intent opened = shadowOf(settings).getNextStartedActivity();
            String name = ((Class<?>) row[1]).getName();
            assertTrue(name, name.equals(opened.getComponent().getClassName()) || name.equals(opened.getStringExtra(Extras.FRAGMENT_CLASS_NAME)));
        }
        boolean saved = UserSettingsConfig.PhotoConfig.isSavePhotoFileToAlbum();
        settings.findViewById(R.id.cb_save_photo_to_album).performClick();
        assertEquals(!saved, UserSettingsConfig.PhotoConfig.isSavePhotoFileToAlbum());
        settings.findViewById(R.id.ll_recommended_solsator_to_friends).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat_session) != null);
        settings.findViewById(R.id.ll_check_update).performClick();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UpgradeService.class.getName().equals(started.getComponent().getClassName()));
        JobWalk.settle();
        settings.findViewById(R.id.tv_logout).performClick();
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录") != null);

        // the About screen's user agreement and copyright pages, served by the server
        settings.findViewById(R.id.ll_about_me).performClick();
        Activity about = open(SimpleFragmentActivity.class, settings);
        assertTrue(((SimpleFragmentActivity) about).getSupportFragmentManager().getFragments().get(0) instanceof AboutUsFragment);
        int[] rows = {R.id.ll_user_agreement_container, R.id.ll_copyright_container};
        String[] pages = {"/license.html", "/v_license.html"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            WebView page = open(CommonWebViewActivity.class, about).findViewById(R.id.wv_content);
            waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
            assertEquals(ApiServer.getServer() + pages[i], shadowOf(page).getLastLoadedUrl());
            assertEquals(200, ((HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection()).getResponseCode());
        }
    }

    @Test
    public void theVideoCacheIsClearedBehindItsProgress() throws Exception {
        JobWalk.signIn("13800000001", "fitzero1");
        Activity settings = settings();
        // a downloaded course video
        File video = new File(UserSettingsConfig.FolderPathConfig.getVideosFolder(settings), "lesson.mp4");
        assertTrue(video.getParentFile().mkdirs() || video.getParentFile().isDirectory());
        Files.write(video.toPath(), new byte[4096]);
        settings.findViewById(R.id.ll_cache_manager).performClick();
        Activity cache = open(SimpleFragmentActivity.class, settings);
        cache.findViewById(R.id.ll_clear_video_cache_container).performClick();
        // the files go on the io thread, held here: meanwhile the main thread shows the progress
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            JobWalk.asked().findViewById(android.R.id.button1).performClick();
            JobWalk.idle(0);
            assertTrue("the progress shows", ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(video.exists());
        } finally {
            RxJavaHooks.reset();
        }
        io.triggerActions();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(video.exists());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0 B", ((TextView) cache.findViewById(R.id.tv_video_cache_size)).getText().toString());
    }

    @Test
    public void feedbackIsSentFromItsPage() throws Exception {
        JobWalk.signIn("13800000002", "fitzero2");
        Activity settings = settings();
        settings.findViewById(R.id.ll_feedback).performClick();
        Activity feedback = open(FeedbackWebViewActivity.class, settings);
        waitFor(() -> shadowOf((WebView) feedback.findViewById(R.id.wv_content)).getLastLoadedUrl() != null);
        // the page shows the answer in words: why it was refused, or sent
        assertTrue(JobWalk.submitForm(feedback.getWindow().getDecorView(), "text=").matches("(?s)400 .*<p>请先写下你的意见或建议</p>.*"));
        assertTrue(JobWalk.submitForm(feedback.getWindow().getDecorView(), "text=课程视频希望能加上字幕&email=mia@example.com").matches("(?s)200 .*<p>反馈已提交，谢谢你的意见</p>.*"));
    }

    @Test
    public void aCoachCertificationIsAppliedAndThenUnderReview() throws Exception {
        // RunnerMia has the fans, the photo posts and the avatar that the certification asks
        JobWalk.signIn("13800000002", "fitzero2");
        Activity settings = settings();
        settings.findViewById(R.id.ll_solsator_coach_certification).performClick();
        Activity certification = open(SimpleFragmentActivity.class, settings);
        waitFor(() -> {
            certification.findViewById(R.id.vg_apply_auth).performClick();
            return shadowOf(certification).peekNextStartedActivity() != null;
        });
        Activity form = open(CoachCertificationWebViewActivity.class, certification);
        waitFor(() -> shadowOf((WebView) form.findViewById(R.id.wv_content)).getLastLoadedUrl() != null);
        assertTrue(JobWalk.submitForm(form.getWindow().getDecorView(), "specialty=跑步").matches("(?s)400 .*<p>请填写真实姓名</p>.*"));
        assertTrue(JobWalk.submitForm(form.getWindow().getDecorView(), "name=林米娅&specialty=跑步和瑜伽").matches("(?s)200 .*<p>申请已提交，等待审核</p>.*"));

        settings.findViewById(R.id.ll_solsator_coach_certification).performClick();
        Activity again = open(SimpleFragmentActivity.class, settings);
        waitFor(() -> "审核中".contentEquals(((TextView) again.findViewById(R.id.tv_apply_auth)).getText()));
    }

    /** The profile tab's settings, as the main screen opens them. */
    private static Activity settings() throws Exception {
        JobWalk.answerServiceBinds();
        return JobWalk.settings(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The account manager, from the main screen's settings. */
    private static Activity accounts(Activity main) throws Exception {
        Activity settings = JobWalk.settings(main);
        settings.findViewById(R.id.ll_account_manager).performClick();
        return open(BindAccountActivity.class, settings);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
