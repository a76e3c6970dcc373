/*
 * Builds geometry for a step-count chart with a horizontal target line and a label above it.
 * Builder requires the date and target paints and fills margins and stroke width. initData or
 * updateTargetStepCount store the inputs and rerun calculateBarDate. The view then reads
 * PercentageBar rectangles plus the target line and text positions. The scale top is the largest
 * of the bar values, 10000 and the target, so the target line never rises above the tallest
 * possible bar.
 */
package com.solsator.fitzero.ui.widget.histogram.delegate;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.TextPaintUtils;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.solsator.fitzero.ui.widget.histogram.view.AbstractHistogramView;
import com.solsator.fitzero.ui.widget.histogram.view.PercentageBar;

import java.util.List;

public class PacerCalculateDelegate extends AbstractCalculateDelegate {

    /**
     * Floor for the scale maximum, so small daily counts do not fill the whole chart height.
     */
    private final int mDefaultMaxStepCount = 10000;
    private int mTargetStepCount;
    private int mTargetTextBottomMargin;
    private float mTargetLinePaintStrokeWidth;
    private int mAxisLeftMargin;
    private float mTargetLineHeight;

    private PacerCalculateDelegate() {
    }

    /**
     * The list is kept by reference and its size drives the bar spacing, so it must not be empty
     * if bars are expected.
     */
    public void initData(int targetStepCount, List<BarModel> barModels) {
        mTargetStepCount = targetStepCount;
        mBarModels = barModels;
        calculateBarDate();
    }

    /**
     * Bar values are truncated to int here. Example: values 3200 and 8500 with target 12000 give
     * 12000, while a maximum of 4000 with target 6000 gives 10000.
     */
    @Override
    protected float getMaxBarValue() {
        int maxStepCount = 0;
        for (BarModel barModel : mBarModels) {
            if (barModel.getBarValue() > maxStepCount) {
                maxStepCount = (int) barModel.getBarValue();
            }
        }
        if (mDefaultMaxStepCount > maxStepCount) {
            maxStepCount = mDefaultMaxStepCount;
        }
        if (mTargetStepCount > maxStepCount) {
            maxStepCount = mTargetStepCount;
        }
        return maxStepCount;
    }


    @Override
    protected void initLinesHeight() {
        // The target uses the bar scale, so the line lines up with the top of a bar whose value
        // equals the target. A zero target gets the minimum bar height.
        mTargetLineHeight = getBarHeight(mTargetStepCount);
    }


    @Override
    public float getAxisX() {
        return getAxisLeftMargin();
    }


    @Override
    float getAxisLeftMargin() {
        return mAxisLeftMargin;
    }

    private void setAxisLeftMargin(int axisLeftMargin) {
        mAxisLeftMargin = axisLeftMargin;
    }

    @Override
    @NonNull
    protected  AbstractHistogramView.Bar createBar() {
        return new PercentageBar();
    }


    /**
     * If there is no data or width yet, calculateBarDate returns early, so the target line height
     * keeps its old value.
     */
    public void updateTargetStepCount(int targetStepCount) {
        this.mTargetStepCount = targetStepCount;
        calculateBarDate();
    }


    /**
     * Returns half the label's text width, or 0 before a paint is set.
     */
    public float getTargetTextX(String stepsNum) {
        return mBackgroundTextPaint == null ? 0 : TextPaintUtils.getTextWidth(stepsNum, mBackgroundTextPaint) / 2;
    }

    /**
     * The label's bottom sits mTargetTextBottomMargin above the target line, and the paint's
     * baseline offset is then added.
     */
    public float getTargetTextBaseline() {
        float textY = getTargetLineY() - TextPaintUtils.getTextHeight(mBackgroundTextPaint) - mTargetTextBottomMargin;
        return textY + TextPaintUtils.getTextBaseline(mBackgroundTextPaint);
    }


    /**
     * The line's height is measured up from the axis, giving the screen Y.
     */
    public float getTargetLineY() {
        return getAxisY() - mTargetLineHeight;
    }

    public float getTargetLineX() {
        return getAxisX();
    }

    public float getTargetLineWidth() {
        return getAxisWidth();
    }


    /**
     * Reserves label height, label gap and line stroke above the tallest bar, so a target at the
     * scale top still leaves its label on screen.
     */
    @Override
    protected float getSafeHeight() {
        return TextPaintUtils.getTextHeight(mBackgroundTextPaint) + mTargetTextBottomMargin + mTargetLinePaintStrokeWidth;
    }

    private void setTargetTextBottomMargin(int targetTextBottomMargin) {
        mTargetTextBottomMargin = targetTextBottomMargin;
    }


    public float getTargetLinePaintStrokeWidth() {
        return mTargetLinePaintStrokeWidth;
    }

    private void setTargetLinePaintStrokeWidth(float targetLinePaintStrokeWidth) {
        mTargetLinePaintStrokeWidth = targetLinePaintStrokeWidth;
    }

    /**
     * Its own initDefaultValues is package-private and does not override the parent's private one.
     * Construction runs the parent's defaults first, then these.
     */
    public static class Builder extends AbstractBuilder {

        int defaultTargetTextBottomMargin;
        int defaultTargetLinePaintStrokeWidth;
        int defaultAxisLeftMargin;

        float targetLinePaintStrokeWidth;

        public Builder(Context context) {
            super(context);
            initDefaultValues(context);
        }

        void initDefaultValues(Context context) {
            defaultTargetTextBottomMargin = DisplayUtils.dp2px(context, 3);
            defaultTargetLinePaintStrokeWidth = DisplayUtils.dp2px(context, 0.5f);
            defaultAxisLeftMargin = DisplayUtils.dp2px(context, 7.5f);
        }

        public Builder setDateTextPaint(Paint dateTextPaint) {
            this.dateTextPaint = dateTextPaint;
            return this;
        }

        public Builder setTargetTextPaint(Paint targetTextPaint) {
            this.backgroundTextPaint = targetTextPaint;
            return this;
        }

        public Builder setTargetLinePaintStrokeWidth(float targetLinePaintStrokeWidth) {
            this.targetLinePaintStrokeWidth = targetLinePaintStrokeWidth;
            return this;
        }

        @Override
        public PacerCalculateDelegate build() {
            checkPaintsIsNull();
            // The constructor is private, so instances come only from this builder and always have
            // paints and margins set.
            PacerCalculateDelegate calculateDelegate = new PacerCalculateDelegate();

            calculateDelegate.setDateTextPaint(dateTextPaint);
            calculateDelegate.setBackgroundTextPaint(backgroundTextPaint);

            calculateDelegate.setDateTextTopMargin(defaultDateTopMargin);
            calculateDelegate.setTargetTextBottomMargin(defaultTargetTextBottomMargin);
            calculateDelegate.setAxisLeftMargin(defaultAxisLeftMargin);

            calculateDelegate.setBarHeightMin(defaultBarHeightMin);
            calculateDelegate.setBarWidth(defaultBarWidth);

            // A stroke width of zero or less, including when none was set, falls back to the 0.5dp
            // default.
            if (targetLinePaintStrokeWidth > 0) {
                calculateDelegate.setTargetLinePaintStrokeWidth(targetLinePaintStrokeWidth);
            } else {
                calculateDelegate.setTargetLinePaintStrokeWidth(defaultTargetLinePaintStrokeWidth);
            }
            return calculateDelegate;
        }

    }

}
