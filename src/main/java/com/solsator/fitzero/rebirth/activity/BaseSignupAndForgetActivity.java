/*
 * Extends the login base with a verification-code check and a resend countdown on a button.
 * startCountDown() cancels any running timer and starts a new one. The new timer disables the
 * button, shows the remaining seconds each second and re-enables it when done. cancelCountDown()
 * stops the timer and restores the button at once. isCountingDown() reads the timer's own finished
 * flag.
 */
package com.solsator.fitzero.rebirth.activity;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.Button;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.tool.exception.ValidationException;
import com.solsator.fitzero.rebirth.tool.util.TextFormatUtils;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * BaseLoginAndSignupAndForgetActivity 的子类
 * 提供验证码校验和重发倒计时
 */
@SuppressWarnings("unused")
public abstract class BaseSignupAndForgetActivity extends BaseLoginAndSignupAndForgetActivity {

    /**
     * Null before the first countdown and after a cancel.
     */
    protected VerificationCountDownTimer verificationTimer;


    /**
     * 验证code是不是合法
     * 不合法时 {@link ValidationException} 携带提示消息
     * @param showWarn 是否显示异常消息
     */
    protected boolean validateVerificationCode(boolean showWarn, String verificationCode) {
        try {
            TextFormatUtils.checkVerificationCode(verificationCode);
        } catch (ValidationException e) {
            if (showWarn) ToastUtils.show(e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * 是否正在倒计时
     */
    protected boolean isCountingDown() {
        // False when no timer exists or it has finished. A started timer counts as running until
        // onFinish sets the flag.
        return verificationTimer != null && !verificationTimer.isFinished();
    }

    /**
     *
     * @param millisInFuture 毫秒数
     * @param button 倒计时期间禁用并显示剩余秒数的按钮
     */
    protected void startCountDown(long millisInFuture, Button button) {
        // The old timer is cancelled first so its ticks stop writing to the same button.
        if (verificationTimer != null) {
            verificationTimer.cancel();
            verificationTimer = null;
        }
        // Ticks come every 1000 ms. For example, 60000 ms gives about sixty updates before
        // onFinish.
        verificationTimer = new VerificationCountDownTimer(millisInFuture, 1000, button);
        verificationTimer.start();
    }

    protected void cancelCountDown() {
        if (verificationTimer != null) {
            verificationTimer.cancel();
            // cancel() does not call onFinish, so it is called by hand to restore the button text
            // and enable it again.
            verificationTimer.onFinish();
            verificationTimer = null;
        }
    }


/**
 * 验证码重发计时器
 * 通过弱引用更新按钮的文字和可用状态
 * */
    private static final class VerificationCountDownTimer extends CountDownTimer {

        private static final String resendTextFormat = "%s秒后重发";

        /**
         * A weak reference, so a running timer does not keep the button and its screen alive.
         */
        private WeakReference<Button> buttonRef;



        /**
         * 计时是否已结束
         */
        private boolean finished = false;

        private VerificationCountDownTimer(long millisInFuture, long countDownInterval, @NonNull Button button) {
            super(millisInFuture, countDownInterval);
            // The button is disabled as soon as the timer is built, before start() is called.
            button.setEnabled(false);
            this.buttonRef = new WeakReference<>(button);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            finished = false;
            // Integer division truncates. For example, 59800 ms left shows "59秒后重发".
            int second = (int) (millisUntilFinished / 1000);
            Button button = buttonRef.get();
            if (button != null) {
                button.setText(String.format(resendTextFormat, second));
            }

        }

        @Override
        public void onFinish() {
            finished = true;
            Button button = buttonRef.get();
            if (button != null) {
                button.setText(R.string.text_get_verification);
                button.setEnabled(true);
            }
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
