/*
 * Draws one line of text centred in TitleWidget's area and, under an AT_MOST width, sizes its
 * width to that text plus padding on both sides. onMeasure records widgetWidth and widgetHeight in
 * that case, and draw uses them to centre the text. setText requests a new layout so the width
 * follows the text, while the size and color setters change the paint in place.
 */
package com.solsator.fitzero.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.DisplayUtils;

public class TitleWidgetSingleLineText extends TitleWidget {

    /**
     * Fallback padding of 20 dp, converted to pixels, used when the padding attribute is absent.
     */
    private static final int defaultPadding = DisplayUtils.dp2px(20);

    private String text;
    private int textSize;
    private int textColor;
    private int padding;

    private Paint paint;

    public TitleWidgetSingleLineText(Context context) {
        this(context, null);
    }

    public TitleWidgetSingleLineText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleWidgetSingleLineText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleWidgetSingleLineText, defStyleAttr, 0);
        applyAttributes(typedArray);

        initPaint();
    }

    private void applyAttributes(TypedArray typedArray) {
        text = typedArray.getString(3);
        textSize = (int) typedArray.getDimension(1, defaultDimension);
        textColor = typedArray.getColor(0, Color.WHITE);
        text = typedArray.getString(3);
        // getDimensionPixelSize rounds the value to whole pixels, unlike the truncating casts
        // above.
        padding = typedArray.getDimensionPixelSize(2, defaultPadding);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST is the mode wrap_content usually produces; any other mode, or empty text, falls
        // back to the default measure.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            if (!TextUtils.isEmpty(text)) {
                // Example: text 120 px wide with a padding of 20 gives a width of 160.
                int width = (int) paint.measureText(text) + 2 * padding;
                widgetWidth = View.MeasureSpec.getSize(width);
                widgetHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                setMeasuredDimension(widgetWidth, widgetHeight);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the glyph box vertically, with top negative: height 100, top -28 and bottom
            // 7 give (100 - 7 + 28) / 2 = 60.
            int baseline = (widgetHeight - fontMetrics.bottom - fontMetrics.top) / 2;
            // With CENTER alignment, the x passed to drawText is the midpoint of the text.
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, widgetWidth / 2, baseline, paint);
        }
    }


    public void setTitleTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

    public void setTitleTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
    }


    public void setText(String text) {
        this.text = text;
        // requestLayout runs onMeasure again so the wrap width matches the new text.
        requestLayout();
        postInvalidate();
    }
}
