/*
 * A lesson start button with two states, unregistered and registered, plus a download progress
 * bar. A single value from 0 to 1 drives the look: it crossfades the unregistered and registered
 * labels and shrinks the start area's left margin from its layout value to zero. setIsRegistered
 * jumps straight to an end state, while the two animation methods move between states over 320 ms.
 * mIsAnimationShowing blocks overlapping runs. Taps are throttled and routed to the two listeners
 * according to mIsRegistered, and download progress is only shown once registered.
 */
package com.solsator.fitzero.ui.module.main.training.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.biz.Callback;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class LessonStartButton extends FrameLayout {

    /**
     * Throttle window in milliseconds for both click streams; the transitions use their own 320
     * ms.
     */
    private static final int DURATION = 500;

    @BindView(R.id.pb_download_progress)
    ProgressBar mPbDownloadProgress;
    @BindView(R.id.fl_start_root)
    FrameLayout mFlStartRoot;
    @BindView(R.id.tv_register_lesson)
    TextView mTvRegisterLesson;
    @BindView(R.id.tv_start_unregister)
    TextView mTvStartUnregister;
    @BindView(R.id.tv_start_registered)
    TextView mTvStartRegistered;

    private boolean mIsAnimationShowing;
    private boolean mIsRegistered;

    private FrameLayout.LayoutParams mStartRootLayoutParams;
    /**
     * Left margin from the inflated layout, read once. applyTransformation scales from this value,
     * so it must be captured before any transition changes the params.
     */
    private int mOriginalMargin;

    public LessonStartButton(Context context) {
        this(context, null);
    }

    public LessonStartButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonStartButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view_lesson_start_button, this);
        ButterKnife.bind(this);

        mStartRootLayoutParams = (FrameLayout.LayoutParams) mFlStartRoot.getLayoutParams();
        mOriginalMargin = mStartRootLayoutParams.leftMargin;

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // 200 ms apart triggers one call.
        RxView.clicks(findViewById(R.id.layout_add_lesson)).throttleFirst(DURATION, TimeUnit.MILLISECONDS).subscribe(new ActionOnSubscriber<Void>() {
            @Override
            protected void success(Void result) {
                onClickRegisterLesson();
            }
        });
        RxView.clicks(findViewById(R.id.fl_start_root)).throttleFirst(DURATION, TimeUnit.MILLISECONDS).subscribe(new ActionOnSubscriber<Void>() {
            @Override
            protected void success(Void result) {
                onClickStart();
            }
        });
    }

    /**
     * Receives false when the add-lesson area is tapped and true when the start area is tapped,
     * both only while unregistered.
     */
    private Callback<Boolean> mUnregisterListener;

    public void setUnregisterListener(Callback<Boolean> listener) {
        mUnregisterListener = listener;
    }

    /**
     * Receives null when the start area is tapped while registered.
     */
    private Callback<Void> mRegisteredListener;

    public void setRegisteredListener(Callback listener) {
        mRegisteredListener = listener;
    }

    void onClickRegisterLesson() {
        if (!isEnabled()) {
            return;
        }

        // Tapping the add-lesson area while registered does nothing.
        if (!mIsRegistered && mUnregisterListener != null) {
            mUnregisterListener.call(false);
        }
    }

    public void onClickStart() {
        if (!isEnabled()) {
            return;
        }

        // Nothing happens unless both listeners are set, even though only one of them is called.
        if (mUnregisterListener != null && mRegisteredListener != null) {
            if (mIsRegistered) {
                mRegisteredListener.call(null);
            } else {
                mUnregisterListener.call(true);
            }
        }
    }

    public void setIsRegistered(boolean isRegistered) {
        // A running transition is cancelled with its listener removed first, so its end callback
        // cannot later overwrite mIsRegistered or mIsAnimationShowing.
        Animation running = getAnimation();
        if (running != null) {
            running.setAnimationListener(null);
            clearAnimation();
        }
        mIsAnimationShowing = false;
        mIsRegistered = isRegistered;
        // Applies the end state at once: 1 shows the registered label with zero margin, and 0
        // shows the unregistered label with the original margin.
        applyTransformation(isRegistered ? 1 : 0);
    }

    public void startRegisterAnimation() {
        if (mIsRegistered || mIsAnimationShowing) {
            return;
        }
        // Marked registered at the start rather than at the end, so setDownloadProgress already
        // takes effect during the transition.
        mIsRegistered = true;
        mIsAnimationShowing = true;

        RegisterLessonAnimation animation = new RegisterLessonAnimation();
        animation.setDuration(320);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimationShowing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        clearAnimation();
        // View.startAnimation only serves as a per-frame clock here: the Transformation is left
        // unchanged and the work happens in applyTransformation.
        startAnimation(animation);
    }

    public void startUnRegisterAnimation() {
        if (!mIsRegistered || mIsAnimationShowing) {
            return;
        }

        mIsAnimationShowing = true;
        // Progress is reset at once, but mIsRegistered stays true until the reverse transition
        // ends, so download updates still apply in the meantime.
        mPbDownloadProgress.setProgress(0);

        RegisterLessonAnimation animation = new RegisterLessonAnimation();
        animation.setInverse(true);
        animation.setDuration(320);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsRegistered = false;
                mIsAnimationShowing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        clearAnimation();
        startAnimation(animation);
    }

    /**
     * Drives the registered/unregistered transition; runs backwards when inverse is set.
     */
    private class RegisterLessonAnimation extends Animation {

        private boolean mInverse;

        private void setInverse(boolean inverse) {
            mInverse = inverse;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // In reverse, an interpolated time of 0.3 becomes 0.7, so the registered look fades
            // back out.
            float value = mInverse ? 1 - interpolatedTime : interpolatedTime;
            // Qualified because the inner method of the same name hides the outer one-argument
            // method.
            LessonStartButton.this.applyTransformation(value);
        }
    }

    public int getDownloadProgress() {
        return mPbDownloadProgress.getProgress();
    }

    public void setDownloadProgress(int progress) {
        // Ignored while unregistered. A value of 100 hides the bar but keeps its space; any other
        // value, such as 40, shows it.
        if (mIsRegistered) {
            setPlayIconVisibility(false);
            mPbDownloadProgress.setProgress(progress);

            if (progress == 100) {
                mPbDownloadProgress.setVisibility(View.INVISIBLE);
            } else {
                mPbDownloadProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setDownloadText(String text) {
        mTvStartRegistered.setText(text);
    }

    private void setPlayIconVisibility(boolean visibility) {
        // Resource id 0 removes the left drawable.
        int id = visibility ? R.drawable.ic_lesson_start_button_play : 0;
        mTvStartRegistered.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public void setLeftIcon(@DrawableRes int resId) {
        mTvStartRegistered.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void changeButtonBackgroundColorToGray() {
        mFlStartRoot.setBackgroundResource(R.color.general3_cccccc);
    }

    public String getText() {
        return mTvStartRegistered.getText().toString();
    }

    public void setText(String text) {
        // The play icon appears only for text beginning with a fixed prefix; null or empty text
        // removes it.
        setPlayIconVisibility(!TextUtils.isEmpty(text) && text.startsWith("开始第"));
        mTvStartRegistered.setText(text);
    }

    public void setDownloadPause() {
        setPlayIconVisibility(false);
        mTvStartRegistered.setText("已暂停");
    }

    public void setDownloadFailure() {
        setPlayIconVisibility(false);
        // Failure resets the bar to 0 but leaves its visibility as it was.
        mPbDownloadProgress.setProgress(0);
        mTvStartRegistered.setText("下载失败，点击重试");
    }

    private void applyTransformation(float interpolatedTime) {
        mTvStartUnregister.setAlpha(1 - interpolatedTime);
        mTvStartRegistered.setAlpha(interpolatedTime);

        // Example: an original margin of 100 px at value 0.25 gives round(75.0) = 75 px.
        // requestLayout is needed for the changed params to take effect.
        mStartRootLayoutParams.leftMargin = Math.round(mOriginalMargin * (1 - interpolatedTime));
        mFlStartRoot.requestLayout();
    }

    @Override
    public boolean performClick() {
        // Clicks the start area first, whose throttled click stream calls onClickStart, and then
        // runs the view's own click handling.
        mFlStartRoot.performClick();
        return super.performClick();
    }

}
