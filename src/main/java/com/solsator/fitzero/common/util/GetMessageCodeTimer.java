package com.solsator.fitzero.common.util;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.Button;

import com.solsator.fitzero.R;

import java.lang.ref.WeakReference;

/**
 * 计时器
 */
public final class GetMessageCodeTimer extends CountDownTimer {

    private static final String VERIFICATION_COUNT_DOWN_FORMAT = "%s秒后重发";
    private WeakReference<Button> mBtnGetMessageCodeWeakReference;
    /**
     * Set to true only in onFinish. cancel() leaves it false.
     */
    private boolean mIsFinish = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to start() until the countdown is done and onFinish()
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          onTick(long) callbacks.
     * @param button
     */
    public GetMessageCodeTimer(long millisInFuture, long countDownInterval, @NonNull Button button) {
        super(millisInFuture, countDownInterval);
        // Disabled at construction, not at start(), and re-enabled only in onFinish. After
        // cancel() the button stays disabled.
        button.setEnabled(false);
        // A weak reference keeps the running countdown from holding on to the button. Once it is
        // collected, ticks and finish skip the UI update.
        mBtnGetMessageCodeWeakReference = new WeakReference<Button>(button);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mIsFinish = false;
        // Truncates, e.g. 59999 ms shows "59秒后重发".
        int verificationSecond = (int) (millisUntilFinished / 1000);
        Button button = mBtnGetMessageCodeWeakReference.get();
        if (button != null) {
            button.setText(String.format(VERIFICATION_COUNT_DOWN_FORMAT, verificationSecond));
        }
    }

    @Override
    public void onFinish() {
        mIsFinish = true;
        Button button = mBtnGetMessageCodeWeakReference.get();
        if (button != null) {
            button.setText(R.string.text_get_verification);
            button.setEnabled(true);
        }
    }

    public boolean isFinish(){
        return mIsFinish;
    }
}
