/*
 * Animates a number counting up to a target value, shown either as an integer or as a float
 * formatted by a DecimalFormat. A withNumber overload is called first to set the target, the
 * starting value and the mode. start() then posts a ValueAnimator run to the view's message queue.
 * For targets above 1000 the start value is set close to the target, so only the last stretch is
 * animated. The RUNNING state blocks overlapping starts until the final animation frame resets it
 * and calls the optional EndListener.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.solsator.fitzero.rebirth.ui.view.FontTextView;

import java.text.DecimalFormat;

/**
 * 数字递增动画的TextView
 */
public class RiseNumberTextView extends FontTextView {

    /**
     * Largest value with 1 to 10 decimal digits. sizeOfInt scans this table.
     */
    static final int[] sizeTable = {9, 99, 999, 9999, 99999, 999999, 9999999,
            99999999, 999999999, Integer.MAX_VALUE};

    /**
     * Start and end values of the animation. Integer mode truncates them to int.
     */
    private float mFromNumber;

    private float mNumber;

    /**
     * Set in onFinishInflate or by the format overloads. Only float mode uses it.
     */
    private DecimalFormat mFnum;

    /**
     * Switches to RUNNING in start() and back to STOPPED only when an update reaches fraction 1.
     */
    private int mPlayingState = STOPPED;

    private static final int STOPPED = 0;
    private static final int RUNNING = 1;

    private long mDuration = 1500;

    private long mDelay = 0;

    /**
     * 1 selects runInt and 2 selects runFloat. The float withNumber sets 2 and the int versions
     * set 1.
     */
    private int mNumberType = 2;

    private EndListener mEndListener = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public RiseNumberTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * Returns the decimal digit count of a non-negative x, e.g. 12345 gives 5. Any negative x
     * returns 1 because it is at most 9.
     */
    static int sizeOfInt(int x) {

        for (int i = 0; ; i++) {
            if (x <= sizeTable[i])
                return i + 1;
        }
    }

    public boolean isRunning() {
        return (this.mPlayingState == RUNNING);
    }

    private void runFloat() {

        // Uses the animator's own duration and delay, fixed at the moment start() runs.
        ValueAnimator animator = ValueAnimator.ofFloat(mFromNumber, mNumber);
        animator.setDuration(mDuration);
        animator.setStartDelay(mDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float. It goes through its string form to a float, and
                // mFnum formats it.
                RiseNumberTextView.this.setText(""
                        + mFnum.format(Float.parseFloat(animation
                        .getAnimatedValue().toString())));
                // The last frame has fraction 1. Only that frame clears the running state and
                // notifies the listener.
                if (animation.getAnimatedFraction() >= 1) {
                    RiseNumberTextView.this.mPlayingState = STOPPED;
                    if (RiseNumberTextView.this.mEndListener != null) {
                        RiseNumberTextView.this.mEndListener.onEndFinish();
                        return;
                    }
                }
            }
        });
        animator.start();
    }

    private void runInt() {

        // Casting truncates any fractional start or end value.
        ValueAnimator animator = ValueAnimator.ofInt((int) mFromNumber, (int) mNumber);
        animator.setDuration(mDuration);
        animator.setStartDelay(mDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RiseNumberTextView.this.setText(animation.getAnimatedValue()
                        .toString());
                if (animation.getAnimatedFraction() >= 1) {
                    RiseNumberTextView.this.mPlayingState = STOPPED;
                    if (RiseNumberTextView.this.mEndListener != null) {
                        RiseNumberTextView.this.mEndListener.onEndFinish();
                        return;
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Default float pattern of one decimal place, e.g. 1234.56 shows as "1234.6".
        mFnum = new DecimalFormat("##0.0");
    }

    public void start() {

        post(new Runnable() {
            @Override
            public void run() {
                // A start() while an animation is running is dropped, not queued.
                if (isRunning()) {
                    return;
                }
                RiseNumberTextView.this.mPlayingState = RUNNING;
                if (RiseNumberTextView.this.mNumberType == 1) {
                    runInt();
                } else {
                    runFloat();
                }
            }
        });
    }

    public RiseNumberTextView withNumber(float number) {

        this.mNumber = number;
        this.mNumberType = 2;
        // For 12345.6: sizeOfInt(12345) is 5, the power is 10^3 = 1000, and the start is 11345.6.
        if (number > 1000) {
            int sizeOfNumber = (int) number;
            int sizeOfNumber2 = sizeOfInt(sizeOfNumber) - 2;
            int power = (int) Math.pow(10, sizeOfNumber2);
            this.mFromNumber = (number - power);
        } else {
            // Targets of 1000 or less count up from 0.
            this.mFromNumber = 0;
        }
        return this;
    }


    /**
     * Replaces the pattern before delegating, so float frames use this format.
     */
    public RiseNumberTextView withNumber(float number, String format) {

        this.mFnum = new DecimalFormat(format);
        withNumber(number);

        return this;
    }

    public RiseNumberTextView withNumber(int number) {
        return withNumber(0, number);
    }

    public RiseNumberTextView withNumber(int startNumber, int endNumber) {

        this.mNumber = endNumber;
        this.mNumberType = 1;
        // For 5000: 4 digits, the power is 10^2 = 100, and the start is 4900. startNumber is
        // ignored whenever endNumber is above 1000.
        if (endNumber > 1000) {
            int sizeOfNumber2 = sizeOfInt(endNumber) - 2;
            int power = (int) Math.pow(10, sizeOfNumber2);
            this.mFromNumber = ((float) endNumber - power);
        } else {
            this.mFromNumber = startNumber;
        }
        return this;
    }

    public RiseNumberTextView withNumber(int number, String format) {

        // Stores the pattern in mFnum, then goes through withNumber(int), which switches to
        // integer mode.
        this.mFnum = new DecimalFormat(format);
        this.withNumber(number);

        return this;
    }

    public RiseNumberTextView setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }

    public RiseNumberTextView setStartDelay(long delay) {
        this.mDelay = delay;
        return this;
    }

    /**
     * Holds a single listener. A later call replaces it, and null turns the callback off.
     */
    public void setOnEnd(EndListener callback) {
        this.mEndListener = callback;
    }

    public interface EndListener {
        void onEndFinish();
    }

}
