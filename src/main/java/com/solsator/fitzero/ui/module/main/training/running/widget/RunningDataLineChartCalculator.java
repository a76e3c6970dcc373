/*
 * Turns a list of integer samples into pixel geometry for RunningDataLineChart. init prepends a
 * start value, fixes the X and Y value ranges, then calls calculate, which derives the origin, the
 * labelled X and Y tick positions and a Bezier-ready point list. update only stores new
 * dimensions; the caller runs calculate afterwards, which keeps the ranges from init and
 * recomputes only positions. Nothing is computed while the stored view width is zero or less, and
 * the origin and both tick maps are cleared or reset and refilled in place on each pass.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跑步折线图数据计算器
 */
class RunningDataLineChartCalculator {

    /**
     * 原点坐标
     */
    private Point mOriginPoint;

    /**
     * 图表数据
     */
    private List<Integer> mChartData;

    /**
     * 图表数据类型
     */
    private int mChartType;

    /**
     * The Y range is widened to multiples of this step.
     */
    private final int Y_PRECISION = 10;

    /**
     * Number of Y labels: minimum, middle and maximum.
     */
    private final int Y_SCALE_NUM = 3;

    /**
     * Up to this maximum X index, the last X tick is rounded up and then shown at mXMax itself;
     * above it, ticks stop at the last whole interval.
     */
    private final int X_AXIS_THRESHOLD = 30;

    /**
     * X轴最小值
     */
    private int mXMin;

    /**
     * X轴最大值
     */
    private int mXMax;

    /**
     * Y轴最小值
     */
    private int mYMin;

    /**
     * Y轴最大值
     */
    private int mYMax;

    /**
     * X轴刻度的位置坐标
     */
    private Map<Integer, Point> mXAxisPointMap = new HashMap<>();

    /**
     * Y轴刻度的位置坐标
     */
    private Map<Integer, Point> mYAxisPointMap = new HashMap<>();

    /**
     * 图表数据集合
     */
    private List<Point> mChartDataPoint = new ArrayList<>();

    private int mViewWidth;

    private int mChartHeight;

    private int mYScaleValueRightPadding;

    private int mXScaleValueTopPadding;

    private int mTextHeight;

    private Paint mTextPaint;

    RunningDataLineChartCalculator(int viewWidth,
                                   int chartHeight,
                                   int yScaleValueLeftPadding,
                                   int xScaleValueTopPadding,
                                   Paint textPaint) {
        mOriginPoint = new Point();
        mViewWidth = viewWidth;
        mChartHeight = chartHeight;
        // This is the horizontal gap between the Y label column and the Y axis.
        mYScaleValueRightPadding = yScaleValueLeftPadding;
        mXScaleValueTopPadding = xScaleValueTopPadding;
        mTextPaint = textPaint;
    }

    /**
     * 初始化坐标轴数据点
     */
    public void init(List<Integer> chartData, int chartType) {
        // The list is kept by reference, so addStartPoint below also changes the caller's list.
        mChartData = chartData;
        mChartType = chartType;
        // The start point is inserted before the ranges are computed, so it counts toward the Y
        // min/max and adds one to mXMax.
        addStartPoint();
        calculateAxisValueRange();
        calculate();
    }

    private void addStartPoint() {
        int startValue;
        /**
         * 踏频数据的第一个点为0
         * 海拔第一个点和该次跑步过程的第一个海拔值相同
         */
        if (mChartType == RunningDataLineChart.CHART_TYPE_CADENCE) {
            startValue = 0;
        } else {
            // Relies on a non-empty list; the view returns early on empty input.
            startValue = mChartData.get(0);
        }
        mChartData.add(0, startValue);
    }

    /**
     * 计算原点坐标，X轴刻度位置，Y轴刻度位置，X轴对应的数据点集合
     */
    void calculate() {
        if (mViewWidth > 0) {
            //计算原点坐标
            calculateOriginPoint();
            //计算X轴坐标的数值以及位置
            calculateXAxisPoints();
            //计算Y轴坐标的数值以及位置
            calculateYAxisPoints();
            //计算图标数据的数值以及位置
            calculateChartDataPoints();
        }
    }

    private void calculateOriginPoint() {
        //图表内容区域坐标原点之前预留的一段空间，方便左侧刻度文字绘制
        int x = getYAxisWidth() + mYScaleValueRightPadding;
        mOriginPoint.set(x, mChartHeight);
    }

