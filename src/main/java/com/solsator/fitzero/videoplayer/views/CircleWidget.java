/*
 * Draws a square view made of a filled background circle and a progress ring. The finished part of
 * the ring shades from a start colour to an end colour, one degree at a time, and the unfinished
 * part is drawn in one colour. animateProgress takes a fraction from 0 to 1. The inner
 * ArcAnimation turns that fraction into a sweep angle in degrees and asks for a redraw, and draw
 * then paints from that angle. Colours, padding and stroke width come from the CircleWidget styled
 * attributes, or from the default constants when an attribute is not set.
 */
package com.solsator.fitzero.videoplayer.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solsator.fitzero.R;

public class CircleWidget extends View {

    /**
     * Mixes the finished start and end colours for each one-degree segment of the ring.
     */
    private ArgbEvaluator argbEvaluator;

    private int circleSize;
    private int circleBackgroundColor;

    private int arcFinishedStartColor;
    private int arcFinishedEndColor;
    private int arcUnFinishedColor;
    private int arcPadding;
    private float arcStrokeWidth;

    protected final int defaultPadding = 10;
    protected final float defaultStrokeWidth = 4;
    protected final int defaultBackgroundColor = Color.BLACK;
    protected final int defaultFinishedStartColor = Color.RED;
    protected final int defaultFinishedEndColor = Color.BLUE;
    protected final int defaultUnFinishedColor = Color.GRAY;

    private Paint fillPaint;
    private Paint unfinishedPaint;
    private Paint finishedPaint;

    private ArcAnimation arcAnimation;
    private RectF arcBounds = new RectF();

    private float previousProgress = 0;
    private float progress = 0;
    /**
     * Current sweep in degrees (0 to 360). Only ArcAnimation writes it, and draw reads it.
     */
    private float angle;

    /**
     * The constructor for the CircleWidget
     */
    public CircleWidget(Context context) {
        this(context, null);
    }

    /**
     * The constructor for the CircleWidget
     */
    public CircleWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        argbEvaluator = new ArgbEvaluator();
        arcAnimation = new ArcAnimation();

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CircleWidget, defStyleAttr, 0);
        readAttributes(attributes);

        initPaints();
    }

    private void readAttributes(TypedArray attributes) {
        // The indices 0 to 5 are positions in the CircleWidget styleable array, so reordering the
        // attributes declared there changes which value each field receives.
        circleBackgroundColor = attributes.getColor(0, defaultBackgroundColor);
        arcPadding = attributes.getDimensionPixelSize(4, defaultPadding);

        arcFinishedStartColor = attributes.getColor(1, defaultFinishedStartColor);
        arcFinishedEndColor = attributes.getColor(2, defaultFinishedEndColor);
        arcUnFinishedColor = attributes.getColor(3, defaultUnFinishedColor);
        // getDimension keeps a fractional pixel width, while padding above is rounded to whole
        // pixels.
        arcStrokeWidth = attributes.getDimension(5, defaultStrokeWidth);

        // The TypedArray must not be used after recycle, so every value is read first.
        attributes.recycle();
    }

    /**
     * Colours and stroke width are copied into the paints here; their setters below update the
     * paints too.
     */
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setStyle(Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(circleBackgroundColor);

        unfinishedPaint = new Paint();
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStyle(Style.STROKE);
        unfinishedPaint.setColor(arcUnFinishedColor);
        unfinishedPaint.setStrokeWidth(arcStrokeWidth);

        finishedPaint = new Paint();
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStyle(Style.STROKE);
        // No colour is set here because draw sets a new colour for each degree.
        finishedPaint.setStrokeWidth(arcStrokeWidth);
    }

    /**
     * Sets the drawn view size
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Picks the larger of the two sizes and makes the view square; for example, 200 by 300
        // measures as 300 by 300.
        int size = (width <= height) ? height : width;
        circleSize = size;
        setMeasuredDimension(size, size);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The ring's bounds shrink by the padding on each side. For example, size 300 with padding
        // 10 gives a 280 by 280 box, which the translate below shifts to run from 10 to 290.
        arcBounds.set(0, 0, circleSize - arcPadding * 2, circleSize - arcPadding * 2);

        // Integer halves are used for the centre and radius, so an odd size loses half a pixel.
        canvas.drawCircle(circleSize / 2, circleSize / 2, circleSize / 2, fillPaint);
        // save and restore keep the padding translate from affecting anything drawn after this
        // view.
        canvas.save();
        canvas.translate(arcPadding, arcPadding);

        // Draws one 1-degree arc for each whole degree below angle, starting at the top (-90) and
        // going clockwise. The colour fraction is i/360, so only a full ring reaches the end
        // colour. For example, angle 90.5 draws 91 segments, and segment 180 takes the midpoint
        // colour.
        for (int i = 0; i < angle; i++) {
            Integer color = (Integer) argbEvaluator.evaluate(i / 360.0f, arcFinishedStartColor, arcFinishedEndColor);
            finishedPaint.setColor(color);
            canvas.drawArc(arcBounds, i - 90, 1, false, finishedPaint);
        }

        // A negative sweep of angle - 360 runs counter-clockwise from the top over the part not
        // yet finished. For example, angle 90 gives -270, which covers the remaining three
        // quarters.
        canvas.drawArc(arcBounds, -90, angle - 360, false, unfinishedPaint);

        canvas.restore();
    }

    private class ArcAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Interpolates between the old and new fractions and scales the result to degrees. For
            // example, going from 0.25 to 0.75 at time 0.5 gives 0.5 × 360 = 180.
            angle = (previousProgress + (progress - previousProgress) * interpolatedTime) * 360;
            postInvalidate();
        }
    }

    /**
     * progress is a fraction where 1 is a full ring. The animation starts from the previous
     * target, not from the angle currently drawn, so a call made while an animation is running
     * restarts from the last value requested.
     */
    public void animateProgress(float progress, long duration) {
        previousProgress = this.progress;
        this.progress = progress;
        arcAnimation.setDuration(duration);
        startAnimation(arcAnimation);
    }

    /**
     * Clearing the animation leaves angle at its last value, so the ring stays as drawn.
     */
    public void stopAnimation() {
        clearAnimation();
    }

    /**
     * onMeasure overwrites this on the next measure pass.
     */
    public void setCircleSize(int circleSize) {
        this.circleSize = circleSize;
    }

    public void setCircleBackgroundColor(int circleBackgroundColor) {
        this.circleBackgroundColor = circleBackgroundColor;
        fillPaint.setColor(circleBackgroundColor);
    }

    /**
     * These colour setters call no invalidate; draw picks up the new colour on the next redraw.
     */
    public void setArcFinishedPaintStartColor(int arcFinishedStartColor) {
        this.arcFinishedStartColor = arcFinishedStartColor;
    }

    public void setArcFinishedPaintEndColor(int arcFinishedEndColor) {
        this.arcFinishedEndColor = arcFinishedEndColor;
    }

    public void setArcUnFinishedPaintColor(int arcUnFinishedColor) {
        this.arcUnFinishedColor = arcUnFinishedColor;
        unfinishedPaint.setColor(arcUnFinishedColor);
    }

    /**
     * Takes effect on the next draw, because arcBounds is rebuilt from the padding each time.
     */
    public void setArcPadding(int arcPadding) {
        this.arcPadding = arcPadding;
    }

    public void setArcPaintStrokenWidth(float arcStrokeWidth) {
        this.arcStrokeWidth = arcStrokeWidth;
        unfinishedPaint.setStrokeWidth(arcStrokeWidth);
        finishedPaint.setStrokeWidth(arcStrokeWidth);
    }
}
