// Stand-in for the material-calendarview fork's spans.RectBackgroundSpan: a band of the given
// height across the whole line (the middle of a run of days); with two colours the band takes the
// second and a circle of the first colour sits on its middle.
package com.prolificinteractive.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class RectBackgroundSpan implements LineBackgroundSpan {

    private final Integer mCircleColor;
    private final int mColor;
    private final int mHeight;

    public RectBackgroundSpan(int color, int height) {
        mCircleColor = null;
        mColor = color;
        mHeight = height;
    }

    public RectBackgroundSpan(int circleColor, int color, int height) {
        mCircleColor = circleColor;
        mColor = color;
        mHeight = height;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        float cy = (top + bottom) / 2f;
        paint.setColor(mColor);
        canvas.drawRect(left, cy - mHeight / 2f, right, cy + mHeight / 2f, paint);
        if (mCircleColor != null) {
            paint.setColor(mCircleColor);
            canvas.drawCircle((left + right) / 2f, cy, mHeight / 2f, paint);
        }
        paint.setColor(oldColor);
    }
}
