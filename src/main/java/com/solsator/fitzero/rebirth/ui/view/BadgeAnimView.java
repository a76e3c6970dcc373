/*
 * Draws an image with eight white ornaments over it: five circles, two crosses and a star, and can
 * grow them in one after another. Each ornament's size comes from currentValue, which uses the
 * running animator's value while animating and otherwise uses the matching baseValues entry.
 * startAnimations turns the ornaments on and starts eight ValueAnimators from 0 to their base
 * values, staggered by half a DURATION. Each animator redraws the view on every frame. No
 * ornaments are drawn until setDrawOrnament(true) or startAnimations is called.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class BadgeAnimView extends ImageView {

    /**
     * One animator per ornament; this must equal the baseValues length, because startAnimations
     * indexes baseValues by animator index.
     */
    private static final int ANIMATOR_COUNT = 8;
    /**
     * Length of each animator in ms; the stagger is half this, so the last of the eight (i=7)
     * starts at 525 ms and ends at 675 ms.
     */
    private static final long DURATION = 150;

    private static final float SCALE_NORMAL = 1.0f;
    private static final float SCALE_LARGE = 1.3f;

    private static final int RADIUS_SMALL = DisplayUtils.dp2px(2);
    private static final int RADIUS_LARGE = DisplayUtils.dp2px(4);

    private static final float STROKE_WIDTH = DisplayUtils.dp2px(2);

    private Paint fillPaint;
    private Paint strokePaint;
    private Bitmap crossBitmap;
    private Bitmap starBitmap;
    /**
     * Width of the cross bitmap scaled for the screen density; it keeps the right-hand cross and
     * the star inside the view width.
     */
    private int crossWidth;

    /**
     * False until setDrawOrnament(true) or startAnimations sets it.
     */
    private boolean drawOrnament;

    /**
     * Once set, it stays true; a finished ValueAnimator keeps returning its end value, which
     * equals the base value, so the resting drawing is unchanged.
     */
    private boolean animating;
    /**
     * Resting size of each ornament, by the index drawOrnaments uses: indexes 0–4 are circle radii
     * in pixels, and 5–7 are scale factors for the bitmaps.
     */
    private float[] baseValues = new float[] {
            RADIUS_SMALL,           // circle fill small radius
            RADIUS_LARGE,           // circle fill large radius
            RADIUS_SMALL,           // circle fill small radius
            RADIUS_SMALL,           // circle stroke small radius
            RADIUS_LARGE,           // circle stroke large radius
            SCALE_NORMAL,           // bottom left scale
            SCALE_NORMAL,           // bottom right scale
            SCALE_LARGE,            // right center scale
    };
    /**
     * Filled only by startAnimations, in the same call that sets animating, so currentValue never
     * reads an empty slot.
     */
    private ValueAnimator[] animators = new ValueAnimator[ANIMATOR_COUNT];

    public BadgeAnimView(Context context) {
        this(context, null);
    }

    public BadgeAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(STROKE_WIDTH);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Both bitmaps are decoded once per view, here in the constructor path.
        crossBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.image_ornament_cross);
        crossWidth = crossBitmap.getScaledWidth(displayMetrics);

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

    /**
     * Positions are fractions of the view size using integer division done before the multiply,
     * e.g. width 101 gives 101/4*3 = 25*3 = 75.
     */
    private void drawOrnaments(Canvas canvas) {
        // top left small circle
        canvas.drawCircle(getWidth() / 4, getHeight() / 4, currentValue(0), fillPaint);

        // left center large circle
        canvas.drawCircle(getWidth() / 6, getHeight() / 2, currentValue(1), fillPaint);

        // bottom right small circle
        canvas.drawCircle(getWidth() / 4 * 3, getHeight() / 3 * 2, currentValue(2), fillPaint);

        // bottom left small stroke circle
        canvas.drawCircle(getWidth() / 4, getHeight() / 4 * 3, currentValue(3), strokePaint);

        // top right large stroke circle
        canvas.drawCircle(getWidth() / 4 * 3, getHeight() / 4, currentValue(4), strokePaint);

        // bottom left cross
        drawScaledBitmap(canvas, 0, getHeight() / 3 * 2, currentValue(5), crossBitmap);

        // bottom right cross
        drawScaledBitmap(canvas, getWidth() - crossWidth, getHeight() / 4 * 3, currentValue(6), crossBitmap);

        // right center star
        drawScaledBitmap(canvas, getWidth() - 40 - crossWidth, getHeight() / 2, currentValue(7), starBitmap);
    }

    private float currentValue(int index) {
        // The animated value is an Object holding a Float, and the cast unboxes it.
        return animating ? (float)animators[index].getAnimatedValue() : baseValues[index];
    }

    /**
     * Scales around the bitmap's centre in the translated space, so growing keeps the centre in
     * place; save and restore stop the transform leaking into later draws.
     */
    private void drawScaledBitmap(Canvas canvas, float dx, float dy, float scale, Bitmap bitmap) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        canvas.save();
        canvas.translate(dx, dy);
        canvas.scale(scale, scale, bitmap.getScaledWidth(displayMetrics)/2, bitmap.getScaledHeight(displayMetrics)/2);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * The name the bling badge calls; the same as startAnimations.
     */
    public void startAnimation() {
        startAnimations();
    }

    /**
     * Each call creates fresh animators that start again from 0.
     */
    public void startAnimations() {
        drawOrnament = true;
        animating = true;

        for (int i = 0; i < animators.length; i++) {
            // The delays are i × 75 ms: 0, 75, … 525.
            long delay = (long)(DURATION * 0.5 * i);
            // Starting from 0 makes the circles grow from nothing and the bitmaps from zero scale.
            animators[i] = createAnimator(DURATION, delay, 0f, baseValues[i]);
            animators[i].start();
        }
    }

    private ValueAnimator createAnimator(long duration, long delay, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Redrawing on every frame makes onDraw read the new animated values.
                invalidate();
            }
        });
        return animator;
    }

}
