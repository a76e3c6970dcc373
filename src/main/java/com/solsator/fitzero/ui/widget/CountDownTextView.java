/*
 * Runs an animated countdown on a text view: startCountDown plays one fade-and-scale cycle per
 * second, showing startNumber down to 1, then shows the go string with a 500 ms grow animation. A
 * CountDownListener hears the start, one tick per number plus one more at the end, and the finish.
 * setStartNumber must run before each countdown, because only it resets currentNumber, which the
 * repeat callback decrements.
 */
package com.solsator.fitzero.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class CountDownTextView extends TextView {

    private int startNumber;
    private int currentNumber;

    // The min scale
    private float minScale = .8f;

    // The max scale
    private float maxScale = 1.3f;

    private CountDownListener countDownListener;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartNumber(int start) {
        this.startNumber = start;
        this.currentNumber = this.startNumber;
        setText(String.valueOf(this.startNumber));
    }

    public void startCountDown() {
        // A start of zero or less does nothing, and no listener method is called.
        if (startNumber > 0) {

            if (countDownListener != null) {
                countDownListener.onCountDownStart();
            }

            // Each one-second cycle fades alpha 0 to 1 to 0 while scaling from minScale up to 1
            // and back.
            ObjectAnimator countAnimator = ObjectAnimator.ofPropertyValuesHolder(this, createScaleHolders(new float[]{0, 1, 0},
                    new float[]{minScale, 1, minScale}));
            // The first cycle plus startNumber - 1 repeats gives one cycle per number, and for 1
            // the default of no repeats already does. For 3: the start shows 3 and ticks, the two
            // repeats show 2 and 1 and tick, and the end ticks once more, so four ticks in all.
            if (startNumber > 1) {
                countAnimator.setRepeatCount(startNumber - 1);
            }
            countAnimator.setDuration(1000);
            countAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (countDownListener != null) {
                        countDownListener.onCountDownTick();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // For last tick
                    if (countDownListener != null) {
                        countDownListener.onCountDownTick();
                    }

                    setText(R.string.go);
                    // The go animation fades 0 to 1 to 0 while scaling straight from minScale to
                    // maxScale in 500 ms; onCountDownFinish fires only when it ends.
                    ObjectAnimator goAnimator = ObjectAnimator.ofPropertyValuesHolder(CountDownTextView.this, createScaleHolders(new float[]{0, 1, 0},
                            new float[]{minScale, maxScale}));
                    goAnimator.setDuration(500);
                    goAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (countDownListener != null) {
                                countDownListener.onCountDownFinish();
                            }
                        }
                    });
                    goAnimator.start();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                    // Pre-decrement moves from the number just played to the next lower one before
                    // it is shown.
                    setText(String.valueOf(--currentNumber));
                    if (countDownListener != null) {
                        countDownListener.onCountDownTick();
                    }

                }
            });
            countAnimator.start();
        }
    }

    private PropertyValuesHolder[] createScaleHolders(float[] alpha, float[] scale) {
        // Both scale axes share one keyframe array so the text grows evenly; the property names
        // must match the View setters setAlpha, setScaleX and setScaleY that ObjectAnimator calls
        // by reflection.
        return new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", alpha),
                PropertyValuesHolder.ofFloat("scaleX", scale),
                PropertyValuesHolder.ofFloat("scaleY", scale)};
    }

    public void setCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    public interface CountDownListener {
        void onCountDownStart();
        void onCountDownTick();
        void onCountDownFinish();
    }

}
