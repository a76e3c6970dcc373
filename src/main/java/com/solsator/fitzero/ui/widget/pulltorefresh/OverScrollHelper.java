package com.solsator.fitzero.ui.widget.pulltorefresh;

/**
 * Lets a fling that runs past the end of the content start a refresh from the end, when the
 * view's mode allows one: the list then loads its next page.
 */
public final class OverScrollHelper {

    private OverScrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    int scrollRange, boolean isTouchEvent) {
        if (!isTouchEvent && deltaY > 0 && scrollY + deltaY > scrollRange
                && view.getMode().permitsPullFromEnd() && !view.isRefreshing()) {
            view.startRefresh(false);
        }
    }
}
