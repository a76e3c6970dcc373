/*
 * Computes drawing geometry for a bar chart from the view size, the paints and a list of bar
 * models. It produces one Bar rectangle per model, each with its date label position, and then
 * lets a subclass place its reference line. A builder sets the paints and margins, the view
 * reports its size through updateViewSize, and a subclass stores mBarModels and calls
 * calculateBarDate. The chart then reads getBars. Subclasses supply the scale maximum, the left
 * margin, the height reserved above the bars and the line heights.
 */
package com.solsator.fitzero.ui.widget.histogram.delegate;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.TextPaintUtils;
import com.solsator.fitzero.ui.module.main.training.step.widget.BarModel;
import com.solsator.fitzero.ui.widget.histogram.view.AbstractHistogramView;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计条形图、折线图、文字的绘制坐标等数据计算代理类
 */
public abstract class AbstractCalculateDelegate {

    /**
     * The same list instance is cleared and refilled on each recompute, so a reference obtained
     * from getBars sees later results.
     */
    private List<AbstractHistogramView.Bar> mBars = new ArrayList<>();
    List<BarModel> mBarModels;
    float mBarMaxValue;

    Paint mBackgroundTextPaint;
    private Paint mDateTextPaint;
    private int mHeight;
    private int mWidth;

    private int mDateTextTopMargin;
    private int mBarWidth;
    private int mBarHeightMin;

    /**
     * 更新视图宽高
     */
    public void updateViewSize(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    /**
     * 计算条形图数据
     */
    public void calculateBarDate() {
        // With no models or no width yet, it returns early and keeps the previous bars and line
        // heights. Height is not checked.
        if (isDataEmpty() || mWidth==0) return;
        // The maximum must be known before bars are built because getBarHeight scales by it. Lines
        // come last because subclasses also use getBarHeight.
        mBarMaxValue = getMaxBarValue();
        mBars.clear();
        initBars();
        initLinesHeight();
    }

    private void initBars() {
        float axisY = getAxisY();
        for (int i = 0; i < mBarModels.size(); i++) {
            AbstractHistogramView.Bar barParam = createBar();
            initBar(axisY, i, mBarModels.get(i), barParam);
            mBars.add(barParam);
        }
    }

    @NonNull
    protected  AbstractHistogramView.Bar createBar() {
        return new AbstractHistogramView.Bar();
    }


    /**
     * The rectangle is centred on barX with its bottom at the axis. mBarWidth / 2 is integer
     * division, so a 10px width spans ±5px.
     */
    private void initBar(float axisY, int i, BarModel model, AbstractHistogramView.Bar barParam) {
        if ("\u4eca\u65e5".equals(model.getDate())) {
            barParam.isToday = true;
        }
        float barX = getBarX(i);
        barParam.dateStr = model.getDate();
        barParam.setTextPosition(barX, getDateTextBaseline());
        float barHeight = getBarHeight(model.getBarValue());
        barParam.set(
                barX - mBarWidth / 2,
                axisY - barHeight,
                barX + mBarWidth / 2,
                axisY
        );
    }

    /**
     * Example: axis margin 15, area margin 0, axis width 300 and 5 bars give a gap of 60. Bar 0 is
     * centred at 15+30=45 and bar 2 at 15+120+30=165.
     */
    private float getBarX(int i) {
        float barGap = getBarGap();
        return i == 0 ? getAxisLeftMargin() + getBarAreaLeftMargin() + barGap / 2 :
                getAxisLeftMargin() + getBarAreaLeftMargin() + i * barGap + barGap / 2;
    }

    float getBarAreaLeftMargin(){
        return 0;
    }

    private float getBarGap() {
        return (getAxisWidth() - getBarAreaLeftMargin()) / mBarModels.size();
    }

    /**
     * A zero value still gets the minimum height. Other values are scaled against mBarMaxValue and
     * then lifted by the minimum, so a bar at the maximum reaches axisY − safeHeight. Example:
     * value 5000 of max 10000, max height 200 and minimum 14 give 114.
     */
    int getBarHeight(float barValue) {
        return barValue == 0 ? getBarMinHeight() :
                mBarMaxValue == 0 ? 0 : (int) ((barValue / mBarMaxValue) * getBarMaxHeight()) + getBarMinHeight();
    }

    public boolean isDataEmpty() {
        return mBarModels == null || mBarModels.isEmpty();
    }

    void setDateTextPaint(Paint dateTextPaint) {
        mDateTextPaint = dateTextPaint;
    }

    void setBarHeightMin(int barHeightMin) {
        mBarHeightMin = barHeightMin;
    }

    void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
    }



    /**
     * The axis sits above the date text band and its top margin.
     */
    public float getAxisY() {
        return mHeight - TextPaintUtils.getTextHeight(mDateTextPaint) - mDateTextTopMargin;
    }

    public float getAxisWidth() {
        return mWidth - getAxisLeftMargin() * 2;
    }


    void setDateTextTopMargin(int dateTextTopMargin) {
        mDateTextTopMargin = dateTextTopMargin;
    }

    void setBackgroundTextPaint(Paint backgroundTextPaint) {
        mBackgroundTextPaint = backgroundTextPaint;
    }

    /**
     * Date labels fill the bottom band: the text top is at height − textHeight, and the paint's
     * baseline offset is added to that.
     */
    private float getDateTextBaseline() {
        float textY = mHeight - TextPaintUtils.getTextHeight(mDateTextPaint);
        return textY + TextPaintUtils.getTextBaseline(mDateTextPaint);
    }

    /**
     * Height available for scaling once the subclass's reserved top space and the minimum bar
     * height are taken out.
     */
    private float getBarMaxHeight() {
        return getAxisY() - getSafeHeight() - getBarMinHeight();
    }


    private int getBarMinHeight() {
        return mBarHeightMin;
    }

    abstract float getAxisX();
    abstract float getAxisLeftMargin();
    protected abstract float getMaxBarValue();
    protected abstract float getSafeHeight();
    protected abstract void initLinesHeight();

    public List<AbstractHistogramView.Bar> getBars() {
        return mBars;
    }

    /**
     * Holds the paints and dp-based defaults, which the constructor converts to pixels. A
     * subclass's build calls checkPaintsIsNull before creating the delegate.
     */
    abstract static class AbstractBuilder {

        Paint dateTextPaint;
        Paint backgroundTextPaint;


        int defaultDateTopMargin;
        int defaultBarHeightMin;
        int defaultBarWidth;

        AbstractBuilder(Context context) {
            initDefaultValues(context);
        }

        void checkPaintsIsNull() {
            if (dateTextPaint == null) {
                throw new IllegalArgumentException("need set DateTextPaint");
            }
            if (backgroundTextPaint == null) {
                throw new IllegalArgumentException("need set TargetTextPaint");
            }
        }

        /**
         * This method is private, so a subclass method with the same name does not override it.
         * The constructor always runs this one.
         */
        private void initDefaultValues(Context context) {
            defaultDateTopMargin = DisplayUtils.dp2px(context, 7);
            defaultBarHeightMin = DisplayUtils.dp2px(context, 7);
            defaultBarWidth = DisplayUtils.dp2px(context, 10);
        }

        public abstract AbstractCalculateDelegate build();
    }
}
