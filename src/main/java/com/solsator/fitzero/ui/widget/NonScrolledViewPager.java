package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that the finger does not page: pages change only through setCurrentItem, as the
 * tab bars and buttons above it call it. Touches still reach the pages themselves.
 */
public class NonScrolledViewPager extends ViewPager {

    public NonScrolledViewPager(Context context) {
        super(context);
    }

    public NonScrolledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
