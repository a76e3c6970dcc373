/*
 * A ViewPager that routes each drag by its main direction: mostly vertical moves go to the page on
 * screen, the rest go to normal paging. onTouchEvent feeds every event to a GestureDetector whose
 * onScroll decides the direction on each move. onInterceptTouchEvent uses the same flag to take
 * over the gesture from children, and resets it when a new touch begins.
 */
package com.solsator.fitzero.ui.widget.viewgroup.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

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
                // The previous value tells whether this is the first vertical move of the run.
                boolean wasVerticalScroll = isVerticalScroll;
                // Recomputed on every move from that move's deltas, so one drag can switch between
                // vertical and horizontal handling.
                isVerticalScroll = Math.abs(distanceY) > Math.abs(distanceX);
                if (isVerticalScroll) {
                    // 垂直滑动，分发事件
                    for (int i = 0; i < getChildCount(); i++) {
                        // On a vertical drag, the move event goes to the page on screen, in its own coordinates.
                        View child = getChildAt(i);
                        if (child.getLeft() <= getScrollX() && getScrollX() < child.getRight()) {
                            // On the first vertical move the page also gets the down event, so it
                            // sees the gesture from its start.
                            if (!wasVerticalScroll && e1 != null) {
                                dispatchToPage(child, e1);
                            }
                            dispatchToPage(child, e2);
                        }
                    }
                } else {
                    // 水平滚动
                    WaterfallViewPager.super.onTouchEvent(e2);
                }

                // Returning the flag lets the detector mark only vertical moves as handled.
                return isVerticalScroll;
            }
        });
    }

    private void dispatchToPage(View child, MotionEvent source) {
        MotionEvent event = MotionEvent.obtain(source);
        // Pager coordinates plus scroll minus the page's left edge give page coordinates: with
        // page left 720 and scrollX 720, x = 100 stays 100.
        event.offsetLocation(getScrollX() - child.getLeft(), getScrollY() - child.getTop());
        child.dispatchTouchEvent(event);
        // The copy from obtain is recycled here; the original event is left untouched for the
        // pager.
        event.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts after a vertical scroll was seen, or when the pager takes a horizontal drag.
        // The flag is cleared at the start of each gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isVerticalScroll = false;
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        // Once a vertical move has been seen, the rest of the gesture stays with this pager, which
        // forwards it to the page itself.
        return isVerticalScroll || intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before paging does, so onScroll can route the move first.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
