package com.solsator.fitzero.ui.widget.viewgroup.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that passes vertical drags to its pages and keeps horizontal drags for paging.
 */
public class WaterfallViewPager extends ViewPager {

    private boolean isVerticalScroll;
    private GestureDetector gestureDetector;

    public WaterfallViewPager(Context context) {
        super(context);
        initGestureDetector();
    }

    public WaterfallViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only magnitudes are compared, so the sign of the motion doesn't matter. The
                // choice is made again on every scroll callback.
                isVerticalScroll = Math.abs(distanceY) > Math.abs(distanceX);
                if (isVerticalScroll) {
                    // 垂直滑动，分发事件
                    for (int i = 0; i < getChildCount(); i++) {
                        // On a vertical drag, the move event goes straight to every child page.
                        getChildAt(i).dispatchTouchEvent(e2);
                    }
                } else {
                    // 水平滚动
                    WaterfallViewPager.super.onTouchEvent(e2);
                }

                return isVerticalScroll;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only after a vertical scroll was seen. The flag starts false and keeps its
        // value into later gestures.
        return isVerticalScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
