/*
 * Computes the layout numbers for a bar chart of training minutes. initData stores the bar models,
 * averages them over the non-zero days, then runs the shared bar calculation from
 * AbstractCalculateDelegate. The chart's top value is rounded up to a step of five. The average
 * line's y is the axis y minus the bar height for the rounded average. The other getters place the
 * 0, maximum, average-number and caption texts in a left column as wide as the caption, with the
 * caption stacked above the number and the number above the line. Builder fills each instance with
 * dp-based default margins, the caller's paints and the caption.
 */
package com.solsator.fitzero.ui.widget.histogram.delegate;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.TextPaintUtils;
import com.solsator.fitzero.component.running.helper.Utils;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.solsator.fitzero.ui.widget.histogram.view.AbstractHistogramView;
import com.solsator.fitzero.ui.widget.histogram.view.PercentageBar;

import java.util.List;

/**
 * Description: 运动时长
 * <p/>
 */
public class TrainingCalculateDelegate extends AbstractCalculateDelegate {

    /**
     * Returned as the safe height; Builder sets it to 10dp in pixels.
     */
    private int mBarTopPadding;

    /**
     * Caption drawn beside the average line; its measured width also sets how far the bar area is
     * inset from the left.
     */
    private String mAverageTextStr;
    private int mAverageTrainingMinuteNum;
    private float mAverageLineHeight;
    private float mAverageLinePaintStrokeWidth;
    private int mAverageTextBottomMargin;

    /**
     * Left offset shared by every text in the label column.
     */
    private int mBackgroundTextLeftMargin;

    private int mMinNumTextBottomMargin;
    /**
     * Gap from the view's top to the top of the maximum-value text.
     */
    private int mMaxNumTextTopMargin;
    private int mAverageNumTextBottomMargin;

    /**
     * Package-private; Builder.build creates instances and sets every margin and paint on them.
     */
    TrainingCalculateDelegate() {
    }

    /**
     * Call this with new data before using the getters. The average is stored first because
     * initLinesHeight reads it when working out the average line's y.
     */
    public void initData(List<BarModel> models) {
        this.mBarModels = models;
        // 1.计算平均值
        initAverageTrainingMinuteNum();
        // 2.计算其他信息
        calculateBarDate();
    }

    /**
     * 计算平均值
     */
    private void initAverageTrainingMinuteNum() {
        // The average goes through Utils.setScale with scale 0 and is then cast to int, so the
        // line and its label use a whole number of minutes.
        mAverageTrainingMinuteNum = (int) Utils.setScale(calculateAverageBarValue(), 0);
    }

    /**
     * Sums every bar but divides only by the number of non-zero bars, since a zero adds nothing to
     * the sum. Example: values 30, 0, 60 give 90 / 2 = 45, not 30. An empty list, or one with only
     * zeros, returns 0 instead of dividing by zero.
     */
    float calculateAverageBarValue() {
        float sum = 0;
        int dayNum = 0;
        for (BarModel model : mBarModels) {
            sum += model.getBarValue();
            // 如果运动时长为0值，则数据无效,不参与均值计算
            if (model.getBarValue() != 0) {
                dayNum++;
            }
        }
        return dayNum == 0 ? 0 : sum / dayNum;
    }

    @NonNull
    @Override
    protected AbstractHistogramView.Bar createBar() {
        // Each bar of this chart is a PercentageBar.
        return new PercentageBar();
    }

    @Override
    protected float getMaxBarValue() {
        // Each value is truncated to int before comparing. An empty list leaves 0 and yields a top
        // of 5.
        int maxValue = 0;
        for (BarModel model : mBarModels) {
            int curValue = (int) model.getBarValue();
            if (maxValue < curValue) {
                maxValue = curValue;
            }
        }
        // Below 5 the top is 5. Otherwise it is the next multiple of five strictly above the max:
        // 23 gives (4 + 1) * 5 = 25, and 25 gives 30, which leaves headroom above the tallest bar.
        return maxValue < 5 ? 5 : (maxValue / 5 + 1) * 5;
    }

    @Override
    protected void initLinesHeight() {
        // Screen y grows downward, so subtracting the height of a bar with the average value gives
        // that bar's top y, where the average line is drawn.
        mAverageLineHeight = getAxisY() - getBarHeight(mAverageTrainingMinuteNum);
    }

    @Override
    public float getAxisX() {
        // 原点X
        return getAxisLeftMargin();
    }

    @Override
    float getAxisLeftMargin() {
        // The axis starts at the view's left edge.
        return 0;
    }

    /**
     * Bars start to the right of a column as wide as the caption, so the labels drawn there don't
     * overlap them.
     */
    @Override
    float getBarAreaLeftMargin() {
        // 增加背景文字的宽度为内左边距
        return getAverageTextWidth();
    }

