/*
 * Draws a step-pace bar chart with one horizontal target line and a target label over the bars and
 * axis handled by AbstractHistogramView. All positions come from a PacerCalculateDelegate built in
 * initCalculateDelegate with the view's own paints. bindData sets the target and bars, and
 * refreshView changes only the target. Both invalidate so the next draw reads fresh positions.
 */
package com.solsator.fitzero.ui.widget.histogram.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.solsator.fitzero.ui.widget.histogram.delegate.AbstractCalculateDelegate;
import com.solsator.fitzero.ui.widget.histogram.delegate.PacerCalculateDelegate;

import java.util.List;

/**
 * @desc 节奏柱状图视图控件
 */
public class PacerHistogramView extends AbstractHistogramView {

    /**
     * Held as the concrete type so the pace-only getters for the target line and text can be
     * called.
     */
    private PacerCalculateDelegate mCalculateDelegate;

    /**
     * One Path is reused for every draw. It is reset first so segments from earlier frames do not
     * pile up.
     */
    private final Path mTargetLinePath = new Path();

    private String mDefaultTargetText = getResources().getString(R.string.text_target);

    public PacerHistogramView(Context context) {
        this(context, null);
    }

    public PacerHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PacerHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AbstractCalculateDelegate initCalculateDelegate() {
        mCalculateDelegate = new PacerCalculateDelegate.Builder(getContext())
                .setDateTextPaint(mDateTextPaint)
                .setTargetTextPaint(mBackgroundTextPaint)
                .setTargetLinePaintStrokeWidth(mBackgroundLinePaintStrokeWidth)
                .build();
        return mCalculateDelegate;
    }

    @Override
    boolean isInit() {
        // Reports ready only when the delegate exists and holds data, so an empty bar list keeps
        // it false.
        return mCalculateDelegate != null && !mCalculateDelegate.isDataEmpty();
    }

    @Override
    protected void drawLines(Canvas canvas) {
        drawTargetLine(canvas);
    }

    /**
     * 绘制目标线
     *
     * @param canvas
     */
    private void drawTargetLine(Canvas canvas) {
        float startX = mCalculateDelegate.getTargetLineX();
        float startY = mCalculateDelegate.getTargetLineY();
        float targetLineWidth = mCalculateDelegate.getTargetLineWidth();

        mTargetLinePath.reset();
        mTargetLinePath.moveTo(startX, startY);
        // The line keeps one y and runs the delegate's width to the right. For example, start (40,
        // 120) with width 200 ends at (240, 120).
        mTargetLinePath.lineTo(startX + targetLineWidth, startY);
        canvas.drawPath(mTargetLinePath, mBackgroundLinePaint);
    }

    @Override
    protected float getAxisStartX() {
        return mCalculateDelegate.getAxisX();
    }

    @Override
    protected float getAxisStartY() {
        return mCalculateDelegate.getAxisY();
    }

    @Override
    protected float getAxisStopX() {
        // The axis is horizontal: it ends one axis width right of its start, at the same y as
        // getAxisStopY returns.
        return getAxisStartX() + mCalculateDelegate.getAxisWidth();
    }

    @Override
    protected float getAxisStopY() {
        return getAxisStartY();
    }

    @Override
    protected void drawTexts(Canvas canvas) {
        drawTargetText(canvas);
    }

    /**
     * 绘制目标标签
     *
     * @param canvas
     */
    private void drawTargetText(Canvas canvas) {
        // The delegate was built with mBackgroundTextPaint, the same paint used below, so the x it
        // works out agrees with the drawn text.
        float textX = mCalculateDelegate.getTargetTextX(mDefaultTargetText);
        float textBaseline = mCalculateDelegate.getTargetTextBaseline();
        canvas.drawText(mDefaultTargetText, textX, textBaseline, mBackgroundTextPaint);
    }

    public void bindData(int targetStepCount, List<BarModel> barModels) {
        mCalculateDelegate.initData(targetStepCount, barModels);
        invalidate();
    }

    public void refreshView(int targetStepCount) {
        // Leaves the bound bars untouched. Data from bindData is still needed, since isInit
        // reports false without it.
        mCalculateDelegate.updateTargetStepCount(targetStepCount);
        invalidate();
    }

}
