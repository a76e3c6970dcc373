/*
 * A FrameLayout that inflates a hint layout, measures its own natural height once at construction,
 * and then animates itself open and closed inside a root view. show(View, String) sets the text,
 * stores the root and, after 500 ms, runs HintAnimation in expand mode, which grows this view's
 * height and the root's layout height together. A click on the confirm area disables it, plays a
 * text slide and thumb pop, records the hint time and, after 700 ms, runs the same animation in
 * collapse mode. Because dismiss uses the stored root, show must run before a confirm click.
 */
package com.solsator.fitzero.ui.module.main.training.plan.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;

/**
 * 训练计划的提醒界面
 */
public class PlanHintView extends FrameLayout {

    @BindView(R.id.tv_hint_text)
    TextView mTvHintText;
    @BindView(R.id.fl_confirm_root)
    FrameLayout mFlConfirmRoot;
    @BindView(R.id.tv_hint_confirm)
    TextView mTvHintConfirm;
    @BindView(R.id.iv_hint_thumb)
    ImageView mIvHintThumb;

    /**
     * Root whose layout height grows and shrinks with this view; assigned only in show(View,
     * String), and HintAnimation reads its layout params, so it must be set before either
     * animation is built.
     */
    private View mRootView;
    /**
     * Content height measured once in init and used as the fully expanded height; changing the
     * text later does not re-measure it.
     */
    private int mHeight;

    public PlanHintView(@NonNull Context context) {
        this(context, null);
    }

