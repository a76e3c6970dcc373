// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout, not served): a row whose
// surface (its last child) is dragged to the left to reveal the bottom view added with
// addDrag(DragEdge.Right, view), which lies in place beneath it (ShowMode.LayDown). A drag past
// half the bottom view's width, or a fling to the left, opens it; less, or a fling back, closes it.
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown
    }

    public enum DragEdge {
        Right
    }

    /** Told when the layout has settled open or closed (used by the item managers). */
    public interface SwipeListener {
        /**
         * Only onOpen and onClose exist in this stub; AndroidSwipeLayout's SwipeListener also
         * declares onStartOpen, onStartClose, onUpdate and onHandRelease.
         */
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private View mBottomView;
    /** How far the surface is moved: 0 closed, negative when moved to the left. */
    private int mOffset;
    private boolean mOpen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /** LayDown, the one mode: the bottom view lies in place beneath the surface. */
    public void setShowMode(ShowMode mode) {
        // The mode argument is ignored in this stub; AndroidSwipeLayout stores it and also offers
        // PullOut, where the bottom view moves in with the surface.
        requestLayout();
    }

    /** The view revealed when the surface is dragged away from the right edge. */
    public void addDrag(DragEdge edge, View bottomView) {
        // The edge argument is ignored and the view always sits at the right; AndroidSwipeLayout
        // keeps a bottom view for each of Left, Right, Top and Bottom.
        mBottomView = bottomView;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void close() {
        settle(0);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int openOffset() {
        return mBottomView == null ? 0 : -mBottomView.getWidth();
    }

    private void settle(int offset) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (mDragHelper.smoothSlideViewTo(surface, getPaddingLeft() + offset, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            moveTo(offset);
            updateState();
        }
    }

    private void moveTo(int offset) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        mOffset = offset;
        surface.offsetLeftAndRight(getPaddingLeft() + offset - surface.getLeft());
        placeBottomView();
    }

    private void placeBottomView() {
        View surface = getSurfaceView();
        if (mBottomView == null || surface == null || mBottomView == surface) {
            return;
        }
        int width = mBottomView.getMeasuredWidth();
        int left = getWidth() - getPaddingRight() - width;
        mBottomView.layout(left, mBottomView.getTop(), left + width, mBottomView.getBottom());
    }

    private void updateState() {
        boolean open = mOffset != 0 && mOffset == openOffset();
        if (open == mOpen || (!open && mOffset != 0)) {
            return;
        }
        mOpen = open;
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mOpen) {
            mOffset = openOffset();
        }
        moveTo(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            updateState();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && mBottomView != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return mBottomView == null ? 0 : mBottomView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int offset = left - getPaddingLeft();
            return getPaddingLeft() + Math.max(Math.min(offset, 0), openOffset());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mOffset = left - getPaddingLeft();
            placeBottomView();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int open = openOffset();
            boolean fling = Math.abs(xvel) > mDragHelper.getMinVelocity();
            boolean toOpen = fling ? xvel < 0 : mOffset < open / 2;
            if (mDragHelper.settleCapturedViewAt(getPaddingLeft() + (toOpen ? open : 0), releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            } else {
                updateState();
            }
        }
    }
}
