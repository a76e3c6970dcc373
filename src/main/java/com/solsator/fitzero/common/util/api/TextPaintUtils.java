/*
 * Measures text drawn with a Paint. It gives the line height from font metrics, the pixel width of
 * a string, and the baseline offset that centres a line vertically in a box of that height.
 */
package com.solsator.fitzero.common.util.api;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

public class TextPaintUtils {

    public static int getTextHeight(Paint textPaint) {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Top to bottom covers the font's full extent, so the height is the same whatever string
        // is drawn.
        return fontMetrics.bottom - fontMetrics.top;
    }


    public static int getTextWidth(String text, Paint textPaint) {
        int width = 0;
        // Null or empty text returns 0 without calling getTextBounds. The bounds cover only drawn
        // pixels, so the result can be smaller than measureText.
        if (!TextUtils.isEmpty(text)) {
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            width = rect.width();
        }
        return width;
    }

    /**
     * 获取将文字绘制到正中间时的Y轴方向的基准线
     */
    public static float getTextBaseline(Paint textPaint) {
        int textHeight = getTextHeight(textPaint);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Integer division truncates. For example, height 38, ascent -28 and descent 7 give offset
        // (38 - 7 + 28) / 2 = 29, and the result is 29.
        int offset = (textHeight - fontMetrics.descent - fontMetrics.ascent) / 2;
        // The offset is measured from the top of a box textHeight tall; add the box's top to get
        // the drawing y.
        return offset;
    }
}
