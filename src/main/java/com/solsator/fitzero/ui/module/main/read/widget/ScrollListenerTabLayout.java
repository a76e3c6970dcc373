/*
 * Forwards each scroll change that TabLayout reports through onScrollChanged to one optional
 * listener, after TabLayout's own handling.
 */
package com.solsator.fitzero.ui.module.main.read.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * A TabLayout that tells a listener when its tab strip scrolls.
 */
public class ScrollListenerTabLayout extends TabLayout {

    private OnScrollListener mOnScrollListener;

    public ScrollListenerTabLayout(Context context) {
        super(context);
    }

    public ScrollListenerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns forwarding off.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so TabLayout handles the scroll before the listener sees it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Receives the same arguments as View.onScrollChanged: the new and old left and top scroll
     * positions.
     */
    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
