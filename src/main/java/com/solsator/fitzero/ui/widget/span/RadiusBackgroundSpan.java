package com.solsator.fitzero.ui.widget.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the text it covers as a small label: white text of the given size (sp) on a rounded
 * rectangle of the given colour and corner radius (px), followed by a gap of rightMargin px.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int mColor;
    private final int mRadius;
    private final float mTextSize;
    private final int mRightMargin;

    public RadiusBackgroundSpan(int color, int radius, int textSizeSp, int rightMargin) {
        mColor = color;
        mRadius = radius;
        mTextSize = textSizeSp * Resources.getSystem().getDisplayMetrics().scaledDensity;
        mRightMargin = rightMargin;
    }

    private float labelWidth(Paint paint, CharSequence text, int start, int end) {
        // The padding on each side is half the radius, so short labels still look round.
        return paint.measureText(text, start, end) + mRadius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(mTextSize);
        return Math.round(labelWidth(labelPaint, text, start, end)) + mRightMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(mTextSize);
        labelPaint.setAntiAlias(true);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The label is centred on the line's own text.
        Paint.FontMetrics lineFm = paint.getFontMetrics();
        float centerY = y + (lineFm.ascent + lineFm.descent) / 2;
        float width = labelWidth(labelPaint, text, start, end);
        RectF rect = new RectF(x, centerY - textHeight / 2, x + width, centerY + textHeight / 2);

        labelPaint.setColor(mColor);
        canvas.drawRoundRect(rect, mRadius, mRadius, labelPaint);
        labelPaint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + mRadius / 2f, centerY - (fm.ascent + fm.descent) / 2, labelPaint);
    }
}
