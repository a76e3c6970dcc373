/*
 * Draws a pie or donut chart: a full background disc, one wedge per Sector sized by its share of
 * the summed values, then a hole circle over the center. Sectors passed to setSectors are kept in
 * mTempSectors. They are turned into angles only once onSizeChanged has fixed the center, which
 * the gradient shaders need, and onSizeChanged then replays the stored list. mExpandPercentage
 * scales every wedge at draw time, so startExpandAnimation drives it from 0 to 1 through the
 * reflected setter to grow the chart clockwise from the top.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.solsator.fitzero.R;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {

    /**
     * Twelve o'clock in Canvas angles, where 0 is three o'clock and angles grow clockwise; every
     * sector starts here and gradients are rotated to match.
     */
    private static final float START_ANGLE = -90f;
    /**
     * Default radius in pixels when the layout gives no radius attribute.
     */
    private static final int MIN_RADIUS = 100;

    /**
     * Sample data used only in the layout editor: values 1 and 2 give a red 120 degree wedge and a
     * yellow 240 degree one.
     */
    private static final float[] EDIT_MODE_VALUE = {1, 2};
    private static final int[] EDIT_MODE_COLOR = {Color.RED, Color.YELLOW};

    /**
     * Center and radius come from onSizeChanged; a zero center means no size is known yet, which
     * setSectors checks before partitioning.
     */
    private int mCenterX;
    private int mCenterY;
    private int mRadius;
    private int mHoleRadius;
    private int mHoleColor;
    private int mPieBgColor;

    private Paint mPaint;
    private Paint mArcPaint;

    /**
     * Last list passed to setSectors, kept so onSizeChanged can partition it once the size is
     * known.
     */
    private List<Sector> mTempSectors;
    /**
     * List whose angles have been computed; it is the caller's list object, and its Sector objects
     * are changed in place.
     */
    private List<Sector> mSectors;

    /**
     * Fraction of each wedge's full sweep to draw, 0 to 1; outside edit mode it stays 0 until
     * animated or set, so no wedges show before that.
     */
    private float mExpandPercentage;
    private ValueAnimator mAnimator;

    private RectF mOval;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes, as when built in code, the radius, hole radius and both colors stay
        // 0, so wrap measuring uses only padding and the hole and background are transparent.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PieChartView);
            mRadius = ta.getDimensionPixelSize(3, MIN_RADIUS);
            mHoleRadius = ta.getDimensionPixelSize(1, 0);
            mHoleColor = ta.getColor(0, Color.WHITE);
            mPieBgColor = ta.getColor(2, Color.TRANSPARENT);
            ta.recycle();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The size is still unknown here, so setSectors only stores the sample list for
        // onSizeChanged to partition later; the percentage is set to 1 so the editor shows the
        // full chart without animating.
        if (isInEditMode()) {

            List<Sector> sectors = new ArrayList<>(EDIT_MODE_VALUE.length);
            for (int i = 0; i < EDIT_MODE_VALUE.length; i++) {
                sectors.add(new Sector(EDIT_MODE_VALUE[i], EDIT_MODE_COLOR[i]));
            }
            setSectors(sectors);

            mExpandPercentage = 1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        // For AT_MOST and UNSPECIFIED the view asks for its diameter plus padding, without
        // clamping to the offered size.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = mRadius * 2 + getPaddingLeft() + getPaddingRight();
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height;
        if (heightMode != MeasureSpec.EXACTLY) {
            height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int touchW = w - getPaddingLeft() - getPaddingRight();
        int touchH = h - getPaddingTop() - getPaddingBottom();

        // The radius always comes from the content box here, replacing any value from attributes
        // or setRadius. Example: 300 by 200 with 10 padding gives a 280 by 180 box, radius 89 and
        // center (150, 100).
        mRadius = Math.min(touchW, touchH) / 2 - 1;
        mCenterX = touchW / 2 + getPaddingLeft();
        mCenterY = touchH / 2 + getPaddingTop();

        float left = mCenterX - mRadius;
        float top = mCenterY - mRadius;
        mOval = new RectF(left, top, left + mRadius * 2, top + mRadius * 2);

        // Replays the stored sectors now that the center exists, recomputing angles and rebuilding
        // gradients for the new center.
        setSectors(mTempSectors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(mPieBgColor);
        // Full background disc under the wedges, visible wherever the scaled sweeps leave a gap.
        canvas.drawArc(mOval, START_ANGLE, 360, true, mPaint);

        if (mSectors != null && !mSectors.isEmpty()) {
            int size = mSectors.size();

            for (int i = 0; i < size; i++) {

                Sector sector = mSectors.get(i);
                // Each next sector starts where this one's scaled sweep ends, so wedges stay
                // joined as they grow. Example: values 1 and 2 at 0.5 give the first wedge -90 to
                // -30 and the second -30 to 90.
                float sweepAngle = sector.mSweepAngle * mExpandPercentage;
                if (i < size - 1) {
                    mSectors.get(i + 1).setStartAngle(sector.mStartAngle + sweepAngle);
                }

                if (sector.mShader != null) {
                    mArcPaint.setShader(sector.mShader);
                } else {
                    mArcPaint.setShader(null);
                    mArcPaint.setColor(sector.mColor);
                }

                canvas.drawArc(mOval, sector.mStartAngle, sweepAngle, true, mArcPaint);
            }
        }

        // Drawn last so it covers the centers of all wedges, turning the pie into a ring; a hole
        // radius of 0 leaves a full pie.
        mPaint.setColor(mHoleColor);
        canvas.drawCircle(mCenterX, mCenterY, mHoleRadius, mPaint);
    }

    /**
     * Only affects wrap measuring; after layout, onSizeChanged replaces it with a value derived
     * from the view size.
     */
    public void setRadius(int radius) {
        this.mRadius = radius;
        requestLayout();
    }

    public void setHoleRadius(int holeRadius) {
        this.mHoleRadius = holeRadius;
        requestLayout();
    }

    public void setHoleColor(int holeColor) {
        this.mHoleColor = holeColor;
        invalidate();
    }

    public void setSectors(List<Sector> sectors) {
        this.mTempSectors = sectors;

        // Partitioning needs a known center for the Sector shaders; until then the list is only
        // stored.
        boolean canPartition = mCenterX > 0 && mCenterY > 0
                && sectors != null && !sectors.isEmpty();
        if (canPartition) {
            float total = 0;
            int size = sectors.size();
            for (int i = 0; i < size; i++) {
                total += sectors.get(i).mValue;
            }

            // A total of 0 or less leaves mSectors and its angles unchanged and skips the redraw.
            if (total <= 0) {
                return;
            }

            this.mSectors = sectors;

            for (int i = 0; i < size; i++) {
                Sector sector = mSectors.get(i);
                // Share of the full circle, e.g. values 1 and 2 (total 3) give 120 and 240
                // degrees; every start is reset to -90 here and onDraw chains the rest.
                float sweepAngle = sector.mValue / total * 360f;

                sector.setStartAngle(START_ANGLE);
                sector.setSweepAngle(sweepAngle);

                // Only sectors built with two or more colors get a gradient, created at the
                // current center.
                if (sector.supportGradient()) {
                    sector.setShader(generateSweepGradient(sector.mColors));
                }
            }
        }

        invalidate();
    }

    @NonNull
    private SweepGradient generateSweepGradient(int[] colors) {
        // Null positions spread the colors evenly around the circle; SweepGradient starts at three
        // o'clock, so rotating its matrix by -90 degrees about the center moves the start to
        // twelve o'clock, where the first wedge begins.
        SweepGradient sweepGradient = new SweepGradient(mCenterX, mCenterY, colors, null);

        Matrix matrix = new Matrix();
        sweepGradient.getLocalMatrix(matrix);
        matrix.postRotate(START_ANGLE, mCenterX, mCenterY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    public float getExpandPercentage() {
        return mExpandPercentage;
    }

    @Keep
    public void setExpandPercentage(float expandPercentage) {
        this.mExpandPercentage = expandPercentage;
        invalidate();
    }

    public void startExpandAnimation(long duration, Animator.AnimatorListener listener) {
        startExpandAnimation(duration, new DecelerateInterpolator(), listener);
    }

    public void startExpandAnimation(final long duration, final TimeInterpolator interpolator, final Animator.AnimatorListener listener) {
        // Posting defers creating and starting the animator until the view's message queue runs
        // it.
        post(() -> {
            mAnimator = ObjectAnimator.ofFloat(PieChartView.this, "expandPercentage", 0f, 1f);
            mAnimator.setDuration(duration);
            mAnimator.setInterpolator(interpolator);
            if (listener != null) {
                mAnimator.addListener(listener);
            }
            mAnimator.start();
        });
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // The base method clears only a view Animation, so the property animator is cancelled
        // separately.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator from calling the setter on a view that is no longer attached.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Data for one wedge: a value and either one color or a color array for a gradient;
     * PieChartView sets the start and sweep angles and the shader in setSectors and onDraw.
     */
    public static class Sector {
        private float mValue;
        private int mColor;
        private int[] mColors;
        private Shader mShader;
        private float mStartAngle;
        private float mSweepAngle;

        public Sector(float value, int color) {
            this.mValue = value;
            this.mColor = color;
        }

        public Sector(float value, int[] colors) {
            this.mValue = value;
            this.mColors = colors;
        }

        private boolean supportGradient() {
            return mColors != null && mColors.length > 1;
        }

        private void setShader(Shader shader) {
            this.mShader = shader;
        }

        private void setStartAngle(float startAngle) {
            this.mStartAngle = startAngle;
        }

        private void setSweepAngle(float sweepAngle) {
            this.mSweepAngle = sweepAngle;
        }

        public float getValue() {
            return mValue;
        }

        public int getColor() {
            return mColor;
        }
    }
}
