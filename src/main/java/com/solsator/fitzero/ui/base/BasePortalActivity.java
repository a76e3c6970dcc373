/*
 * Gives entry screens a content panel that slides in and out over a fading backdrop, plus a shared
 * phone-number check and SMS code countdown. A subclass binds its panel and backdrop with
 * bindPortalView in onCreate; onResume then plays the enter animation once, and the animation
 * listener disables the panel while it moves. A back press plays the exit animation, and the
 * activity finishes only when that animation ends, right after onPortalExit. verifyPhoneNumber
 * checks the number locally, asks the server whether it is registered, and requests an SMS when
 * the answer fits isPasswordReset. It then starts a 60-second button countdown whose start time is
 * kept in preferences, so resumeVerificationCountDown can continue it later.
 */
package com.solsator.fitzero.ui.base;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.PhoneTest;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 门户入口Activity抽象基类，有统一的进入和退出动画。<br>
 * 子类调用 bindPortalView() 绑定内容视图和背板视图即可。
 */
public abstract class BasePortalActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    /**
     * matches() tests the whole string, so this accepts exactly 11 digits starting with 1:
     * "13800000000" passes, while a 10-digit or 12-digit number fails.
     */
    protected static final String PHONE_REGEX = "^1\\d{10}";
    protected static final int CODE_LENGTH = 6;
    protected static final int PASSWORD_MIN_LENGTH = 6;
    protected static final int PASSWORD_MAX_LENGTH = 16;

    private View contentView;
    private View maskView;
    private TranslateAnimation enterAnimation;
    private TranslateAnimation exitAnimation;
    /**
     * Set at the start of either portal animation; only the end of the enter animation clears it,
     * so it stays true from the start of the exit animation until finish.
     */
    private boolean animating;
    /**
     * When false, back closes the screen at once with no exit animation.
     */
    private boolean keepOnBack;

    protected View getContentView() {
        return contentView;
    }

    protected void setPortalView(View portalView, boolean keepOnBack) {
        // The true tag marks the enter animation as still to be played; onResume casts the tag to
        // boolean, so this must run before the first onResume or that cast fails on a null tag.
        portalView.setTag(true);
        this.contentView = portalView;
        this.keepOnBack = keepOnBack;
    }

    /**
     * 绑定门户视图，应该在onCreate()方法中调用；
     */
    protected void bindPortalView(View portalView, View maskView) {
        // The two-argument form always waits for the exit animation on back.
        setPortalView(portalView, true);
        // 配置背板View
        this.maskView = maskView;
        // Lets the backdrop take focus on touch, which triggers the focus listener below and
        // closes the keyboard when the user taps outside the input fields.
        this.maskView.setFocusableInTouchMode(true);
        this.maskView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SoftInputUtils.hideSoftInput(v);
                }
            }
        });
        this.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                SoftInputUtils.hideSoftInput(v);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 同{@link #bindPortalView(View, View)}，可以指定按返回键时是否等退出动画结束再关闭
     */
    protected void bindPortalView(View portalView, View maskView, boolean keepOnBack) {
        setPortalView(portalView, keepOnBack);
        // 配置背板View
        this.maskView = maskView;
        this.maskView.setFocusableInTouchMode(true);
        this.maskView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SoftInputUtils.hideSoftInput(v);
                }
            }
        });
        this.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                SoftInputUtils.hideSoftInput(v);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    protected boolean isEnterAnimation(Animation animation) {
        // Compares by identity with the lazily created instance, so only the object built by
        // getEnterAnimation counts; another animation loaded from the same resource would not
        // match.
        return null != animation
                && animation instanceof TranslateAnimation
                && animation == getEnterAnimation();
    }

    protected TranslateAnimation getEnterAnimation() {
        if (null == this.enterAnimation) {
            this.enterAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.portal_viewroot_enter);
            this.enterAnimation.setFillAfter(true); // 动画结束保持在最后画面
            // The activity itself is the listener, so onAnimationStart and onAnimationEnd see both
            // portal animations.
            this.enterAnimation.setAnimationListener(this);
        }
        return this.enterAnimation;
    }

    protected boolean isExitAnimation(Animation animation) {
        return null != animation
                && animation instanceof TranslateAnimation
                && animation == getExitAnimation();
    }

    protected TranslateAnimation getExitAnimation() {
        if (null == this.exitAnimation) {
            this.exitAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.portal_viewroot_exit);
            this.exitAnimation.setFillAfter(true); // 动画结束保持在最后画面
            this.exitAnimation.setAnimationListener(this);
        }
        return this.exitAnimation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载进入动画（没有就没有）
        if ((boolean) getContentView().getTag()) {
            // 进入
            getContentView().startAnimation(getEnterAnimation());
            // Clearing the tag keeps later resumes, such as returning from another screen, from
            // replaying the entrance.
            getContentView().setTag(false);
            // 背板淡入
            if (null != this.maskView) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                // A 400 ms fade; fill-after keeps the backdrop fully opaque afterwards.
                alphaAnimation.setDuration(400);
                alphaAnimation.setFillAfter(true);
                this.maskView.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        if (!keepOnBack) {
            super.onBackPressed();
            return;
        }
        // 动画进行中时不再启动退出动画
        if (!animating) {
            // Skipped while any portal animation runs, so a back press during the entrance, or a
            // second press during the exit, does nothing; the activity is closed later in
            // onAnimationEnd, not here.
            getContentView().startAnimation(getExitAnimation());
            // 背板淡出
            if (null != this.maskView) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(400);
                alphaAnimation.setFillAfter(true);
                this.maskView.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only the two portal animations are matched; the backdrop fades register no listener and
        // never reach this method.
        if (isEnterAnimation(animation) || isExitAnimation(animation)) {
            // 动画期间禁用内容视图
            getContentView().setEnabled(false);
            animating = true;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the enter animation ends, the panel becomes usable again; when the exit animation
        // ends, onPortalExit runs and the activity finishes, which is the only way it closes on
        // back while keepOnBack is true.
        if (isEnterAnimation(animation)) {
            getContentView().setEnabled(true);
            animating = false;
        } else if (isExitAnimation(animation)) {
            onPortalExit();
            finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * 退出动画结束、关闭页面前回调
     */
    protected void onPortalExit() {

    }

    protected static final String KEY_VERIFICATION_BTN_START_MILLIS = "verification_btn_start_millis";

    private CountDownTimer verificationCountDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the button after the activity is destroyed.
        if (null != verificationCountDownTimer) {
            verificationCountDownTimer.cancel();
            verificationCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 已经计时的获取验证按钮重启倒数计时
     */
    protected final void resumeVerificationCountDown(Button btnGetVerification) {
        long now = System.currentTimeMillis();

        // Returns -1 when no code was ever requested; remnant then comes out roughly minus the
        // current time, so no timer starts.
        long start = PreferencesUtils.getLong(KEY_VERIFICATION_BTN_START_MILLIS, -1);
        // Example: for a code requested 15 s ago, remnant is 60000 - 15000 = 45000 ms, so the
        // button resumes at 45 s; once 60 s have passed, remnant is zero or negative and the
        // button is left as is.
        long remnant = start + 60 * 1000 - now;

        if (remnant > 0) {
            verificationCountDownTimer = new VerificationCountDownTimer(remnant, 1000, btnGetVerification).start();
        }
    }

    /**
     * 验证手机号是否注册，并且获取短信
     */
    protected final void verifyPhoneNumber(final Button btnGetVerification, final EditText etPhone, EditText etVerifyCode) {

        // Trimmed so surrounding spaces don't fail the format check.
        final String phoneNum = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(R.string.common_error_phone_is_null);
            return;
        }

        if (!phoneNum.matches(PHONE_REGEX)) {
            ToastUtils.showToast(R.string.common_error_phone_format_incorrect);
            return;
        }

        // Focus moves to the code field before the server answers, even if the check later fails.
        etVerifyCode.requestFocus();
        SoftInputUtils.showSoftInput(etVerifyCode, 1000);

        // Every path from here dismisses the loading state: the result handler does so after its
        // toast or SMS request, and onFailure does so after the base handling.
        showLoading();

        RepositoryFactory.getUserRepo().checkPhoneExist(phoneNum).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                checkPhoneResult((PhoneTest)o);
            }

            public void checkPhoneResult(PhoneTest check) {
                // Reset mode needs a registered number; otherwise the number must not be
                // registered yet. A mismatch only shows a toast and sends no SMS.
                if (isPasswordReset()) {
                    if (check.exists()) {
                        requestSms(btnGetVerification, phoneNum);
                    } else {
                        ToastUtils.showToast("手机号码未注册");
                    }
                } else {
                    if (!check.exists()) {
                        requestSms(btnGetVerification, phoneNum);
                    } else {
                        ToastUtils.showToast("手机号码已注册");
                    }
                }
                BasePortalActivity.this.dismissLoading();
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                BasePortalActivity.this.dismissLoading();
            }
        });
    }

    /**
     * 获取短信
     */
    private void requestSms(final Button btnGetVerification, final String phoneNum) {
        RepositoryFactory.getUserRepo().getSms(phoneNum).subscribe(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                onSmsSent((Void)o);
            }

            public void onSmsSent(Void result) {
                BasePortalActivity.this.onRequestSuccess();

                ToastUtils.showToast(R.string.text_verification_already_sent);

                // The send time is stored before the timer starts, so resumeVerificationCountDown
                // can later work out the remaining seconds from it.
                PreferencesUtils.putLong(KEY_VERIFICATION_BTN_START_MILLIS, System.currentTimeMillis());
                // Runs for 60 s with one tick per second; the button stays disabled until
                // onFinish.
                verificationCountDownTimer = new VerificationCountDownTimer(60 * 1000, 1000, btnGetVerification).start();
            }

            @Override
            public void onFailure(OkHttpException e) {
                super.onFailure(e);
                BasePortalActivity.this.onRequestFailure();
            }
        });
    }

    /**
     * Turns the verification button into a countdown: it is disabled from construction, its text
     * shows the whole seconds left on each tick, and onFinish restores the label and enables it
     * again.
     */
    protected final class VerificationCountDownTimer extends CountDownTimer {
        private static final String FORMAT_RESEND = "%s秒后重发";

        private Button button;

        public VerificationCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            this.button.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 45999 ms left shows "45秒后重发".
            int seconds = ((int) (millisUntilFinished / 1000));
            button.setText(String.format(FORMAT_RESEND, seconds));
        }

        @Override
        public void onFinish() {
            button.setText(R.string.text_get_verification);
            button.setEnabled(true);
        }
    }


    /**
     * Whether this portal resets a password, which needs a phone that is registered already; the
     * app's portals sign in or sign up (the password reset is ForgetPasswordActivity).
     */
    protected boolean isPasswordReset() {
        // Returns false here, so verifyPhoneNumber requires an unregistered number unless a
        // subclass overrides this.
        return false;
    }
}
