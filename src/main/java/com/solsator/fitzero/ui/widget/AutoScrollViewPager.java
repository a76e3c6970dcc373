/*
 * Extends ViewPager with timed page turns posted on a main-thread handler. startAutoScroll
 * schedules mTurnPage after the interval, and each run turns one page and schedules itself again.
 * The chain ends only through stopAutoScroll, the end of a non-cycling run, or detachment. A
 * FactorScroller set by reflection scales each scroll's duration. mAutoScroll survives detachment,
 * so re-attaching restarts the chain.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A banner pager that turns to the next page every interval once startAutoScroll is called. In
 * repeat mode 1 it goes on from the last page to the first; otherwise it stops at the last page.
 * The duration factor slows the turning animation down. It stops while detached from the window.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int REPEAT_MODE_CYCLE = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = 3000;
    private int mRepeatMode;
    private boolean mAutoScroll;
    private double mDurationFactor = 1;

    /**
     * With fewer than two pages nothing turns, but the runnable keeps re-posting, so pages added
     * later start turning without another start call.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next < count) {
                    setCurrentItem(next, true);
                } else if (mRepeatMode == REPEAT_MODE_CYCLE) {
                    setCurrentItem(0, true);
                } else {
                    // This clears mAutoScroll, so a later re-attach does not restart the chain;
                    // the return skips the re-post.
                    stopAutoScroll();
                    return;
                }
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // Set in the constructor, before any scroll, so every later smooth page change uses
            // FactorScroller.
            scroller.set(this, new FactorScroller(context));
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroller; only the duration factor is lost.
        }
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
    }

    public void setAutoScrollDurationFactor(double factor) {
        mDurationFactor = factor;
    }

    public boolean isAutoScroll() {
        return mAutoScroll;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removing first keeps a single pending turn, so repeated start calls do not speed up the
        // turning.
        mHandler.removeCallbacks(mTurnPage);
        mHandler.postDelayed(mTurnPage, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mTurnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private class FactorScroller extends Scroller {

        FactorScroller(Context context) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // A quintic ease-out: (t-1)^5+1 runs from 0 at t=0 to 1 at t=1 and moves
                    // fastest at the start. For example, t=0.5 gives 1-0.03125=0.96875.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Every smooth scroll is scaled, swipe settling included. For example, 600 ms with a
            // factor of 2 becomes 1200 ms, and the int cast truncates any fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mDurationFactor));
        }
    }
}
