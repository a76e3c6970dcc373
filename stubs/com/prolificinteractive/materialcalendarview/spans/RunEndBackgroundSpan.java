// Part of the material-calendarview fork's stand-in: the end of a run of days, a circle in the
// middle of the line joined by a band to the line's right edge (the run's left end) or its left
// edge (the run's right end); the circle and the band may take different colours.
package com.prolificinteractive.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

abstract class RunEndBackgroundSpan implements LineBackgroundSpan {

    private final int mCircleColor;
    private final int mColor;
    private final int mRadius;
    private final boolean mBandToRight;

    RunEndBackgroundSpan(int circleColor, int color, int radius, boolean bandToRight) {
        mCircleColor = circleColor;
        mColor = color;
        mRadius = radius;
        mBandToRight = bandToRight;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        paint.setColor(mColor);
        canvas.drawRect(mBandToRight ? cx : left, cy - mRadius, mBandToRight ? right : cx, cy + mRadius, paint);
        paint.setColor(mCircleColor);
        canvas.drawCircle(cx, cy, mRadius, paint);
        paint.setColor(oldColor);
    }
}
