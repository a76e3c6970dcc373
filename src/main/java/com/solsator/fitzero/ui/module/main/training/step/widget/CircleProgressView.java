/*
 * Draws a square, ring-shaped step-progress indicator: a faint full circle as the track, a
 * clockwise arc from twelve o'clock whose sweep is mAngle, a round dot at the arc's start and a
 * two-tone thumb at its tip. startProgressAnimation animates mAngle from 0 up to the capped step
 * fraction through onAnimationUpdate. endAnimation jumps straight to the final angle. Once steps
 * reach the target, the thumb is hidden and the arc and thumb paints get a solid blur. That blur
 * needs software rendering, so the view switches its layer type first. Sizes and colours come from
 * XML attributes, falling back to dp and colour-resource defaults.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

/**
 * Shared state is mAngle in degrees, with 0 at the top and growing clockwise, together with
 * mStepCount and mTargetCount, which decide whether the target is reached.
 */
public class CircleProgressView extends View implements ValueAnimator.AnimatorUpdateListener {

    private Paint mBackgroundPaint;
    private Paint mArcPaint;
    private Paint mArcHeadPaint;

    private int mWidth;
    private float mProgressPaintStrokeWidth;

    private Paint mThumbPaint;
    private Paint mThumbCirclePaint;
    private int mThumbSize;
    private float mThumbCircleRadius;
    private boolean mIsHideThumb;

    private int mProgressBackgroundColor;
    private int mProgressColor;
    private int mThumbColor;
    private int mThumbCircleColor;

    private float mAngle;

    private int mStepCount;
    private int mTargetCount;

    private int mDefaultProgressPaintStrokeWidth;
    private int mDefaultThumbSize;
    private int mDefaultThumbCircleRadius;

    private int mDefaultProgressColor;
    private int mDefaultProgressBackgroundColor;
    private int mDefaultThumbColor;
    private int mDefaultThumbCircleColor;

    /**
     * Fixed animation length in milliseconds, whatever the number of steps.
     */
    private final long mDefaultTimeEachCircle = 1500;

