package com.solsator.fitzero.ui.training.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Flies a card in (from below, growing from its start scale and fading in) or out (upwards, fading
 * out, then taking the visibility asked for). The listener hears each flight's end with its
 * type: TYPE_SHOW or TYPE_HIDE.
 */
public class CardFlyAnimator extends ValueAnimator {

    public static final int TYPE_SHOW = 1;
    public static final int TYPE_HIDE = 2;

    public interface AnimationEndListener {
        void onAnimationEnd(Animator animation, int type);
    }

    private static final float START_SCALE = 0.8f;

    private final View mTarget;
    private int mType = TYPE_SHOW;
    private int mHideVisibility = View.GONE;
    private AnimationEndListener mListener;

    public CardFlyAnimator(View target) {
        mTarget = target;
        setFloatValues(0f, 1f);
        setDuration(400L);
        setInterpolator(new DecelerateInterpolator());
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((float) animation.getAnimatedValue());
            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mType == TYPE_HIDE) {
                    mTarget.setVisibility(mHideVisibility);
                }
                if (mListener != null) {
                    mListener.onAnimationEnd(CardFlyAnimator.this, mType);
                }
            }
        });
    }

    /**
     * progress 0..1 of the flight under way.
     */
    private void apply(float progress) {
        float distance = mTarget.getHeight() > 0 ? mTarget.getHeight() : mTarget.getResources().getDisplayMetrics().heightPixels / 2f;
        if (mType == TYPE_SHOW) {
            float scale = START_SCALE + (1 - START_SCALE) * progress;
            mTarget.setTranslationY(distance * (1 - progress));
            mTarget.setScaleX(scale);
            mTarget.setScaleY(scale);
            mTarget.setAlpha(progress);
        } else {
            mTarget.setTranslationY(-distance * progress);
            mTarget.setAlpha(1 - progress);
        }
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        mListener = listener;
    }

    public void runEnterAnimation() {
        cancel();
        mType = TYPE_SHOW;
        mTarget.setVisibility(View.VISIBLE);
        apply(0f);
        start();
    }

    /**
     * Flies the card out; at the end it takes visibility (View.GONE or View.INVISIBLE).
     */
    public void runAnimation(int visibility) {
        cancel();
        mType = TYPE_HIDE;
        mHideVisibility = visibility;
        start();
    }
}
