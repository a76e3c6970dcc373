/*
 * Draws a circular progress ring, a centred whole-number percentage with a smaller percent sign
 * beside it, and a caption below it. All sizes come from the side length chosen in onMeasure.
 * Styled attributes are read once in the constructor into fields, and the four paints then take
 * their values from those fields. setPercentage clamps the value to 0..100, derives the label and
 * sweep angle, and redraws. Before startInitAnimation runs, an unforced call only stores the
 * value. startInitAnimation then animates from zero up to that stored value over 320 ms, calling
 * setPercentage on every frame.
 */
package com.solsator.fitzero.ui.module.main.training.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.FontUtils;

public class PercentageProgressView extends View {

    /**
     * 百分比
     */
    private float mPercentage;
    /**
     * Sweep of the arc in degrees, derived in setPercentage as percentage / 100 * 360, so 25 gives
     * 90.
     */
    private float mAngle;
    /**
     * Starts as "0" and is later the rounded percentage, so 37.6 is shown as "38".
     */
    private String mPercentageText;
    private RectF mRectF = new RectF();
    /**
     * Scratch rect shared by every text measurement in onDraw and emptied after each read.
     */
    private Rect mTextRect = new Rect();

    // 自动从属性值读取
    private int mCompleteTextSize;
    private int mPercentageTextSize;
    private int mPercentageTextColor;
    private int mBackgroundColor;
    private int mProgressBackgroundColor;
    private int mProgressColor;
    private int mProgressBorderWidth;
    /**
     * Side of the square, set in onMeasure; every position in onDraw is derived from it.
     */
    private int mViewSize;
    /**
     * Fixed 3dp shift that moves the text baselines down from the centre.
     */
    private int mPaddingTop;
    private int mPercentTextSize;
    private Paint.Cap mProgressCap;
    private String mCompleteText;
    private String mFontName;

    private final String PERCENT_TEXT = "%";

    private Paint mProgressBarPaint;
    private Paint mPercentageTextPaint;
    private Paint mPercentTextPaint;
    private Paint mCompleteTextPaint;
    /**
     * Set by startInitAnimation; until then, unforced setPercentage calls only record the value.
     */
    private boolean mIsInitiated;

    public PercentageProgressView(Context context) {
        this(context, null);
    }

    public PercentageProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPercentageText = "0";

        // 获取参数
        getArgs(attrs);

