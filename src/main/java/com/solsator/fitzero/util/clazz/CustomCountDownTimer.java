/*
 * Countdown that ticks at a fixed interval through a Handler and supports pause and resume. start
 * sets an absolute stop time from elapsedRealtime and posts a message. On each message the handler
 * works out the time left, then calls onTick or onFinish and reschedules. pause saves the
 * remaining time and cancels, and resume restarts from that saved amount. The public methods and
 * the handler share state under the timer's own monitor.
 */
package com.solsator.fitzero.util.clazz;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CustomCountDownTimer {

    /**
     * Every start counts down from this full duration, whatever was paused before.
     */
    private final long mOriginalMillisInFuture;
    private long mStopTimeInFuture;
    /**
     * Set only by pause, so it stays 0 until the first pause.
     */
    private long mPausedMillisInFuture;
    private final long mCountdownInterval;
    private boolean mCancelled = false;
    private static final int MSG = 1;
    /**
     * Created with no Looper argument, so messages run on the thread that built the timer.
     */
    private Handler mHandler = new CountDownHandler();

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mOriginalMillisInFuture = millisInFuture;
        mPausedMillisInFuture = 0;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public final synchronized CustomCountDownTimer start() {
        mCancelled = false;
        // A non-positive duration calls onFinish at once, on the calling thread, with no tick.
        if (mOriginalMillisInFuture <= 0) {
            onFinish();
        } else {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mOriginalMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
        return this;
    }

    public final synchronized void pause() {
        if (!mCancelled) {
            // This goes negative when the pause lands after the stop time, and a later resume then
            // calls onFinish.
            mPausedMillisInFuture = mStopTimeInFuture - SystemClock.elapsedRealtime();
            cancel();
        }
    }

    public final synchronized void resume(){
        // Only pause sets mPausedMillisInFuture. A running timer is left alone; a cancelled one
        // that was never paused sees 0 and calls onFinish.
        if(mCancelled && mPausedMillisInFuture > 0){
            mCancelled = false;
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mPausedMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        } else if(mCancelled && mPausedMillisInFuture <= 0){
            onFinish();
        }
    }

    private class CountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CustomCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // With a 1000 ms interval and an onTick that took 1200 ms, delay starts at
                    // -200. It is raised to 800, so ticks stay on the interval grid.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += mCountdownInterval;
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    }
}
