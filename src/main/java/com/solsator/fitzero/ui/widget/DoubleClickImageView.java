package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An ExImageView that tells a single tap from a double tap: a confirmed single tap goes to
 * onSingleClick, a double tap to onDoubleClick. The listener decides through
 * onInterceptDoubleClick whether a double tap counts.
 */
public class DoubleClickImageView extends ExImageView {

    private OnDoubleClickListener mOnDoubleClickListener;
    private final GestureDetector mGestureDetector;

    public DoubleClickImageView(Context context) {
        this(context, null);
    }

    public DoubleClickImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnDoubleClickListener != null) {
                    mOnDoubleClickListener.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnDoubleClickListener != null && !mOnDoubleClickListener.onInterceptDoubleClick()) {
                    mOnDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public interface OnDoubleClickListener {

        void onSingleClick();

        /**
         * @return true when a double tap is to be ignored (the feed is liked already, say)
         */
        boolean onInterceptDoubleClick();

        void onDoubleClick();
    }
}
