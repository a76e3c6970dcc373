/*
 * Draws a filled circle with a progress arc around its edge, starting at the top and sweeping
 * clockwise. setProgress takes a fraction where 1 is a full turn and starts DrawArcAnimation. On
 * each frame that animation interpolates from the previous target to the new one, writes the angle
 * to finishedSweepAngle and requests a redraw, and draw reads that field. The size comes from
 * onMeasure, and the stroke width and colors come from XML attributes or the setters.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solsator.fitzero.R;

public class CircleWidget extends View {
    protected final float mDefaultPaintStrokenWidth = 4f;
    protected final int mDefaultCircleBackgroundColor = Color.BLACK;

    private int mCircleSize;
    private int mCircleBackgroundColor;
    private float mArcPaintStrokenWidth;
    private int mPaintColor;
    private Paint mCirclePaint;
    private Paint mArcFinishedPaint;
    private RectF rectF = new RectF();
    private float finishedSweepAngle;
    private float oldProgress = 0f;
    private float currentProgress = 0f;
    private DrawArcAnimation animation = new DrawArcAnimation();

    public CircleWidget(Context context) {
        this(context, null);
    }

    public CircleWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initTypeArray recycles this TypedArray, so it must be the last code to read attributes.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CircleWidget, defStyleAttr, 0);

        //init view style
        initTypeArray(context, attributes);

        //init paint
        initPaint();
    }

    private void initTypeArray(Context context, TypedArray attributes) {
        mCircleBackgroundColor = attributes.getColor(R.styleable.CircleWidget_circle_background_color, mDefaultCircleBackgroundColor);
        mArcPaintStrokenWidth = attributes.getDimension(R.styleable.CircleWidget_arc_paint_strokeWidth, mDefaultPaintStrokenWidth);
        mPaintColor = attributes.getColor(R.styleable.CircleWidget_paint_color, context.getResources().getColor(R.color.main_red));

        attributes.recycle();
    }

    private void initPaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleBackgroundColor);

        mArcFinishedPaint = new Paint();
        mArcFinishedPaint.setAntiAlias(true);
        mArcFinishedPaint.setColor(mPaintColor);
        mArcFinishedPaint.setStyle(Paint.Style.STROKE);
        mArcFinishedPaint.setStrokeWidth(mArcPaintStrokenWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the larger spec size for both sides whatever the modes; for example, 200 by 120 is
        // measured as 200 by 200.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //不管怎么测量，都是按最大的去测量
        mCircleSize = width > height ? width : height;

        setMeasuredDimension(mCircleSize, mCircleSize);
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle and arc are painted after super.draw, so they cover the view's own
        // background.
        super.draw(canvas);

        // 画圆的背景
        canvas.drawCircle(mCircleSize / 2, mCircleSize / 2, mCircleSize / 2 - mArcPaintStrokenWidth + 0.5F, mCirclePaint);
        //draw progressArc ，从顶部开始绘制

         rectF.set(mArcPaintStrokenWidth / 2, mArcPaintStrokenWidth / 2, mCircleSize - mArcPaintStrokenWidth / 2, mCircleSize - mArcPaintStrokenWidth / 2);
        // With size 100 and stroke 4, the circle's radius is 96.5 and the arc's bounds are (2, 2,
        // 98, 98), inset by half the stroke so the stroke stays inside the view; -90 degrees is
        // the top.
        canvas.drawArc(rectF, -90, finishedSweepAngle, false, mArcFinishedPaint);
    }

    /**
     * The new target is stored even when duration is negative, but then no animation runs and the
     * drawn angle stays as it was. A call during a running animation restarts from the previous
     * target, not from the angle currently shown.
     */
    public void setProgress(float progress, long duration) {
        oldProgress = currentProgress;
        currentProgress = progress;

        if (duration >= 0) {
            animation.setDuration(duration);
            startAnimation(animation);
        }
    }

    /**
     * The arc keeps the angle last written by the animation.
     */
    public void clearProgressAnimation() {
        clearAnimation();
    }

    /**
     * The next onMeasure overwrites this value.
     */
    public void setCircleSize(int circleSize) {
        mCircleSize = circleSize;
    }

    /**
     * These setters change the paint but do not invalidate, so the change appears on the next
     * draw.
     */
    public void setCircleBackgroundColor(int circleBackgroundColor) {
        mCircleBackgroundColor = circleBackgroundColor;
        mCirclePaint.setColor(circleBackgroundColor);
    }

    public void setArcPaintStrokenWidth(float arcPaintStrokenWidth) {
        mArcPaintStrokenWidth = arcPaintStrokenWidth;
        mArcFinishedPaint.setStrokeWidth(arcPaintStrokenWidth);
    }

    private class DrawArcAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Example: old 0.25, new 0.5 and interpolatedTime 0.5 give (0.25 + 0.125) * 360 = 135
            // degrees.
            finishedSweepAngle = (oldProgress + (currentProgress - oldProgress) * interpolatedTime) * 360;

            postInvalidate();
        }
    }

}
