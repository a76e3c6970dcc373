/*
 * Shows the hook drawable over a circular background and reveals it on demand. The constructor
 * wraps the hook in a horizontal ClipDrawable at level 0, so it starts fully hidden. onDraw paints
 * the normal image content and then the clipped hook, centred on top. startAnimation raises the
 * clip level to full over 700 ms and redraws on every frame.
 */
package com.solsator.fitzero.ui.module.main.training.training_result.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.solsator.fitzero.R;

public class CustomPunchSuccessView extends AppCompatImageView {

    private final static int DURATION_MID = 700;
    /**
     * ClipDrawable levels run from 0 (nothing shown) to 10000 (all shown), so level 5000 shows the
     * start-side half of the hook.
     */
    private final static int MAX_LEVEL = 10000;

    private ClipDrawable mHookDrawable;

    public CustomPunchSuccessView(Context context) {
        this(context, null);
    }

    public CustomPunchSuccessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPunchSuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_hook);
        mHookDrawable = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        // Bounds are set at the origin with the intrinsic size, and drawHook then moves the canvas
        // so the hook sits in the centre.
        mHookDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mHookDrawable.setLevel(0);
        setBackgroundResource(R.drawable.ic_circle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHook(canvas);
    }

    private void drawHook(Canvas canvas) {
        canvas.save();
        // The centring offset uses integer division: a 120 px wide view and an 80 px hook give a
        // 20 px shift. save/restore keeps this shift from leaking into later drawing.
        canvas.translate((getWidth() - mHookDrawable.getIntrinsicWidth()) / 2, (getHeight() - mHookDrawable.getIntrinsicHeight()) / 2);
        mHookDrawable.draw(canvas);
        canvas.restore();
    }

    public void startAnimation(Animator.AnimatorListener animatorListener) {
        // Each call builds a new animator starting from level 0, so calling it again restarts the
        // reveal from empty.
        ObjectAnimator animator = ObjectAnimator.ofInt(mHookDrawable, "level", 0, MAX_LEVEL).setDuration(DURATION_MID);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The hook is not the view's own image or background, so changing its level does
                // not redraw the view by itself.
                invalidate();
            }
        });
        animator.addListener(animatorListener);
        animator.start();
    }

}
