/*
 * A histogram bar whose height can shrink toward its fixed bottom edge.
 */
package com.solsator.fitzero.ui.widget.histogram.view;

import android.graphics.RectF;
import android.support.annotation.FloatRange;

public class PercentageBar extends AbstractHistogramView.Bar {

    /**
     * 设置条的高度百分比
     *
     * @param percentage
     */
    public void setHeightPercentage(@FloatRange(from = 0, to = 1) float percentage) {
        RectF rectF = getOriginalRect();
        // For example, top 100, bottom 300 and percentage 0.25 give a top of 250, a bar 50 high.
        getDrawRect().top = rectF.top + (rectF.bottom - rectF.top) * (1 - percentage);

        reset();
    }
}
