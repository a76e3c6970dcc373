/*
 * Implements a swipe-to-unlock control: dragging right scrolls the inflated content with the
 * finger, and reaching a third of the view's width calls the listener. On release or cancel short
 * of that distance, a Scroller animates the content back, driven frame by frame through
 * computeScroll. Becoming visible restarts the shimmer and resets the scroll.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ShimmerFrameLayout;

public class SwipeUnlockView extends FrameLayout {

    private ShimmerFrameLayout mShimmerFrameLayout;
    private OnUnlockListener mUnlockListener;

    //滑动动画
    private Scroller mScroller;
    /**
     * Previous touch x, used to compute the distance moved between events.
     */
    private float mX;

    public SwipeUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_swipe_unlock, this);

        mShimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_layout);
        mScroller = new Scroller(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE){
            mShimmerFrameLayout.startShimmerAnimation();
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // mX is updated on every event, including the down event, so the first move measures from
        // where the finger landed.
        float preX = mX;
        mX = event.getX();

        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {//手指抬起事件
            if (!canTriggerUnlock()) {//手指抬起,重置按钮位置
                mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
                invalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {//手指按住移动距离,按钮偏移
            // A rightward move gives a negative delta, and only that is applied, so the content
            // follows the finger to the right and ignores leftward motion; scrollX becomes
            // negative as it moves.
            int deltaX = (int) (preX - mX);
            if (deltaX < 0) {
                scrollBy(deltaX, 0);
            }

            //当够行程触发解锁
            if (canTriggerUnlock() && mUnlockListener != null) {
                // The listener is called on every move event for as long as the threshold is met.
                mUnlockListener.onUnlock();
            }
        }

        // Consuming every event, including the down event, keeps the following move and up events
        // coming to this view.
        return true;
    }

    private boolean canTriggerUnlock() {
        // For example, with a width of 900 this unlocks once the content has been dragged 300 px
        // right (scrollX at or below -300).
        return -getScrollX() >= getWidth() / 3;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller is running, each frame applies its current position and invalidates
        // again to request the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setUnlockListener(OnUnlockListener unlockListener) {
        mUnlockListener = unlockListener;
    }

    public interface OnUnlockListener {
        void onUnlock();
    }

}
