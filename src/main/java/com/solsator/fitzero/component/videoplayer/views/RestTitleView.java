/*
 * Draws up to two left-aligned lines of text over the slanted background painted by TitleWidget.
 * The text, sizes, top margins, padding and colour come from the RestTitleView styleable and can
 * be changed later through setters. When the width spec is AT_MOST and either line has text,
 * onMeasure sets the width to the wider line plus padding on both sides. Otherwise it defers to
 * TitleWidget's measure. Each line is placed vertically by its own top margin, independent of the
 * other line.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.solsator.fitzero.R;

/**
 * 在背景上绘制两行文字的标题view
 */
public class RestTitleView extends TitleWidget {

    /**
     * One colour shared by both line paints.
     */
    private int mTextColor;

    private Paint mFirstTextPaint;
    private String mFirstLineTextContent;
    private int mFirstLineTextSize;
    private int mFirstLineMarginTop;
    
    private Paint mSecondTextPaint;
    private String mSecondLineTextContent;
    private int mSecondLineTextSize;
    private int mSecondLineMarginTop;

    private int mTextPadding;

    /**
     * Used in pixels, because getDimension returns the default unchanged when the attribute is
     * absent.
     */
    private final float mDefaultTitleTextPadding = 50F;

    public RestTitleView(Context context) {
        this(context, null);
    }

    public RestTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RestTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initTypedArray recycles the array. initPaint must follow it because the paints read the
        // sizes and colour it sets.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RestTitleView, defStyleAttr, 0);
        initTypedArray(typedArray);
        initPaint();
    }

    private void initTypedArray(TypedArray typedArray) {
        mFirstLineTextContent = typedArray.getString(R.styleable.RestTitleView_fist_line_text_content);
        mSecondLineTextContent = typedArray.getString(R.styleable.RestTitleView_second_line_text_content);

        // Dimensions arrive in pixels and are truncated to int.
        mTextPadding = (int) typedArray.getDimension(R.styleable.RestTitleView_text_padding, mDefaultTitleTextPadding);

        mFirstLineTextSize = (int) typedArray.getDimension(R.styleable.RestTitleView_fist_line_text_size, mDefaultTitleTextSize);
        mSecondLineTextSize = (int) typedArray.getDimension(R.styleable.RestTitleView_second_line_text_size, mDefaultTitleTextSize);

        // Both top margins fall back to the default title text size value when their attributes
        // are absent.
        mFirstLineMarginTop = (int) typedArray.getDimension(R.styleable.RestTitleView_fist_line_margin_top, mDefaultTitleTextSize);
        mSecondLineMarginTop = (int) typedArray.getDimension(R.styleable.RestTitleView_second_line_margin_top, mDefaultTitleTextSize);

        mTextColor = typedArray.getColor(R.styleable.RestTitleView_text_color, Color.WHITE);
        typedArray.recycle();
    }

    private void initPaint() {
        mFirstTextPaint = new Paint();
        mFirstTextPaint.setTextSize(mFirstLineTextSize);
        mFirstTextPaint.setColor(mTextColor);
        mFirstTextPaint.setAntiAlias(true);

        mSecondTextPaint = new Paint();
        mSecondTextPaint.setTextSize(mSecondLineTextSize);
        mSecondTextPaint.setColor(mTextColor);
        mSecondTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Only shrinks to fit when the parent gives an upper bound and there is text to measure;
        // an empty line counts as width 0.
        if(mode == MeasureSpec.AT_MOST && (!TextUtils.isEmpty(mFirstLineTextContent) || !TextUtils.isEmpty(mSecondLineTextContent))){
            float firstTextWidth = TextUtils.isEmpty(mFirstLineTextContent) ? 0 : mFirstTextPaint.measureText(mFirstLineTextContent);
            float secondTextWidth = TextUtils.isEmpty(mSecondLineTextContent) ? 0 : mSecondTextPaint.measureText(mSecondLineTextContent);

            // Keeps the wider of the two lines.
            firstTextWidth = firstTextWidth > secondTextWidth ? firstTextWidth : secondTextWidth;

            // Example: lines of 120 px and 80 px with padding 50 give a width of 220.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) firstTextWidth) + 2 * mTextPadding, MeasureSpec.AT_MOST);

            // Sets mWidgetWidth and mWidgetHeight itself, because TitleWidget.onMeasure, which
            // normally sets them, is skipped on this branch. The height is the spec size whatever
            // its mode.
            mWidgetWidth = MeasureSpec.getSize(widthMeasureSpec);
            mWidgetHeight = MeasureSpec.getSize(heightMeasureSpec);

            setMeasuredDimension(mWidgetWidth, mWidgetHeight);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 绘制步骤：1.绘制背景（super） 2.绘制第一部分文字（可选） 3.绘制第二部分文字（可选）
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        //绘制背景
        super.draw(canvas);
        //绘制第一部分文字
        if(!TextUtils.isEmpty(mFirstLineTextContent)){
            Paint.FontMetricsInt metricsInt = mFirstTextPaint.getFontMetricsInt();
            // Ascent is negative, so its absolute value puts the top of the glyphs at the margin;
            // e.g. ascent -20 and margin 10 give baseline 30.
            int baseline = Math.abs(metricsInt.ascent) + mFirstLineMarginTop;
            // Starts at x = mTextPadding with the paint's default left alignment.
            canvas.drawText(mFirstLineTextContent,mTextPadding,baseline,mFirstTextPaint);
        }

        //绘制第二行文字
        if(!TextUtils.isEmpty(mSecondLineTextContent)){
            Paint.FontMetricsInt metricsInt = mSecondTextPaint.getFontMetricsInt();
            // Same baseline rule as the first line, using this line's own paint and margin.
            int baseline = Math.abs(metricsInt.ascent) + mSecondLineMarginTop;
            canvas.drawText(mSecondLineTextContent,mTextPadding,baseline,mSecondTextPaint);
        }
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        // Colour does not change the width, so only a redraw is requested, not a relayout.
        mFirstTextPaint.setColor(mTextColor);
        mSecondTextPaint.setColor(mTextColor);
        postInvalidate();
    }

    public void setFirstLineTextContent(String firstLineTextContent) {
        mFirstLineTextContent = firstLineTextContent;
        // Relayout is needed because the AT_MOST width in onMeasure depends on the text.
        requestLayout();
        postInvalidate();
    }

    public void setFirstLineTextSize(int firstLineTextSize) {
        mFirstLineTextSize = firstLineTextSize;
        mFirstTextPaint.setTextSize(mFirstLineTextSize);
        requestLayout();
        postInvalidate();
    }

    public void setFirstLineMarginTop(int firstLineMarginTop) {
        // Neither relayout nor redraw is requested, so the new margin shows on the next draw; the
        // same holds for the second line.
        mFirstLineMarginTop = firstLineMarginTop;
    }

    public void setSecondLineTextContent(String secondLineTextContent) {
        mSecondLineTextContent = secondLineTextContent;
        requestLayout();
        postInvalidate();
    }

    public void setSecondLineTextSize(int secondLineTextSize) {
        mSecondLineTextSize = secondLineTextSize;
        mSecondTextPaint.setTextSize(mSecondLineTextSize);
        requestLayout();
        postInvalidate();
    }

    public void setSecondLineMarginTop(int secondLineMarginTop) {
        mSecondLineMarginTop = secondLineMarginTop;
    }
}