    /**
     * Description:计算坐标轴刻度最大最小值
     */
    private void calculateAxisValueRange() {
        mXMin = 0;
        // X values are sample indices; with at least one sample plus the prepended start point,
        // mXMax is at least 1.
        mXMax = mChartData.size() - 1;
        //找到当前数据分组内Y轴最大值和最小值
        for (int i = 0; i < mChartData.size(); i++) {
            Integer data = mChartData.get(i);
            // Both mYMin and mYMax are seeded from the first value.
            if (i == 0 || mYMin > data) {
                mYMin = data;
            }
            if (i == 0 || mYMax < data) {
                mYMax = data;
            }
        }
        //如果正好是整数倍，就在此基础上再扩展一个倍数单位；否则就取整到倍数；方便Y轴分段刻度
        if (mYMin % Y_PRECISION == 0) {
            mYMin -= Y_PRECISION;
        } else {
            mYMin = (int) (Math.floor(mYMin * 1.0f / Y_PRECISION) * Y_PRECISION);
        }
        if (mYMax % Y_PRECISION == 0) {
            mYMax += Y_PRECISION;
        } else {
            mYMax = (int) (Math.ceil(mYMax * 1.0f / Y_PRECISION) * Y_PRECISION);
        }
        // Cadence always includes the prepended 0, which the step above would turn into -10, so it
        // is clamped back to 0.
        if (mChartType == RunningDataLineChart.CHART_TYPE_CADENCE && mYMin < 0) {
            mYMin = 0;
        }
    }

    private void calculateXAxisPoints() {
        mXAxisPointMap.clear();
        //根据每个距离X值以及x轴计算出一份步长像素
        float xScalePx = getXScalePx();
        //X刻度间的时间/距离差值
        int diffScale = getXAxisDiffScale();
        int xScaleNum = getXScaleNum(diffScale);
        for (int i = 0; i < xScaleNum; i++) {
            int xScaleValue = mXMin + (i * diffScale);
            int x;
            //最后一个X轴刻度值不一定是间隔刻度的整数倍
            if (i == xScaleNum - 1 && xScaleValue > mXMax) {
                xScaleValue = mXMax;
                x = mOriginPoint.x + (int) ((mXMax - mXMin) * xScalePx);
            } else {
                x = mOriginPoint.x + (int) ((diffScale * i) * xScalePx);
            }
            // The X labels sit below the axis, offset by the padding plus half a text height.
            int y = mOriginPoint.y + mXScaleValueTopPadding + getTextHeight() / 2;
            Point point = new Point(x, y);
            mXAxisPointMap.put(xScaleValue, point);
        }
    }

    /**
     * @return x刻度单位像素
     */
    private float getXScalePx() {
        // Pixels per sample index; mXMax - mXMin is at least 1 here, so there is no division by
        // zero.
        return getChartWidth() * 1.0f / (mXMax - mXMin);
    }

    private int getChartWidth() {
        // Half the width of the last X label is subtracted because that label is centred on the
        // axis end and must stay inside the view.
        return mViewWidth - mYScaleValueRightPadding - getYAxisWidth() - getTextWidth(String.valueOf(mXMax)) / 2;
    }

    private int getTextWidth(String text) {
        return (int) mTextPaint.measureText(text);
    }

    /**
     * @return X轴刻度文字的高度
     */
    private int getTextHeight() {
        if (mTextHeight == 0) {
            Rect rect = new Rect();
            //"0"为参考字符
            mTextPaint.getTextBounds("0", 0, 1, rect);
            mTextHeight = rect.height();
        }
        return mTextHeight;
    }

    private int getYAxisWidth() {
        //取左侧刻度值最大的宽度值
        int yAxisMinWidth = getTextWidth(String.valueOf(mYMin));
        int yAxisMaxWidth = getTextWidth(String.valueOf(mYMax));
        return yAxisMinWidth > yAxisMaxWidth ? yAxisMinWidth : yAxisMaxWidth;
    }

    private int getChartContentHeight() {
        //最上边的刻度文字有半个文字高度的偏移，所以底部内容区域就要减去半个高度，而X轴对应的Y轴坐标位置就不用减了
        return mOriginPoint.y - getTextHeight() / 2;
    }

