package com.solsator.fitzero.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides a layout in while fading it in (type {@link #TYPE_VISIBLE}), or slides it on upwards
 * while fading it out (type {@link #TYPE_INVISIBLE}). The animator itself is the Animator that
 * the listener receives, so callers can tell their animators apart by identity.
 */
public class SlideAlphaLayoutAnimator extends ValueAnimator {

    public static final int TYPE_VISIBLE = 1;
    public static final int TYPE_INVISIBLE = 2;

    private static final long DURATION = 300;

    private final View mView;
    private float mSlideDistance;
    private int mType;
    private int mEndVisibility;
    private boolean mCanceled;
    private SlideAlphaAnimatorListener mListener;

    public SlideAlphaLayoutAnimator(View view) {
        mView = view;
        setFloatValues(0f, 1f);
        setDuration(DURATION);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                if (mType == TYPE_VISIBLE) {
                    mView.setAlpha(fraction);
                    mView.setTranslationY((1 - fraction) * mSlideDistance);
                } else {
                    mView.setAlpha(1 - fraction);
                    mView.setTranslationY(-fraction * mSlideDistance);
                }
            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCanceled = false;
                if (mType == TYPE_VISIBLE) {
                    mView.setVisibility(View.VISIBLE);
                }
                if (mListener != null) {
                    mListener.onAnimationStart(animation, mType);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mType == TYPE_INVISIBLE) {
                    mView.setVisibility(mEndVisibility);
                    mView.setTranslationY(0);
                }
                // A cancelled animation ends silently: the caller stopped it on purpose.
                if (!mCanceled && mListener != null) {
                    mListener.onAnimationEnd(animation, mType);
                }
            }
        });
    }

    public void setSlideDistance(float slideDistance) {
        mSlideDistance = slideDistance;
    }

    public void setAnimatorListener(SlideAlphaAnimatorListener listener) {
        mListener = listener;
    }

    /** Shows the layout: it fades in while sliding up from the slide distance to its place. */
    public void visibleAnimation() {
        run(TYPE_VISIBLE, View.VISIBLE);
    }

    /** Hides the layout: it fades out while sliding up, then takes the given visibility. */
    public void invisibleAnimation(int endVisibility) {
        run(TYPE_INVISIBLE, endVisibility);
    }

    private void run(int type, int endVisibility) {
        if (isStarted()) {
            cancel();
        }
        mType = type;
        mEndVisibility = endVisibility;
        start();
    }

    public interface SlideAlphaAnimatorListener {

        void onAnimationStart(Animator animation, int type);

        void onAnimationEnd(Animator animation, int type);
    }
}
