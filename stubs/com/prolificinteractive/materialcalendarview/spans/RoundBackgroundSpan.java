// Stand-in for the material-calendarview fork's spans.RoundBackgroundSpan: a filled circle of the
// given radius behind the middle of the line.
package com.prolificinteractive.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class RoundBackgroundSpan implements LineBackgroundSpan {

    private final int mColor;
    private final int mRadius;

    public RoundBackgroundSpan(int color, int radius) {
        mColor = color;
        mRadius = radius;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        paint.setColor(mColor);
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, mRadius, paint);
        paint.setColor(oldColor);
    }
}
