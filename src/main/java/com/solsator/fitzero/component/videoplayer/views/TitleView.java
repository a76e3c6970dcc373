/*
 * Draws a single title centred over TitleWidget's slanted background, with an optional delegate
 * that paints a head section between the two. Attributes are read from the TitleView styleable by
 * index. Padding only affects measuring: it is added to the text width when the width spec is
 * AT_MOST, while the text is always centred on the measured width. Setters that change the text or
 * its size request a relayout, because the measured width depends on them.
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
import com.solsator.fitzero.common.util.DisplayUtils;

public class TitleView extends TitleWidget {

    //title居中的文字，直接使用setText来设置
    private String mTitleContent;

    private int mTitleTextSize;
    private int mTitleTextColor;

    private Paint mTextPaint;

    //默认的文字距离控件边缘的距离
    private int mDefaultTextPadding;
    //文字距离控件边缘的距离padding,这个边缘包含了头几部分的背景
    private int mTextPadding;

    private HeadBackgroundDelegate mHeadBackgroundDelegate;
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 20 dp default padding in pixels, set before the attributes are read because it is their
        // fallback.
        mDefaultTextPadding = DisplayUtils.dp2px(getContext(),20);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0);
        initTypedArray(typedArray);
        initPaint();
    }

    private void initTypedArray(TypedArray typedArray) {
        // Styleable indices as read here: 0 colour, 1 size, 2 text, 3 padding.
        mTitleContent = typedArray.getString(2);

        mTitleTextSize = (int) typedArray.getDimension(1,mDefaultTitleTextSize);

        mTitleTextColor = typedArray.getColor(0,Color.WHITE);

        mTitleContent = typedArray.getString(2);
        //padding
        mTextPadding = typedArray.getDimensionPixelSize(3,mDefaultTextPadding);
        typedArray.recycle();
    }
    private void initPaint() {
        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTitleTextSize);
        mTextPaint.setColor(mTitleTextColor);
        mTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // With empty text it falls through to TitleWidget's measure, which takes the spec sizes.
        if(mode == MeasureSpec.AT_MOST && !TextUtils.isEmpty(mTitleContent)){
            int textWidth = (int)mTextPaint.measureText(mTitleContent);
            // Example: a 100 px title with padding 60 gives a width of 220.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(textWidth + 2 * mTextPadding, MeasureSpec.AT_MOST);
            mWidgetWidth = MeasureSpec.getSize(widthMeasureSpec);
            mWidgetHeight = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(mWidgetWidth, mWidgetHeight);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 绘制步骤:大体分为三个标签：
     * 1.绘制普通背景 2.绘制头几部分背景（可选） 3.中间文字
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        //绘制普通背景
        super.draw(canvas);

        //头部背景
        if (mHeadBackgroundDelegate != null) {
            // Painted after the background and before the text, so the title stays on top; with no
            // delegate this step is skipped.
            mHeadBackgroundDelegate.drawHeadBackground(canvas);
        }

        drawText(canvas);
    }

    /**
     * 定义一个模板，先填充背景，在子类向中间填充文字
     * @param canvas
     */
    protected void drawText(Canvas canvas) {
        if(!TextUtils.isEmpty(mTitleContent)){
            //对于中间文字采用的居中方式
            Paint.FontMetricsInt metricsInt = mTextPaint.getFontMetricsInt();
            // top is negative, so this centres the text box vertically; e.g. height 60, top -30
            // and bottom 8 give baseline 41.
            int baseline = (mWidgetHeight - metricsInt.bottom - metricsInt.top) / 2;
            //为了使横方向居中，此处使用Paint.Align.CENTER
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // With centre alignment x is the text's midpoint, so padding plays no part in drawing.
            canvas.drawText(mTitleContent,mWidgetWidth / 2,baseline ,mTextPaint);
        }
    }

    public void setTitleTextSize(int titleTextSize) {
        mTitleTextSize = titleTextSize;
        mTextPaint.setTextSize(mTitleTextSize);
        requestLayout();
        postInvalidate();
    }

    public void setTitleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        mTextPaint.setColor(mTitleTextColor);
        // Colour leaves the width unchanged, so only a redraw is requested.
        postInvalidate();
    }

    public void setText(String titleContent) {
        mTitleContent = titleContent;
        requestLayout();
        postInvalidate();
    }

    public void setHeadBackgroundDelegate(HeadBackgroundDelegate headBackgroundDelegate) {
        // No invalidate is requested, so the change shows on the next draw.
        mHeadBackgroundDelegate = headBackgroundDelegate;
    }

    /**
     * 作为委托对象回调时机
     * draw
     */
    public interface HeadBackgroundDelegate {
        void drawHeadBackground(Canvas canvas);
    }

}