        // 初始化画笔
        initPaint();
    }

    /**
     * Reads attributes by fixed index into the PercentageProgressView styleable array, so these
     * indexes must match that array's attribute order. Missing attributes take the defaults shown,
     * and the TypedArray is recycled after the last read.
     */
    public void getArgs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable
                .PercentageProgressView);

        mBackgroundColor = typedArray.getColor(10, Color.parseColor("#00000000"));
        mProgressBackgroundColor = typedArray.getColor(6, Color.parseColor("#FBEDEB"));
        mProgressColor = typedArray.getColor(8, Color.parseColor("#DD4B39"));
        mProgressBorderWidth = typedArray.getDimensionPixelSize(7, DisplayUtils.dp2px(getContext(), 3));
        mPercentageTextSize = typedArray.getDimensionPixelSize(5, DisplayUtils.sp2px(getContext(), 20));
        // The attribute is an ordinal into Paint.Cap.values(), which are BUTT, ROUND and SQUARE.
        // Any int outside 0..2 throws ArrayIndexOutOfBoundsException here.
        mProgressCap = Paint.Cap.values()[typedArray.getInt(9, Paint.Cap.BUTT.ordinal())];
        mPercentageTextColor = typedArray.getColor(3, Color.parseColor("#333333"));
        mPercentTextSize = typedArray.getDimensionPixelSize(2, DisplayUtils.sp2px(getContext(), 9));
        mCompleteTextSize = typedArray.getDimensionPixelSize(1, DisplayUtils.sp2px(getContext(), 7));
        mCompleteText = typedArray.getString(0);
        mFontName = typedArray.getString(4);

        typedArray.recycle();

        mPaddingTop = DisplayUtils.dp2px(getContext(), 3);

        // A null or empty caption attribute falls back to the built-in text.
        if (TextUtils.isEmpty(mCompleteText)) {
            mCompleteText = "完成";
        }
    }

    /**
     * Must run after getArgs because the paints copy its sizes, colours, cap and font, and later
     * field changes do not reach them. A single stroke paint serves both the track and the arc,
     * and onDraw switches its colour between the two.
     */
    private void initPaint() {
        // 进度条画笔
        mProgressBarPaint = new Paint();
        mProgressBarPaint.setAntiAlias(true);
        mProgressBarPaint.setStyle(Paint.Style.STROKE);
        mProgressBarPaint.setStrokeWidth(mProgressBorderWidth);
        mProgressBarPaint.setStrokeCap(mProgressCap);
        // 绘制百分比数字画笔
        mPercentageTextPaint = new Paint();
        mPercentageTextPaint.setAntiAlias(true);
        mPercentageTextPaint.setColor(mPercentageTextColor);
        mPercentageTextPaint.setTextSize(mPercentageTextSize);
        // The custom font applies only to the number; the percent sign and the caption keep the
        // default typeface.
        if (!TextUtils.isEmpty(mFontName)) {
            mPercentageTextPaint.setTypeface(FontUtils.getTypeface(getContext(), mFontName));
        }
        // 绘制百分比符号画笔
        mPercentTextPaint = new Paint();
        mPercentTextPaint.setAntiAlias(true);
        mPercentTextPaint.setColor(mPercentageTextColor);
        mPercentTextPaint.setTextSize(mPercentTextSize);
        // 绘制完成文本画笔
        mCompleteTextPaint = new Paint();
        mCompleteTextPaint.setAntiAlias(true);
        mCompleteTextPaint.setColor(mPercentageTextColor);
        mCompleteTextPaint.setTextSize(mCompleteTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The larger measured side is used for both sides, limited to any side whose spec is not
        // UNSPECIFIED, so the view is always square. onDraw takes all of its geometry from mViewSize.
        mViewSize = Math.max(width, height);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            mViewSize = Math.min(mViewSize, width);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            mViewSize = Math.min(mViewSize, height);
        }
        setMeasuredDimension(mViewSize, mViewSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        canvas.drawColor(mBackgroundColor);

        // 画底座
        mProgressBarPaint.setColor(mProgressBackgroundColor);
        // Radius is half the side minus the stroke width. With side 200 and stroke 6, the centre
        // is (100,100) and the radius is 94. The arc rect below spans 6..194, giving the same
        // circle, so the arc runs along the track.
        canvas.drawCircle(mViewSize / 2, mViewSize / 2, mViewSize / 2 - mProgressBorderWidth, mProgressBarPaint);

        // 画进度条
        mProgressBarPaint.setColor(mProgressColor);
        mRectF.set(mProgressBorderWidth, mProgressBorderWidth, mViewSize - mProgressBorderWidth, mViewSize - mProgressBorderWidth);
        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise by mAngle.
        canvas.drawArc(mRectF, -90, mAngle, false, mProgressBarPaint);

        // 初始化百分号宽度
        mPercentTextPaint.getTextBounds(PERCENT_TEXT, 0, PERCENT_TEXT.length(), mTextRect);
        final int percentTextWidth = mTextRect.width();
        mTextRect.setEmpty();

        // 初始化百分比数字的宽度
        mPercentageTextPaint.getTextBounds(mPercentageText, 0, mPercentageText.length(), mTextRect);
        final int percentageTextWidth = mTextRect.width();
        mTextRect.setEmpty();

        // 绘制百分比数字
        final int percentageTextX = mViewSize / 2 - percentageTextWidth / 2 - percentTextWidth / 2;
        // The baseline sits mPaddingTop below the centre, so the digits rise mostly above the
        // centre line.
        final int percentageTextY = mViewSize / 2 + mPaddingTop;
        canvas.drawText(mPercentageText, percentageTextX, percentageTextY, mPercentageTextPaint);

        // 绘制百分号
        final int percentTextX = percentageTextX + percentageTextWidth + percentTextWidth / 2;
        final int percentTextY = mViewSize / 2 + mPaddingTop;
        canvas.drawText(PERCENT_TEXT, percentTextX, percentTextY, mPercentTextPaint);

        // 初始化完成文字的尺寸
        mCompleteTextPaint.getTextBounds(mCompleteText, 0, mCompleteText.length(), mTextRect);
        final int completeTextWidth = mTextRect.width();
        final int completeTextHeight = mTextRect.height();
        mTextRect.setEmpty();

        // 绘制完成文字
        final int completeTextX = mViewSize / 2 - completeTextWidth / 2;
        // The caption baseline is 1.5 caption heights plus mPaddingTop below the centre. A height
        // of 8 at side 200 gives 100 + 8 + 4 + 3 = 115.
        final int completeTextY = mViewSize / 2 + completeTextHeight + completeTextHeight / 2 + mPaddingTop;
        canvas.drawText(mCompleteText, completeTextX, completeTextY, mCompleteTextPaint);
    }

    /**
     * 设置当前百分比
     */
    public void setPercentage(float percentage) {
        // Unforced call, so before startInitAnimation it only stores the value.
        setPercentage(percentage, false);
    }

    /**
     * 设置当前百分比
     */
    public void setPercentage(float percentage, boolean force) {
        // Before initiation the raw value is kept unclamped and nothing is redrawn;
        // startInitAnimation later uses it as the animation target.
        if (!mIsInitiated && !force) {
            mPercentage = percentage;
            return;
        }

        if (percentage < 0) {
            percentage = 0;
        } else if (percentage > 100) {
            percentage = 100;
        }

        mPercentage = percentage;
        mPercentageText = String.valueOf(Math.round(percentage));
        // For example, 50 maps to 180 degrees, half the ring.
        mAngle = percentage / 100 * 360;
        invalidate();
    }

    /**
     * The flag is set before posting so that each animation frame's setPercentage draws. The
     * posted runnable reads mPercentage when it runs and clears any running animation before
     * starting the new one.
     */
    public void startInitAnimation() {
        mIsInitiated = true;
        post(() -> {
            clearAnimation();
            final InitAnimation animation = new InitAnimation(mPercentage);
            animation.setDuration(320);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            startAnimation(animation);
        });
    }

    /**
     * Each frame sets the percentage to target times interpolated time, so target 80 at time 0.5
     * shows 40. The target is captured at construction, so frame updates to mPercentage do not
     * change it.
     */
    private class InitAnimation extends Animation {
        private final float mTarget;

        public InitAnimation(float target) {
            mTarget = target;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            setPercentage(mTarget * interpolatedTime);
        }
    }
}
