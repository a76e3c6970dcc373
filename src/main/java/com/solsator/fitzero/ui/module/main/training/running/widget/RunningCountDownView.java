/*
 * A full-size overlay that holds a large, centred CountDownTextView, relays its callbacks to an
 * outer listener and hides itself when the count ends. While it is shown it consumes every touch,
 * so the views beneath receive none. On Lollipop and above it exits with a circular reveal tied to
 * the view given in attachView, which must be set before the count ends. On older versions it
 * fades out instead.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.animation.AnimationTool;
import com.solsator.fitzero.common.util.api.FontUtils;

/**
 * @desc 跑步前的倒计时界面
 */
public class RunningCountDownView extends FrameLayout implements CountDownTextView.OnCountDownListener {

    /**
     * Created in code rather than from layout, and registered with this overlay as its listener.
     */
    private CountDownTextView mCountDownTv;
    private CountDownTextView.OnCountDownListener mOnCountDownListener;
    private View mAttachView;

    public RunningCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCountDownTv = new CountDownTextView(getContext());
        mCountDownTv.setLayerType(LAYER_TYPE_SOFTWARE, null);
        mCountDownTv.setTextColor(Color.WHITE);
        mCountDownTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 250);
        mCountDownTv.setTypeface(FontUtils.getDinCondensedBold(getContext()));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(mCountDownTv, params);
        mCountDownTv.setCountDownListener(this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so nothing behind the overlay can be tapped
                // during the countdown.
                return true;
            }
        });
    }

    public void startCountDown(final int countdownTime) {
        setVisibility(VISIBLE);
        // Posted so the countdown starts on a later pass of the main thread's message queue, after
        // the overlay has been made visible.
        post(new Runnable() {
            @Override
            public void run() {
                mCountDownTv.setStartNumber(countdownTime);
                mCountDownTv.startCountDown();
            }
        });
    }

    @Override
    public void onCountDownStart() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onCountDownStart();
        }
    }

    @Override
    public void onCountDown() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onCountDown();
        }
    }

    @Override
    public void onCountEnd() {
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onCountEnd();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            };

            // The reveal is started only while the anchor view is attached; otherwise no exit
            // animation runs and the overlay stays visible.
            if (mAttachView.isAttachedToWindow()) {
                int duration = getResources().getInteger(R.integer.circular_reveal_duration);
                AnimationTool.createCircularRevealExitAnimator(this,
                        mAttachView, duration, listener)
                        .start();
            }
        } else {
            showGoneAnimation();
        }

    }

    public void attachView(View view) {
        mAttachView = view;
    }

    /**
     * Used below Lollipop: fades the overlay from opaque to clear over 300 ms, then sets it GONE.
     */
    private void showGoneAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,
                "alpha",
                new float[]{1f, 0f})
                .setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    public void setOnCountDownListener(CountDownTextView.OnCountDownListener onCountDownListener) {
        this.mOnCountDownListener = onCountDownListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the outer listener, so animation callbacks that arrive after detaching are not
        // forwarded.
        mOnCountDownListener = null;
    }
}
