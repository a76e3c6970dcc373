/*
 * Extends LinearLayoutManager so that each vertical scroll step reports, through an optional
 * OverScrollListener, the part of the requested distance the list could not use.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class OverScrollListenerLinearLayoutManager extends LinearLayoutManager {

    private OverScrollListener overScrollListener;

    public OverScrollListenerLinearLayoutManager(Context context) {
        super(context);
    }

    public OverScrollListenerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public OverScrollListenerLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        // Example: dy 30 with 10 px left before the end gives consumed 10 and overScroll 20; at
        // the top, a negative dy gives a negative remainder.
        int overScroll = dy - consumed;
        if (overScroll != 0 && overScrollListener != null) {
            overScrollListener.onOverScrolled(overScroll);
        }
        // Returning consumed keeps RecyclerView's normal scroll behaviour; the notification is the
        // only addition.
        return consumed;
    }

    public void setOverScrollListener(OverScrollListener l) {
        overScrollListener = l;
    }

    public interface OverScrollListener {
        void onOverScrolled(int dy);
    }
}
