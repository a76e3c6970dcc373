/*
 * Draws a cadence or altitude line chart as a custom view. setChartData copies the values and
 * hands them to a RunningDataLineChartCalculator, which turns them into the origin, axis label
 * positions and a flat list of Bezier points; fetchChartPointData then pulls these into the view.
 * Geometry can be computed twice: once in setChartData, and again in onSizeChanged, because the
 * calculator skips all geometry while the width it was given is zero. onDraw paints nothing until
 * Bezier points exist, then draws the background, the X axis, the Y axis, the smoothed stroke and
 * a gradient fill under it, in that order.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：com.solsator.fitzero.ui.module.main.training.running.widget
 * 类描述：跑步折线图表
 */
public class RunningDataLineChart extends View {

    /**
     * Chart types passed to setChartData: cadence prepends a 0 sample and clamps the Y minimum at
     * 0, while any other type repeats the first sample as its start point.
     */
    public static final int CHART_TYPE_CADENCE = 0;

    public static final int CHART_TYPE_ALTITUDE = 1;

    public @interface ChartType {
    }

    private Paint mTextPaint;

    private Paint mAxisLinePaint;

    private Paint mChartBackgroundPaint;

    private Paint mChartLinePaint;

    private Paint mChartShaderAreaPaint;

    private Paint mDotPaint;

    /**
     * After fetchChartPointData this is the calculator's own Point instance, so a later
     * calculate() moves it in place.
     */
    private Point mOriginPoint = new Point();

    private Path path = new Path();

    /**
     * Maps each tick value to the position its label is drawn at; after fetchChartPointData these
     * are the calculator's map objects, which it clears and refills on every pass.
     */
    private Map<Integer, Point> mXAxisScaleMap = new HashMap<>();

    private Map<Integer, Point> mYAxisScaleMap = new HashMap<>();

    /**
     * Holds the first sample point, then a triple (control 1, control 2, sample) for each
     * following sample, so n samples give 1 + 3(n - 1) entries; createPath depends on this layout.
     */
    private List<Point> mBesselPoints = new ArrayList<>();

    /**
     * This same list is handed to the calculator's init, which inserts the start value at index 0,
     * so after setChartData it holds one more entry than the caller passed.
     */
    private List<Integer> mChartData = new ArrayList<>();

    /**
     * Pixel height of the plotting area from the top of the view down to the X axis; the
     * calculator uses it as the origin's y.
     */
    private int mChartHeight = DisplayUtils.dp2px(getContext(), 135);

    private int mXScaleValueTopPadding = DisplayUtils.dp2px(getContext(), 10);

    private int mYScaleValueRightPadding = DisplayUtils.dp2px(getContext(), 15);

    private final Drawable mFadedrawable = getResources().getDrawable(R.drawable.shape_running_chart_fade);

    private RunningDataLineChartCalculator mRunningDataLineChartCalculator;

    private int mTextHeight;

    public RunningDataLineChart(Context context) {
        this(context, null);
    }

