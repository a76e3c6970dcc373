package com.solsator.fitzero.common.util.api;

import java.util.concurrent.TimeUnit;

/**
 * 以秒为单位的 {@link android.os.CountDownTimer}，通过 {@link TimerCallback} 回调倒计时状态。
 */
public class CountDownTimer extends android.os.CountDownTimer {

    private TimerCallback mTimerCallback;

    /**
     * @param secondsInFuture The number of seconds from start() call to finish and onFinish() is called.
     * @param countDownInterval The interval in seconds along the way to receive onTick callbacks.
     * @param timerCallback callback.
     */
    public CountDownTimer(int secondsInFuture, int countDownInterval, TimerCallback timerCallback) {
        // Seconds become milliseconds for the platform timer, e.g. 60 and 1 become 60000 and 1000.
        super(TimeUnit.MILLISECONDS.convert(secondsInFuture, TimeUnit.SECONDS),
                TimeUnit.MILLISECONDS.convert(countDownInterval, TimeUnit.SECONDS));
        mTimerCallback = timerCallback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The conversion truncates, e.g. 2999 ms left reports 2 seconds.
        mTimerCallback.onCountDownTick((int) (TimeUnit.SECONDS.convert(millisUntilFinished, TimeUnit.MILLISECONDS)));
    }

    @Override
    public void onFinish() {
        // mTimerCallback is not null-checked, so a null callback throws on the first tick or at
        // finish.
        mTimerCallback.onCountDownFinish();
    }

    /**
     * The interface used to deliver CountDownTimer status to external listeners.
     */
    public interface TimerCallback {

        /**
         * Callback fired on regular interval.
         *
         * @param secondsUntilFinish The amount of time until finished.
         */
        void onCountDownTick(int secondsUntilFinish);

        /**
         * Callback fired when the time is up.
         */
        void onCountDownFinish();
    }
}
