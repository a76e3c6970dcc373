/*
 * Gives the pull-to-refresh base class a vertical ScrollView as its refreshable view and tells it
 * when a pull may start at the top or at the bottom. On Gingerbread and later, an inner ScrollView
 * subclass passes every overscroll to OverScrollHelper, together with how far its child can
 * scroll.
 */
package com.solsator.fitzero.ui.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.solsator.fitzero.R;

public class PullToRefreshScrollView extends PullToRefreshBase {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, OnPullEventListener onPullEventListener) {
        super(context, mode, onPullEventListener);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final ScrollDirection getPullToRefreshScrollDirection() {
        return ScrollDirection.VERTICAL;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createScrollView(context, attrs);
    }

    /**
     * overScrollBy exists from Gingerbread on, so older devices get a plain ScrollView; the fixed
     * id lets the framework save and restore its scroll position.
     */
    protected ScrollView createScrollView(Context context, AttributeSet attrs) {
        final ScrollView scrollView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView = new OverScrollScrollView(context, attrs);
        } else {
            scrollView = new ScrollView(context, attrs);
        }

        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only when the view is scrolled exactly to the top.
        return ((ScrollView) refreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = ((ScrollView) refreshableView).getChildAt(0);
        if (null != scrollViewChild) {
            // Compares against this widget's height, not the ScrollView's: a 2000 px child in an
            // 800 px widget is at the end once scrollY reaches 1200. With no child this returns
            // false.
            return ((ScrollView) refreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final class OverScrollScrollView extends ScrollView {

        public OverScrollScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The normal scroll runs first, and its result is returned unchanged after the helper
            // has seen the same deltas.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverScrollHelper.overScrollBy(PullToRefreshScrollView.this, deltaX, scrollX, deltaY, scrollY, getOverScrollRange(), isTouchEvent);
            return returnValue;
        }

        private int getOverScrollRange() {
            // The child's height minus the visible content height, never below zero: child 1000,
            // height 600, padding 20 and 20 gives 1000 - 560 = 440; with no child it is 0.
            return getChildCount() > 0 ? Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop())) : 0;
        }
    }
}
