/*
 * Square image view whose measured width is used for both sides. Each ACTION_DOWN is timed, and
 * two within 500 milliseconds fire the double-tap callback. The touch listener returns false, so
 * the view's own touch handling still runs.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SquareDraweeView extends TintableImageView implements View.OnTouchListener {

    /**
     * Time of the last counted tap, in wall-clock milliseconds.
     */
    private long lastClickTime;

    private OnDoubleClickListener doubleClickListener;

    public SquareDraweeView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public SquareDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
        // Both sides get the width exactly, whatever the height spec was.
        int measureSpec = MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public void setOnDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastClickTime < 500) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick();
                }
                // push the last click back so the next tap does not count as another double click
                lastClickTime -= 600;
            } else {
                lastClickTime = System.currentTimeMillis();
            }
        }
        return false;
    }
}
