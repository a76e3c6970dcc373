/*
 * Base view for TitleView and RestTitleView: it paints a filled parallelogram whose left and right
 * sides slant at 54 degrees, in a colour read from the TitleWidget styleable (black by default).
 * onMeasure records the spec sizes in mWidgetWidth and mWidgetHeight, which subclasses read when
 * drawing. draw paints the parallelogram after View.draw. Subclasses call super.draw before
 * drawing their text, so the text lands on top.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;

public class TitleWidget extends View {

    protected int mWidgetWidth;
    protected int mWidgetHeight;
    private Paint mPaint;

    protected final int mDefaultWidgetBackgroundColor = Color.parseColor("#000000");
    private  int mWidgetBackgroundColor;

    /**
     * Field initialisers run after the View constructor, so getContext is already usable; 18 sp in
     * pixels.
     */
    protected final int mDefaultTitleTextSize = sp2px(18F);
    protected final int mDefaultTitleTextColor = Color.WHITE;

    protected final double mDefaultAngle = 54.0;

    public TitleWidget(Context context) {
        this(context, null);
    }

    public TitleWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleWidget, defStyleAttr, 0);
        initTypedArray(typedArray);
        initPaint();
    }
    private void initTypedArray(TypedArray typedArray) {
        mWidgetBackgroundColor = typedArray.getColor(R.styleable.TitleWidget_background_color,mDefaultWidgetBackgroundColor);
        typedArray.recycle();
    }
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mWidgetBackgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //这里由于是作为标签使用，一般使用MeasureSpec.EXACTLY 设置layout_height和layout_width
        //所以暂不处理AT_MOST模式
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used whatever the mode, replacing what super measured.
        mWidgetWidth = MeasureSpec.getSize(widthMeasureSpec);
        mWidgetHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mWidgetWidth,mWidgetHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBackground(canvas);
    }

    protected void drawBackground(Canvas canvas) {
        // Horizontal inset of the slanted sides, height / tan(54°); e.g. height 40 gives 40 /
        // 1.376, truncated to 29.
        int reduceWidth = (int)(mWidgetHeight / Math.tan(Math.PI * mDefaultAngle / 180));

        Path path = new Path();
        // The top edge runs from the inset to the right edge, and the bottom edge from 0 to the
        // width minus the inset.
        path.moveTo(reduceWidth,0);
        path.lineTo(mWidgetWidth,0);
        path.lineTo(mWidgetWidth-reduceWidth,mWidgetHeight);
        path.lineTo(0,mWidgetHeight);
        path.close();

        canvas.drawPath(path,mPaint);
    }

    protected int sp2px(float spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel; 18 sp at scaledDensity 3 gives
        // 54.
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setWidgetWidth(int widgetWidth) {
        // No redraw is requested, and the next onMeasure overwrites this value; the same holds for
        // the height setter.
        mWidgetWidth = widgetWidth;
    }

    public void setWidgetHeight(int widgetHeight) {
        mWidgetHeight = widgetHeight;
    }

    public void setWidgetBackgroundColor(int widgetBackgroundColor) {
        mWidgetBackgroundColor = widgetBackgroundColor;
        mPaint.setColor(mWidgetBackgroundColor);
        postInvalidate();
    }
}
