/*
 * Draws eight ornaments over the image, five circles and three bitmaps, each able to grow from
 * zero to a resting size. baseValues holds every slot's resting value, and getScale returns either
 * that value or the live value of the slot's animator, depending on the animating flag.
 * startAnimation creates and starts one staggered animator per slot. Each animator frame
 * invalidates the view, so onDraw repaints through drawOrnaments. Nothing extra is drawn until
 * drawOrnament is set by setDrawOrnament or startAnimation.
 */
package com.solsator.fitzero.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class BadgeAnimView extends ImageView {

    private static final float MIN_SCALE = 1F;
    private static final float MAX_SCALE = 1.3F;

    private static final long ANIMATION_DURATION = 150L;
    private static final int ANIMATOR_COUNT = 8;

    private static final int SMALL_RADIUS = DisplayUtils.dp2px(2);
    private static final int LARGE_RADIUS = DisplayUtils.dp2px(4);

    private static final float STROKE_WIDTH = DisplayUtils.dp2px(2);

    private int crossWidth;

    private Paint fillPaint;
    private Paint strokePaint;

    private Bitmap crossBitmap;
    private Bitmap starBitmap;

    private ValueAnimator[] animators;
    private float[] baseValues;

    private boolean drawOrnament = false;
    private boolean animating = false;

    public BadgeAnimView(Context context) {
        this(context, null);
    }

    public BadgeAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slots 0-4 are circle radii in pixels and slots 5-7 are bitmap scale factors; the order
        // must match the indices drawOrnaments passes to getScale.
        baseValues = new float[]{SMALL_RADIUS, LARGE_RADIUS, SMALL_RADIUS, SMALL_RADIUS,
                LARGE_RADIUS, MIN_SCALE, MIN_SCALE, MAX_SCALE};
        // Slots stay empty until startAnimation, and getScale only reads them once animating is
        // true.
        animators = new ValueAnimator[ANIMATOR_COUNT];

        init();
    }

    private void init() {
        // 实心画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);

        // 空心画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(STROKE_WIDTH);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        crossBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.image_ornament_cross);
        // The cross width at screen density is used to right-align crosses against the view's
        // right edge.
        crossWidth = crossBitmap.getScaledWidth(dm);

        starBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.image_ornament_star);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawOrnament) {
            drawOrnaments(canvas);
        }
    }

    public void setDrawOrnament(boolean drawOrnament) {
        this.drawOrnament = drawOrnament;
    }

    private void drawOrnaments(Canvas canvas) {
        // Positions are integer fractions of the view size, so a 300 px wide view puts this circle
        // at x = 75.
        canvas.drawCircle(getWidth() / 4, getHeight() / 4, getScale(0), fillPaint);
        canvas.drawCircle(getWidth() / 6, getHeight() / 2, getScale(1), fillPaint);

        canvas.drawCircle(getWidth() / 4 * 3, getHeight() / 3 * 2, getScale(2), fillPaint);

        canvas.drawCircle(getWidth() / 4, getHeight() / 4 * 3, getScale(3), strokePaint);
        canvas.drawCircle(getWidth() / 4 * 3, getHeight() / 4, getScale(4), strokePaint);

        drawScaledBitmap(canvas, 0, getHeight() / 3 * 2, getScale(5), crossBitmap);

        drawScaledBitmap(canvas, getWidth() - crossWidth, getHeight() / 4 * 3, getScale(6), crossBitmap);

        // The star is shifted 40 px further left, and the offset uses the cross's width rather
        // than the star's.
        drawScaledBitmap(canvas, getWidth() - 40 - crossWidth, getHeight() / 2, getScale(7), starBitmap);
    }

    private float getScale(int i) {
        // animating is never reset, so after each animator finishes it keeps returning its end
        // value, which equals the base value.
        return animating ? (Float) animators[i].getAnimatedValue() : baseValues[i];
    }

    private void drawScaledBitmap(Canvas canvas, float x, float y, float scale, Bitmap bitmap) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        canvas.save();
        canvas.translate(x, y);
        // Scaling pivots on the bitmap's centre, so it grows around its middle while its top-left
        // stays at (x, y). save/restore keeps the transform from affecting later draws.
        canvas.scale(scale, scale, bitmap.getScaledWidth(dm) / 2, bitmap.getScaledHeight(dm) / 2);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    public void startAnimation() {
        drawOrnament = true;
        animating = true;
        for (int i = 0; i < animators.length; ++i) {
            // Each delay is 75 ms times the slot index. Slot 0 starts at once, and slot 7 starts
            // at 525 ms and ends at 675 ms. Every value rises from 0, so circles and bitmaps start
            // invisible.
            animators[i] = createAnimator(ANIMATION_DURATION, (long) (ANIMATION_DURATION / 2.0 * i), 0, baseValues[i]);
            animators[i].start();
        }
    }

    private ValueAnimator createAnimator(long duration, long delay, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        // Every frame triggers a redraw, which is how onDraw picks up the new values.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        return animator;
    }
}
