/*
 * Shows a lesson start control that switches between an unregistered look and a registered look,
 * and reports clicks to two callbacks. One fraction from 0 to 1 drives the switch: applyTransition
 * cross-fades the two start labels and shrinks the root's left margin from its inflated value to
 * zero. The switch happens at once through setIsRegistered, or over 320 ms through
 * MarginAnimation. The registered flag decides which callback a click reaches and whether download
 * progress is shown, and the animating flag keeps a second animation from starting while one runs.
 */
package com.solsator.fitzero.rebirth.ui.widget;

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
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.clazz.Callback;

public class LessonStartButton extends FrameLayout {

    @Bind(R.id.pb_download_progress) ProgressBar mPbDownloadProgress;
    @Bind(R.id.fl_start_root) FrameLayout mFlStartRoot;
    @Bind(R.id.tv_register_lesson) TextView mTvRegisterLesson;
    @Bind(R.id.tv_start_unregister) TextView mTvStartUnregister;
    @Bind(R.id.tv_start_registered) TextView mTvStartRegistered;

    /**
     * Receives true when the start root was clicked and false when the add-lesson area was
     * clicked, in both cases only while unregistered.
     */
    private Callback<Boolean> unregisterListener;
    private Callback<Void> registeredListener;

    /**
     * Left margin of the root as inflated; fraction 0 restores it and fraction 1 sets it to zero.
     */
    private int startMarginLeft;
    /**
     * Held so applyTransition can edit the same params object on each frame and then only request
     * a layout.
     */
    private FrameLayout.LayoutParams rootLayoutParams;

    private boolean animating;
    /** 课程是否已注册 */
    private boolean registered;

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
        View.inflate(context, R.layout.view_lesson_start_button, this);
        ButterKnife.bind(this);

        rootLayoutParams = (FrameLayout.LayoutParams) mFlStartRoot.getLayoutParams();
        // 按钮最开始的左边距.
        startMarginLeft = rootLayoutParams.leftMargin;
    }

    public void setUnregisterListener(Callback<Boolean> listener) {
        unregisterListener = listener;
    }

    public void setRegisteredListener(Callback listener) {
        registeredListener = listener;
    }

    @OnClick(R.id.layout_add_lesson)
    void onClickRegisterLesson(View view) {
        if (!registered && unregisterListener != null) {
            unregisterListener.call(false);
        }
    }

    @OnClick(R.id.fl_start_root)
    public void onClickStart(View view) {
        // Clicks on the start root are ignored until both listeners are set, even if only the one
        // needed for the current state is missing.
        if (unregisterListener == null || registeredListener == null) {
            return;
        }
        if (registered) {
            registeredListener.call(null);
        } else {
            unregisterListener.call(true);
        }
    }

    public void setIsRegistered(boolean isRegistered) {
        // The listener is detached before clearAnimation so a cancelled animation's end callback
        // cannot overwrite registered. For example, the reverse animation could otherwise set it
        // back to false right after this call set it true.
        Animation running = getAnimation();
        if (running != null) {
            running.setAnimationListener(null);
            clearAnimation();
        }
        animating = false;
        registered = isRegistered;
        applyTransition(isRegistered ? 1.0f : 0.0f);
    }

    public void animateToRegistered() {
        if (registered || animating) {
            return;
        }
        // registered flips at the start here but, in animateToUnregistered, only at the end, so
        // during either animation clicks behave as registered.
        registered = true;
        animating = true;

        Animation animation = new MarginAnimation();
        animation.setDuration(320);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        clearAnimation();
        // The animation runs on this whole view, but MarginAnimation applies no transformation of
        // its own; each frame only calls applyTransition.
        startAnimation(animation);
    }

    public void animateToUnregistered() {
        if (!registered || animating) {
            return;
        }
        animating = true;
        // registered stays true until onAnimationEnd, so a setDownloadProgress call during this
        // animation can still write progress and text.
        mPbDownloadProgress.setProgress(0);

        MarginAnimation marginAnimation = new MarginAnimation();
        marginAnimation.setReverse(true);
        marginAnimation.setDuration(320);
        marginAnimation.setInterpolator(new DecelerateInterpolator());
        marginAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                registered = false;
                animating = false;
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });

        clearAnimation();
        startAnimation(marginAnimation);
    }

    public void setDownloadProgress(int progress) {
        // Ignored while unregistered. For progress 42 the label becomes "正在下载 42%", since %%
        // prints a literal percent sign, and the bar stays visible; at exactly 100 the bar is
        // hidden.
        if (registered) {
            setPlayIconVisibility(false);
            mPbDownloadProgress.setProgress(progress);
            mTvStartRegistered.setText(String.format("正在下载 %s%%", progress));
            if (progress == 100) {
                mPbDownloadProgress.setVisibility(View.INVISIBLE);
            } else {
                mPbDownloadProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getDownloadProgress() {
        return mPbDownloadProgress.getProgress();
    }

    private void setPlayIconVisibility(boolean showPlayIcon) {
        // Only the left slot is set; 0 there removes the play icon.
        mTvStartRegistered.setCompoundDrawablesWithIntrinsicBounds(
                showPlayIcon ? R.drawable.selector_ic_lesson_start_button_play : 0, 0, 0, 0);
    }

    public void setText(String text) {
        // The play icon shows only for non-empty text starting with "开始第"; any other text, empty
        // text or null hides it.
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
        // Unlike showPaused, this also resets the bar's progress to 0; neither method changes the
        // bar's visibility.
        mPbDownloadProgress.setProgress(0);
        mTvStartRegistered.setText("下载失败，点击重试");
    }

    private class MarginAnimation extends Animation {

        private boolean reverse;

        public void setReverse(boolean reverse) {
            this.reverse = reverse;
        }

        @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Reversing maps interpolated time t to 1 - t, so the same transition runs from
            // registered back to unregistered.
            float fraction = reverse ? 1.0f - interpolatedTime : interpolatedTime;
            applyTransition(fraction);
        }
    }

    /**
     * 应用播放按钮从一个框到两个框的过渡动画.
     *
     * @param fraction
     *         动画的插值.
     */
    private void applyTransition(float fraction) {
        mTvStartUnregister.setAlpha(1.0f - fraction);
        mTvStartRegistered.setAlpha(fraction);

        // For a start margin of 120 px, fraction 0.25 gives round(120 × 0.75) = 90 px and fraction
        // 1 gives 0.
        rootLayoutParams.leftMargin = Math.round(startMarginLeft * (1 - fraction));
        mFlStartRoot.requestLayout();
    }

}
