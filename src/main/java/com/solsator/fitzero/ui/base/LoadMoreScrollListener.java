package com.solsator.fitzero.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Tells when a list comes to rest: onScrollSettled gets the last visible position and whether
 * the scroll that ended went toward the end of the list, the only case that may load more.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private boolean mTowardEnd;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            mTowardEnd = dy > 0 || (dy == 0 && dx > 0);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollSettled(recyclerView, lastVisiblePosition(recyclerView.getLayoutManager()), mTowardEnd);
        }
    }

    /**
     * @param lastItem      last visible adapter position, -1 when the layout manager can't tell
     * @param allowLoadMore true when the finished scroll moved toward the end of the list
     */
    public abstract void onScrollSettled(RecyclerView recyclerView, int lastItem, boolean allowLoadMore);

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }
}
