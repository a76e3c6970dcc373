/*
 * A ProgressBar that can draw a glow behind its bar. When blur is on, onDraw first strokes a line
 * across the padded width at the vertical centre of the progress drawable. The line's stroke width
 * equals the drawable height, and an OUTER BlurMaskFilter paints only the halo outside that
 * stroke. super.onDraw then draws the normal bar over it.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.solsator.fitzero.R;

/**
 * @desc 具有辉光效果的进度条
 */
public class BlurProgressBar extends ProgressBar {

    private Paint mPaint;
    private int mBlurColor;
    private boolean mBlur;
    /**
     * The layer type the view had at construction, restored when blur is turned off.
     */
    private int mLayerType;

    public BlurProgressBar(Context context) {
        super(context);
        init();
    }

    public BlurProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlurProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setMaskFilter(new BlurMaskFilter(10,
                BlurMaskFilter.Blur.OUTER));
        mPaint.setColor(getResources().getColor(R.color.main_red));
        mLayerType = getLayerType();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBlur) {
            Drawable progressDrawable = getProgressDrawable();
            Rect bounds = progressDrawable.getBounds();
            int height = bounds.bottom - bounds.top;
            // The drawable bounds do not include top padding, so it is added back. For example,
            // bounds from top 0 to bottom 12 with paddingTop 4 give centerY = 0 + 6 + 4 = 10 and a
            // 12 px stroke.
            int centerY = bounds.top  + height / 2 + getPaddingTop();
            mPaint.setStrokeWidth(height);
            canvas.drawLine(getPaddingLeft(), centerY, getWidth() - getPaddingRight(), centerY, mPaint);
        }

        super.onDraw(canvas);

    }

    /**
     * Only the glow colour changes; the drawable's own colours are left alone.
     */
    public void setBlurColor(int blurColor) {
        mBlurColor = blurColor;
        mPaint.setColor(mBlurColor);
    }

    public void setBlur(boolean blur) {
        mBlur = blur;
        // The glow uses a software layer because the mask filter is drawn in software. Turning
        // blur off restores the layer type captured in init.
        setLayerType(mBlur ? LAYER_TYPE_SOFTWARE : mLayerType, null);
        invalidate();
    }
}
