/*
 * A self-drawn loading figure: a rounded calendar frame with a header line and a row of seven day
 * dots. showLoading runs a repeating linear animation whose value sets how many dots show.
 * showSuccess replaces it with a single half-second run that shows every dot and draws a check
 * mark in two strokes. Each start cancels the running animator first, and detaching from the
 * window cancels it too, so at most one animator drives mProgress.
 */
package com.solsator.fitzero.ui.module.main.training.plan.make_plan.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The plan-making wait: a calendar sheet whose days fill in one after another while the plan is
 * made (showLoading), then a check mark drawn over it (showSuccess), whose end the listener hears.
 */
public class CalendarLoadingView extends View {

    /**
     * The number of dots in the row; the loading animation runs from 0 to this value.
     */
    private static final int DAYS = 7;

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCheckPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mCheck = new Path();
    private ValueAnimator mAnimator;
    /**
     * Loading: how many days are filled (0..DAYS); success: how much of the mark is drawn (0..1).
     */
    private float mProgress;
    /**
     * Chooses which meaning mProgress has and what onDraw paints.
     */
    private boolean mSuccess;

    public CalendarLoadingView(Context context) {
        this(context, null);
    }

    public CalendarLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.parseColor("#24C789"));
        mDayPaint.setColor(Color.parseColor("#24C789"));
        mCheckPaint.setStyle(Paint.Style.STROKE);
        mCheckPaint.setStrokeWidth(4 * density);
        mCheckPaint.setStrokeCap(Paint.Cap.ROUND);
        mCheckPaint.setColor(Color.parseColor("#FF5A5F"));
    }

    public void showLoading() {
        cancel();
        mSuccess = false;
        // Runs from 0 to 7 over 1400 ms and restarts forever. onDraw floors the value, so at 700
        // ms it reads 3.5 and three dots show.
        mAnimator = ValueAnimator.ofFloat(0, DAYS);
        mAnimator.setDuration(1400);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void showSuccess(Animator.AnimatorListener listener) {
        cancel();
        mSuccess = true;
        // Runs from 0 to 1 over 500 ms, once. The check mark's length follows this value.
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            // Added after cancel(), so only this run's end reaches the caller.
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    private void cancel() {
        if (mAnimator != null) {
            // Listeners are removed before cancel(), because ValueAnimator.cancel() notifies them
            // of cancel and end. Without this, a success listener would hear an end when a new run
            // replaces its animation.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer invalidates a view that has left the window.
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The sheet is a centred square, 80% of the shorter side: a 200 by 100 view gives size 80,
        // left 60 and top 10.
        float size = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        canvas.drawRoundRect(mRect, size / 10, size / 10, mFramePaint);
        canvas.drawLine(left, top + size / 4, left + size, top + size / 4, mFramePaint);
        // Splits the sheet into eight equal cells. The dots sit at cells 1 to 7, leaving one cell
        // of gap at each end, at 60% of the height and with a radius of a third of a cell.
        float cell = size / (DAYS + 1);
        // In the success state all seven dots stay filled under the mark.
        int filled = mSuccess ? DAYS : (int) mProgress;
        for (int i = 0; i < filled; i++) {
            canvas.drawCircle(left + cell * (i + 1), top + size * 0.6f, cell / 3, mDayPaint);
        }
        if (mSuccess) {
            mCheck.reset();
            mCheck.moveTo(left + size * 0.25f, top + size * 0.6f);
            // The first stroke runs from (0.25, 0.6) to (0.4, 0.75) of the sheet and grows over
            // the first half of the run. At progress 0.25, mid is 0.5 and the stroke ends at
            // (0.325, 0.675).
            float mid = Math.min(mProgress * 2, 1);
            mCheck.lineTo(left + size * (0.25f + 0.15f * mid), top + size * (0.6f + 0.15f * mid));
            if (mProgress > 0.5f) {
                // The second stroke rises from (0.4, 0.75) towards (0.75, 0.4) over the second
                // half. At progress 0.75, end is 0.5 and the stroke reaches (0.575, 0.575).
                float end = (mProgress - 0.5f) * 2;
                mCheck.lineTo(left + size * (0.4f + 0.35f * end), top + size * (0.75f - 0.35f * end));
            }
            canvas.drawPath(mCheck, mCheckPaint);
        }
    }
}