    private float getAverageTextWidth() {
        return TextPaintUtils.getTextWidth(mAverageTextStr, mBackgroundTextPaint);
    }

    @Override
    protected float getSafeHeight() {
        // The bar top padding serves as the base class's safe height.
        return mBarTopPadding;
    }

    /**
     * 平均线
     */
    public float getAverageLineX() {
        return getAxisX();
    }

    public float getAverageLineY() {
        return mAverageLineHeight;
    }

    public float getAverageLineWidth() {
        return getAxisWidth();
    }

    /**
     * 最大值
     */
    public String getMaxNum() {
        // Truncates the computed top value, a multiple of five, to a whole number for display.
        return String.valueOf((int) mBarMaxValue);
    }

    /**
     * 平均数值
     */
    public float getAverageNum() {
        return mAverageTrainingMinuteNum;
    }

    /**
     * ”平均“
     */
    public int getAverageTextX(String averageText) {
        // 左对齐
        return mBackgroundTextLeftMargin + TextPaintUtils.getTextWidth(averageText, mBackgroundTextPaint) / 2;
    }

    /**
     * Stacks upward from the average line. Subtracting the number's area and then the caption's
     * area (each a margin plus one text height) gives the caption's top, and the paint's baseline
     * offset is then added. Example: line y 100, margins 2 and 1, text height 12 give a top of 100
     * - 14 - 13 = 73.
     */
    public float getAverageTextBaseline() {
        float textBottomY = getAverageLineY() - getAverageNumAreaHeight() - getAverageTextAreaHeight();
        return textBottomY + TextPaintUtils.getTextBaseline(mBackgroundTextPaint);
    }

    /**
     * Height taken up by the average number: its bottom margin plus one line of text.
     */
    private float getAverageNumAreaHeight() {
        return this.mAverageNumTextBottomMargin +
            TextPaintUtils.getTextHeight(mBackgroundTextPaint);
    }

    private float getAverageTextAreaHeight() {
        return this.mAverageTextBottomMargin +
            TextPaintUtils.getTextHeight(mBackgroundTextPaint);
    }

    /**
     * 平均数值
     */
    public float getAverageNumTextX(String averageNumText) {
        // 左对齐
        return mBackgroundTextLeftMargin + TextPaintUtils.getTextWidth(averageNumText, mBackgroundTextPaint) / 2;
    }

    /**
     * Uses the same arithmetic as getAverageNumAreaHeight. The text top is the line y minus the
     * margin and one text height, so the number sits just above the line and below the caption.
     * Example: 100 - 2 - 12 = 86 before the baseline offset is added.
     */
    public float getAverageNumTextBaseline() {
        float textBottomY = getAverageLineY() - mAverageNumTextBottomMargin -
            TextPaintUtils.getTextHeight(mBackgroundTextPaint);
        return textBottomY + TextPaintUtils.getTextBaseline(mBackgroundTextPaint);
    }

    /**
     * 最大值
     */
    public float getMaxNumTextX(String maxNum) {
        // 左对齐
        return mBackgroundTextLeftMargin + TextPaintUtils.getTextWidth(maxNum, mBackgroundTextPaint) / 2;
    }

    /**
     * The text top sits the top margin below the view's top; adding the baseline offset turns it
     * into the y that drawText expects.
     */
    public float getMaxNumTextBaseline() {
        float textTopY = mMaxNumTextTopMargin;
        return textTopY + TextPaintUtils.getTextBaseline(mBackgroundTextPaint);
    }

    /**
     * 最小值
     */
    public String getMinNum() {
        // The minimum label is the fixed string for 0.
        return String.valueOf(0);
    }

    public float getMinNumTextX(String minNum) {
        // 左对齐
        return mBackgroundTextLeftMargin + TextPaintUtils.getTextWidth(minNum, mBackgroundTextPaint) / 2;
    }

    public float getMinNumTextBaseline() {
        // The text bottom sits the margin above the axis: axis y minus text height minus margin
        // gives the top, and the baseline offset is then added.
        return getAxisY() - TextPaintUtils.getTextHeight(mBackgroundTextPaint) - mMinNumTextBottomMargin + TextPaintUtils.getTextBaseline(mBackgroundTextPaint);
    }

    private void setBarTopPadding(int barTopPadding) {
        this.mBarTopPadding = barTopPadding;
    }

    private void setAverageTextBottomMargin(int averageTextBottomMargin) {
        this.mAverageTextBottomMargin = averageTextBottomMargin;
    }

    private void setAverageLinePaintStrokeWidth(float averageLinePaintStrokeWidth) {
        this.mAverageLinePaintStrokeWidth = averageLinePaintStrokeWidth;
    }

