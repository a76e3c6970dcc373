/*
 * Covers its area with a black view that is shown only while a fade runs and uses the parent
 * FrameLayout's background to hold the result once the fade ends. startFadeAnimation picks the
 * direction by type. With TYPE_FADE_IN the black view goes from opaque to transparent, the parent
 * is kept transparent on every frame, and the view is hidden at the end. With any other type the
 * black view goes from transparent to opaque, and the parent is painted black when it finishes.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.solsator.fitzero.R;

public class BlackFieldView extends View {

    public static final int TYPE_FADE_IN = 0;
    public static final int TYPE_FADE_OUT = 1;

    public BlackFieldView(Context context) {
        this(context, null);
    }

    public BlackFieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Starts hidden; onAnimationStart turns the view black and shows it.
        setVisibility(GONE);
    }

    public void startFadeAnimation(final FrameLayout parentView, final int type, long duration) {
        AlphaAnimation alphaAnimation;
        // TYPE_FADE_IN needs the parent reference for the per-frame transparent background; the
        // opposite direction uses a plain AlphaAnimation.
        if (type == TYPE_FADE_IN){
            alphaAnimation = new ExpandAlphaAnimation(1.0f, 0.0f);
            ((ExpandAlphaAnimation)alphaAnimation).setParentView(parentView);
        }else{
            alphaAnimation = new AlphaAnimation(0.f,1.0f);
        }
        alphaAnimation.setDuration(duration);

        startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setBackgroundColor(Color.BLACK);
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (type == TYPE_FADE_IN) {
                    setVisibility(GONE);
                }else{
                    // Leaves the parent black, so the area stays dark after this view's animation
                    // is over.
                    parentView.setBackgroundResource(R.color.black);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Alpha animation that also sets the stored parent's background to transparent on every frame.
     * Without a parent set, it acts as a plain AlphaAnimation.
     */
    public class ExpandAlphaAnimation extends AlphaAnimation {
        private View mParentView;

        public ExpandAlphaAnimation(float fromAlpha, float toAlpha) {
            super(fromAlpha, toAlpha);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            if (mParentView != null) {
                mParentView.setBackgroundResource(R.color.transparent);
            }
        }

        private void setParentView(View view) {
            mParentView = view;
        }
    }

}