    public RunningDataLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunningDataLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTextPaint();
        initAxisLinePaint();
        initChartBackgroundPaint();
        initChartLinePaint();
        initChartShaderAreaPaint();
    }

    /**
     * 初始化字体画笔，包括XY轴刻度的文字样式，XY轴的名称文字样式，各Range的注释文字样式
     */
    private void initTextPaint() {
        mTextPaint = new Paint();
        //坐标轴刻度文字大小
        mTextPaint.setTextSize(DisplayUtils.sp2px(getContext(), 11));
        mTextPaint.setColor(getResources().getColor(R.color.bag_808080));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
    }

    private void initAxisLinePaint() {
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setAntiAlias(true);
        mAxisLinePaint.setColor(getResources().getColor(R.color.gray_e6e6e6));
    }

    private void initChartBackgroundPaint() {
        mChartBackgroundPaint = new Paint();
        mChartBackgroundPaint.setStyle(Paint.Style.FILL);
        mChartBackgroundPaint.setColor(getResources().getColor(R.color.background_color1));
    }

    private void initChartLinePaint() {
        mChartLinePaint = new Paint();
        mChartLinePaint.setAntiAlias(true);
        mChartLinePaint.setStyle(Paint.Style.STROKE);
        mChartLinePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));
        mChartLinePaint.setColor(getResources().getColor(R.color.main_red));

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.BLUE);
    }

    private void initChartShaderAreaPaint() {
        mChartShaderAreaPaint = new Paint();
        mChartShaderAreaPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the spec as given; height is the plot area plus the gap and text
        // height for the X labels, plus one extra text height below them.
        int height = mChartHeight/*Y轴*/ +
                mXScaleValueTopPadding/*X轴距离Y轴底线的间距*/ +
                getTextHeight()/*X轴刻度文字高度*/ +
                getTextHeight() /*每个Range标记文字的高度*/ * 1;

        setMeasuredDimension(width, height);
    }

    private int getTextHeight() {
        // Measured once from the bounds of "0"; the paint's text size is set only in
        // initTextPaint, so the cached value stays valid.
        if (mTextHeight == 0) {
            Rect rect = new Rect();
            //"0"为参考字符
            mTextPaint.getTextBounds("0", 0, 1, rect);
            mTextHeight = rect.height();
        }
        return mTextHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first setChartData there is no calculator, so a size change has nothing to
        // recompute.
        if (getMeasuredWidth() == 0
                || mChartData == null
                || mRunningDataLineChartCalculator == null) {
            return;
        }

        // Passing the real measured width here is what lets calculate() run when setChartData
        // happened before layout and left every point list empty.
        mRunningDataLineChartCalculator.update(
                getMeasuredWidth(),
                mChartHeight,
                mYScaleValueRightPadding,
                mXScaleValueTopPadding);

        mRunningDataLineChartCalculator.calculate();
        fetchChartPointData();
    }

    private void fetchChartPointData() {
        mOriginPoint = mRunningDataLineChartCalculator.getOriginPoint();
        mXAxisScaleMap = mRunningDataLineChartCalculator.getXAxisPoints();
        mYAxisScaleMap = mRunningDataLineChartCalculator.getYAxisPoints();
        // The Bezier points are copied into the view's list, while the origin and both maps above
        // are taken by reference.
        mBesselPoints.clear();
        mBesselPoints.addAll(mRunningDataLineChartCalculator.getChartDataPoint());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The list is empty until data is set and calculated with a non-zero width, which also
        // keeps getChartWidth from indexing an empty list.
        if (mBesselPoints.isEmpty()) {
            return;
        }
        drawChart(canvas);
    }

    private void drawChart(Canvas canvas) {
        drawChartBackground(canvas);
        drawXAxis(canvas);
        drawYAxis(canvas);
        drawChartData(canvas);
    }

    /**
     * 绘制X轴
     */
    private void drawXAxis(Canvas canvas) {
        Point startPoint = new Point(mOriginPoint.x, mOriginPoint.y);
        // The X axis ends at the last data point's x, not at the view's right edge.
        Point stopPoint = new Point(getChartWidth(), mOriginPoint.y);
        drawAxis(canvas, startPoint, stopPoint, mXAxisScaleMap);
    }

    /**
     * @return 最后一个点的x坐标
     */
    private int getChartWidth() {
        // Precondition: at least one point; onDraw guarantees this before any draw step runs.
        return mBesselPoints.get(mBesselPoints.size() - 1).x;
    }

    /**
     * 绘制Y轴
     */
    private void drawYAxis(Canvas canvas) {
        Point startPoint = new Point(mOriginPoint.x, mOriginPoint.y);
        // The Y axis runs from the origin up to the top edge of the view at y = 0.
        Point stopPoint = new Point(mOriginPoint.x, 0);
        drawAxis(canvas, startPoint, stopPoint, mYAxisScaleMap);
    }

    /**
     * 绘制坐标刻度线及指定文字
     *
     * @param canvas       画布对象
     * @param startPoint   轴线原点
     * @param stopPoint    轴线终点
     * @param axisScaleMap 轴刻度文字集合
     */
    private void drawAxis(Canvas canvas, Point startPoint, Point stopPoint, Map<Integer, Point> axisScaleMap) {
        canvas.drawLine(
                startPoint.x,
                startPoint.y,
                stopPoint.x,
                stopPoint.y,
                mAxisLinePaint);

        if (axisScaleMap.isEmpty()) {
            return;
        }

        // Keys are the tick values printed as labels; each has its own position, so HashMap
        // iteration order does not matter, and Align.CENTER centres each label on point.x.
        for (Integer key : axisScaleMap.keySet()) {
            Point point = axisScaleMap.get(key);
            canvas.drawText(String.valueOf(key), point.x, point.y, mTextPaint);
        }
    }

    /**
     * 绘制图表背景
     *
     * @param canvas 画布对象
     */
    private void drawChartBackground(Canvas canvas) {
        Rect rect = new Rect(mOriginPoint.x, 0, getChartWidth(), mOriginPoint.y);

        canvas.drawRect(rect, mChartBackgroundPaint);
    }

    /**
     * 绘制图表点数据
     *
     * @param canvas 画布对象
     */
    private void drawChartData(Canvas canvas) {
        // The stroke is drawn before drawPathRangeBackground extends this same Path, so the
        // closing edges down to and along the X axis are filled but never stroked.
        Path path = createPath(canvas);
        canvas.drawPath(path, mChartLinePaint);
        drawPathRangeBackground(canvas, path);
    }

    /**
     * 给折线图的背景加上阴影渐变效果
     * 指定渐变色反向的左上角origin点(0,0)
     */
    private void drawPathRangeBackground(Canvas canvas, Path path) {
        int[] colors = {Color.parseColor("#DD4B39"), Color.parseColor("#00DD4B39")};
        float[] position = {0, 1};
        // A vertical gradient from the opaque colour at y = 0 to the same colour with zero alpha
        // at the axis height, so the fill under the curve fades toward the X axis.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, mChartHeight,
                colors, position, Shader.TileMode.CLAMP);
        mChartShaderAreaPaint.setShader(linearGradient);
        //连接点到折线图的右下角拐点，再连接到图表的左下角拐点，然后填充颜色。
        Point lastPoint = mBesselPoints.get(mBesselPoints.size() - 1);
        // Drops from the last sample to the X axis, runs back to the origin, and close() returns
        // to the first sample to seal the area.
        path.lineTo(lastPoint.x, mOriginPoint.y);
        path.lineTo(mOriginPoint.x, mOriginPoint.y);
        path.close();
        canvas.drawPath(path, mChartShaderAreaPaint);
    }

    @NonNull
    private Path createPath(Canvas canvas) {
        //清除之前用过的path
        path.reset();
        //这里的步长之所以是3，是因为在绘制曲线的时候，用到了三次贝塞尔曲线，至少需要两个控制点，和一个目标点组成。
        for (int i = 0; i < mBesselPoints.size(); i += 3) {
            Point point = mBesselPoints.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                //使用三次贝塞尔曲线
                path.cubicTo(mBesselPoints.get(i - 2).x,
                        mBesselPoints.get(i - 2).y,
                        mBesselPoints.get(i - 1).x,
                        mBesselPoints.get(i - 1).y,
                        point.x,
                        point.y);
            }
        }
        return path;
    }

    private void drawTestDot(Canvas canvas) {
        for (Point point : mBesselPoints) {
            canvas.drawCircle(point.x, point.y, 5, mDotPaint);
        }
    }

    public void setChartData(List<Integer> chartData, @ChartType int chartType) {
        // An empty list leaves the previous data and chart untouched.
        if (chartData.isEmpty()) {
            return;
        }
        mChartData.clear();
        mChartData.addAll(chartData);

        // A new calculator is built on each call; if the view is not measured yet, the width is 0,
        // init computes no geometry and drawing waits for onSizeChanged.
        mRunningDataLineChartCalculator = new RunningDataLineChartCalculator(getMeasuredWidth(),
                mChartHeight,
                mYScaleValueRightPadding,
                mXScaleValueTopPadding,
                mTextPaint);
        mRunningDataLineChartCalculator.init(mChartData, chartType);
        fetchChartPointData();
        invalidate();
    }

}