    public PlanHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanHintView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_plan_hint_view, this);

        ButterKnife.bind(this);

        // A MeasureSpec of 0 means UNSPECIFIED, so children report the size they want and the
        // height is known before the view is attached.
        measure(0, 0);
        mHeight = getMeasuredHeight();
    }

    @OnClick(R.id.fl_confirm_root)
    void onClickConfirm(View view) {
        // Disabling keeps a second click from starting another confirm animation and another
        // delayed dismiss while the first is running.
        view.setEnabled(false);
        ZhuGeIO.Event.id("计划消息提示 - 知道了 - 点击").track();
        startConfirmAnimation();
        // 700 ms outlasts the confirm animations, which end at 500 ms (300 ms slide, then the
        // scale's 300 ms offset plus 200 ms), so the collapse starts after they finish.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 700);
        TrainPlanWrapper.setHintViewTime();
    }

    private void startConfirmAnimation() {
        mTvHintConfirm.setTextColor(Color.WHITE);

        // Slides the confirm text left by twice its own width in 300 ms; fillAfter keeps it off to
        // the side afterwards.
        TranslateAnimation textAniamtion = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        textAniamtion.setDuration(300);
        textAniamtion.setFillAfter(true);
        mTvHintConfirm.startAnimation(textAniamtion);

        // false lets each child keep its own interpolator instead of a shared one.
        AnimationSet thumbAnimation = new AnimationSet(false);
        // The thumb starts three of its own widths to the right and slides into place during the
        // same 300 ms as the text.
        TranslateAnimation t = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 3f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        t.setDuration(300);

        ThumbScaleAnimation s = new ThumbScaleAnimation(1.5f, 1.5f);
        s.setDuration(200);
        // The offset makes the pop begin only once the slide has ended.
        s.setStartOffset(300);

        thumbAnimation.addAnimation(t);
        thumbAnimation.addAnimation(s);

        // Made visible here because it has to appear during the slide.
        mIvHintThumb.setVisibility(VISIBLE);
        mIvHintThumb.startAnimation(thumbAnimation);
    }

    public void show(View rootView, String text) {
        ZhuGeIO.Event.id("计划消息提示 - 展示").track();

        setText(text);

        mRootView = rootView;

        // Text and root are set immediately; only the expansion waits 500 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                show();
            }
        }, 500);
    }

    private void setText(String text) {
        mTvHintText.setText(text);
    }

    private void show() {
        HintAnimation animation = new HintAnimation(mRootView, this, mHeight, true);
        // Cancels any running expand or collapse so the new one starts from its own beginning.
        this.clearAnimation();
        this.startAnimation(animation);
    }

    private void dismiss() {
        HintAnimation animation = new HintAnimation(mRootView, this, mHeight, false);
        this.clearAnimation();
        this.startAnimation(animation);
    }

    /**
     * Two-phase height and alpha animation: in the first half the height goes from 0 to mHeight,
     * in the second half alpha goes from 0 to 1, and collapse plays the same curve backwards.
     * Example for expand at time 0.25: expand factor 0.5, alpha 0, height mHeight/2; collapse at
     * 0.25 becomes time 0.75, so the height is full and alpha is 0.5.
     */
    private static class HintAnimation extends Animation {

        private static final int DURATION = 600;

        private View mParent;
        private int mParentHeight;
        private View mTarget;
        private int mHeight;
        private boolean mIsExpand;

        public HintAnimation(View parent, View target, int height, boolean isExpand) {
            setDuration(DURATION);

            mParent = parent;
            // Captured at construction, so on collapse it includes the open hint; a 0 here is read
            // again on the first frame.
            mParentHeight = mParent.getLayoutParams().height;

            mTarget = target;
            mHeight = height;

            mIsExpand = isExpand;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (mParentHeight == 0) {
                mParentHeight = mParent.getLayoutParams().height;
            }

            if (!mIsExpand) {
                interpolatedTime = 1.f - interpolatedTime;
            }

            float expandinterpolatedTime = interpolatedTime >= .5f ? 1 : interpolatedTime / .5f;
            float alphaInterpolatedTime = interpolatedTime <= .5f ? 0 : (interpolatedTime - .5f) / .5f;

            mTarget.setAlpha(alphaInterpolatedTime);

            int height = (int) (mHeight * expandinterpolatedTime);
            mTarget.getLayoutParams().height = height;
            // Expand adds the current height to the root. Collapse adds height minus mHeight, so
            // the root shrinks by mHeight overall. Example: mHeight 100 and root 400 at collapse
            // start gives a root of 300 once height reaches 0.
            mParent.getLayoutParams().height = mParentHeight + (mIsExpand ? height : height - mHeight);

            // requestLayout propagates up through the ancestors, so the root's changed height is
            // also laid out.
            mTarget.requestLayout();
        }
    }

    /**
     * Scales the thumb up to the given maximum and back to normal size over its duration. Example
     * with max 1.5: time 0.25 gives 1.25, 0.5 gives 1.5, 0.75 gives 1.25 and 1 gives 1.0.
     */
    private static class ThumbScaleAnimation extends Animation {

        private float mMaxX;
        private float mMaxY;
        private float mPivotX;
        private float mPivotY;

        public ThumbScaleAnimation(float maxX, float maxY) {
            mMaxX = maxX;
            mMaxY = maxY;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Pivot is the view's centre, in pixels.
            mPivotX = resolveSize(Animation.RELATIVE_TO_SELF, 0.5f, width, parentWidth);
            mPivotY = resolveSize(Animation.RELATIVE_TO_SELF, 0.5f, height, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Folds the second half back, so after doubling the factor rises 0 to 1 and then falls
            // 1 to 0.
            if (interpolatedTime >= 0.5) {
                interpolatedTime = 1.0f - interpolatedTime;
            }
            interpolatedTime *= 2.0;

            final float sx = 1.0f + (mMaxX - 1.0f) * interpolatedTime;
            final float sy = 1.0f + (mMaxY - 1.0f) * interpolatedTime;
            final float scale = getScaleFactor();

            // A pivot of (0,0) equals scaling about the origin, so the pivot-less setScale is
            // used.
            if (mPivotX == 0.0f && mPivotY == 0.0f) {
                t.getMatrix().setScale(sx, sy);
            } else {
                t.getMatrix().setScale(sx, sy, mPivotX * scale, mPivotY * scale);
            }
        }
    }
}