    /**
     * @return X轴上刻度每隔几分钟或者几公里
     */
    private int getXAxisDiffScale() {
        // Example: mXMax = 45 falls in the 30 to 120 band, so a tick is placed every 20 indices.
        if (mXMax > 0 && mXMax <= 5) {
            return 1;
        } else if (mXMax > 5 && mXMax <= 10) {
            return 5;
        } else if (mXMax > 10 && mXMax <= X_AXIS_THRESHOLD) {
            return 10;
        } else if (mXMax > X_AXIS_THRESHOLD && mXMax <= 120) {
            return 20;
        } else if (mXMax > 120 && mXMax <= 600) {
            return 60;
        } else if (mXMax > 600) {
            return 120;
        } else {
            return 0;
        }
    }

    private int getXScaleNum(int diffScale) {
        // Example: mXMax = 45 is above the threshold, so 45 / 20 + 1 = 3 ticks: 0, 20 and 40, with
        // none at 45.
        if (mXMax > 0 && mXMax <= X_AXIS_THRESHOLD) {
            //上取整，最后一个刻度显示为X轴最大值
            return (int) Math.ceil(mXMax * 1.0f / diffScale) + 1;
        }
        //下取整，超出最后一个整刻度的部分不再显示刻度
        return mXMax / diffScale + 1;
    }

    Map<Integer, Point> getXAxisPoints() {
        return mXAxisPointMap;
    }

    private void calculateYAxisPoints() {
        mYAxisPointMap.clear();
        //计算Y轴每个单位刻度像素
        float yScalePx = getYScalePx();
        //Y刻度间隔，在Y轴上画3个刻度，防止刻度密集，分段刻度导致文字重合在一起
        int diffScale = (mYMax - mYMin) / (Y_SCALE_NUM - 1);
        for (int i = 0; i < Y_SCALE_NUM; i++) {
            // Every Y label is centred in the label column to the left of the gap.
            int x = mOriginPoint.x - mYScaleValueRightPadding - getYAxisWidth() / 2;
            // mTextHeight is already filled here, because getYScalePx above reaches getTextHeight
            // through getChartContentHeight; adding half of it puts each label's baseline below
            // its tick so the digits centre on it.
            int y = mOriginPoint.y + mTextHeight / 2 - (int) ((diffScale * i) * yScalePx);
            Point point = new Point(x, y);
            mYAxisPointMap.put(mYMin + (i * diffScale), point);
        }
    }

    /**
     * @return Y刻度单位像素
     */
    private float getYScalePx() {
        // Example: a content height of 300 px over the range 150..180 gives 10 px per unit, so a
        // sample of 165 sits 150 px above the axis.
        return getChartContentHeight() * 1.0f / (mYMax - mYMin);
    }

    Map<Integer, Point> getYAxisPoints() {
        return mYAxisPointMap;
    }

    private void calculateChartDataPoints() {
        //清除之前的数据点
        mChartDataPoint.clear();
        //根据每个距离X值以及x轴计算出一份步长像素
        float xScalePx = getXScalePx();
        //每个Y值的像素数（步幅）
        float yScalePx = getYScalePx();
        Point startPoint = null;
        for (int i = 0; i < mChartData.size(); i++) {
            Point point = new Point();
            // Sample i lands i * xScalePx to the right of the origin, truncated to whole pixels.
            int xValue = (int) (i * xScalePx);
            int yValue = (int) ((mChartData.get(i) - mYMin) * yScalePx);
            int x = mOriginPoint.x + xValue;
            int y = mOriginPoint.y - yValue;
            point.set(x, y);
            if (i == 0) {
                mChartDataPoint.add(point);
            } else {
                //为了让线条平滑用了三次贝塞尔曲线，所以加两个辅助点
                Point c1 = new Point((startPoint.x + point.x) / 2, startPoint.y);
                Point c2 = new Point((startPoint.x + point.x) / 2, point.y);
                mChartDataPoint.add(c1);
                mChartDataPoint.add(c2);
                mChartDataPoint.add(point);
            }
            // Each sample becomes the start point of the next segment's control points.
            startPoint = point;
        }
    }

    List<Point> getChartDataPoint() {
        return mChartDataPoint;
    }

    Point getOriginPoint() {
        return mOriginPoint;
    }

    public void update(int viewWidth, int chartHeight, int yScaleValueLeftPadding, int xScaleValueTopPadding) {
        // Only stores values; calculate() must be called afterwards to move the points.
        mViewWidth = viewWidth;
        mChartHeight = chartHeight;
        mYScaleValueRightPadding = yScaleValueLeftPadding;
        mXScaleValueTopPadding = xScaleValueTopPadding;
    }
}
