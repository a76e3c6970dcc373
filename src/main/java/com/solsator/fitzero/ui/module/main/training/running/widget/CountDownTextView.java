/*
 * A TextView that plays a numeric countdown followed by a "go" label and reports each step to one
 * OnCountDownListener. setStartNumber must come before startCountDown, because it resets the
 * current number and the text. One 1000 ms animator, repeated, fades and pulses each number; the
 * repeat callback decrements and redraws it. When the animator ends, a 500 ms "go" animation runs
 * and then onCountEnd fires.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solsator.fitzero.R;

/**
 * @desc 跑步倒数专用的TextView，将其封装起来
 */
public class CountDownTextView extends AppCompatTextView {

    /**
     * Set from mStartNumber in setStartNumber and decremented once per animation repeat.
     */
    private int mCurrentNumber;
    private int mStartNumber;
    private float mMinScale = 0.8f;
    private float mMaxScale = 1.3f;

    private OnCountDownListener mCountDownListener;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartNumber(int startNumber) {
        this.mStartNumber = startNumber;
        this.mCurrentNumber = mStartNumber;
        setText(String.valueOf(mStartNumber));
    }

    public void startCountDown() {
        // A start number of zero or less starts no animation and fires no callbacks at all.
        if (mStartNumber > 0) {
            if (mCountDownListener != null) {
                mCountDownListener.onCountDownStart();
            }

            ObjectAnimator countDownAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                    getValuesHolder(new float[]{0f, 1f, 0f}, new float[]{mMinScale, 1f, mMinScale}));
            // Each cycle shows one number, so N numbers need N-1 repeats. For a start of 3, the
            // repeat count is 2 and the text goes 3, 2, 1.
            if (mStartNumber > 1) {
                countDownAnim.setRepeatCount(mStartNumber - 1);
            }

            countDownAnim.setDuration(1000);
            countDownAnim.addListener(new AnimatorListenerAdapter() {
                // onCountDown fires on start, on each repeat and on end, so it runs startNumber +
                // 1 times. For a start of 3 that is start, two repeats and the end: four calls.
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mCountDownListener != null) {
                        mCountDownListener.onCountDown();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mCountDownListener != null) {
                        mCountDownListener.onCountDown();
                    }

                    setText(R.string.go);
                    ObjectAnimator goAnim = ObjectAnimator.ofPropertyValuesHolder(CountDownTextView.this,
                            getValuesHolder(new float[]{0f, 1f, 0f}, new float[]{mMinScale, mMaxScale}));
                    goAnim.setDuration(500);
                    goAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mCountDownListener != null) {
                                mCountDownListener.onCountEnd();
                            }
                        }
                    });
                    goAnim.start();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    setText(String.valueOf(--mCurrentNumber));
                    if (mCountDownListener != null) {
                        mCountDownListener.onCountDown();
                    }
                }
            });
            countDownAnim.start();
        }
    }

    /**
     * The names "alpha", "scaleX" and "scaleY" are resolved by ObjectAnimator to the view's
     * matching setters. The same scale array drives both axes, so the text scales evenly.
     */
    private PropertyValuesHolder[] getValuesHolder(float[] alphas, float[] scales) {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", alphas);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", scales);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", scales);
        return new PropertyValuesHolder[]{alphaHolder, scaleXHolder, scaleYHolder};
    }

    public void setCountDownListener(OnCountDownListener countDownListener) {
        this.mCountDownListener = countDownListener;
    }

    public interface OnCountDownListener {
        void onCountDownStart();

        void onCountDown();

        void onCountEnd();
    }
}
