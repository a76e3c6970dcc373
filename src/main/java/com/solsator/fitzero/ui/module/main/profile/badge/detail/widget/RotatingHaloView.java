/*
 * A FrameLayout that, on demand, adds a square halo image and spins it endlessly around its own
 * centre. startRotating creates the image and its animation, while stopRotating and detaching from
 * the window tear both down. The halo field doubles as the rotating flag, so the other methods
 * check it before touching the image. While rotating, onLayout centres the halo on this view
 * whatever their sizes, and the fade methods play a half-second fade on it.
 */
package com.solsator.fitzero.ui.module.main.profile.badge.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

import java.util.concurrent.TimeUnit;

public class RotatingHaloView extends FrameLayout {

    /**
     * Non-null exactly while rotating; startRotating sets it, release sets it back to null, and
     * isRotating reads it.
     */
    private ImageView mIvHalo;

    public RotatingHaloView(Context context) {
        this(context, null);
    }

    public RotatingHaloView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotatingHaloView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Centres the halo by measured sizes: with this view 400 by 300 and the halo 500 by 500,
        // left is 200 - 250 = -50, top 150 - 250 = -100, right 450 and bottom 400, so the larger
        // halo overflows evenly on every side; halving an odd width can drop one pixel.
        if (isRotating()) {
            int ivHaloMeasuredHeight = mIvHalo.getMeasuredHeight();
            int ivHaloMeasuredWidth = mIvHalo.getMeasuredWidth();

            int rootViewMeasuredHeight = getMeasuredHeight();
            int rootViewMeasuredWidth = getMeasuredWidth();

            int realLeft = rootViewMeasuredWidth / 2 - ivHaloMeasuredWidth / 2;
            int realTop = rootViewMeasuredHeight / 2 - ivHaloMeasuredHeight / 2;

            int realRight = rootViewMeasuredWidth / 2 + ivHaloMeasuredWidth / 2;
            int realBottom = rootViewMeasuredHeight / 2 + ivHaloMeasuredHeight / 2;

            mIvHalo.layout(realLeft, realTop, realRight, realBottom);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing on detach cancels the infinite animation and removes the halo once the view
        // leaves its window.
        super.onDetachedFromWindow();
        release();
    }

    public void startRotating() {

        // Any earlier halo is torn down first, so repeated calls restart with a single halo child
        // instead of stacking them.
        release();

        mIvHalo = new ImageView(getContext());
        // The halo is 500 dp square, converted to pixels for the current density, and may be
        // larger than this view, which onLayout handles by centring it.
        mIvHalo.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 500.0F), DisplayUtils.dp2px(getContext(), 500.0F)));
        mIvHalo.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvHalo.setBackgroundResource(R.drawable.background_rotate_halo);
        addView(mIvHalo);

        // Pivots at half the image's own width and height make it turn about its centre; linear
        // interpolation with RESTART repeats keeps a constant speed of one turn per 20 seconds.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(TimeUnit.SECONDS.toMillis(20));

        mIvHalo.startAnimation(rotateAnimation);
    }

    public void stopRotating() {
        release();
    }

    public void showFadeInAnimation() {
        if (isRotating()) {
            // Nothing happens unless a halo exists; TimeUnit.MILLISECONDS.toMillis(500) simply
            // yields 500.
            YoYo.with(Techniques.FadeIn).duration(TimeUnit.MILLISECONDS.toMillis(500)).playOn(mIvHalo);
        }
    }

    public void showFadeOutAnimation() {
        if (isRotating()) {
            YoYo.with(Techniques.FadeOut).duration(TimeUnit.MILLISECONDS.toMillis(500)).playOn(mIvHalo);
        }
    }

    private void release() {
        if (isRotating()) {
            // Cancel and reset stop the repeating animation before clearAnimation detaches it from
            // the image.
            if (mIvHalo.getAnimation() != null) {
                mIvHalo.getAnimation().cancel();
                mIvHalo.getAnimation().reset();
                mIvHalo.clearAnimation();
            }

            // Removal is skipped if the halo is no longer a child of this layout.
            if (indexOfChild(mIvHalo) >= 0) {
                removeView(mIvHalo);
            }

            mIvHalo = null;
        }
    }

    /**
     * True from startRotating until the next stopRotating or detach from the window.
     */
    public boolean isRotating() {
        return mIvHalo != null;
    }

}
