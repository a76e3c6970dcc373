/*
 * Adds verification-code checking and a resend countdown to the shared login base. startCountDown
 * replaces any running timer with a new one. The new timer disables the resend button and rewrites
 * its text with the seconds left on each one-second tick; at the end it restores the label and
 * re-enables the button. isCountingDown reads the timer state, and cancelCountDown stops the timer
 * and restores the button at once.
 */
package com.solsator.fitzero.ui.activity;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.Button;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.common.util.StringVerifyException;
import com.solsator.fitzero.common.util.ToastUtils;

import java.lang.ref.WeakReference;

public abstract class BaseSignupAndForgetActivity extends BaseLoginAndSignupAndForgetActivity {

    /**
     * This is null before any countdown starts and after cancelCountDown.
     */
    protected ResendCodeTimer countDownTimer;

    /**
     * Verify the input of Message Code according its rule.
     *
     * @param showMessage Whether show the message of the invalid input in a {@link ToastUtils} or
     *                    not.
     * @param messageCode The message code in the edit text.
     * @return true if message code is valid according its rules, otherwise false.
     * @see StringUtils#verifyMessageCode(String)
     */
    protected boolean checkMessageCode(boolean showMessage, String messageCode) {
        try {
            StringUtils.verifyMessageCode(messageCode);
        } catch (StringVerifyException e) {
            if (showMessage) {
                ToastUtils.showToast(e.getMessage());
            }
            return false;
        }
        return true;
    }

    protected boolean isCountingDown() {
        // Returns true only while a started timer has not yet reached onFinish.
        return countDownTimer != null && !countDownTimer.isFinished();
    }

    protected void startCountDown(long interval, Button resend) {
        // The old timer is cancelled so that two timers never write to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // interval is the total duration in milliseconds, and ticks come every 1000 ms. For
        // example, 59500 ms left truncates to 59 seconds.
        countDownTimer = new ResendCodeTimer(interval, 1000, resend);
        countDownTimer.start();
    }

    protected void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // cancel() alone does not call onFinish, so it is called here to restore the button's
            // label and enabled state.
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    private static final class ResendCodeTimer extends CountDownTimer {

        private static final String RESEND_TEXT_FORMAT = "%s秒后重发";

        /**
         * A pending timer must not keep the button alive, so onTick and onFinish skip the update
         * once the button has been collected.
         */
        private WeakReference<Button> buttonRef;

        private boolean finished = false;

        private ResendCodeTimer(long millisInFuture, long countDownInterval, @NonNull Button button) {
            super(millisInFuture, countDownInterval);
            // The button is disabled as soon as the timer is built, before start() runs.
            button.setEnabled(false);
            this.buttonRef = new WeakReference<>(button);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            finished = false;
            int leftSecond = (int) (millisUntilFinished / 1000);
            Button resend = buttonRef.get();
            if (resend != null) {
                resend.setText(String.format(RESEND_TEXT_FORMAT, leftSecond));
            }
        }

        @Override
        public void onFinish() {
            finished = true;
            Button resend = buttonRef.get();
            if (resend != null) {
                resend.setText(R.string.text_get_verification);
                resend.setEnabled(true);
            }
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
