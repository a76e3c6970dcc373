/*
 * Covers the whole view with the paint colour from CoverView, drawing one rectangle from the
 * top-left corner to the measured width and height.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Full cover
 *
 */
public class DownloadCoverView extends CoverView {

    public DownloadCoverView(Context context) {
        super(context);
    }

    public DownloadCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawCover(Canvas canvas) {
        canvas.drawRect(0, 0, measuredWidth, measuredHeight, paint);
    }

}
