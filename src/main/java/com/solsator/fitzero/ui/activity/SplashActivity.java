/*
 * Runs the splash ad and then picks the screen that follows; it also brings the ad back over any
 * screen that returns after a long stay in the background. onCreate loads the ad and schedules
 * enterNextScreen after the ad's duration. Skip runs that step at once, and a tap on the ad goes
 * straight to MainActivity with the ad's data. enterNextScreen picks one target: finish on a hot
 * start, the questionnaire, a server check of the sign-up step, or MainActivity plus any run to
 * resume. The static onActivityPaused and onActivityResumed share sPausedAt to time the stay in
 * the background.
 */
package com.solsator.fitzero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.SplashResult;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.component.running.helper.RunningService;
import com.solsator.fitzero.data.bean.model.RegisterStep;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.vo.RunningType;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.global.UserSession;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.helper.LaunchState;
import com.solsator.fitzero.ui.module.main.training.running.activity.DistanceRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.FreeRunActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.TimeRunActivity;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;

/**
 * The launch screen of a signed-in user: it shows the splash ad for its duration (a tap opens what
 * the ad points at), checks that the account finished its sign-up steps, and opens the main
 * screen. Coming back after a while in the background shows the ad again.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference keys of the two sign-up flags; each reads false when it was never set.
     */
    private static final String KEY_GUIDANCE = "splash_guidance";
    private static final String KEY_NEED_CHECK_REGISTER_STEP = "splash_need_check_register_step";
    /**
     * Set only by onActivityResumed; it marks a splash shown over a screen that is already open,
     * and that splash just finishes when it is done.
     */
    private static final String EXTRA_HOT_START = "hot_start";
    /** Time in the background after which the ad shows again. */
    static final long HOT_START_INTERVAL_MILLIS = 5 * 60 * 1000;
    /**
     * Used when there is no ad image or the ad gives no positive duration.
     */
    private static final long DEFAULT_DURATION_SECONDS = 3;

    /**
     * Elapsed-realtime stamp of the last pause of any screen, or -1 when none is pending;
     * elapsedRealtime ignores wall-clock changes.
     */
    private static long sPausedAt = -1;

    private final Handler mHandler = new Handler();
    /**
     * A single Runnable instance, so that removeCallbacks cancels exactly the timer that was
     * posted.
     */
    private final Runnable mNextRunnable = this::enterNextScreen;
    private SplashResult mSplashResult;
    /**
     * Makes sure the next screen is entered only once, for example when a skip tap races the
     * timer.
     */
    private boolean mEntered;

    /**
     * Whether the questionnaire of the sign-up is still to be shown.
     */
    public static void setGuidanceFlag(boolean show) {
        PreferencesUtils.putBoolean(KEY_GUIDANCE, show);
    }

    static boolean needGuidance() {
        return PreferencesUtils.getBoolean(KEY_GUIDANCE, false);
    }

    /**
     * Whether the splash asks the server which sign-up step the account stopped at.
     */
    public static void setNeedCheckRegisterStep(boolean need) {
        PreferencesUtils.putBoolean(KEY_NEED_CHECK_REGISTER_STEP, need);
    }

    static boolean needCheckRegisterStep() {
        return PreferencesUtils.getBoolean(KEY_NEED_CHECK_REGISTER_STEP, false);
    }

    /**
     * Every screen reports its resume; a return from the background after
     * HOT_START_INTERVAL_MILLIS shows the splash ad again over that screen.
     */
    public static void onActivityResumed(Activity activity) {
        // The stamp is consumed, so one stay in the background shows the ad at most once, and a
        // resume with no pause before it (-1) does nothing. Example: paused at 1,000,000 ms and
        // resumed at 1,200,000 ms is 200 s, under the 300 s interval, so there is no splash.
        long pausedAt = sPausedAt;
        sPausedAt = -1;
        if (pausedAt < 0 || activity instanceof SplashActivity || activity instanceof WelcomeActivity
                || SystemClock.elapsedRealtime() - pausedAt < HOT_START_INTERVAL_MILLIS) {
            return;
        }
        // Only a signed-in user with cached splash info sees the ad again.
        if (UserSession.isLoggedIn() && LaunchState.getInstance(activity).getSplashInfo() != null) {
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.putExtra(EXTRA_HOT_START, true);
            activity.startActivity(intent);
        }
    }

    public static void onActivityPaused() {
        sPausedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.status_bar_color_transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView adImage = (ImageView) findViewById(R.id.iv_splash_ad);
        TextView skipText = (TextView) findViewById(R.id.tv_splash_skip);
        skipText.setOnClickListener(this);

        long duration = DEFAULT_DURATION_SECONDS;
        mSplashResult = LaunchState.getInstance(this).getSplashInfo();
        if (mSplashResult != null && !TextUtils.isEmpty(mSplashResult.image)) {
            Glide.with(this).load(mSplashResult.image).into(adImage);
            adImage.setOnClickListener(this);
            // Zero or a negative duration keeps the 3-second default; the seconds become
            // milliseconds for the delay, so a duration of 5 waits 5000 ms.
            if (mSplashResult.duration > 0) {
                duration = mSplashResult.duration;
            }
        }
        mHandler.postDelayed(mNextRunnable, duration * 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_splash_ad:
                // On a hot start a tap on the ad is ignored; only skip or the timer closes the
                // splash.
                if (!mEntered && !isHotStart()) {
                    mEntered = true;
                    mHandler.removeCallbacks(mNextRunnable);
                    MainActivity.startFromSplash(this, mSplashResult);
                    finish();
                }
                break;
            case R.id.tv_splash_skip:
                // Skip cancels the timer first; mEntered would also block a second entry.
                mHandler.removeCallbacks(mNextRunnable);
                enterNextScreen();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timer so that it cannot open a screen after this activity is gone.
        mHandler.removeCallbacks(mNextRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The splash ends by itself.
    }

    private boolean isHotStart() {
        return getIntent().getBooleanExtra(EXTRA_HOT_START, false);
    }

    private void enterNextScreen() {
        if (mEntered) {
            return;
        }
        mEntered = true;
        // The order matters: a hot start only uncovers the screen below, the questionnaire flag
        // comes before the server check, and only the plain path resumes an unfinished run.
        if (isHotStart()) {
            finish();
        } else if (needGuidance()) {
            open(InitUserInfo1Activity.class);
        } else if (needCheckRegisterStep()) {
            checkRegisterStep();
        } else {
            open(MainActivity.class);
            resumeRun();
        }
    }

    /**
     * A run that ended unfinished (killed): the restart (RunningHelper) names its type and target,
     * and its run screen takes it up again over the main screen.
     */
    private void resumeRun() {
        // Both extras read -1 when the launch did not come from a run's restart; a time target
        // arrives as a float and is cut to whole units.
        int type = getIntent().getIntExtra(RunningService.EXTRA_RUNNING_TYPE, -1);
        float target = getIntent().getFloatExtra(RunningService.EXTRA_TARGET_VALUE, -1);
        if (type == RunningType.ID_NO_GOAL) {
            FreeRunActivity.startRecreate(this);
        } else if (type == RunningType.ID_DISTANCE) {
            DistanceRunActivity.startRecreate(this, target);
        } else if (type == RunningType.ID_TIME) {
            TimeRunActivity.startRecreate(this, (int) target);
        }
    }

    private void checkRegisterStep() {
        addSubscription(RepositoryFactory.getUserRepo().checkRegisterStep()
                .compose(RxSchedulers.<Resp<RegisterStep>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<RegisterStep>>() {
                    @Override
                    public void onSuccess(Resp<RegisterStep> result) {
                        // A response without data counts as all steps done.
                        int step = result.getData() == null ? RegisterStep.COMPLETED_ALL_STEPS : result.getData().step;
                        if (step == RegisterStep.DO_NOT_COMPLETE_USER_INFO) {
                            CompleteUserInfoActivity.start(SplashActivity.this, null, null, null);
                            finish();
                        } else if (step == RegisterStep.DO_NOT_COMPLETE_QUESTIONNAIRE) {
                            setGuidanceFlag(true);
                            open(InitUserInfo1Activity.class);
                        } else {
                            setNeedCheckRegisterStep(false);
                            open(MainActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // On failure the user still reaches the main screen; the check flag stays
                        // set, so the next launch asks again.
                        open(MainActivity.class);
                    }
                }));
    }

    private void open(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(this, activityClass);
        // MainActivity starts as the root of a fresh task, which clears everything that was below
        // the splash; other targets are stacked as usual.
        if (activityClass == MainActivity.class) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        finish();
    }
}
