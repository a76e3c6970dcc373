/*
 * A horizontal list that keeps its parent from taking touches while the movement is mainly
 * sideways. It builds its own horizontal layout manager, kept in a field for subclasses. Its
 * children can draw into its padding and outside its bounds.
 */
package com.solsator.fitzero.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public abstract class HorizontalBaseRecyclerView extends RecyclerView {
    protected LinearLayoutManager layoutManager;
    private float lastY;
    private float lastX;

    public HorizontalBaseRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOverScrollMode(OVER_SCROLL_NEVER);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // On touch-down the parent is blocked at once, so it cannot intercept before the
                // first move is measured.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                lastX = 0;
                lastY = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // 横向滑动为主时，禁止父容器拦截
            case MotionEvent.ACTION_MOVE:
                float disX = Math.abs(event.getX() - lastX);
                float disY = Math.abs(event.getY() - lastY);
                // Each move compares distances since the previous event. 10 px sideways and 4 px
                // down keeps the parent blocked, while 3 px sideways and 8 px down lets it
                // intercept; a tie counts as sideways.
                getParent().requestDisallowInterceptTouchEvent(disX >= disY);
                lastX = event.getX();
                lastY = event.getY();
                break;

            default:
                break;
        }
        super.dispatchTouchEvent(event);
        // Reports the event as handled whatever the superclass returns.
        return true;
    }
}