    private void setAverageText(String averageText) {
        this.mAverageTextStr = averageText;
    }

    private void setAverageNumTextBottomMargin(int averageNumTextBottomMargin) {
        this.mAverageNumTextBottomMargin = averageNumTextBottomMargin;
    }

    private void setMaxNumTextBottomMargin(int maxNumTextTopMargin) {
        // Stores into mMaxNumTextTopMargin, which getMaxNumTextBaseline reads.
        this.mMaxNumTextTopMargin = maxNumTextTopMargin;
    }

    private void setMinNumTextBottomMargin(int minNumTextBottomMargin) {
        this.mMinNumTextBottomMargin = minNumTextBottomMargin;
    }

    private void setBackgroundTextLeftMargin(int backgroundTextLeftMargin) {
        this.mBackgroundTextLeftMargin = backgroundTextLeftMargin;
    }

    /**
     * Collects the paints and the caption. build() checks the paints, then copies the defaults and
     * the caller's values into a new delegate.
     */
    public static class Builder extends AbstractCalculateDelegate.AbstractBuilder {

        private int defaultBarTopPadding;
        private int defaultAverageNumTextBottomMargin;
        private int defaultAverageTextBottomMargin;

        float averageLinePaintStrokeWidth;
        private int defaultAverageLinePaintStrokeWidth;
        String averageText;

        private int defaultMinNumTextBottomMargin;
        private int defaultMaxNumTextTopMargin;

        private int defaultBackgroundTextLeftMargin;

        public Builder(Context context) {
            super(context);
            initDefaultValues(context);
        }

        private void initDefaultValues(Context context) {
            // Defaults are given in dp and converted once to pixels for this context.
            defaultBarTopPadding = DisplayUtils.dp2px(context, 10);
            defaultAverageLinePaintStrokeWidth = DisplayUtils.dp2px(context, 0.5f);
            defaultAverageTextBottomMargin = DisplayUtils.dp2px(context, 1);
            defaultMinNumTextBottomMargin = DisplayUtils.dp2px(context, 2);
            defaultMaxNumTextTopMargin = DisplayUtils.dp2px(context, 4);
            defaultAverageNumTextBottomMargin = DisplayUtils.dp2px(context, 2);
            defaultBackgroundTextLeftMargin = DisplayUtils.dp2px(context, 5);
        }

        public Builder setDateTextPaint(Paint dateTextPaint) {
            this.dateTextPaint = dateTextPaint;
            return this;
        }

        public Builder setAverageTextPaint(Paint averageTextPaint) {
            // The caption paint becomes the base builder's background text paint, which measures
            // and places every text in the label column.
            this.backgroundTextPaint = averageTextPaint;
            return this;
        }

        public Builder setAverageLinePaintStrokeWidth(float averageLinePaintStrokeWidth) {
            // Widths of 0 or less are replaced by the default in initDelegate.
            this.averageLinePaintStrokeWidth = averageLinePaintStrokeWidth;
            return this;
        }

        public Builder setAverageText(String averageText) {
            this.averageText = averageText;
            return this;
        }

        @Override
        public TrainingCalculateDelegate build() {
            // checkPaintsIsNull runs before any delegate is created.
            checkPaintsIsNull();
            TrainingCalculateDelegate delegate = new TrainingCalculateDelegate();
            initDelegate(delegate);
            return delegate;
        }

        void initDelegate(TrainingCalculateDelegate delegate) {
            delegate.setBarTopPadding(defaultBarTopPadding);
            delegate.setAverageTextBottomMargin(defaultAverageTextBottomMargin);
            // Bar width and minimum bar height come from the base builder's defaults.
            delegate.setBarHeightMin(defaultBarHeightMin);
            delegate.setBarWidth(defaultBarWidth);
            delegate.setMinNumTextBottomMargin(defaultMinNumTextBottomMargin);
            delegate.setMaxNumTextBottomMargin(defaultMaxNumTextTopMargin);
            delegate.setAverageNumTextBottomMargin(defaultAverageNumTextBottomMargin);
            delegate.setBackgroundTextLeftMargin(defaultBackgroundTextLeftMargin);
            // paints
            delegate.setDateTextPaint(dateTextPaint);
            delegate.setBackgroundTextPaint(backgroundTextPaint);
            delegate.setAverageText(averageText);
            // The field starts at 0, so when no width is set the default is used.
            if (averageLinePaintStrokeWidth > 0) {
                delegate.setAverageLinePaintStrokeWidth(averageLinePaintStrokeWidth);
            } else {
                delegate.setAverageLinePaintStrokeWidth(defaultAverageLinePaintStrokeWidth);
            }
        }
    }
}
