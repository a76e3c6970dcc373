/*
 * A circular progress ring: a thin full background circle with a thicker, round-capped arc drawn
 * over it, whose sweep follows progress from 0 to 1. setTrainedDays divides trained by total days
 * and animates the progress property. The animator calls setProgress on each frame, which redraws
 * and notifies the listener. When the animation ends the final value is reported once more. Size
 * comes from the measured width only, so drawing assumes a square view.
 */
package com.solsator.fitzero.ui.widget.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.helper.ResourceHelper;
import com.solsator.fitzero.common.util.DisplayUtils;

public class TrainingProgressView extends View implements Animator.AnimatorListener {

    private static final int DEFAULT_PROGRESS_STROKE = DisplayUtils.dp2px(3);
    private static final int DEFAULT_BACKGROUND_STROKE = DisplayUtils.dp2px(1.5f);

    /**
     * Duration is the platform's medium animation time.
     */
    private static final int ANIMATION_DURATION = ResourceHelper.getInteger(android.R.integer.config_mediumAnimTime);

    private Paint progressPaint;
    private Paint backgroundPaint;
    private float progressStrokeWidth = DEFAULT_PROGRESS_STROKE;
    private float backgroundStrokeWidth = DEFAULT_BACKGROUND_STROKE;

    private ObjectAnimator animator;
    /**
     * Built on the first draw from viewSize and kept after that.
     */
    private RectF arcBounds;

    private float totalDays;
    private float trainedDays;

    private float progress;
    private int viewSize;

    public TrainingProgressView(Context context) {
        this(context, null);
    }

    public TrainingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.weak3_e6e6e6));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressStrokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is kept; the ring's diameter ignores the height.
        viewSize = MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Progress Listener

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private ProgressListener progressListener;

    public interface ProgressListener {
        void onProgressChanged(float progress);
    }

    public void setBackgroundStroke(int color) {
        backgroundPaint.setColor(getResources().getColor(color));
        invalidate();
    }

    public void setProgressStroke(int color) {
        progressPaint.setColor(getResources().getColor(color));
        invalidate();
    }

    /**
     * Must be set before setTrainedDays, which divides by it.
     */
    public void setTotalDays(float total) {
        this.totalDays = total;
    }

    public void setTrainedDays(float trained) {
        this.trainedDays = trained;
        // For example, 12 of 30 days gives 0.4, which animates to a 144 degree sweep.
        setProgressWithAnimation(this.trainedDays / this.totalDays);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * The animator finds this setter by the property name "progress", so it must keep this name
     * and its float parameter.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
    }

    /**
     * The animation starts from the current value, so a new target interrupts smoothly. Cancelling
     * a running animator also fires onAnimationEnd, which reports the partial progress.
     */
    public void setProgressWithAnimation(float progress) {
        float startProgress = this.progress;
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(this, "progress", startProgress, progress);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(this);
        animator.start();
    }

    /**
     * The radius is measured to the progress stroke's centerline: a 200 px view with a 9 px stroke
     * gives 95.5. The background circle therefore lines up with the arc.
     */
    private float getRadius() {
        return (viewSize - progressStrokeWidth) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // cache arc bounds
        if (arcBounds == null) {
            // Insetting by half the stroke keeps the arc's outer edge inside the view.
            float residual = progressStrokeWidth / 2;
            arcBounds = new RectF(residual, residual, viewSize - residual, viewSize - residual);
        }

        // background circle
        canvas.drawCircle(viewSize / 2, viewSize / 2, getRadius(), backgroundPaint);

        // sweep angle is capped at a full circle
        float p = progress; float degree = p * 360;
        degree = Math.min(degree, 360);
        // At zero progress only the background circle is drawn.
        if(degree == 0) return;

        // -270 degrees is the bottom of the circle, and the positive sweep runs clockwise from
        // there; 0.25 progress draws a 90 degree arc.
        canvas.drawArc(arcBounds, -270, degree, false, progressPaint);

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // setProgress has already reported this value on the last frame; the end callback reports
        // it again.
        animator = null;
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only clears the reference; the progress reached so far stays.
        animator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
