/*
 * Draws up to two lines of text on top of what TitleWidget draws, each with its own size, left
 * margin and top margin taken from styled attributes or from setters. The constructor reads the
 * attributes first and then builds the paint from them, and draw reuses that one Paint, switching
 * its text size for each line. Each line's baseline is its top margin plus the font's ascent
 * height, so the margin fixes the top of the text rather than its baseline. Only the content
 * setters request a redraw; size and margin setters are stored and appear at the next draw.
 */
package com.solsator.fitzero.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.solsator.fitzero.R;

public class TitleWidgetDoubleLineText extends TitleWidget {

    private String firstLineText;
    private String secondLineText;

    private int textColor;

    private int firstLineTextSize;
    private int firstLineMarginLeft;
    private int firstLineMarginTop;

    private int secondLineTextSize;
    private int secondLineMarginLeft;
    private int secondLineMarginTop;

    private Paint paint;

    public TitleWidgetDoubleLineText(Context context) {
        this(context, null);
    }

    public TitleWidgetDoubleLineText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleWidgetDoubleLineText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes the XML leaves out are filled in from defStyleAttr.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleWidgetDoubleLineText, defStyleAttr, 0);
        applyAttributes(typedArray);

        // Must come after applyAttributes, because the paint copies the color and size read there.
        initPaint();
    }

    private void applyAttributes(TypedArray typedArray) {
        // The indexes are positions in the TitleWidgetDoubleLineText styleable array; a missing
        // string comes back null, and draw treats that as empty and skips the line.
        firstLineText = typedArray.getString(7);
        secondLineText = typedArray.getString(8);

        // Sizes and margins fall back to defaultDimension from TitleWidget and are truncated to
        // whole pixels.
        firstLineTextSize = (int) typedArray.getDimension(1, defaultDimension);
        secondLineTextSize = (int) typedArray.getDimension(2, defaultDimension);

        firstLineMarginLeft = (int) typedArray.getDimension(3, defaultDimension);
        secondLineMarginLeft = (int) typedArray.getDimension(5, defaultDimension);

        firstLineMarginTop = (int) typedArray.getDimension(4, defaultDimension);
        secondLineMarginTop = (int) typedArray.getDimension(6, defaultDimension);

        textColor = typedArray.getColor(0, Color.WHITE);
        // Recycled after the last read; the array must not be used after this.
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(firstLineTextSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!TextUtils.isEmpty(firstLineText)) {
            // The size is set again for each line because the shared paint still holds the other
            // line's size from the previous draw.
            paint.setTextSize(firstLineTextSize);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // ascent is negative, so abs gives its height: a top margin of 10 and an ascent of -30
            // give a baseline of 40.
            int baseline = firstLineMarginTop + Math.abs(fontMetrics.ascent);

            canvas.drawText(firstLineText, firstLineMarginLeft, baseline, paint);
        }

        if (!TextUtils.isEmpty(secondLineText)) {
            paint.setTextSize(secondLineTextSize);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int baseline = secondLineMarginTop + Math.abs(fontMetrics.ascent);

            canvas.drawText(secondLineText, secondLineMarginLeft, baseline, paint);
        }
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // The paint is updated directly because draw never sets the color itself.
        paint.setColor(textColor);
    }

    public void setFirstLineTextContent(String firstLineText) {
        this.firstLineText = firstLineText;
        // postInvalidate allows this setter to be called off the UI thread.
        postInvalidate();
    }

    public void setFirstLineTextSize(int firstLineTextSize) {
        this.firstLineTextSize = firstLineTextSize;
    }

    public void setFirstLineMarginLeft(int firstLineMarginLeft) {
        this.firstLineMarginLeft = firstLineMarginLeft;
    }

    public void setFirstLineMarginTop(int firstLineMarginTop) {
        this.firstLineMarginTop = firstLineMarginTop;
    }

    public void setSecondLineTextContent(String secondLineText) {
        this.secondLineText = secondLineText;
        postInvalidate();
    }

    public void setSecondLineTextSize(int secondLineTextSize) {
        this.secondLineTextSize = secondLineTextSize;
    }

    public void setSecondLineMarginLeft(int secondLineMarginLeft) {
        this.secondLineMarginLeft = secondLineMarginLeft;
    }

    public void setSecondLineMarginTop(int secondLineMarginTop) {
        this.secondLineMarginTop = secondLineMarginTop;
    }
}
