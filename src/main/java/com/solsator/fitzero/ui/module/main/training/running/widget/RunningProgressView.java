/*
 * Shows goal progress as a bar, a running icon that slides along it, and a target caption.
 * setProgress converts a 0..1 fraction into the bar's 0..1000 scale and animates both the bar and
 * the icon toward it. When the bar's animation ends at the maximum, the view switches to its
 * completed look: red caption, blurred bar and an endlessly pulsing alpha. start and pause only
 * swap the icon, and setText should come before completion because the completed caption reuses
 * the stored target.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class RunningProgressView extends FrameLayout {

    /**
     * Once the goal is reached, the bar pulses between full opacity and this alpha.
     */
    private static final float MIN_ALPHA = 0.3f;
    private static final long PROGRESS_CHANGE_DURATION = 500;
    private static final long ALPHA_CHANGE_DURATION = 1000L;

    /**
     * Icon resources for the running, paused and finished states.
     */
    private static final int STATE_RUNNING = R.drawable.ic_running;
    private static final int STATE_MOTIONLESS = R.drawable.ic_running_motionless;
    private static final int STATE_COMPLETE = R.drawable.ic_running_complete;

    /**
     * Bar width less its horizontal padding, measured on the first progress change that finds it
     * still zero and reused afterwards.
     */
    private int mTotalProgressWidth;
    /**
     * Largest icon translation that keeps the icon inside the bar, also computed only while still
     * zero.
     */
    private float mRight;

    private BlurProgressBar mProgressBar;
    private ImageView mIv;
    private TextView mTv;

    private ObjectAnimator mProgressAnimator;
    private ObjectAnimator mTranslateAnimator;
    private ObjectAnimator mAlphaAnimator;

    private String mTarget;

    public RunningProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_running_progress, this);
        mIv = (ImageView) findViewById(R.id.iv_running_icon);
        mProgressBar = (BlurProgressBar) findViewById(R.id.progress_bar);
        // A maximum of 1000 gives per-mille steps, and setProgress scales fractions to it.
        mProgressBar.setMax(1000);
        mTv = (TextView) findViewById(R.id.tv_progressbar_des);
    }

    public void start() {
        mIv.setImageResource(STATE_RUNNING);
    }

    public void pause() {
        // Once the bar is full, a pause keeps the finished icon.
        if (mProgressBar.getProgress() < mProgressBar.getMax()) {
            mIv.setImageResource(STATE_MOTIONLESS);
        }
    }

    public void setText(String target) {
        mTarget = target;
        mTv.setText(getContext().getString(R.string.format_target, target));
    }

    public void setProgress(float progress) {
        // Values above 1 are clamped so the bar never passes its maximum; for example, 0.4567
        // becomes 456 below.
        progress = Math.min(1.0f, progress);

        int progressValue = (int) (mProgressBar.getMax() * progress);

        // An unchanged value starts no animation.
        if (mProgressBar.getProgress() != progressValue) {
            if (mTotalProgressWidth == 0) {//进度条的可用宽度
                mTotalProgressWidth = mProgressBar.getWidth() - mProgressBar.getPaddingLeft() - mProgressBar.getPaddingRight();
            }

            if (mRight == 0) {//图标的最大停留位置
                mRight = mTotalProgressWidth - mIv.getWidth();
            }

            //ProgressBar进度动画
            startProgressChangeAnimation(progressValue);

            //图标动画
            float currentProgressPosition = progress * mTotalProgressWidth;//当前进度条停止的位置
            // For example, an available width of 600, an icon width of 40 and progress 0.5 give
            // position 300 and stopX 280; near either end the value is clamped to 0 or to mRight
            // (560 here).
            float stopX = Math.max(currentProgressPosition - mIv.getWidth() / 2, 0);//减去imageView宽度的一半，使图标中心停在进度位置
            stopX = Math.min(stopX, mRight);

            //ImageView进度动画
            startImageViewTranslateAnimation(stopX);
        }
    }

    private void startImageViewTranslateAnimation(float stopX) {
        // Each new animation starts from the current translation or progress, so cancelling the
        // previous one lets a change arriving mid-animation continue from where the view currently
        // is.
        cancelAnimator(mTranslateAnimator);
        mTranslateAnimator = ObjectAnimator.ofFloat(mIv, "translationX", mIv.getTranslationX(), stopX);
        mTranslateAnimator.setDuration(PROGRESS_CHANGE_DURATION);
        mTranslateAnimator.start();
    }

    private void startProgressChangeAnimation(int progressValue) {
        cancelAnimator(mProgressAnimator);
        mProgressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), progressValue);
        mProgressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end callback also runs when the animation is cancelled, so completion is
                // checked against the bar's actual progress rather than assumed.
                if (mProgressBar.getProgress() >= mProgressBar.getMax()) {
                    onComplete();
                }
            }
        });
        mProgressAnimator.setDuration(PROGRESS_CHANGE_DURATION);
        mProgressAnimator.start();
    }

    private void onComplete() {
        mTv.setTextColor(getResources().getColor(R.color.main_red));
        mTv.setText(getContext().getString(R.string.complete_goal, mTarget));
        mProgressBar.setBlur(true);
        mIv.setImageResource(STATE_COMPLETE);
        // Alpha runs from 1 to 0.3 and back, repeating until the animator is cancelled on detach.
        mAlphaAnimator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1f, MIN_ALPHA).setDuration(ALPHA_CHANGE_DURATION);
        mAlphaAnimator.setInterpolator(new DecelerateInterpolator());
        mAlphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAlphaAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling all three, including the infinite alpha pulse, stops them once the view
        // leaves the window.
        cancelAnimator(mTranslateAnimator);
        cancelAnimator(mProgressAnimator);
        cancelAnimator(mAlphaAnimator);
    }

    private void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

}
