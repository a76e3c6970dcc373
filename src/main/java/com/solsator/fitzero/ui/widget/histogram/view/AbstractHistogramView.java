/*
 * A base chart view that draws a background rectangle, a horizontal axis, dashed lines and texts
 * drawn by the subclass, and one Bar for each entry supplied by an AbstractCalculateDelegate.
 * Construction runs in a fixed order: default sizes and colors, then XML attributes that fall back
 * to those defaults, then paints built from the resolved values, then the subclass's delegate.
 * onSizeChanged passes the new size to the delegate and has it recompute the bars. onDraw does
 * nothing until the subclass reports isInit, then draws the background layer and, when bars are
 * visible, each bar. All bars share the view's date-text and bar paints, which are set up again
 * for each bar just before it is drawn.
 */
package com.solsator.fitzero.ui.widget.histogram.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.widget.histogram.delegate.AbstractCalculateDelegate;

import java.util.List;

/**
 * Description: 　柱状图的基类View.
 * <p/>
 */
public abstract class AbstractHistogramView extends View {

    /**
     * Dash and gap lengths in raw pixels for the background line pattern; they are not scaled by
     * density.
     */
    private static final int DASH_WIDTH = 16;
    private static final int DASH_GAP = 16;

    /**
     * Each styled value is paired with a default that initTypedArray uses when the attribute is
     * absent.
     */
    private float mDateTextSizePx;
    private float mDefaultDateTextSizePx;

    private float mBackgroundTextSizePx;
    private float mDefaultBackgroundTextSizePx;

    private float mAxisPaintStrokeWidth;
    private float mDefaultAxisPaintStrokeWidth;

    // 背景的虚线
    float mBackgroundLinePaintStrokeWidth;
    private float mDefaultBackgroundLinePaintStrokeWidth;

    private int mDateTextColor;
    private int mDefaultDateTextColor;

    private int mBackgroundTextColor;
    private int mDefaultBackgroundTextColor;

    // 背景的虚线
    private int mBackgroundLineColor;
    private int mDefaultBackgroundLineColor;

    private int mAxisLineColor;
    private int mDefaultAxisLineColor;

    // 柱状图颜色
    @ColorInt
    int mBarGradientStartColor;
    @ColorInt
    private int mDefaultBarGradientStartColor;

    @ColorInt
    int mBarGradientEndColor;
    @ColorInt
    private int mDefaultBarGradientEndColor;

    @ColorInt
    int mBarBgColor;

    // "今天"日期文字的高亮颜色
    @ColorInt
    private int mHighLightAxisXTextColor;

    // 用于View的绘制过程
    private RectF mBarBgRect = new RectF();

    /**
     * These paints are package-visible. The date and bar paints are shared by every Bar and
     * changed per bar while drawing.
     */
    Paint mBarPaint;
    Paint mBarBgPaint;
    Paint mDateTextPaint;
    Paint mAxisPaint;
    Paint mBackgroundLinePaint;
    Paint mBackgroundTextPaint;

    /**
     * Hides only the bars; the background, axis, lines and texts are still drawn.
     */
    private boolean mIsBarVisible = true;


    /**
     * Created by the subclass at the end of construction; it supplies the bars and layout values.
     */
    private AbstractCalculateDelegate mCalculateDelegate;

    /**
     * Order matters. The defaults must exist before initTypedArray uses them as fallbacks, and the
     * paints read the resolved attribute values.
     */
    public AbstractHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 1.初始化默认属性
        initDefaultValues();

