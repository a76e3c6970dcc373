/*
 * Draws a horizontal progress bar whose filled part is a foreground image clipped to a fraction of
 * the view width, over a background set once at construction. Callers set a count and a total
 * through setProgress, setProgressAnimated or increment, which turn them into the drawn ratio.
 * onDraw uses that ratio, and the animated path replaces it frame by frame through setRatio. The
 * foreground bitmap is decoded lazily on the first draw that has both a nonzero ratio and a
 * laid-out size.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.BitmapUtils;

/**
 * 进度条
 */
public class ColorProgressBar extends View {

    /** 画笔 **/
    private Paint paint;
    /**
     * Decoded once at the view's size and cached, because nothing in this class sets it back to
     * null; a later size change keeps the first decode.
     */
    private Bitmap frontBitmap;

    /**
     * values is the current count and total the denominator; increment adds one to values and
     * keeps total.
     */
    private int values,total;

    /**
     * Fraction of the width that is shown, for example 3 of 4 gives 0.75; zero means nothing is
     * drawn over the background.
     */
    private float ratio;

    public ColorProgressBar(Context context) {
        this(context, null);
    }

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        setBackgroundResource(R.drawable.background_color_progress);
    }

    /**
     * 画
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With a zero ratio there is nothing to clip, so the bitmap decode is also put off.
        if (ratio == 0) {
            return;
        }

        if (frontBitmap == null) {
            // Before layout the size is zero and the bitmap cannot be scaled to it, so drawing
            // waits for a later pass.
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            frontBitmap = BitmapUtils.decodeScaledBitmapFromResource(getResources(), R.drawable.front_color_progress, getWidth(), getHeight());
        }
        //背景由background绘制，前景图只按比例裁剪出显示的那一块
        canvas.clipRect(0, 0, ratio * getWidth(), getHeight());
        canvas.drawBitmap(frontBitmap, 0, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getValues() {
        return values;
    }

    public void increment() {
        values++;
        setProgressAnimated(values, total, true);
    }

    public void setProgress(int fraction, int total) {
        setProgressAnimated(fraction, total, false);
    }

    public void setProgressAnimated(int fraction, int total, boolean animated) {
        this.values = fraction;
        this.total = total;
        // Float division, so 3 / 4 gives 0.75 rather than the 0 that integer division would give.
        ratio = (float)fraction / total;

        if (animated) {
            // This local array hides the values field inside this block; the field already holds
            // the new count.
            float[] values = {0, ratio};
            // The animator passes each frame's value to setRatio through its update listener.
            // Every animation starts at 0, not at the previous ratio, so increment sweeps the
            // whole bar again.
            ValueAnimator animator = ValueAnimator.ofFloat(values);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setRatio((Float) animation.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            invalidate();
        }
    }

    /**
     * Changes only the drawn fraction and leaves values and total as they were, so animation
     * frames do not change the count.
     */
    private void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

}
