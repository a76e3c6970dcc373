/*
 * A two-state lesson button that slides and cross-fades between an unregistered look and a
 * registered look, and in the registered state shows download progress and status text. Clicks on
 * the root frame and on the add-lesson view are throttled and routed by the registered flag to one
 * of two callbacks. setIsRegistered jumps straight to a state, while the play-animation methods
 * tween the same setAnimationProgress path through TransitionAnimation, guarded by the animating
 * flag. The layout must be inflated and bound in initView before any other method runs, because
 * they all use the bound views and the cached layout params.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.Callback;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class LessonStartButton extends FrameLayout {

    /**
     * Left margin of the root frame as inflated; it is the margin at progress 0 and shrinks to 0
     * at progress 1.
     */
    private int startLeftMargin;
    /**
     * The root frame's own LayoutParams object, changed in place by setAnimationProgress and then
     * applied with requestLayout.
     */
    private FrameLayout.LayoutParams layoutParams;

    private Callback<Boolean> unregisterListener;
    private Callback<Void> registeredListener;
    /**
     * Turns true as soon as the register animation starts, but turns false only when the
     * unregister animation ends.
     */
    private boolean registered;
    /**
     * Blocks a second animation from starting while one is running; each animation's
     * onAnimationEnd clears it.
     */
    private boolean animating;

    @Bind(R.id.pb_download_progress)
    ProgressBar mPbDownloadProgress;
    @Bind(R.id.fl_start_root)
    FrameLayout mFlStartRoot;
    @Bind(R.id.tv_register_lesson)
    TextView mTvRegisterLesson;
    @Bind(R.id.tv_start_unregister)
    TextView mTvStartUnregister;
    @Bind(R.id.tv_start_registered)
    TextView mTvStartRegistered;

    public LessonStartButton(Context context) {
        this(context, null);
    }

    public LessonStartButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonStartButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        // Inflating with this as the root must come before ButterKnife.bind and findViewById,
        // which look up the inflated children.
        View.inflate(context, R.layout.view_lesson_start_button, this);

        ButterKnife.bind(this);

        // The cast needs the root frame to sit directly inside a FrameLayout in the inflated
        // layout.
        layoutParams = (LayoutParams) mFlStartRoot.getLayoutParams();
        startLeftMargin = layoutParams.leftMargin;

        // throttleFirst passes the first click and drops any further clicks within the next 500
        // ms.
        RxView.clicks(findViewById(R.id.layout_add_lesson))
                .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        notifyUnregisterClick();
                    }
                });
        RxView.clicks(findViewById(R.id.fl_start_root))
                .throttleFirst(CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        notifyRegisterClick();
                    }
                });
    }

    public void setUnregisterListener(Callback<Boolean> registerListener) {
        this.unregisterListener = registerListener;
    }

    public void setRegisteredListener(Callback callback) {
        this.registeredListener = callback;
    }

    /**
     * Fires only in the unregistered state and reports false, so the listener can tell this click
     * from a root-frame click, which reports true.
     */
    void notifyUnregisterClick() {
        if (!registered && unregisterListener != null) {
            unregisterListener.call(false);
        }
    }

    /**
     * Nothing happens unless both listeners are set, even though each branch calls only one of
     * them.
     */
    public void notifyRegisterClick() {
        if (unregisterListener != null && registeredListener != null) {
            if (registered) {
                registeredListener.call(null);
            } else {
                unregisterListener.call(true);
            }
        }
    }

    /**
     * Jumps to the end state with no animation: true gives progress 1 (registered label opaque,
     * margin 0) and false gives progress 0.
     */
    public void setIsRegistered(boolean registered) {
        this.registered = registered;
        setAnimationProgress(registered ? 1.0F : 0.0F);
    }

    /**
     * Because registered flips at the start, a root click during the animation already reaches the
     * registered listener.
     */
    public void playRegisterAnimation() {
        if (!registered && !animating) {
            registered = true;
            animating = true;
            Animation registerAnimation = new TransitionAnimation();
            registerAnimation.setDuration(320L);
            registerAnimation.setInterpolator(new DecelerateInterpolator());
            registerAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            clearAnimation();
            startAnimation(registerAnimation);
        }
    }

    /**
     * Unlike the register animation, registered stays true until this animation ends, and the
     * progress bar is reset first.
     */
    public void playUnregisterAnimation() {
        if (registered && !animating) {
            animating = true;
            mPbDownloadProgress.setProgress(0);
            final TransitionAnimation unregisterAnimation = new TransitionAnimation();
            unregisterAnimation.setReverse(true);
            unregisterAnimation.setDuration(320L);
            unregisterAnimation.setInterpolator(new DecelerateInterpolator());
            unregisterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    registered = false;
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            clearAnimation();
            startAnimation(unregisterAnimation);
        }
    }

    /**
     * Ignored while unregistered. For example, 42 sets the bar to 42, shows 42 in the label and
     * keeps the bar visible; 100 hides the bar but leaves the 100 label.
     */
    public void setDownloadProgress(int progress) {
        if (registered) {
            setPlayIconVisibility(false);
            mPbDownloadProgress.setProgress(progress);
            mTvStartRegistered.setText(String.format("正在下载 %s%%", progress));
            if (progress == 100) {
                mPbDownloadProgress.setVisibility(INVISIBLE);
            } else {
                mPbDownloadProgress.setVisibility(VISIBLE);
            }
        }
    }

    public int getDownloadProgress() {
        return mPbDownloadProgress.getProgress();
    }

    /**
     * Passing 0 for every position clears all compound drawables, so hiding the icon removes it
     * rather than swapping it.
     */
    private void setPlayIconVisibility(boolean visible) {
        mTvStartRegistered.setCompoundDrawablesWithIntrinsicBounds(visible ? R.drawable
                .ic_lesson_start_button_play : 0, 0, 0, 0);
    }

    public void setText(String text) {
        // The play icon appears only for text starting with a fixed prefix; null or empty text
        // hides it.
        setPlayIconVisibility(!TextUtils.isEmpty(text) && text.startsWith("开始第"));
        mTvStartRegistered.setText(text);
    }

    public String getText() {
        return mTvStartRegistered.getText().toString();
    }

    public void showPaused() {
        setPlayIconVisibility(false);
        mTvStartRegistered.setText("已暂停");
    }

    public void showDownloadFailed() {
        setPlayIconVisibility(false);
        mPbDownloadProgress.setProgress(0);
        mTvStartRegistered.setText("下载失败，点击重试");
    }

    /**
     * Progress runs from 0 to 1; with startLeftMargin 40 and progress 0.25 the margin is
     * round(0.75 × 40) = 30, and the unregistered label's alpha is 0.75.
     */
    private void setAnimationProgress(float progress) {
        mTvStartUnregister.setAlpha(1.0F - progress);
        mTvStartRegistered.setAlpha(progress);
        layoutParams.leftMargin = Math.round((1.0F - progress) * (float) startLeftMargin);
        mFlStartRoot.requestLayout();
    }

    @Override
    public boolean performClick() {
        // Forwarding to the root frame emits through its throttled click stream, which leads to
        // notifyRegisterClick.
        mFlStartRoot.performClick();
        return super.performClick();
    }

    private static final int CLICK_DEBOUNCE_MS = 500;

    /**
     * Called once per frame with interpolatedTime from 0 to 1; it leaves the Transformation alone
     * and drives the layout through setAnimationProgress instead.
     */
    private class TransitionAnimation extends Animation {

        private boolean reverse;

        public void setReverse(boolean reverse) {
            this.reverse = reverse;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // In reverse a frame at time 0.3 gives progress 0.7, so the tween runs from the
            // registered look back to the unregistered one.
            float progress = reverse ? 1.0F - interpolatedTime : interpolatedTime;
            LessonStartButton.this.setAnimationProgress(progress);
        }

    }

}