        // 2.获得所有自定义的参数
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractHistogramView, defStyleAttr, 0);
        // initTypedArray recycles the array, so it must not be used after this call.
        initTypedArray(typedArray);

        // 3.初始化在本View会是用的画笔
        initPaints();

        // 4.初始化计算代理
        mCalculateDelegate = initCalculateDelegate();
    }

    public AbstractHistogramView(Context context) {
        this(context, null);
    }

    public AbstractHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initDefaultValues() {
        // dp->px，统一接口
        mDefaultDateTextSizePx = DisplayUtils.sp2px(getContext(), 10);
        mDefaultBackgroundTextSizePx = DisplayUtils.sp2px(getContext(), 9);
        mDefaultAxisPaintStrokeWidth = DisplayUtils.dp2px(getContext(), 0.5f);
        mDefaultBackgroundLinePaintStrokeWidth = DisplayUtils.dp2px(getContext(), 0.5f);
        // 颜色
        mDefaultDateTextColor = mDefaultBackgroundTextColor = mDefaultBackgroundLineColor = mDefaultAxisLineColor = getResources().getColor(R.color.text_des);
        // 柱状图
        mDefaultBarGradientStartColor = getResources().getColor(R.color.red_f06342);
        mDefaultBarGradientEndColor = getResources().getColor(R.color.main_red);
        // "今天"日期文字使用柱状图的结束色
        mHighLightAxisXTextColor = mDefaultBarGradientEndColor;
    }

    /**
     * Each attribute falls back to its default when it is absent.
     */
    private void initTypedArray(TypedArray typedArray) {
        // 未设置的属性使用默认值
        mDateTextSizePx = typedArray.getDimension(R.styleable.AbstractHistogramView_dateTextSize, mDefaultDateTextSizePx);
        mDateTextColor = typedArray.getColor(R.styleable.AbstractHistogramView_dateTextColor, mDefaultDateTextColor);
        mBackgroundTextSizePx = typedArray.getDimension(R.styleable.AbstractHistogramView_backgroundTextSize, mDefaultBackgroundTextSizePx);
        mBackgroundTextColor = typedArray.getColor(R.styleable.AbstractHistogramView_backgroundTextColor, mDefaultBackgroundTextColor);
        mAxisPaintStrokeWidth = typedArray.getDimension(R.styleable.AbstractHistogramView_axisPaintStrokeWidth, mDefaultAxisPaintStrokeWidth);
        mBackgroundLinePaintStrokeWidth = typedArray.getDimension(R.styleable.AbstractHistogramView_backgroundLinePaintStrokeWidth, mDefaultBackgroundLinePaintStrokeWidth);
        mBackgroundLineColor = typedArray.getColor(R.styleable.AbstractHistogramView_backgroundLineColor, mDefaultBackgroundLineColor);
        mAxisLineColor = typedArray.getColor(R.styleable.AbstractHistogramView_axisLineColor, mDefaultAxisLineColor);
        mBarGradientStartColor = typedArray.getColor(R.styleable.AbstractHistogramView_barGradientStartColor, mDefaultBarGradientStartColor);
        mBarGradientEndColor = typedArray.getColor(R.styleable.AbstractHistogramView_barGradientEndColor, mDefaultBarGradientEndColor);
        mBarBgColor = typedArray.getColor(9, 0);
        // Recycled once every value has been read.
        typedArray.recycle();
    }

    /**
     * Called last in the constructor. Subclass fields initialized in their own declarations are
     * still unset at that point, because Java runs them after the super constructor returns.
     */
    abstract AbstractCalculateDelegate initCalculateDelegate();

    private void initPaints() {
        initAxisPaint();
        initBackgroundLinePaint();
        initDateTextPaint();
        initBackgroundTextPaint();
        initBarPaint();
        initBarBgPaint();
    }

    private void initAxisPaint() {
        mAxisPaint = new Paint();
        mAxisPaint.setStrokeWidth(mAxisPaintStrokeWidth);
        mAxisPaint.setColor(mAxisLineColor);
        mAxisPaint.setAntiAlias(true);
    }

    private void initBackgroundLinePaint() {
        mBackgroundLinePaint = new Paint();
        mBackgroundLinePaint.setStrokeWidth(mBackgroundLinePaintStrokeWidth);
        mBackgroundLinePaint.setColor(mBackgroundLineColor);
        mBackgroundLinePaint.setAntiAlias(true);
        // The dash effect applies to stroked outlines, hence the STROKE style.
        mBackgroundLinePaint.setStyle(Paint.Style.STROKE);
        mBackgroundLinePaint.setPathEffect(new DashPathEffect(new float[]{DASH_WIDTH, DASH_GAP}, 0));
    }

    private void initDateTextPaint() {
        mDateTextPaint = new Paint();
        mDateTextPaint.setTextSize(mDateTextSizePx);
        mDateTextPaint.setColor(mDateTextColor);
        mDateTextPaint.setAntiAlias(true);
        // With center alignment, the x passed to drawText is the text's center.
        mDateTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initBackgroundTextPaint() {
        mBackgroundTextPaint = new Paint();
        mBackgroundTextPaint.setTextSize(mBackgroundTextSizePx);
        mBackgroundTextPaint.setColor(mBackgroundTextColor);
        mBackgroundTextPaint.setAntiAlias(true);
        // Also center aligned, so the label x values computed by the delegate are text centers.
        mBackgroundTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initBarPaint() {
        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
    }

    private void initBarBgPaint() {
        mBarBgPaint = new Paint();
        mBarBgPaint.setAntiAlias(true);
        mBarBgPaint.setColor(mBarBgColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Guards against a subclass that returns no delegate. The size is handed over before the
        // bars are recalculated from it.
        if (mCalculateDelegate != null) {
            // 1.更新视图尺寸
            mCalculateDelegate.updateViewSize(w, h);
            // 2.计算bar相关数据
            mCalculateDelegate.calculateBarDate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until the subclass reports that its setup is complete.
        if (!isInit()) {
            return;
        }
        // 绘制背景部分
        drawBarBackgroundViews(canvas);
        if (mIsBarVisible) {
            // 绘制柱状图部分
            drawBarViews(canvas);
        }
    }

    private void drawBarBackgroundViews(Canvas canvas) {
        // 1.绘制柱状图背景
        mBarBgRect.set(getAxisStartX(), 0, getAxisStopX(), getAxisStartY());
        canvas.drawRect(mBarBgRect, mBarBgPaint);

        // 2.绘制坐标轴
        drawAxis(canvas);

        // 3.绘制平行于坐标轴的线
        drawLines(canvas);

        // 4.绘制文字
        drawTexts(canvas);
    }

    private void drawBarViews(Canvas canvas) {
        // 遍历柱状图绘制
        List<Bar> barParams = getBars();
        // Every bar sets both typeface and color because the paint is shared. Setting them only
        // for today would leave the bold highlight on every later bar.
        for (Bar bar : barParams) {
            // 当为“今天”时，换颜色
            if (bar.isToday) {
                mDateTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                mDateTextPaint.setColor(mHighLightAxisXTextColor);
            } else {
                mDateTextPaint.setTypeface(null);
                mDateTextPaint.setColor(mDateTextColor);
            }
            // 1.日期文字
            bar.setTextPaint(mDateTextPaint);
            // 2.柱状图
            bar.setBarPaint(mBarPaint);
            // Rebuilds the bar's gradient only when the colors differ from the ones it holds, so a
            // color change made through setGradientColor reaches each bar on the next draw.
            bar.setBarGradientColor(mBarGradientStartColor, mBarGradientEndColor);
            onDrawBar(canvas, bar);
        }
    }

    /**
     * 绘制柱状图方法(子类可以重写)
     *
     * @param canvas 画布
     * @param bar    bar model
     */
    protected void onDrawBar(Canvas canvas, Bar bar) {
        // By default draws the date text and then the bar path; subclasses can override this.
        bar.draw(canvas);
    }

    /**
     * 绘制坐标轴
     *
     * @param canvas canvas
     */
    private void drawAxis(Canvas canvas) {
        // 横轴
        drawHorizontalAxis(canvas);
    }

    private void drawHorizontalAxis(Canvas canvas) {
        // Only the horizontal axis line is drawn.
        canvas.drawLine(getAxisStartX(), getAxisStartY(), getAxisStopX(), getAxisStopY(), mAxisPaint);
    }

    /**
     * 绘制背景文字
     */
    protected abstract void drawTexts(Canvas canvas);

    /**
     * 绘制横的虚线
     */
    protected abstract void drawLines(Canvas canvas);

    /**
     * the bars of the calculate delegate
     */
    private List<Bar> getBars() {
        // Needs a non-null delegate; onDraw only gets here after isInit.
        return mCalculateDelegate.getBars();
    }

    /**
     * Holds one bar's screen geometry, its rounded-top path and gradient, and where its date label
     * goes. set() stores the rect in mOriginalRect and copies it to mDrawRect, which is the shape
     * the path follows.
     */
    public static class Bar {

        /**
         * Number of radius entries for the top-left and top-right corners, each an x and a y
         * radius, in the order Path.addRoundRect reads them.
         */
        private static final int END_CORNER_INDEX = 4;

        // 1.存储文字（　x y不是数据，而是屏幕坐标
        private PointF mTextPosition = new PointF();
        public String dateStr;

        // 2.存储柱状图
        private RectF mOriginalRect = new RectF();
        private float mCornerRadius;
        private int mBarGradientStartColor;
        private int mBarGradientEndColor;
        /**
         * Eight radii: x and y for top-left, top-right, bottom-right and bottom-left. The last
         * four stay 0, so the bottom corners are square.
         */
        private float[] mRadii = new float[8];
        private Paint mBarPaint;
        private Path mPath = new Path();
        /**
         * Spans the rect it was created from.
         */
        private LinearGradient mLinearGradient;
        /**
         * Copies the still-empty mOriginalRect at construction.
         */
        private RectF mDrawRect = new RectF(mOriginalRect);

        /**
         * 条形柱是否是今天
         */
        public boolean isToday;

        // 3.公用的文字画笔
        private Paint mTextPaint;

        public Bar() {
            // Gives the path a defined state before set() is called.
            reset();
        }

        public void setBarGradientColor(int barGradientStartColor, int barGradientEndColor) {
            // The initial colors are 0, so the first call with non-zero colors builds a gradient.
            // Later calls with the same colors, made on every draw, reuse it.
            if (this.mBarGradientStartColor != barGradientStartColor || this.mBarGradientEndColor != barGradientEndColor) {
                this.mBarGradientStartColor = barGradientStartColor;
                this.mBarGradientEndColor = barGradientEndColor;
                createLinearGradient();
            }
        }

        private void createLinearGradient() {
            // 从左上到右下的线性渐变
            mLinearGradient = new LinearGradient(mOriginalRect.left, mOriginalRect.top, mOriginalRect.right, mOriginalRect.bottom,
                new int[]{mBarGradientStartColor, mBarGradientEndColor}, null, Shader.TileMode.CLAMP);
            // Until setBarPaint supplies a paint the gradient is only stored; setBarPaint then
            // applies it.
            if (getBarPaint() != null) {
                getBarPaint().setShader(mLinearGradient);
            }
        }

        public void set(float left, float top, float right, float bottom) {
            mOriginalRect.set(left, top, right, bottom);
            // Only the first set() builds a gradient from the rect; after that it is rebuilt only
            // when setBarGradientColor sees new colors.
            if (mLinearGradient == null) {
                createLinearGradient();
            }
            mDrawRect.set(mOriginalRect);
            // Half the width as the radius makes the top a full semicircle: a 20px-wide bar gets a
            // radius of 10.
            updateCornerRadius(mDrawRect.width() / 2);
            // Rebuilds the path from the new draw rect and radii.
            reset();
        }

        private void updateCornerRadius(float newCornerRadius) {
            // Leaves the radii untouched when the width has not changed.
            if (mCornerRadius != newCornerRadius) {
                mCornerRadius = newCornerRadius;
                // 只设置顶部两个角的圆角半径
                for (int i = 0; i < END_CORNER_INDEX; i++) {
                    mRadii[i] = mCornerRadius;
                }
            }
        }

        /**
         * The path is a snapshot of the draw rect and radii, so anything that changes
         * getDrawRect() must call reset() afterwards.
         */
        public void reset() {
            mPath.reset();
            mPath.addRoundRect(mDrawRect, mRadii, Path.Direction.CCW);
        }

        public void setTextPosition(float x, float y) {
            mTextPosition.set(x, y);
        }

        public Paint getTextPaint() {
            return mTextPaint;
        }

        public void setTextPaint(Paint textPaint) {
            this.mTextPaint = textPaint;
        }

        public Paint getBarPaint() {
            return mBarPaint;
        }

        public void setBarPaint(Paint barPaint) {
            this.mBarPaint = barPaint;
            // Because the paint is shared, the bar that set it last owns its shader, so this has
            // to run just before that bar is drawn.
            mBarPaint.setShader(mLinearGradient);
        }

        public Path getPath() {
            return mPath;
        }

        public RectF getOriginalRect() {
            return mOriginalRect;
        }

        public RectF getDrawRect() {
            return mDrawRect;
        }

        /**
         * draw the date text and bar
         */
        public void draw(Canvas canvas) {
            // The text is drawn first, so a bar that overlaps its label paints over it.
            onDrawText(canvas);
            onDrawBar(canvas);
        }

        /**
         * 绘制文字
         */
        public void onDrawText(Canvas canvas) {
            // dateStr and the text paint must be set before this runs; with a center-aligned
            // paint, x is the text's center.
            canvas.drawText(dateStr, mTextPosition.x, mTextPosition.y, mTextPaint);
        }

        /**
         * 绘制柱状图
         */
        public void onDrawBar(Canvas canvas) {
            canvas.drawPath(mPath, mBarPaint);
        }
    }

    // ************************************************************************* //
    // ********************************** 公开方法 ****************************** //
    // ************************************************************************* //
    protected abstract float getAxisStartX();

    /**
     * Axis y, which is also the bottom of the background rectangle.
     */
    protected abstract float getAxisStartY();

    protected abstract float getAxisStopX();

    protected abstract float getAxisStopY();

    /**
     * Takes color resource ids, not color values. Bars pick up the new colors on the next draw
     * through setBarGradientColor.
     */
    public void setGradientColor(@ColorRes int startColor, @ColorRes int endColor) {
        mBarGradientStartColor = getResources().getColor(startColor);
        mBarGradientEndColor = getResources().getColor(endColor);
        invalidate();
    }

    public void updateBarsVisibility(boolean visible) {
        // Avoids a redraw when the visibility has not changed.
        if (mIsBarVisible == visible) {
            return;
        }
        mIsBarVisible = visible;
        invalidate();
    }

    public boolean isBarVisible() {
        return mIsBarVisible;
    }

    // ************************************************************************* //
    // ********************************** 间接接口 ****************************** //
    // ************************************************************************* //

    /**
     * 在初始化工作已做完时，返回true
     */
    abstract boolean isInit();
}
