package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shimmer effect of the served Facebook Shimmer library under the name the app's layouts and
 * widgets use: a frame whose children are swept by a moving light band (setAngle, setDuration,
 * setRepeatDelay, setRepeatCount, setBaseAlpha, setDropoff, start/stopShimmerAnimation).
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
