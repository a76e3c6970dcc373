/*
 * Base for views that paint a colour over themselves: the constructor prepares a filled,
 * anti-aliased paint from the black70 colour, and onMeasure records the size offered by the
 * parent. draw lets super draw first and then calls the subclass's drawCover with that paint and
 * size, so the cover lands on top.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;

/**
 * 颜色浮层
 *
 */
public abstract class CoverView extends View {

    protected int measuredWidth;
    protected int measuredHeight;
    protected Paint paint;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.black70));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Taking the spec sizes whatever the mode means wrap_content still fills all the space the
        // parent offers.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawCover(canvas);
    }

    protected abstract void drawCover(Canvas canvas);

    public void setCoverViewBackground(int color) {
        // Only the paint colour changes, not the view background; postInvalidate queues a redraw
        // and may be called off the UI thread.
        paint.setColor(color);
        postInvalidate();
    }

}