    private ValueAnimator mValueAnimator = new ValueAnimator();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: defaults must exist before the styled attributes are read, because they
     * are the fallbacks, and the paints must be built last because they copy the resolved widths
     * and colours.
     */
    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultValues();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyleAttr, 0);
        initTypedArray(typedArray); //xml属性
        initPaints(); //paint属性
    }

    private void initDefaultValues() {
        mDefaultProgressPaintStrokeWidth = DisplayUtils.dp2px(getContext(), 8);
        mDefaultThumbSize = DisplayUtils.dp2px(getContext(), 18);
        mDefaultThumbCircleRadius = DisplayUtils.dp2px(getContext(), 5);

        mDefaultProgressColor = getResources().getColor(R.color.white);
        mDefaultProgressBackgroundColor = getResources().getColor(R.color.white10);
        mDefaultThumbColor = getResources().getColor(R.color.white);
        mDefaultThumbCircleColor = getResources().getColor(R.color.main_red);
    }

    /**
     * Reads styleable values by index, using the matching default when an attribute is absent. The
     * array is recycled at the end, so it must not be touched after this call.
     */
    private void initTypedArray(TypedArray typedArray) {
        mProgressPaintStrokeWidth = typedArray.getDimension(2, mDefaultProgressPaintStrokeWidth);
        mThumbSize = (int) typedArray.getDimension(6, mDefaultThumbSize);
        mThumbCircleRadius = (int) typedArray.getDimension(4, mDefaultThumbCircleRadius);

        mProgressBackgroundColor = typedArray.getColor(0, mDefaultProgressBackgroundColor);
        mProgressColor = typedArray.getColor(1, mDefaultProgressColor);
        mThumbColor = typedArray.getColor(5, mDefaultThumbColor);
        mThumbCircleColor = typedArray.getColor(5, mDefaultThumbCircleColor);
        typedArray.recycle();
    }


    /*
     * 圆环、圆点
     */
    private void initPaints() {
        initProgressBackgroundPaint();
        initProgressArcPaint();
        initProgressArcHeadPaint();
        initThumbPaint();
        initThumbCirclePaint();
    }

    private void initProgressBackgroundPaint() {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStrokeWidth(mProgressPaintStrokeWidth);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setColor(mProgressBackgroundColor);
    }

    private void initProgressArcPaint() {
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStrokeWidth(mProgressPaintStrokeWidth);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(mProgressColor);
    }

    //圆头
    private void initProgressArcHeadPaint() {
        // No stroke style is set, so this paint fills; it draws the solid dot that rounds off the
        // start of the arc.
        mArcHeadPaint = new Paint();
        mArcHeadPaint.setAntiAlias(true);
        mArcHeadPaint.setColor(mProgressColor);
    }

    private void initThumbPaint() {
        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setColor(mThumbColor);
    }

    private void initThumbCirclePaint() {
        mThumbCirclePaint = new Paint();
        mThumbCirclePaint.setAntiAlias(true);
        mThumbCirclePaint.setColor(mThumbCircleColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mWidth = Math.min(width, height);
        setMeasuredDimension(mWidth, mWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layers are drawn in order: the track first, then the progress arc over it, then the
        // thumb on top.
        super.onDraw(canvas);
        drawProgressArcBackground(canvas);
        drawProgressArc(canvas, mAngle);
        drawThumb(canvas, mAngle);
    }

    private void drawProgressArcBackground(Canvas canvas) {
        RectF rectF = getProgressRectF();
        canvas.drawArc(rectF, 0, 360, true, mBackgroundPaint);
    }

    @NonNull
    private RectF getProgressRectF() {
        int left = mThumbSize / 2;
        int top = mThumbSize / 2;
        int right = mWidth - mThumbSize / 2;
        int bottom = mWidth - mThumbSize / 2;
        return new RectF(left, top, right, bottom);
    }

    private void drawProgressArc(Canvas canvas, float angle) {
        drawArcHead(canvas);
        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise by angle. An angle
        // of 360 closes the ring.
        canvas.drawArc(getProgressRectF(), -90, angle, false, mArcPaint);
    }

    //圆头
    private void drawArcHead(Canvas canvas) {
        // The top centre of the progress rectangle is exactly where the arc begins, so the dot
        // covers its flat start edge.
        int x = mWidth / 2;
        int y = mThumbSize / 2;
        canvas.drawCircle(x, y, mProgressPaintStrokeWidth / 2, mArcHeadPaint);
    }

    private void drawThumb(Canvas canvas, float angle) {
        if (!mIsHideThumb) {
            canvas.save();
            // getCirclePointF returns coordinates relative to the ring's bounding box, so the
            // canvas is shifted by the same half-thumb inset used in getProgressRectF. save and
            // restore keep the shift from leaking into later drawing.
            canvas.translate(mThumbSize / 2, mThumbSize / 2);
            PointF pointF = getCirclePointF(angle, getProgressRectF().width() / 2);
            // The thumb is drawn as a larger disc in the thumb colour with a smaller dot of
            // mThumbCircleRadius on top.
            canvas.drawCircle(pointF.x, pointF.y, mThumbSize / 2, mThumbPaint);
            canvas.drawCircle(pointF.x, pointF.y, mThumbCircleRadius, mThumbCirclePaint);
            canvas.restore();
        }
    }

    //已知圆心和半径，通过角度获取坐标点
    private PointF getCirclePointF(double angle, float radius) {
        // Measures the angle clockwise from the top, matching the arc's -90 degree start. With
        // radius 141: 0 degrees gives (141, 0), the top; 90 degrees gives (282, 141), the right
        // side; 180 degrees gives (141, 282), the bottom.
        double radians = Math.toRadians(angle);
        float x = (float) (radius * Math.sin(radians) + radius);
        float y = (float) (radius - radius * Math.cos(radians));
        PointF pointF = new PointF(x, y);
        return pointF;
    }

    //开始动画
    public void startProgressAnimation(int stepCount, int targetCount) {
        // Zero steps or a zero target leaves the view as it was. A zero target would also make
        // onAnimationUpdate divide by zero.
        if (stepCount == 0 || targetCount == 0) return;
        mStepCount = stepCount;
        mTargetCount = targetCount;
        // Any run in progress is cancelled before its range is replaced, so a new call restarts
        // from 0.
        mValueAnimator.cancel();
        // The end value is capped at the target, so the animated angle never passes 360. For
        // example, 12000 steps against a target of 10000 animates 0 to 10000.
        mValueAnimator.setIntValues(0, getStepCount(stepCount));
        // Removing before adding keeps this view registered exactly once across repeated calls.
        mValueAnimator.removeUpdateListener(this);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.setDuration(mDefaultTimeEachCircle);
        mValueAnimator.start();
        // Clears lifecycle listeners from earlier calls so they do not pile up on the shared
        // animator.
        mValueAnimator.removeAllListeners();
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsHideThumb = false;
                // Clears any blur left from an earlier run that reached the target, so a
                // below-target run draws plain.
                if (!isAchieveTarget()) {
                    mArcPaint.setMaskFilter(null);
                    mThumbPaint.setMaskFilter(null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //达标
                if (isAchieveTarget()) {
                    // The animation has stopped at 360 here, so only the thumb and glow need
                    // changing before the redraw.
                    hideThumb();
                    maskPaints();
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private int getStepCount(int stepCount) {
        //步数超过目标时取目标值
        return stepCount > mTargetCount ? mTargetCount : stepCount;
    }

    //结束动画
    public void endAnimation() {
        // Stops the animation and jumps to the final state, recomputing the angle from the stored
        // counts instead of the animated value.
        mValueAnimator.cancel();
        drawFinishStateView();
    }

    private void drawFinishStateView() {
        calculateAngle();
        //达标
        if (isAchieveTarget()) {
            hideThumb();
            maskPaints();
        }
        invalidate();
    }

    private boolean isAchieveTarget() {
        // Requires a positive target, so a zero target never counts as reached.
        return mTargetCount > 0 && mStepCount >= mTargetCount;
    }

    private void hideThumb() {
        mIsHideThumb = true;
    }

    private void maskPaints() {
        // BlurMaskFilter is not drawn by hardware-accelerated rendering, so the layer is made
        // software before the filters are set.
        closeHardwareAccelerated();
        setPaintsMaskFilter();
    }

    private void calculateAngle() {
        if (mTargetCount == 0) {
            mAngle = 0;
        } else if (isAchieveTarget()) {
            mAngle = 360;
        } else {
            // This branch is reached only when steps are below a positive target, so the modulo
            // leaves the step count unchanged. For example, 2500 of 10000 gives 0.25, which is 90
            // degrees.
            float percent = ((float) (mStepCount * 1.0 % mTargetCount)) / mTargetCount;
            mAngle = 360 * percent;
        }
    }

    public void closeHardwareAccelerated() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void setPaintsMaskFilter() {
        mArcPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
        mThumbPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value runs between 0 and the capped step count set in
        // startProgressAnimation. Against a target of 8000, a value of 2000 gives 90 degrees.
        int currentStepCount = (int) animation.getAnimatedValue();
        mAngle = (currentStepCount * 1.0f / mTargetCount) * 360;
        invalidate();
    }
}
