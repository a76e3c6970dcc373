/*
 * Passes every touch event to a GestureDetector and lets an optional listener claim flings. Of the
 * gesture callbacks, only onFling has an effect; the others return false or do nothing. When the
 * listener reports a fling as handled, onTouchEvent returns true without calling RecyclerView's
 * own handling for that event, so the list's own fling does not start.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SupportGestureRecyclerView extends RecyclerView implements GestureDetector.OnGestureListener {

    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), this);
    private CustomGestureListener onCustomGesture;

    public SupportGestureRecyclerView(Context context) {
        super(context);
    }

    public SupportGestureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportGestureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false leaves down events to RecyclerView while the detector still tracks the
        // gesture for flings.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With no listener set this returns false, and the event goes to RecyclerView as usual.
        return onCustomGesture != null && onCustomGesture.onCustomFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return gestureDetector.onTouchEvent(e) || super.onTouchEvent(e);
    }

    public CustomGestureListener getOnCustomGesture() {
        return onCustomGesture;
    }

    public void setOnCustomGesture(CustomGestureListener customGesture) {
        this.onCustomGesture = customGesture;
    }

    public interface CustomGestureListener {
        boolean onCustomFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

}
